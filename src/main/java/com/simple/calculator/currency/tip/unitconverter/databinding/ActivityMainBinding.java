/*
 * Keeps typed references to the views of the activity_main layout so callers can reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind checks
 * nineteen child ids in a fixed order and stops at the first that is absent, throwing a
 * NullPointerException that names it. Otherwise it passes the found views, plus the root itself as
 * main, to the private constructor. Fields are final and the constructor is private, so every
 * instance is made by bind and stays attached to one view tree.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphButton;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as main and as the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphCardView basicCalculator;

  /**
   * Found by its own id among the root's descendants, so it is a different ConstraintLayout from
   * the root held in main.
   */
  @NonNull
  public final ConstraintLayout calculator;

  @NonNull
  public final NeumorphButton currencyConverter;

  @NonNull
  public final NeumorphButton dateConverter;

  @NonNull
  public final NeumorphButton discountConverter;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final ImageView ivCal;

  @NonNull
  public final NeumorphImageView ivSetting;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final NeumorphButton loanConverter;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final NeumorphButton tipConverter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NeumorphButton unitConverter;

  @NonNull
  public final View vShowInterAds;

  @NonNull
  public final View viewLine;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphCardView basicCalculator, @NonNull ConstraintLayout calculator,
      @NonNull NeumorphButton currencyConverter, @NonNull NeumorphButton dateConverter,
      @NonNull NeumorphButton discountConverter, @NonNull FrameLayout frBanner,
      @NonNull ImageView ivCal, @NonNull NeumorphImageView ivSetting,
      @NonNull RelativeLayout layoutToolbar, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
      @NonNull NeumorphButton loanConverter, @NonNull ConstraintLayout main,
      @NonNull ScrollView scroll, @NonNull NeumorphButton tipConverter, @NonNull TextView tvTitle,
      @NonNull NeumorphButton unitConverter, @NonNull View vShowInterAds,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.basicCalculator = basicCalculator;
    this.calculator = calculator;
    this.currencyConverter = currencyConverter;
    this.dateConverter = dateConverter;
    this.discountConverter = discountConverter;
    this.frBanner = frBanner;
    this.ivCal = ivCal;
    this.ivSetting = ivSetting;
    this.layoutToolbar = layoutToolbar;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.loanConverter = loanConverter;
    this.main = main;
    this.scroll = scroll;
    this.tipConverter = tipConverter;
    this.tvTitle = tvTitle;
    this.unitConverter = unitConverter;
    this.vShowInterAds = vShowInterAds;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the separate addView call does the
    // attaching. So attachToParent true with a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is assigned before each lookup, so breaking out leaves it at the first view that was
    // missing. For example, if the first five views are found but frBanner is not, the message
    // names frBanner, and ivCal onward are never searched.
    missingId: {
      // Several ids use underscores while the fields use camel case, so R.id.basic_calculator
      // fills basicCalculator. Renaming the id in the layout removes this R.id constant, and this
      // line no longer compiles.
      id = R.id.basic_calculator;
      NeumorphCardView basicCalculator = ViewBindings.findChildViewById(rootView, id);
      if (basicCalculator == null) {
        break missingId;
      }

      id = R.id.calculator;
      ConstraintLayout calculator = ViewBindings.findChildViewById(rootView, id);
      if (calculator == null) {
        break missingId;
      }

      id = R.id.currency_converter;
      NeumorphButton currencyConverter = ViewBindings.findChildViewById(rootView, id);
      if (currencyConverter == null) {
        break missingId;
      }

      id = R.id.date_converter;
      NeumorphButton dateConverter = ViewBindings.findChildViewById(rootView, id);
      if (dateConverter == null) {
        break missingId;
      }

      id = R.id.discount_converter;
      NeumorphButton discountConverter = ViewBindings.findChildViewById(rootView, id);
      if (discountConverter == null) {
        break missingId;
      }

      id = R.id.frBanner;
      FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
      if (frBanner == null) {
        break missingId;
      }

      id = R.id.ivCal;
      ImageView ivCal = ViewBindings.findChildViewById(rootView, id);
      if (ivCal == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      NeumorphImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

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

      id = R.id.loan_converter;
      NeumorphButton loanConverter = ViewBindings.findChildViewById(rootView, id);
      if (loanConverter == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, since findChildViewById only looks among the
      // root's children. The cast runs before the remaining lookups, so a root of another type
      // throws ClassCastException here even when a later view is missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tip_converter;
      NeumorphButton tipConverter = ViewBindings.findChildViewById(rootView, id);
      if (tipConverter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unit_converter;
      NeumorphButton unitConverter = ViewBindings.findChildViewById(rootView, id);
      if (unitConverter == null) {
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

      // Reached only when all nineteen lookups returned non-null.
      return new ActivityMainBinding((ConstraintLayout) rootView, basicCalculator, calculator,
          currencyConverter, dateConverter, discountConverter, frBanner, ivCal, ivSetting,
          layoutToolbar, linear1, linear2, linear3, loanConverter, main, scroll, tipConverter,
          tvTitle, unitConverter, vShowInterAds, viewLine);
    }
    // getResourceName converts the stored id into its full resource name so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
