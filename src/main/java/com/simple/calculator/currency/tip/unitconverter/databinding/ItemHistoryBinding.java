/*
 * Binds one item_history entry whose root is a NeumorphCardView rather than a standard layout.
 * bind finds three required children, an image and two text views, and builds the instance; each
 * inflate overload ends by calling bind. getRoot returns the card itself, so callers attach or
 * recycle that view while reading the children through the final fields.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final NeumorphCardView rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvExpression;

  @NonNull
  public final TextView tvResult;

  private ItemHistoryBinding(@NonNull NeumorphCardView rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvExpression, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvExpression = tvExpression;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public NeumorphCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a true attachToParent leads to parent.addView, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    // Only three lookups are made: ivMore, then tvExpression, then tvResult. The first one missing
    // is the one reported.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvExpression;
      TextView tvExpression = ViewBindings.findChildViewById(rootView, id);
      if (tvExpression == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast ties this binding to a NeumorphCardView root; a layout whose root is another type
      // throws ClassCastException here.
      return new ItemHistoryBinding((NeumorphCardView) rootView, ivMore, tvExpression, tvResult);
    }
    // Reached only after a break, with id holding the missing child's ID, which is then converted
    // to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
