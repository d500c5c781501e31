/*
 * Binds one item_language entry with a NeumorphCardView root, an icon and a name text view. bind
 * searches only for the two children. layoutRoot is the root view itself, cast to its card type,
 * so it is never looked up and needs no missing-view check. The inflate overloads build the tree
 * and end in bind, which is the only way to reach the private constructor.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final AppCompatImageView ivLanguage;

  @NonNull
  public final TextView languageName;

  /**
   * Refers to the same object as rootView, so getRoot() and layoutRoot are interchangeable.
   */
  @NonNull
  public final NeumorphCardView layoutRoot;

  private ItemLanguageBinding(@NonNull NeumorphCardView rootView,
      @NonNull AppCompatImageView ivLanguage, @NonNull TextView languageName,
      @NonNull NeumorphCardView layoutRoot) {
    this.rootView = rootView;
    this.ivLanguage = ivLanguage;
    this.languageName = languageName;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The entry is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    // Checks ivLanguage first, then language_name; the first one missing is the ID reported below.
    missingId: {
      id = R.id.ivLanguage;
      AppCompatImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // The root is cast rather than searched for: findChildViewById looks among descendants, and
      // this field names the root itself. A root that is not a NeumorphCardView throws
      // ClassCastException here.
      NeumorphCardView layoutRoot = (NeumorphCardView) rootView;

      return new ItemLanguageBinding((NeumorphCardView) rootView, ivLanguage, languageName,
          layoutRoot);
    }
    // id holds whichever of the two child IDs was missing, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
