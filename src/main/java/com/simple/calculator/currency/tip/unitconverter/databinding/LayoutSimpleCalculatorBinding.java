/*
 * Holds typed references to the 20 NeumorphButton views of the simple calculator layout, together
 * with its LinearLayout root. Both inflate overloads turn R.layout.layout_simple_calculator into a
 * view tree and hand its root to bind. bind can also be called directly on a tree that was
 * inflated elsewhere. bind looks up every button id in a fixed order and builds an instance only
 * when all are present; otherwise it throws with the first missing id's resource name.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphButton;

/**
 * Unlike LayoutScientificCalculatorBinding, it holds no container fields, only the root and the
 * buttons. The constructor is private, so bind is the only way to get an instance.
 */
public final class LayoutSimpleCalculatorBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed through getRoot. bind casts it to LinearLayout
   * before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field maps to the id with the same stem, such as tv9 to R.id.tv_9 and tvSubtract
   * to R.id.tv_subtract. tv00 is a separate view from tv0.
   */
  @NonNull
  public final NeumorphButton tv0;

  @NonNull
  public final NeumorphButton tv00;

  @NonNull
  public final NeumorphButton tv1;

  @NonNull
  public final NeumorphButton tv2;

  @NonNull
  public final NeumorphButton tv3;

  @NonNull
  public final NeumorphButton tv4;

  @NonNull
  public final NeumorphButton tv5;

  @NonNull
  public final NeumorphButton tv6;

  @NonNull
  public final NeumorphButton tv7;

  @NonNull
  public final NeumorphButton tv8;

  @NonNull
  public final NeumorphButton tv9;

  @NonNull
  public final NeumorphButton tvBracket;

  @NonNull
  public final NeumorphButton tvClear;

  @NonNull
  public final NeumorphButton tvDivide;

  @NonNull
  public final NeumorphButton tvEqual;

  @NonNull
  public final NeumorphButton tvMultiply;

  @NonNull
  public final NeumorphButton tvPercent;

  @NonNull
  public final NeumorphButton tvPlus;

  @NonNull
  public final NeumorphButton tvPoint;

  @NonNull
  public final NeumorphButton tvSubtract;

  /**
   * Stores the root and the 20 buttons without checks. Its only caller is bind, which has already
   * rejected every null.
   */
  private LayoutSimpleCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull NeumorphButton tv0, @NonNull NeumorphButton tv00, @NonNull NeumorphButton tv1,
      @NonNull NeumorphButton tv2, @NonNull NeumorphButton tv3, @NonNull NeumorphButton tv4,
      @NonNull NeumorphButton tv5, @NonNull NeumorphButton tv6, @NonNull NeumorphButton tv7,
      @NonNull NeumorphButton tv8, @NonNull NeumorphButton tv9, @NonNull NeumorphButton tvBracket,
      @NonNull NeumorphButton tvClear, @NonNull NeumorphButton tvDivide,
      @NonNull NeumorphButton tvEqual, @NonNull NeumorphButton tvMultiply,
      @NonNull NeumorphButton tvPercent, @NonNull NeumorphButton tvPlus,
      @NonNull NeumorphButton tvPoint, @NonNull NeumorphButton tvSubtract) {
    this.rootView = rootView;
    this.tv0 = tv0;
    this.tv00 = tv00;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvBracket = tvBracket;
    this.tvClear = tvClear;
    this.tvDivide = tvDivide;
    this.tvEqual = tvEqual;
    this.tvMultiply = tvMultiply;
    this.tvPercent = tvPercent;
    this.tvPlus = tvPlus;
    this.tvPoint = tvPoint;
    this.tvSubtract = tvSubtract;
  }

  /**
   * Returns the root bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's layout parameters are not resolved against a
   * container, and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static LayoutSimpleCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because it would then return parent instead of the
    // inflated root, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.layout_simple_calculator, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding happens after the attach, a missing button throws while root is already
    // inside parent.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the final cast throws ClassCastException. A view under a
   * listed id that is not a NeumorphButton also throws ClassCastException where its lookup result
   * is assigned.
   */
  @NonNull
  public static LayoutSimpleCalculatorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Stops at the first missing view in the order written. With both tv_3 and tv_percent absent,
    // only tv_3 is reported.
    missingId: {
      // Setting id before each lookup keeps the failing id available after the break.
      id = R.id.tv_0;
      NeumorphButton tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_00;
      NeumorphButton tv00 = ViewBindings.findChildViewById(rootView, id);
      if (tv00 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      NeumorphButton tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      NeumorphButton tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      NeumorphButton tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      NeumorphButton tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      NeumorphButton tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      NeumorphButton tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      NeumorphButton tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      NeumorphButton tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_9;
      NeumorphButton tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_bracket;
      NeumorphButton tvBracket = ViewBindings.findChildViewById(rootView, id);
      if (tvBracket == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      NeumorphButton tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_divide;
      NeumorphButton tvDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvDivide == null) {
        break missingId;
      }

      id = R.id.tv_equal;
      NeumorphButton tvEqual = ViewBindings.findChildViewById(rootView, id);
      if (tvEqual == null) {
        break missingId;
      }

      id = R.id.tv_multiply;
      NeumorphButton tvMultiply = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiply == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      NeumorphButton tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      NeumorphButton tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_point;
      NeumorphButton tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_subtract;
      NeumorphButton tvSubtract = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtract == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed. Arguments must follow the constructor's
      // parameter order; a swap between two buttons would compile and silently bind the wrong
      // views.
      return new LayoutSimpleCalculatorBinding((LinearLayout) rootView, tv0, tv00, tv1, tv2, tv3,
          tv4, tv5, tv6, tv7, tv8, tv9, tvBracket, tvClear, tvDivide, tvEqual, tvMultiply,
          tvPercent, tvPlus, tvPoint, tvSubtract);
    }
    // getResourceName gives the package:type/entry name for the id that failed, so the message is
    // readable without looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
