/*
 * Keeps typed references to the views of the activity_setting layout. inflate builds the layout
 * and passes its root to bind, which can also be called on an existing tree. bind looks up eight
 * children by id in a fixed order and stops at the first that is absent, throwing a
 * NullPointerException that names it. Otherwise it passes the found views, with the root itself as
 * main, to the private constructor, and the final fields keep the binding fixed to that tree.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Same object as main and as getRoot's result.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphCardView feedback;

  @NonNull
  public final FrameLayout frNative;

  @NonNull
  public final NeumorphImageView ivBack;

  @NonNull
  public final NeumorphCardView language;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NeumorphCardView policy;

  @NonNull
  public final NeumorphCardView shareApp;

  @NonNull
  public final TextView tvTitle;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphCardView feedback, @NonNull FrameLayout frNative,
      @NonNull NeumorphImageView ivBack, @NonNull NeumorphCardView language,
      @NonNull RelativeLayout layoutToolbar, @NonNull ConstraintLayout main,
      @NonNull NeumorphCardView policy, @NonNull NeumorphCardView shareApp,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.frNative = frNative;
    this.ivBack = ivBack;
    this.language = language;
    this.layoutToolbar = layoutToolbar;
    this.main = main;
    this.policy = policy;
    this.shareApp = shareApp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is set before each lookup, so a break leaves it pointing at the missing view. For
    // example, if feedback is found but frNative is not, the message names frNative and ivBack
    // onward are not checked.
    missingId: {
      id = R.id.feedback;
      NeumorphCardView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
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

      id = R.id.language;
      NeumorphCardView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches its children. The cast
      // happens before the policy, shareApp and tvTitle lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.policy;
      NeumorphCardView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.shareApp;
      NeumorphCardView shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivitySettingBinding((ConstraintLayout) rootView, feedback, frNative, ivBack,
          language, layoutToolbar, main, policy, shareApp, tvTitle);
    }
    // getResourceName converts the stored id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
