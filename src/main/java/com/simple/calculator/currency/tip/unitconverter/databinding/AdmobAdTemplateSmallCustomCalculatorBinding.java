/*
 * Maps a small native ad layout to typed references whose root is a NativeAdView: an app icon,
 * body and headline text, a call-to-action button, a rating bar, a card and one more text view.
 * inflate builds the tree and calls bind, which looks up seven ids in order and passes them to the
 * private constructor. The first missing id ends bind with a NullPointerException naming it.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.simple.calculator.currency.tip.unitconverter.R;

public final class AdmobAdTemplateSmallCustomCalculatorBinding implements ViewBinding {
  /**
   * Typed as NativeAdView so getRoot can return that type directly, letting callers use the ad
   * view without casting.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final TextView textView2;

  private AdmobAdTemplateSmallCustomCalculatorBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull RatingBar adStars, @NonNull CardView cardIcon, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adStars = adStars;
    this.cardIcon = cardIcon;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobAdTemplateSmallCustomCalculatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobAdTemplateSmallCustomCalculatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated view is returned instead of the parent. parent
    // only lends layout params unless attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.admob_ad_template_small_custom_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobAdTemplateSmallCustomCalculatorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out here and skips the constructor. id then holds the last id
    // searched.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      CardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Unlike the activity bindings, there is no separate field for the root. The cast throws
      // ClassCastException if the layout root is not a NativeAdView.
      return new AdmobAdTemplateSmallCustomCalculatorBinding((NativeAdView) rootView, adAppIcon,
          adBody, adCallToAction, adHeadline, adStars, cardIcon, textView2);
    }
    // Example: if only ad_stars is missing, the first four lookups pass and id is R.id.ad_stars.
    // cardIcon and textView2 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
