/*
 * Gives the currency screen a single object of typed references to the widgets in its layout,
 * including one included keyboard layout wrapped in its own binding. Callers build it with an
 * inflate overload, which ends in bind, or hand bind a root they inflated themselves. bind looks
 * up twenty-one children in a fixed order and stops at the first one missing, throwing with that
 * view's resource name. It takes the root itself by cast and stores it twice, as rootView and as
 * main. After construction the fields never change, and the class itself does not alter the views
 * it exposes.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityCurrencyBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; returned by getRoot and identical to main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphImageView btnSwap;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText edtFrom;

  @NonNull
  public final FrameLayout frNative;

  @NonNull
  public final TextView fromPerUnit;

  @NonNull
  public final NeumorphImageView ivBack;

  @NonNull
  public final ImageView ivFrom;

  @NonNull
  public final ImageView ivTo;

  /**
   * Not a view but the binding object that bind builds for the included keyboard layout.
   */
  @NonNull
  public final LayoutKeyboardBinding keyboard;

  @NonNull
  public final LinearLayout lKeyboard;

  @NonNull
  public final NeumorphCardView lUnit;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * Refers to the root itself, since bind assigns the cast rootView here rather than a looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as ImageView, so the layout must declare image views under this id and textView5, or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView textView4;

  @NonNull
  public final ImageView textView5;

  @NonNull
  public final TextView toPerUnit;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final View vShowInterAds;

  /**
   * Private so that every instance comes from bind, after all twenty-one lookups have returned
   * non-null views.
   */
  private ActivityCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphImageView btnSwap, @NonNull View divider1, @NonNull View divider2,
      @NonNull EditText edtFrom, @NonNull FrameLayout frNative, @NonNull TextView fromPerUnit,
      @NonNull NeumorphImageView ivBack, @NonNull ImageView ivFrom, @NonNull ImageView ivTo,
      @NonNull LayoutKeyboardBinding keyboard, @NonNull LinearLayout lKeyboard,
      @NonNull NeumorphCardView lUnit, @NonNull RelativeLayout layoutToolbar,
      @NonNull ConstraintLayout main, @NonNull ImageView textView4, @NonNull ImageView textView5,
      @NonNull TextView toPerUnit, @NonNull TextView tvFrom, @NonNull TextView tvResult,
      @NonNull TextView tvTitle, @NonNull TextView tvTo, @NonNull View vShowInterAds) {
    this.rootView = rootView;
    this.btnSwap = btnSwap;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.edtFrom = edtFrom;
    this.frNative = frNative;
    this.fromPerUnit = fromPerUnit;
    this.ivBack = ivBack;
    this.ivFrom = ivFrom;
    this.ivTo = ivTo;
    this.keyboard = keyboard;
    this.lKeyboard = lKeyboard;
    this.lUnit = lUnit;
    this.layoutToolbar = layoutToolbar;
    this.main = main;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.toPerUnit = toPerUnit;
    this.tvFrom = tvFrom;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
    this.vShowInterAds = vShowInterAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params while
    // attaching stays under this method's control. A true attachToParent therefore needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnSwap;
      // findChildViewById walks rootView's descendants, not rootView itself. If rootView is not a
      // ViewGroup, every lookup returns null and btnSwap is the id reported.
      NeumorphImageView btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.edtFrom;
      EditText edtFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtFrom == null) {
        break missingId;
      }

      id = R.id.frNative;
      FrameLayout frNative = ViewBindings.findChildViewById(rootView, id);
      if (frNative == null) {
        break missingId;
      }

      id = R.id.fromPerUnit;
      TextView fromPerUnit = ViewBindings.findChildViewById(rootView, id);
      if (fromPerUnit == null) {
        break missingId;
      }

      id = R.id.ivBack;
      NeumorphImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFrom;
      ImageView ivFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivFrom == null) {
        break missingId;
      }

      id = R.id.ivTo;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The include is fetched as a plain View first, so a layout without it fails here under the
      // keyboard id.
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }
      // Only a found include reaches this line, so LayoutKeyboardBinding.bind always receives a
      // non-null view.
      LayoutKeyboardBinding binding_keyboard = LayoutKeyboardBinding.bind(keyboard);

      id = R.id.lKeyboard;
      LinearLayout lKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboard == null) {
        break missingId;
      }

      id = R.id.lUnit;
      NeumorphCardView lUnit = ViewBindings.findChildViewById(rootView, id);
      if (lUnit == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // Thirteen lookups have succeeded by this point, so a missing earlier view is reported
      // before a root that is not a ConstraintLayout fails this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textView4;
      ImageView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      ImageView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toPerUnit;
      TextView toPerUnit = ViewBindings.findChildViewById(rootView, id);
      if (toPerUnit == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.vShowInterAds;
      View vShowInterAds = ViewBindings.findChildViewById(rootView, id);
      if (vShowInterAds == null) {
        break missingId;
      }

      // rootView and main receive the same object, so getRoot() and main are interchangeable.
      return new ActivityCurrencyBinding((ConstraintLayout) rootView, btnSwap, divider1, divider2,
          edtFrom, frNative, fromPerUnit, ivBack, ivFrom, ivTo, binding_keyboard, lKeyboard, lUnit,
          layoutToolbar, main, textView4, textView5, toPerUnit, tvFrom, tvResult, tvTitle, tvTo,
          vShowInterAds);
    }
    // Only a break reaches here, with id naming the first view found missing. For example, if
    // tvFrom is absent, the message carries tvFrom's full resource name, and tvResult, tvTitle,
    // tvTo and vShowInterAds are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
