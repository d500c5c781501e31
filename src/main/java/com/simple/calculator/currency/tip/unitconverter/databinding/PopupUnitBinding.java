/*
 * Wraps the popup_unit layout: inflate builds the tree and bind finds its one required
 * RecyclerView, rcv_unit, under a NeumorphCardView root, failing with a named error if it is
 * absent.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView;

public final class PopupUnitBinding implements ViewBinding {
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final RecyclerView rcvUnit;

  private PopupUnitBinding(@NonNull NeumorphCardView rootView, @NonNull RecyclerView rcvUnit) {
    this.rootView = rootView;
    this.rcvUnit = rcvUnit;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the view happens below on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.popup_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUnitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rcv_unit;
      RecyclerView rcvUnit = ViewBindings.findChildViewById(rootView, id);
      if (rcvUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a NeumorphCardView.
      return new PopupUnitBinding((NeumorphCardView) rootView, rcvUnit);
    }
    // With one lookup, this message always names rcv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
