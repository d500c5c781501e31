/*
 * Maps the tip screen layout to typed references: four edit fields, five text views, a toolbar, a
 * back button, a banner frame, a linear layout, two plain views and two included keyboard layouts.
 * inflate creates the tree and calls bind, which looks up seventeen ids in a fixed order. The two
 * keyboard includes are found as plain views and wrapped by their own binding classes' bind. bind
 * reaches the private constructor only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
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

public final class ActivityTipConverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtBill;

  @NonNull
  public final EditText edtPeople;

  @NonNull
  public final EditText edtTax;

  @NonNull
  public final EditText edtTip;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final NeumorphImageView ivBack;

  /**
   * Held as a nested binding built from the view under R.id.keyboard, not as that View itself.
   * keyboardInt is built the same way from R.id.keyboard_int.
   */
  @NonNull
  public final LayoutKeyboardBinding keyboard;

  @NonNull
  public final LayoutKeyboardIntegerBinding keyboardInt;

  @NonNull
  public final LinearLayout lKeyboard;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvTipOn;

  @NonNull
  public final TextView tvTipPerPerson;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPerPerson;

  @NonNull
  public final View vShowInterAds;

  @NonNull
  public final View viewLine;

  private ActivityTipConverterBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtBill,
      @NonNull EditText edtPeople, @NonNull EditText edtTax, @NonNull EditText edtTip,
      @NonNull FrameLayout frBanner, @NonNull NeumorphImageView ivBack,
      @NonNull LayoutKeyboardBinding keyboard, @NonNull LayoutKeyboardIntegerBinding keyboardInt,
      @NonNull LinearLayout lKeyboard, @NonNull RelativeLayout layoutToolbar,
      @NonNull ConstraintLayout main, @NonNull TextView tvTipOn, @NonNull TextView tvTipPerPerson,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull TextView tvTotalPerPerson,
      @NonNull View vShowInterAds, @NonNull View viewLine) {
    this.rootView = rootView;
    this.edtBill = edtBill;
    this.edtPeople = edtPeople;
    this.edtTax = edtTax;
    this.edtTip = edtTip;
    this.frBanner = frBanner;
    this.ivBack = ivBack;
    this.keyboard = keyboard;
    this.keyboardInt = keyboardInt;
    this.lKeyboard = lKeyboard;
    this.layoutToolbar = layoutToolbar;
    this.main = main;
    this.tvTipOn = tvTipOn;
    this.tvTipPerPerson = tvTipPerPerson;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalPerPerson = tvTotalPerPerson;
    this.vShowInterAds = vShowInterAds;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the inflated view itself while parent still
    // lends layout params. The manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tip_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipConverterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup jumps past the constructor to the exception below. id is assigned before
    // each search, so it always names the view that was being looked for.
    missingId: {
      id = R.id.edtBill;
      EditText edtBill = ViewBindings.findChildViewById(rootView, id);
      if (edtBill == null) {
        break missingId;
      }

      id = R.id.edtPeople;
      EditText edtPeople = ViewBindings.findChildViewById(rootView, id);
      if (edtPeople == null) {
        break missingId;
      }

      id = R.id.edtTax;
      EditText edtTax = ViewBindings.findChildViewById(rootView, id);
      if (edtTax == null) {
        break missingId;
      }

      id = R.id.edtTip;
      EditText edtTip = ViewBindings.findChildViewById(rootView, id);
      if (edtTip == null) {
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
      // The include is fetched as a plain View and then wrapped by LayoutKeyboardBinding.bind. Any
      // exception raised inside that call comes from that class, not from the message built below.
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }
      LayoutKeyboardBinding binding_keyboard = LayoutKeyboardBinding.bind(keyboard);

      id = R.id.keyboard_int;
      // The resource id is keyboard_int, while the field and the local are keyboardInt.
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

      // The root itself serves as main, so main and getRoot() are the same object. This cast, and
      // the one at the constructor call, throw ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvTipOn;
      TextView tvTipOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOn == null) {
        break missingId;
      }

      id = R.id.tvTipPerPerson;
      TextView tvTipPerPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvTipPerPerson == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalPerPerson;
      TextView tvTotalPerPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPerPerson == null) {
        break missingId;
      }

      id = R.id.vShowInterAds;
      // vShowInterAds and viewLine are typed as plain View, so any view type under these ids is
      // accepted.
      View vShowInterAds = ViewBindings.findChildViewById(rootView, id);
      if (vShowInterAds == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null, so every field of the new
      // binding is set.
      return new ActivityTipConverterBinding((ConstraintLayout) rootView, edtBill, edtPeople,
          edtTax, edtTip, frBanner, ivBack, binding_keyboard, binding_keyboardInt, lKeyboard,
          layoutToolbar, main, tvTipOn, tvTipPerPerson, tvTitle, tvTotal, tvTotalPerPerson,
          vShowInterAds, viewLine);
    }
    // Example: with both edtTax and tvTitle absent, the third lookup breaks out first. id is still
    // R.id.edtTax, so only that name appears in the message, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
