/*
 * Holds typed references to the views of the scientific calculator layout, so callers can reach
 * each button and row container without doing their own id lookups. Either inflate overload turns
 * R.layout.layout_scientific_calculator into a view tree and passes its root to bind. bind can
 * also be called directly on a tree that was inflated elsewhere. bind resolves 40 child ids in a
 * fixed order and builds an instance only once every one is found; otherwise it throws, naming the
 * first missing id. All fields are final and are set once by the private constructor, so a
 * returned binding never changes which views it points to.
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
 * Instances come only from bind, because the constructor is private. Every public field is
 * non-null once an instance exists, because bind rejects any absent view before constructing.
 */
public final class LayoutScientificCalculatorBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the incoming root
   * to LinearLayout, so this field always has that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * linear1 to linear5 and tools1 to tools3 are LinearLayout containers looked up by their
   * matching ids. They come first in bind's search order, so a layout missing one of them reports
   * that container's id before any button id.
   */
  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final LinearLayout tools1;

  @NonNull
  public final LinearLayout tools2;

  @NonNull
  public final LinearLayout tools3;

  /**
   * Each NeumorphButton field is bound to the id with the same stem, for example tv0 to R.id.tv_0
   * and tvCubeRoot to R.id.tv_cube_root.
   */
  @NonNull
  public final NeumorphButton tv0;

  /**
   * tv00 is bound to R.id.tv_00, which is a separate view from tv0.
   */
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
  public final NeumorphButton tvCos;

  @NonNull
  public final NeumorphButton tvCubeRoot;

  @NonNull
  public final NeumorphButton tvDivide;

  @NonNull
  public final NeumorphButton tvEqual;

  @NonNull
  public final NeumorphButton tvExp;

  @NonNull
  public final NeumorphButton tvFactorial;

  @NonNull
  public final NeumorphButton tvLn;

  @NonNull
  public final NeumorphButton tvLog;

  @NonNull
  public final NeumorphButton tvMultiply;

  @NonNull
  public final NeumorphButton tvPercent;

  @NonNull
  public final NeumorphButton tvPhi;

  @NonNull
  public final NeumorphButton tvPi;

  @NonNull
  public final NeumorphButton tvPlus;

  @NonNull
  public final NeumorphButton tvPoint;

  @NonNull
  public final NeumorphButton tvPow;

  @NonNull
  public final NeumorphButton tvSin;

  @NonNull
  public final NeumorphButton tvSquareRoot;

  @NonNull
  public final NeumorphButton tvSubtract;

  @NonNull
  public final NeumorphButton tvTan;

  private LayoutScientificCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
      @NonNull LinearLayout linear4, @NonNull LinearLayout linear5, @NonNull LinearLayout tools1,
      @NonNull LinearLayout tools2, @NonNull LinearLayout tools3, @NonNull NeumorphButton tv0,
      @NonNull NeumorphButton tv00, @NonNull NeumorphButton tv1, @NonNull NeumorphButton tv2,
      @NonNull NeumorphButton tv3, @NonNull NeumorphButton tv4, @NonNull NeumorphButton tv5,
      @NonNull NeumorphButton tv6, @NonNull NeumorphButton tv7, @NonNull NeumorphButton tv8,
      @NonNull NeumorphButton tv9, @NonNull NeumorphButton tvBracket,
      @NonNull NeumorphButton tvClear, @NonNull NeumorphButton tvCos,
      @NonNull NeumorphButton tvCubeRoot, @NonNull NeumorphButton tvDivide,
      @NonNull NeumorphButton tvEqual, @NonNull NeumorphButton tvExp,
      @NonNull NeumorphButton tvFactorial, @NonNull NeumorphButton tvLn,
      @NonNull NeumorphButton tvLog, @NonNull NeumorphButton tvMultiply,
      @NonNull NeumorphButton tvPercent, @NonNull NeumorphButton tvPhi,
      @NonNull NeumorphButton tvPi, @NonNull NeumorphButton tvPlus, @NonNull NeumorphButton tvPoint,
      @NonNull NeumorphButton tvPow, @NonNull NeumorphButton tvSin,
      @NonNull NeumorphButton tvSquareRoot, @NonNull NeumorphButton tvSubtract,
      @NonNull NeumorphButton tvTan) {
    this.rootView = rootView;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.linear5 = linear5;
    this.tools1 = tools1;
    this.tools2 = tools2;
    this.tools3 = tools3;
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
    this.tvCos = tvCos;
    this.tvCubeRoot = tvCubeRoot;
    this.tvDivide = tvDivide;
    this.tvEqual = tvEqual;
    this.tvExp = tvExp;
    this.tvFactorial = tvFactorial;
    this.tvLn = tvLn;
    this.tvLog = tvLog;
    this.tvMultiply = tvMultiply;
    this.tvPercent = tvPercent;
    this.tvPhi = tvPhi;
    this.tvPi = tvPi;
    this.tvPlus = tvPlus;
    this.tvPoint = tvPoint;
    this.tvPow = tvPow;
    this.tvSin = tvSin;
    this.tvSquareRoot = tvSquareRoot;
    this.tvSubtract = tvSubtract;
    this.tvTan = tvTan;
  }

  /**
   * Returns the root that bind received, typed as LinearLayout rather than View, so callers that
   * need LinearLayout methods need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any parent. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutScientificCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScientificCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself rather than
    // parent, and that root is what bind needs. Passing parent still lets the root's layout params
    // be generated for that parent type.
    View root = inflater.inflate(R.layout.layout_scientific_calculator, parent, false);
    // Attaching is done here instead, and it requires a non-null parent. attachToParent true with
    // a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout; otherwise the final cast throws
   * ClassCastException. A view found under an expected id but of a different class also fails with
   * ClassCastException, at the assignment of the generic lookup result.
   */
  @NonNull
  public static LayoutScientificCalculatorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order written and stop at the first null. If both tv_0 and tv_tan were
    // absent, only tv_0 would be reported.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linear5;
      LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = R.id.tools1;
      LinearLayout tools1 = ViewBindings.findChildViewById(rootView, id);
      if (tools1 == null) {
        break missingId;
      }

      id = R.id.tools2;
      LinearLayout tools2 = ViewBindings.findChildViewById(rootView, id);
      if (tools2 == null) {
        break missingId;
      }

      id = R.id.tools3;
      LinearLayout tools3 = ViewBindings.findChildViewById(rootView, id);
      if (tools3 == null) {
        break missingId;
      }

      // Button lookups start here, after all eight containers have been found.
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

      id = R.id.tv_cos;
      NeumorphButton tvCos = ViewBindings.findChildViewById(rootView, id);
      if (tvCos == null) {
        break missingId;
      }

      id = R.id.tv_cube_root;
      NeumorphButton tvCubeRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvCubeRoot == null) {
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

      id = R.id.tv_exp;
      NeumorphButton tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_factorial;
      NeumorphButton tvFactorial = ViewBindings.findChildViewById(rootView, id);
      if (tvFactorial == null) {
        break missingId;
      }

      id = R.id.tv_ln;
      NeumorphButton tvLn = ViewBindings.findChildViewById(rootView, id);
      if (tvLn == null) {
        break missingId;
      }

      id = R.id.tv_log;
      NeumorphButton tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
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

      id = R.id.tv_phi;
      NeumorphButton tvPhi = ViewBindings.findChildViewById(rootView, id);
      if (tvPhi == null) {
        break missingId;
      }

      id = R.id.tv_pi;
      NeumorphButton tvPi = ViewBindings.findChildViewById(rootView, id);
      if (tvPi == null) {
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

      id = R.id.tv_pow;
      NeumorphButton tvPow = ViewBindings.findChildViewById(rootView, id);
      if (tvPow == null) {
        break missingId;
      }

      id = R.id.tv_sin;
      NeumorphButton tvSin = ViewBindings.findChildViewById(rootView, id);
      if (tvSin == null) {
        break missingId;
      }

      id = R.id.tv_square_root;
      NeumorphButton tvSquareRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareRoot == null) {
        break missingId;
      }

      id = R.id.tv_subtract;
      NeumorphButton tvSubtract = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtract == null) {
        break missingId;
      }

      id = R.id.tv_tan;
      NeumorphButton tvTan = ViewBindings.findChildViewById(rootView, id);
      if (tvTan == null) {
        break missingId;
      }

      // Reached only when all 40 lookups returned non-null. The argument order must match the
      // constructor's parameter order; swapping two arguments of the same type would still compile
      // but would bind the wrong views.
      return new LayoutScientificCalculatorBinding((LinearLayout) rootView, linear1, linear2,
          linear3, linear4, linear5, tools1, tools2, tools3, tv0, tv00, tv1, tv2, tv3, tv4, tv5,
          tv6, tv7, tv8, tv9, tvBracket, tvClear, tvCos, tvCubeRoot, tvDivide, tvEqual, tvExp,
          tvFactorial, tvLn, tvLog, tvMultiply, tvPercent, tvPhi, tvPi, tvPlus, tvPoint, tvPow,
          tvSin, tvSquareRoot, tvSubtract, tvTan);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked exception means callers need no throws clause. No partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
