/*
 * Wraps the inflated activity_date_converter layout in one object whose final fields point
 * straight at its views, so callers reach each view without searching the tree again. The two
 * inflate methods build the view tree and pass its root to bind, and callers that already have the
 * tree can call bind directly. bind looks up every required view in a fixed order. It then either
 * builds the object through the private constructor or throws, naming the first id it could not
 * find. The nested keyboard binding and the cast of the root both happen inside bind, so a
 * finished instance always holds a full set of views.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageButton;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class ActivityDateConverterBinding implements ViewBinding {
  /**
   * The top of the inflated tree; it is the same object as the public field main, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphImageButton btnAdd;

  @NonNull
  public final NeumorphImageButton btnMinus;

  @NonNull
  public final EditText edtDuration;

  @NonNull
  public final FrameLayout frNative;

  @NonNull
  public final NeumorphImageView ivBack;

  /**
   * Holds a nested binding made from the included keyboard view rather than the raw view, so the
   * keyboard's own children are reached through that binding's fields.
   */
  @NonNull
  public final LayoutKeyboardIntegerBinding keyboard;

  @NonNull
  public final LinearLayout lDuration;

  @NonNull
  public final LinearLayout lFromTo;

  @NonNull
  public final LinearLayout lKeyboard;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final NeumorphCardView tab;

  @NonNull
  public final NeumorphButton tabDuration;

  @NonNull
  public final NeumorphButton tabFromTo;

  @NonNull
  public final TextView tvDurationResult;

  @NonNull
  public final TextView tvFromDuration;

  @NonNull
  public final TextView tvFromTo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToDuration;

  @NonNull
  public final TextView tvToResult;

  @NonNull
  public final View vShowInterAds;

  /**
   * Private so that bind is the only way to create an instance; every argument has therefore
   * already passed bind's null checks before it is stored.
   */
  private ActivityDateConverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphImageButton btnAdd, @NonNull NeumorphImageButton btnMinus,
      @NonNull EditText edtDuration, @NonNull FrameLayout frNative,
      @NonNull NeumorphImageView ivBack, @NonNull LayoutKeyboardIntegerBinding keyboard,
      @NonNull LinearLayout lDuration, @NonNull LinearLayout lFromTo,
      @NonNull LinearLayout lKeyboard, @NonNull RelativeLayout layoutToolbar,
      @NonNull ConstraintLayout main, @NonNull ScrollView scrollView2,
      @NonNull NeumorphCardView tab, @NonNull NeumorphButton tabDuration,
      @NonNull NeumorphButton tabFromTo, @NonNull TextView tvDurationResult,
      @NonNull TextView tvFromDuration, @NonNull TextView tvFromTo, @NonNull TextView tvTitle,
      @NonNull TextView tvToDuration, @NonNull TextView tvToResult, @NonNull View vShowInterAds) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnMinus = btnMinus;
    this.edtDuration = edtDuration;
    this.frNative = frNative;
    this.ivBack = ivBack;
    this.keyboard = keyboard;
    this.lDuration = lDuration;
    this.lFromTo = lFromTo;
    this.lKeyboard = lKeyboard;
    this.layoutToolbar = layoutToolbar;
    this.main = main;
    this.scrollView2 = scrollView2;
    this.tab = tab;
    this.tabDuration = tabDuration;
    this.tabFromTo = tabFromTo;
    this.tvDurationResult = tvDurationResult;
    this.tvFromDuration = tvFromDuration;
    this.tvFromTo = tvFromTo;
    this.tvTitle = tvTitle;
    this.tvToDuration = tvToDuration;
    this.tvToResult = tvToResult;
    this.vShowInterAds = vShowInterAds;
  }

  /**
   * Returns the view bind was called with, which is the view to place on screen or add to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root layout attributes have no container to turn them into
   * params, and nothing is attached.
   */
  @NonNull
  public static ActivityDateConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent instead
    // of the layout's root, and bind needs the root; a given parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_date_converter, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; lookups search beneath it, and the first
   * missing id ends the work with a NullPointerException instead of a partly filled binding.
   */
  @NonNull
  public static ActivityDateConverterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // The labeled block lets any failed lookup jump to the error code after it while id still
    // holds the failing id; only a run in which every check passes reaches the return inside.
    missingId: {
      id = R.id.btn_add;
      NeumorphImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      NeumorphImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.edt_duration;
      EditText edtDuration = ViewBindings.findChildViewById(rootView, id);
      if (edtDuration == null) {
        break missingId;
      }

      id = R.id.frNative;
      FrameLayout frNative = ViewBindings.findChildViewById(rootView, id);
      if (frNative == null) {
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
      // The keyboard is an included layout, so after its null check the found view is wrapped by
      // LayoutKeyboardIntegerBinding.bind, and that wrapper is what the binding keeps.
      LayoutKeyboardIntegerBinding binding_keyboard = LayoutKeyboardIntegerBinding.bind(keyboard);

      id = R.id.lDuration;
      LinearLayout lDuration = ViewBindings.findChildViewById(rootView, id);
      if (lDuration == null) {
        break missingId;
      }

      id = R.id.lFromTo;
      LinearLayout lFromTo = ViewBindings.findChildViewById(rootView, id);
      if (lFromTo == null) {
        break missingId;
      }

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

      // The root itself serves as main, so there is no lookup and id is not updated; a root that
      // is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tab;
      NeumorphCardView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_duration;
      NeumorphButton tabDuration = ViewBindings.findChildViewById(rootView, id);
      if (tabDuration == null) {
        break missingId;
      }

      id = R.id.tab_from_to;
      NeumorphButton tabFromTo = ViewBindings.findChildViewById(rootView, id);
      if (tabFromTo == null) {
        break missingId;
      }

      id = R.id.tv_duration_result;
      TextView tvDurationResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationResult == null) {
        break missingId;
      }

      id = R.id.tv_from_duration;
      TextView tvFromDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDuration == null) {
        break missingId;
      }

      id = R.id.tv_from_to;
      TextView tvFromTo = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_duration;
      TextView tvToDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvToDuration == null) {
        break missingId;
      }

      id = R.id.tv_to_result;
      TextView tvToResult = ViewBindings.findChildViewById(rootView, id);
      if (tvToResult == null) {
        break missingId;
      }

      id = R.id.vShowInterAds;
      View vShowInterAds = ViewBindings.findChildViewById(rootView, id);
      if (vShowInterAds == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeeded; the cast root is passed twice, once as
      // rootView and once as main.
      return new ActivityDateConverterBinding((ConstraintLayout) rootView, btnAdd, btnMinus,
          edtDuration, frNative, ivBack, binding_keyboard, lDuration, lFromTo, lKeyboard,
          layoutToolbar, main, scrollView2, tab, tabDuration, tabFromTo, tvDurationResult,
          tvFromDuration, tvFromTo, tvTitle, tvToDuration, tvToResult, vShowInterAds);
    }
    // Example: if btn_add is found but btn_minus is not, id still holds R.id.btn_minus here.
    // getResourceName turns that id into its full package:type/entry name, which ends the message.
    // A later missing view such as tvTitle goes unreported, because the block stops at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
