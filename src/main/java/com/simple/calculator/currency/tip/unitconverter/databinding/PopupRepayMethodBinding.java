/*
 * Wraps the popup_repay_method layout: inflate builds the tree, then bind finds three required
 * TextViews under a NeumorphCardView root and stores them in final fields. The lookups run in a
 * fixed order and stop at the first that fails. A binding exists only when every view was found.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView;

public final class PopupRepayMethodBinding implements ViewBinding {
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final TextView bullet;

  @NonNull
  public final TextView equalPrinciple;

  @NonNull
  public final TextView equalTotal;

  private PopupRepayMethodBinding(@NonNull NeumorphCardView rootView, @NonNull TextView bullet,
      @NonNull TextView equalPrinciple, @NonNull TextView equalTotal) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.equalPrinciple = equalPrinciple;
    this.equalTotal = equalTotal;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRepayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRepayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent gives the root proper layout params;
    // attaching follows only if asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.popup_repay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRepayMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so the exception names the first absent view in the
    // order bullet, equal_principle, equal_total; if both bullet and equal_total are missing, only
    // bullet is reported.
    missingId: {
      id = R.id.bullet;
      TextView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.equal_principle;
      TextView equalPrinciple = ViewBindings.findChildViewById(rootView, id);
      if (equalPrinciple == null) {
        break missingId;
      }

      id = R.id.equal_total;
      TextView equalTotal = ViewBindings.findChildViewById(rootView, id);
      if (equalTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NeumorphCardView.
      return new PopupRepayMethodBinding((NeumorphCardView) rootView, bullet, equalPrinciple,
          equalTotal);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
