/*
 * Wraps the popup_tip layout: inflate builds the tree, then bind finds two required TextViews,
 * post_tax and pre_tax, under a NeumorphCardView root. A binding is made only when both are
 * present.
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

public final class PopupTipBinding implements ViewBinding {
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final TextView postTax;

  @NonNull
  public final TextView preTax;

  private PopupTipBinding(@NonNull NeumorphCardView rootView, @NonNull TextView postTax,
      @NonNull TextView preTax) {
    this.rootView = rootView;
    this.postTax = postTax;
    this.preTax = preTax;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only for layout params; it is added to only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // post_tax is searched before pre_tax, so when both are missing the error names post_tax.
    missingId: {
      id = R.id.post_tax;
      TextView postTax = ViewBindings.findChildViewById(rootView, id);
      if (postTax == null) {
        break missingId;
      }

      id = R.id.pre_tax;
      TextView preTax = ViewBindings.findChildViewById(rootView, id);
      if (preTax == null) {
        break missingId;
      }

      // The layout root must be a NeumorphCardView, or this cast throws ClassCastException.
      return new PopupTipBinding((NeumorphCardView) rootView, postTax, preTax);
    }
    // Reports the missing view by its resource name rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
