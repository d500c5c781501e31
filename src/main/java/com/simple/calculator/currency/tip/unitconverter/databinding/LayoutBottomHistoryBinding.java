/*
 * Binds the layout_bottom_history view tree: a close button, a card, four LinearLayout rows and
 * three text views are found once under the root and kept in public final fields. Control runs
 * from either inflate overload into bind. bind looks up the nine ids in the order the fields are
 * listed and calls the private constructor only when all of them are present. The ConstraintLayout
 * root stays private and is reached through getRoot.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphCardView;
import com.simple.calculator.currency.tip.unitconverter.neumorphism.NeumorphImageView;

public final class LayoutBottomHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NeumorphImageView btnClose;

  @NonNull
  public final NeumorphCardView cal;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout insert;

  @NonNull
  public final LinearLayout replace;

  @NonNull
  public final TextView tvExpression;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTime;

  private LayoutBottomHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NeumorphImageView btnClose, @NonNull NeumorphCardView cal,
      @NonNull LinearLayout copy, @NonNull LinearLayout delete, @NonNull LinearLayout insert,
      @NonNull LinearLayout replace, @NonNull TextView tvExpression, @NonNull TextView tvResult,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cal = cal;
    this.copy = copy;
    this.delete = delete;
    this.insert = insert;
    this.replace = replace;
    this.tvExpression = tvExpression;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's own root, which is what bind expects.
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_bottom_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first gap, so when several ids are absent
      // only the earliest is reported. For example, with copy and tvTime both missing, the message
      // names copy.
      id = R.id.btn_close;
      NeumorphImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cal;
      NeumorphCardView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
        break missingId;
      }

      id = R.id.copy;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. A
      // copy view of another class throws ClassCastException here instead of returning null.
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.insert;
      LinearLayout insert = ViewBindings.findChildViewById(rootView, id);
      if (insert == null) {
        break missingId;
      }

      id = R.id.replace;
      LinearLayout replace = ViewBindings.findChildViewById(rootView, id);
      if (replace == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root class makes this cast throw
      // ClassCastException.
      return new LayoutBottomHistoryBinding((ConstraintLayout) rootView, btnClose, cal, copy, delete,
          insert, replace, tvExpression, tvResult, tvTime);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
