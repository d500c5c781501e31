/*
 * Maps the unit converter layout to typed references: six NeumorphButton fields, a horizontal
 * scroll view, a ViewPager2, a toolbar with a back button and title, a banner frame and two plain
 * views. inflate creates the tree and delegates to bind. bind searches fourteen ids in a fixed
 * order and passes the results, with the root, to the private constructor. A null result at any
 * step aborts with a NullPointerException naming that id, so every looked-up field of a returned
 * binding is non-null.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphButton;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class ActivityUnitConverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphButton area;

  @NonNull
  public final NeumorphButton data;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final NeumorphImageView ivBack;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final NeumorphButton length;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NeumorphButton mass;

  @NonNull
  public final HorizontalScrollView tabLayout;

  @NonNull
  public final NeumorphButton time;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShowInterAds;

  @NonNull
  public final View viewLine;

  @NonNull
  public final NeumorphButton volume;

  @NonNull
  public final ViewPager2 vpConverter;

  private ActivityUnitConverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphButton area, @NonNull NeumorphButton data, @NonNull FrameLayout frBanner,
      @NonNull NeumorphImageView ivBack, @NonNull RelativeLayout layoutToolbar,
      @NonNull NeumorphButton length, @NonNull ConstraintLayout main, @NonNull NeumorphButton mass,
      @NonNull HorizontalScrollView tabLayout, @NonNull NeumorphButton time,
      @NonNull TextView tvTitle, @NonNull View vShowInterAds, @NonNull View viewLine,
      @NonNull NeumorphButton volume, @NonNull ViewPager2 vpConverter) {
    this.rootView = rootView;
    this.area = area;
    this.data = data;
    this.frBanner = frBanner;
    this.ivBack = ivBack;
    this.layoutToolbar = layoutToolbar;
    this.length = length;
    this.main = main;
    this.mass = mass;
    this.tabLayout = tabLayout;
    this.time = time;
    this.tvTitle = tvTitle;
    this.vShowInterAds = vShowInterAds;
    this.viewLine = viewLine;
    this.volume = volume;
    this.vpConverter = vpConverter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root. parent, if given,
    // provides layout params, and it must be non-null whenever attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_unit_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitConverterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the lookup that just failed. The code after the
    // block turns that id into a readable name.
    missingId: {
      id = R.id.area;
      NeumorphButton area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.data;
      NeumorphButton data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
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

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.length;
      NeumorphButton length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      // Not a lookup: main is the root cast to ConstraintLayout, the same object getRoot()
      // returns, and it sits in argument order between length and mass.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mass;
      NeumorphButton mass = ViewBindings.findChildViewById(rootView, id);
      if (mass == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The result is cast to HorizontalScrollView at this assignment. A view of another type
      // under this id therefore fails with ClassCastException here, not with the missing-view
      // message.
      HorizontalScrollView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time;
      NeumorphButton time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vShowInterAds;
      // Typed as a plain View, so any widget under this id passes the null check.
      View vShowInterAds = ViewBindings.findChildViewById(rootView, id);
      if (vShowInterAds == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.volume;
      NeumorphButton volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.vpConverter;
      // This is the last lookup; reaching the return means all fourteen searches found a view.
      ViewPager2 vpConverter = ViewBindings.findChildViewById(rootView, id);
      if (vpConverter == null) {
        break missingId;
      }

      // rootView is cast a second time here for the private rootView field; it is the same object
      // as main.
      return new ActivityUnitConverterBinding((ConstraintLayout) rootView, area, data, frBanner,
          ivBack, layoutToolbar, length, main, mass, tabLayout, time, tvTitle, vShowInterAds,
          viewLine, volume, vpConverter);
    }
    // Example: if only volume is missing, the first twelve lookups succeed and id becomes
    // R.id.volume, so the message reports that name. vpConverter is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
