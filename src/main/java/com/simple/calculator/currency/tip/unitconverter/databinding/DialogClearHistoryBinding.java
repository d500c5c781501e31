/*
 * View binding for R.layout.dialog_clear_history, whose root is a NeumorphCardView holding a
 * cancel and a delete NeumorphButton. Both inflate overloads end in bind, which looks up each
 * button by ID under the root. bind builds the binding only when both are found and otherwise
 * throws, naming the first ID it could not find. Callers reach the card through getRoot and set up
 * the buttons' clicks themselves.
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
 * Holds the views of R.layout.dialog_clear_history, which asks before all history is deleted.
 */
public final class DialogClearHistoryBinding implements ViewBinding {
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final NeumorphButton btnCancel;

  @NonNull
  public final NeumorphButton btnDelete;

  private DialogClearHistoryBinding(@NonNull NeumorphCardView rootView, @NonNull NeumorphButton btnCancel, @NonNull NeumorphButton btnDelete) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own card rather than the parent;
    // addView attaches it afterwards, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_clear_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, and id still holds that button's ID for
    // the message below.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the root's descendants and returns null when none has the ID.
      NeumorphButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      NeumorphButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NeumorphCardView.
      return new DialogClearHistoryBinding((NeumorphCardView) rootView, btnCancel, btnDelete);
    }
    // getResourceName gives the full package:id/name form, so the message identifies the missing
    // view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
