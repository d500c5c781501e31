/*
 * Collects the calculator screen's widgets into one object so callers reach each one through a
 * typed field instead of looking it up by id. Both inflate methods end in bind, and bind also
 * works on a root that is already inflated. bind resolves every required child once and wraps the
 * two included sub-layouts in their own binding objects. It passes everything to the private
 * constructor and fails on the first view it cannot find. The object only holds references, and
 * getRoot returns the same ConstraintLayout that is exposed as main.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class ActivityCalculatorBinding implements ViewBinding {
  /**
   * Root of the bound layout, filled by casting the view handed to bind; the same object is also
   * stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtExpression;

  @NonNull
  public final NeumorphImageView ivBack;

  @NonNull
  public final NeumorphImageView ivBackspace;

  @NonNull
  public final NeumorphImageView ivHistory;

  @NonNull
  public final ConstraintLayout lKeyboard;

  /**
   * Holds the binding of an included layout rather than a plain view, so widgets inside that
   * include are reached through this object.
   */
  @NonNull
  public final LayoutScientificCalculatorBinding layoutScientific;

  @NonNull
  public final LayoutSimpleCalculatorBinding layoutSimple;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NeumorphCardView rs;

  @NonNull
  public final ConstraintLayout tools;

  @NonNull
  public final TextView tvCalType;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShowInterAds;

  /**
   * Private so that instances come only from bind, which has already rejected every null argument.
   */
  private ActivityCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtExpression, @NonNull NeumorphImageView ivBack,
      @NonNull NeumorphImageView ivBackspace, @NonNull NeumorphImageView ivHistory,
      @NonNull ConstraintLayout lKeyboard, @NonNull LayoutScientificCalculatorBinding layoutScientific,
      @NonNull LayoutSimpleCalculatorBinding layoutSimple, @NonNull RelativeLayout layoutToolbar,
      @NonNull ConstraintLayout main, @NonNull NeumorphCardView rs,
      @NonNull ConstraintLayout tools, @NonNull TextView tvCalType, @NonNull TextView tvResult,
      @NonNull TextView tvTitle, @NonNull View vShowInterAds) {
    this.rootView = rootView;
    this.edtExpression = edtExpression;
    this.ivBack = ivBack;
    this.ivBackspace = ivBackspace;
    this.ivHistory = ivHistory;
    this.lKeyboard = lKeyboard;
    this.layoutScientific = layoutScientific;
    this.layoutSimple = layoutSimple;
    this.layoutToolbar = layoutToolbar;
    this.main = main;
    this.rs = rs;
    this.tools = tools;
    this.tvCalType = tvCalType;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.vShowInterAds = vShowInterAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is refused here, so the parent only shapes the root's
    // layout params. Attaching happens just below, which means parent must not be null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.edt_expression;
      // findChildViewById only searches below rootView, so a root that is not a ViewGroup finds
      // nothing and the first id is reported. A found view of the wrong type fails this typed
      // assignment with ClassCastException.
      EditText edtExpression = ViewBindings.findChildViewById(rootView, id);
      if (edtExpression == null) {
        break missingId;
      }

      id = R.id.ivBack;
      NeumorphImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_backspace;
      NeumorphImageView ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      NeumorphImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.lKeyboard;
      ConstraintLayout lKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboard == null) {
        break missingId;
      }

      id = R.id.layout_scientific;
      View layoutScientific = ViewBindings.findChildViewById(rootView, id);
      if (layoutScientific == null) {
        break missingId;
      }
      // The include is first fetched as a plain View, so a missing include is reported by its own
      // id before its binding's bind runs.
      LayoutScientificCalculatorBinding binding_layoutScientific = LayoutScientificCalculatorBinding.bind(layoutScientific);

      id = R.id.layout_simple;
      View layoutSimple = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimple == null) {
        break missingId;
      }
      LayoutSimpleCalculatorBinding binding_layoutSimple = LayoutSimpleCalculatorBinding.bind(layoutSimple);

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // The root is cast only after the eight lookups above succeed, so a missing view is reported
      // before a root of the wrong type throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rs;
      NeumorphCardView rs = ViewBindings.findChildViewById(rootView, id);
      if (rs == null) {
        break missingId;
      }

      id = R.id.tools;
      ConstraintLayout tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tv_cal_type;
      TextView tvCalType = ViewBindings.findChildViewById(rootView, id);
      if (tvCalType == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vShowInterAds;
      View vShowInterAds = ViewBindings.findChildViewById(rootView, id);
      if (vShowInterAds == null) {
        break missingId;
      }

      return new ActivityCalculatorBinding((ConstraintLayout) rootView, edtExpression, ivBack,
          ivBackspace, ivHistory, lKeyboard, binding_layoutScientific, binding_layoutSimple,
          layoutToolbar, main, rs, tools, tvCalType, tvResult, tvTitle, vShowInterAds);
    }
    // Reached only through a break, with id still holding the view that was not found. For
    // example, a layout lacking tvTitle produces a message with tvTitle's full resource name, and
    // vShowInterAds, listed after it, is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
