/*
 * Wraps the popup_curency layout: inflate builds the tree and bind finds its one required
 * RecyclerView, rcv_currency, under a NeumorphCardView root. An instance exists only after that
 * lookup succeeds.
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

public final class PopupCurencyBinding implements ViewBinding {
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final RecyclerView rcvCurrency;

  private PopupCurencyBinding(@NonNull NeumorphCardView rootView,
      @NonNull RecyclerView rcvCurrency) {
    this.rootView = rootView;
    this.rcvCurrency = rcvCurrency;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCurencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCurencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params. The view is added
    // by hand only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_curency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCurencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a failure always reports rcv_currency.
    missingId: {
      id = R.id.rcv_currency;
      RecyclerView rcvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rcvCurrency == null) {
        break missingId;
      }

      // A root that is not a NeumorphCardView throws ClassCastException at this cast.
      return new PopupCurencyBinding((NeumorphCardView) rootView, rcvCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
