/*
 * Binds the layout_bottom_calculator view tree: five child views are looked up once and kept in
 * public final fields, and the ConstraintLayout root is exposed through getRoot. One of the five,
 * keyboard, is held as a nested binding rather than a view. inflate builds the tree and forwards
 * it to bind. bind checks each id in a fixed order and either constructs the binding through the
 * private constructor or throws, naming the first id it could not find.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class LayoutBottomCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphImageView btnClose;

  @NonNull
  public final EditText edtExpression;

  @NonNull
  public final NeumorphImageView ivBackspace;

  @NonNull
  public final LayoutSimpleCalculatorBinding keyboard;

  @NonNull
  public final NeumorphCardView lEdt;

  private LayoutBottomCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphImageView btnClose, @NonNull EditText edtExpression,
      @NonNull NeumorphImageView ivBackspace, @NonNull LayoutSimpleCalculatorBinding keyboard,
      @NonNull NeumorphCardView lEdt) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtExpression = edtExpression;
    this.ivBackspace = ivBackspace;
    this.keyboard = keyboard;
    this.lEdt = lEdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's own root rather than the
    // parent. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_close;
      NeumorphImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edt_expression;
      EditText edtExpression = ViewBindings.findChildViewById(rootView, id);
      if (edtExpression == null) {
        break missingId;
      }

      id = R.id.iv_backspace;
      NeumorphImageView ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The keyboard is fetched as a plain View because the field holds a
      // LayoutSimpleCalculatorBinding. The view is passed to that class's bind, and anything that
      // call throws propagates before lEdt is checked.
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }
      LayoutSimpleCalculatorBinding binding_keyboard = LayoutSimpleCalculatorBinding.bind(keyboard);

      id = R.id.lEdt;
      NeumorphCardView lEdt = ViewBindings.findChildViewById(rootView, id);
      if (lEdt == null) {
        break missingId;
      }

      return new LayoutBottomCalculatorBinding((ConstraintLayout) rootView, btnClose, edtExpression,
          ivBackspace, binding_keyboard, lEdt);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // edtExpression gives a message ending in id/edt_expression.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
