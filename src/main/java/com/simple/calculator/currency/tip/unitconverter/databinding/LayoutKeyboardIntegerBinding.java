/*
 * Binds fourteen child views of the layout_keyboard_integer tree under a LinearLayout root and
 * holds them in public final fields: ten single digits, a double-zero key, tvClear, tvDone and
 * ivBackspace. It mirrors LayoutKeyboardBinding but has no cal or tvPoint field, and the two
 * classes share no type beyond ViewBinding. inflate creates the views and defers to bind. bind
 * checks ids in field order and either returns a binding with every field set or throws, naming
 * the first absent id.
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

public final class LayoutKeyboardIntegerBinding implements ViewBinding {
  /**
   * The private root is returned by getRoot as a LinearLayout, narrowing the View return type of
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NeumorphImageView ivBackspace;

  @NonNull
  public final NeumorphButton tvClear;

  /**
   * tvDone is a NeumorphImageButton while the other keys are NeumorphButton. The layout must use
   * the matching class, or bind throws ClassCastException at the assignment.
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

  /**
   * Only bind calls this, after all fourteen lookups succeed. The NeumorphButton parameters share
   * a type, so the argument order in bind is what ties each key to its field.
   */
  private LayoutKeyboardIntegerBinding(@NonNull LinearLayout rootView,
      @NonNull NeumorphImageView ivBackspace, @NonNull NeumorphButton tvClear,
      @NonNull NeumorphImageButton tvDone, @NonNull NeumorphButton tvNumber0,
      @NonNull NeumorphButton tvNumber00, @NonNull NeumorphButton tvNumber1,
      @NonNull NeumorphButton tvNumber2, @NonNull NeumorphButton tvNumber3,
      @NonNull NeumorphButton tvNumber4, @NonNull NeumorphButton tvNumber5,
      @NonNull NeumorphButton tvNumber6, @NonNull NeumorphButton tvNumber7,
      @NonNull NeumorphButton tvNumber8, @NonNull NeumorphButton tvNumber9) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardIntegerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardIntegerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind then casts
    // to LinearLayout, and not the parent.
    View root = inflater.inflate(R.layout.layout_keyboard_integer, parent, false);
    // Requires a non-null parent; a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardIntegerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The walk starts at iv_backspace. When several ids are missing only the first in this order
      // is reported; with iv_backspace and tv_number_9 both absent, the message names
      // iv_backspace.
      id = R.id.iv_backspace;
      NeumorphImageView ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      // findChildViewById infers its type from this assignment, so a tv_clear view of another
      // class throws ClassCastException here rather than reaching the null check.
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

      // The root cast runs last, so a layout with every key but a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new LayoutKeyboardIntegerBinding((LinearLayout) rootView, ivBackspace, tvClear, tvDone,
          tvNumber0, tvNumber00, tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvNumber5, tvNumber6,
          tvNumber7, tvNumber8, tvNumber9);
    }
    // id still holds the failed lookup, and getResourceName renders it in package:id/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
