/*
 * Binds the activity_history layout to an object with a typed field for each of its views, among
 * them a RecyclerView, a Lottie animation and a nested ConstraintLayout. inflate creates the tree
 * and passes its root to bind. bind finds each view by id in order and either returns the filled
 * object or throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * The same object as main, since bind passes the cast root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animNoData;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final NeumorphImageView ivBack;

  @NonNull
  public final NeumorphImageView ivClear;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * A ConstraintLayout found by id below the root; it is separate from main and goes through the
   * same null check as the other lookups.
   */
  @NonNull
  public final ConstraintLayout linearEmpty;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShowInterAds;

  @NonNull
  public final View viewLine;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animNoData, @NonNull FrameLayout frBanner,
      @NonNull NeumorphImageView ivBack, @NonNull NeumorphImageView ivClear,
      @NonNull RelativeLayout layoutToolbar, @NonNull ConstraintLayout linearEmpty,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rcvHistory, @NonNull TextView tvTitle,
      @NonNull View vShowInterAds, @NonNull View viewLine) {
    this.rootView = rootView;
    this.animNoData = animNoData;
    this.frBanner = frBanner;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.layoutToolbar = layoutToolbar;
    this.linearEmpty = linearEmpty;
    this.main = main;
    this.rcvHistory = rcvHistory;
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
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind; attaching
    // is done below only on request.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Any null lookup breaks out here with id still set to the failing id, so the code after the
    // block can name it.
    missingId: {
      id = R.id.anim_no_data;
      LottieAnimationView animNoData = ViewBindings.findChildViewById(rootView, id);
      if (animNoData == null) {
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

      id = R.id.ivClear;
      NeumorphImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.linear_empty;
      ConstraintLayout linearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linearEmpty == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is not changed; a root of another type throws
      // a ClassCastException rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvHistory == null) {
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

      // Reached only when all ten lookups found their views.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, animNoData, frBanner, ivBack,
          ivClear, layoutToolbar, linearEmpty, main, rcvHistory, tvTitle, vShowInterAds, viewLine);
    }
    // Example: if anim_no_data is absent, the very first check fails, id holds R.id.anim_no_data,
    // and the exception names it even if other views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
