/*
 * Binds sixteen child views of the layout_keyboard tree under a LinearLayout root: ten single
 * digits, a double-zero key, tvPoint, tvClear, tvDone, ivBackspace and cal. Callers obtain the
 * binding from inflate, or from bind on an existing view, then attach listeners through the public
 * final fields. The private constructor only stores what bind found. bind walks the ids in field
 * order and stops at the first absent one, so a binding that is returned has every field non-null.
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
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageButton;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class LayoutKeyboardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return that narrower type through a covariant
   * override of ViewBinding.getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NeumorphImageView cal;

  @NonNull
  public final NeumorphImageView ivBackspace;

  @NonNull
  public final NeumorphButton tvClear;

  /**
   * Unlike the digit keys this is a NeumorphImageButton, so the layout's tvDone view must be of
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final NeumorphImageButton tvDone;

  @NonNull
  public final NeumorphButton tvNumber0;

  @NonNull
  public final NeumorphButton tvNumber00;

  @NonNull
  public final NeumorphButton tvNumber1;

  @NonNull
  public final NeumorphButton tvNumber2;

  @NonNull
  public final NeumorphButton tvNumber3;

  @NonNull
  public final NeumorphButton tvNumber4;

  @NonNull
  public final NeumorphButton tvNumber5;

  @NonNull
  public final NeumorphButton tvNumber6;

  @NonNull
  public final NeumorphButton tvNumber7;

  @NonNull
  public final NeumorphButton tvNumber8;

  @NonNull
  public final NeumorphButton tvNumber9;

  @NonNull
  public final NeumorphButton tvPoint;

  /**
   * Private, so every instance comes from bind after all sixteen lookups have succeeded. Most
   * arguments share the NeumorphButton type, so the argument order in bind is what ties each key
   * to its field, and a swapped pair would still compile.
   */
  private LayoutKeyboardBinding(@NonNull LinearLayout rootView, @NonNull NeumorphImageView cal,
      @NonNull NeumorphImageView ivBackspace, @NonNull NeumorphButton tvClear,
      @NonNull NeumorphImageButton tvDone, @NonNull NeumorphButton tvNumber0,
      @NonNull NeumorphButton tvNumber00, @NonNull NeumorphButton tvNumber1,
      @NonNull NeumorphButton tvNumber2, @NonNull NeumorphButton tvNumber3,
      @NonNull NeumorphButton tvNumber4, @NonNull NeumorphButton tvNumber5,
      @NonNull NeumorphButton tvNumber6, @NonNull NeumorphButton tvNumber7,
      @NonNull NeumorphButton tvNumber8, @NonNull NeumorphButton tvNumber9,
      @NonNull NeumorphButton tvPoint) {
    this.rootView = rootView;
    this.cal = cal;
    this.ivBackspace = ivBackspace;
    this.tvClear = tvClear;
    this.tvDone = tvDone;
    this.tvNumber0 = tvNumber0;
    this.tvNumber00 = tvNumber00;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvNumber7 = tvNumber7;
    this.tvNumber8 = tvNumber8;
    this.tvNumber9 = tvNumber9;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. attachToRoot false makes inflate return the
    // keyboard's own root so that bind searches beneath it.
    View root = inflater.inflate(R.layout.layout_keyboard, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each lookup sets id before the search so that a break leaves it naming the view that
      // failed, and any reordering must keep that pairing. With every id present, the walk ends at
      // tv_point and builds the binding.
      id = R.id.cal;
      NeumorphImageView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
        break missingId;
      }

      id = R.id.iv_backspace;
      NeumorphImageView ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      NeumorphButton tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDone;
      NeumorphImageButton tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_number_0;
      NeumorphButton tvNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber0 == null) {
        break missingId;
      }

      // tv_number_00 is looked up separately from tv_number_0, and both must exist for the binding
      // to be built.
      id = R.id.tv_number_00;
      NeumorphButton tvNumber00 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber00 == null) {
        break missingId;
      }

      id = R.id.tv_number_1;
      NeumorphButton tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number_2;
      NeumorphButton tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_number_3;
      NeumorphButton tvNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number_4;
      NeumorphButton tvNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_number_5;
      NeumorphButton tvNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_number_6;
      NeumorphButton tvNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_number_7;
      NeumorphButton tvNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber7 == null) {
        break missingId;
      }

      id = R.id.tv_number_8;
      NeumorphButton tvNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber8 == null) {
        break missingId;
      }

      id = R.id.tv_number_9;
      NeumorphButton tvNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber9 == null) {
        break missingId;
      }

      id = R.id.tv_point;
      NeumorphButton tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // lookup has already succeeded.
      return new LayoutKeyboardBinding((LinearLayout) rootView, cal, ivBackspace, tvClear, tvDone,
          tvNumber0, tvNumber00, tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvNumber5, tvNumber6,
          tvNumber7, tvNumber8, tvNumber9, tvPoint);
    }
    // getResourceName yields the package:id/entry form, so a missing tv_clear produces a message
    // ending in id/tv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
