/*
 * Keeps typed references to the views of the activity_language layout. An instance comes either
 * from inflate, which builds the layout and passes its root to bind, or from bind on a tree that
 * already exists. bind looks up every required child by id and hands them to the private
 * constructor, or throws naming the first id it could not find. Every field is final, so a binding
 * stays tied to the one tree it was built from.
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

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frNative;

  @NonNull
  public final NeumorphImageView ivBack;

  @NonNull
  public final TextView ivDone;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final RecyclerView rcvLanguage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShowInterAds;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frNative, @NonNull NeumorphImageView ivBack, @NonNull TextView ivDone,
      @NonNull RelativeLayout layoutToolbar, @NonNull RecyclerView rcvLanguage,
      @NonNull TextView tvTitle, @NonNull View vShowInterAds) {
    this.rootView = rootView;
    this.frNative = frNative;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.layoutToolbar = layoutToolbar;
    this.rcvLanguage = rcvLanguage;
    this.tvTitle = tvTitle;
    this.vShowInterAds = vShowInterAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the inflated root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately by addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step stores id before its lookup, so when a lookup returns null and the block is left,
    // id still holds that view's id. For example, if frNative is found but ivBack is not, id is
    // R.id.ivBack and the later ids are never tried.
    missingId: {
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

      id = R.id.ivDone;
      TextView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.rcvLanguage;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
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

      // Reached only when all seven lookups returned non-null.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, frNative, ivBack, ivDone,
          layoutToolbar, rcvLanguage, tvTitle, vShowInterAds);
    }
    // getResourceName turns the stored numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
