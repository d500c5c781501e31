/*
 * Gives the splash screen layout typed view references. inflate builds the tree and hands its root
 * to bind. bind finds the logo image, the loading animation and two text views by id, then passes
 * them with the root to the private constructor. The first lookup that returns null ends bind with
 * a NullPointerException naming that id, so any returned instance has every field set.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.simple.calculator.currency.tip.unitconverter.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvLoadingAds;

  @NonNull
  public final TextView tvName;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull LottieAnimationView lavLoading,
      @NonNull ConstraintLayout main, @NonNull TextView tvLoadingAds, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.lavLoading = lavLoading;
    this.main = main;
    this.tvLoadingAds = tvLoadingAds;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view rather than the parent, while
    // the parent still lends its layout params. Attaching is done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block and skips the constructor. id keeps the value of the
    // lookup that failed.
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      // main is just the root cast again, so main and getRoot() return the same object.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvLoadingAds;
      TextView tvLoadingAds = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAds == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, ivLogo, lavLoading, main,
          tvLoadingAds, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
