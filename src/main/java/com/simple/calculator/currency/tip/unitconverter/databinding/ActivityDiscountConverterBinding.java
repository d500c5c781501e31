/*
 * Holds direct references to the views of the activity_discount_converter layout, including three
 * editable fields, an included keyboard and the toolbar, so callers avoid repeated lookups.
 * inflate creates the tree and forwards its root to bind. bind checks each required id in turn and
 * either builds the instance or throws, naming the first absent id. The constructor is private, so
 * every instance comes from a bind that found all the views.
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

public final class ActivityDiscountConverterBinding implements ViewBinding {
  /**
   * Same object as the public field main; both come from the one cast of the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtDiscount;

  @NonNull
  public final EditText edtOriginalPrice;

  @NonNull
  public final EditText edtTax;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final NeumorphImageView ivBack;

  /**
   * Wraps the included keyboard with LayoutKeyboardBinding, a different binding class from the one
   * the date screen uses for its keyboard.
   */
  @NonNull
  public final LayoutKeyboardBinding keyboard;

  @NonNull
  public final LinearLayout lKeyboard;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShowInterAds;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, and only once every lookup has returned a view.
   */
  private ActivityDiscountConverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtDiscount, @NonNull EditText edtOriginalPrice, @NonNull EditText edtTax,
      @NonNull FrameLayout frBanner, @NonNull NeumorphImageView ivBack,
      @NonNull LayoutKeyboardBinding keyboard, @NonNull LinearLayout lKeyboard,
      @NonNull RelativeLayout layoutToolbar, @NonNull ConstraintLayout main,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull View vShowInterAds, @NonNull View viewLine) {
    this.rootView = rootView;
    this.edtDiscount = edtDiscount;
    this.edtOriginalPrice = edtOriginalPrice;
    this.edtTax = edtTax;
    this.frBanner = frBanner;
    this.ivBack = ivBack;
    this.keyboard = keyboard;
    this.lKeyboard = lKeyboard;
    this.layoutToolbar = layoutToolbar;
    this.main = main;
    this.tvFinalPrice = tvFinalPrice;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vShowInterAds = vShowInterAds;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root rather than the
    // parent; the parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_discount_converter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountConverterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // A failed check breaks out of this block with id left at the failing id; the code after the
    // block turns that id into the error message.
    missingId: {
      id = R.id.edtDiscount;
      EditText edtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscount == null) {
        break missingId;
      }

      id = R.id.edtOriginalPrice;
      EditText edtOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtOriginalPrice == null) {
        break missingId;
      }

      id = R.id.edtTax;
      EditText edtTax = ViewBindings.findChildViewById(rootView, id);
      if (edtTax == null) {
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
      // The included keyboard layout is bound through its own binding class, and that nested
      // binding, not the plain view, is stored.
      LayoutKeyboardBinding binding_keyboard = LayoutKeyboardBinding.bind(keyboard);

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

      // main needs no lookup because it is the root, so it cannot cause the missing-view error; a
      // root of another type throws a ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All 13 lookups have succeeded at this point.
      return new ActivityDiscountConverterBinding((ConstraintLayout) rootView, edtDiscount,
          edtOriginalPrice, edtTax, frBanner, ivBack, binding_keyboard, lKeyboard, layoutToolbar,
          main, tvFinalPrice, tvSave, tvTitle, vShowInterAds, viewLine);
    }
    // Example: if only viewLine, the last id checked, is absent, the 12 earlier lookups pass and
    // id holds R.id.viewLine. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
