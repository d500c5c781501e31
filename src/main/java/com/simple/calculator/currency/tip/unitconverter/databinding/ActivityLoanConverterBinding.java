/*
 * Keeps typed references to the views of the activity_loan_converter layout, including two nested
 * layouts that are wrapped in their own binding objects. inflate builds the layout and passes the
 * root to bind. bind finds each required child in a fixed order, wraps the two nested roots
 * through LayoutKeyboardBinding.bind and LayoutKeyboardIntegerBinding.bind, and hands everything
 * to the private constructor. If any lookup returns null, bind stops and throws a
 * NullPointerException naming that id. The root is exposed both through getRoot and through the
 * main field.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class ActivityLoanConverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtInterest;

  @NonNull
  public final EditText edtLoanPrinciple;

  @NonNull
  public final EditText edtTerm;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final NeumorphImageView ivBack;

  /**
   * Holds the binding built from the view found under R.id.keyboard, not that view itself.
   */
  @NonNull
  public final LayoutKeyboardBinding keyboard;

  /**
   * Built the same way from the view found under R.id.keyboard_int.
   */
  @NonNull
  public final LayoutKeyboardIntegerBinding keyboardInt;

  @NonNull
  public final LinearLayout lKeyboard;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * Not looked up. bind assigns the root itself here, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvRepaymentMethod;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalInterest;

  @NonNull
  public final TextView tvTotalPayment;

  @NonNull
  public final View vShowInterAds;

  @NonNull
  public final View viewLine;

  private ActivityLoanConverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtInterest, @NonNull EditText edtLoanPrinciple, @NonNull EditText edtTerm,
      @NonNull FrameLayout frBanner, @NonNull NeumorphImageView ivBack,
      @NonNull LayoutKeyboardBinding keyboard, @NonNull LayoutKeyboardIntegerBinding keyboardInt,
      @NonNull LinearLayout lKeyboard, @NonNull RelativeLayout layoutToolbar,
      @NonNull ConstraintLayout main, @NonNull TextView tvRepaymentMethod,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalInterest, @NonNull TextView tvTotalPayment,
      @NonNull View vShowInterAds, @NonNull View viewLine) {
    this.rootView = rootView;
    this.edtInterest = edtInterest;
    this.edtLoanPrinciple = edtLoanPrinciple;
    this.edtTerm = edtTerm;
    this.frBanner = frBanner;
    this.ivBack = ivBack;
    this.keyboard = keyboard;
    this.keyboardInt = keyboardInt;
    this.lKeyboard = lKeyboard;
    this.layoutToolbar = layoutToolbar;
    this.main = main;
    this.tvRepaymentMethod = tvRepaymentMethod;
    this.tvTitle = tvTitle;
    this.tvTotalInterest = tvTotalInterest;
    this.tvTotalPayment = tvTotalPayment;
    this.vShowInterAds = vShowInterAds;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens through addView
    // below, so attachToParent true requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_loan_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanConverterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Every step sets id before its lookup, so a break leaves id at the view that was missing and
    // later views go unchecked. For example, with edtInterest and edtLoanPrinciple present but
    // edtTerm absent, the message names edtTerm's resource.
    missingId: {
      id = R.id.edtInterest;
      EditText edtInterest = ViewBindings.findChildViewById(rootView, id);
      if (edtInterest == null) {
        break missingId;
      }

      id = R.id.edtLoanPrinciple;
      EditText edtLoanPrinciple = ViewBindings.findChildViewById(rootView, id);
      if (edtLoanPrinciple == null) {
        break missingId;
      }

      id = R.id.edtTerm;
      EditText edtTerm = ViewBindings.findChildViewById(rootView, id);
      if (edtTerm == null) {
        break missingId;
      }

      id = R.id.frBanner;
      FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
      if (frBanner == null) {
        break missingId;
      }

      id = R.id.ivBack;
      NeumorphImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.keyboard;
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }
      // The nested binding is built only after its root view is known to exist. An exception
      // thrown inside LayoutKeyboardBinding.bind propagates as is, not through the missing-id path
      // below.
      LayoutKeyboardBinding binding_keyboard = LayoutKeyboardBinding.bind(keyboard);

      id = R.id.keyboard_int;
      View keyboardInt = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInt == null) {
        break missingId;
      }
      LayoutKeyboardIntegerBinding binding_keyboardInt = LayoutKeyboardIntegerBinding.bind(keyboardInt);

      id = R.id.lKeyboard;
      LinearLayout lKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboard == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only looks among the root's children
      // and so could never return the root. The cast runs here, before the remaining lookups, so a
      // root that is not a ConstraintLayout fails with ClassCastException even if views further on
      // are missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvRepaymentMethod;
      TextView tvRepaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalInterest;
      TextView tvTotalInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInterest == null) {
        break missingId;
      }

      id = R.id.tvTotalPayment;
      TextView tvTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayment == null) {
        break missingId;
      }

      id = R.id.vShowInterAds;
      View vShowInterAds = ViewBindings.findChildViewById(rootView, id);
      if (vShowInterAds == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice in effect, once as
      // rootView and once as main.
      return new ActivityLoanConverterBinding((ConstraintLayout) rootView, edtInterest,
          edtLoanPrinciple, edtTerm, frBanner, ivBack, binding_keyboard, binding_keyboardInt,
          lKeyboard, layoutToolbar, main, tvRepaymentMethod, tvTitle, tvTotalInterest,
          tvTotalPayment, vShowInterAds, viewLine);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
