/*
 * View binding for R.layout.fragment_area: a ConstraintLayout root that holds an EditText, three
 * TextViews, a ScrollView, an image button, a plain divider view, a nested ConstraintLayout and an
 * included keyboard. inflate creates the tree, bind resolves each child by ID and wraps the
 * included keyboard in its own LayoutKeyboardBinding, and the private constructor only stores what
 * bind found.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageButton;

/**
 * Holds typed references to the views of R.layout.fragment_area. bind returns an instance only
 * once every view is found, so each public field is non-null.
 */
public final class FragmentAreaBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View divider;

  /**
   * Looked up by the ID edt_From.
   */
  @NonNull
  public final EditText edtFrom;

  @NonNull
  public final NeumorphImageButton ivSwap;

  /**
   * Holds a binding rather than a view; the included view with ID keyboard is reached through
   * keyboard.getRoot().
   */
  @NonNull
  public final LayoutKeyboardBinding keyboard;

  /**
   * A second ConstraintLayout below the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout lKeyboard;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvFromUnit;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToUnit;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentAreaBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EditText edtFrom, @NonNull NeumorphImageButton ivSwap,
      @NonNull LayoutKeyboardBinding keyboard, @NonNull ConstraintLayout lKeyboard,
      @NonNull ScrollView scroll, @NonNull TextView tvFromUnit, @NonNull TextView tvTo,
      @NonNull TextView tvToUnit) {
    this.rootView = rootView;
    this.divider = divider;
    this.edtFrom = edtFrom;
    this.ivSwap = ivSwap;
    this.keyboard = keyboard;
    this.lKeyboard = lKeyboard;
    this.scroll = scroll;
    this.tvFromUnit = tvFromUnit;
    this.tvTo = tvTo;
    this.tvToUnit = tvToUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. Attaching here would return the
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_area, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    // Lookups run in field order and stop at the first absent ID, so only that one is reported
    // even when several are missing.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID. A view of another class under the ID throws ClassCastException at the assignment
      // instead.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edt_From;
      EditText edtFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtFrom == null) {
        break missingId;
      }

      id = R.id.ivSwap;
      NeumorphImageButton ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // Fetched as a plain View first, so a missing include is reported by its ID before any inner
      // binding is tried.
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }
      // The keyboard binding is built before the remaining lookups, so any failure inside it
      // surfaces ahead of a later missing ID.
      LayoutKeyboardBinding binding_keyboard = LayoutKeyboardBinding.bind(keyboard);

      id = R.id.lKeyboard;
      // Any ConstraintLayout with this ID at any depth below the root satisfies the lookup.
      ConstraintLayout lKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (lKeyboard == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_from_unit;
      TextView tvFromUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUnit == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to_unit;
      TextView tvToUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvToUnit == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentAreaBinding((ConstraintLayout) rootView, divider, edtFrom, ivSwap,
          binding_keyboard, lKeyboard, scroll, tvFromUnit, tvTo, tvToUnit);
    }
    // The message carries the full resource name in the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
