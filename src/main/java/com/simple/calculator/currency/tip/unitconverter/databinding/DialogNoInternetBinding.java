/*
 * View binding for R.layout.dialog_no_internet: a NeumorphCardView root with a cancel and a
 * connect NeumorphButton. inflate builds the view tree and passes it to bind. bind checks
 * btnCancel and then btnConnect, and returns a binding only when both exist, so a binding always
 * wraps a complete layout. Otherwise it throws a NullPointerException that names the first ID not
 * found.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphButton;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView;

/**
 * Holds the views of R.layout.dialog_no_internet, shown while the device has no connection.
 */
public final class DialogNoInternetBinding implements ViewBinding {
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final NeumorphButton btnCancel;

  @NonNull
  public final NeumorphButton btnConnect;

  private DialogNoInternetBinding(@NonNull NeumorphCardView rootView, @NonNull NeumorphButton btnCancel, @NonNull NeumorphButton btnConnect) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnect = btnConnect;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never inflated straight into parent, so root stays the card itself; parent
    // only gets it through addView and must not be null when attaching.
    View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor and leaves id at the lookup that
    // failed.
    missingId: {
      id = R.id.btnCancel;
      // Searches every descendant of rootView for the ID and yields null when there is no match.
      NeumorphButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      NeumorphButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // A root of any class other than NeumorphCardView fails this cast with ClassCastException.
      return new DialogNoInternetBinding((NeumorphCardView) rootView, btnCancel, btnConnect);
    }
    // The full resource name in the package:id/name form goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
