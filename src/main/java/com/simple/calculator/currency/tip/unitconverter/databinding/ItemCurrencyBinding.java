/*
 * Binds one item_currency row. bind finds a divider, a flag image and two text views under a
 * ConstraintLayout root, and the private constructor stores them in final public fields. An
 * instance comes from either inflate overload or from bind on an existing row view. bind fails
 * fast with a NullPointerException naming the first required view it cannot find, so a returned
 * binding never holds a null field.
 */
package com.simple.calculator.currency.tip.unitconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simple.calculator.currency.tip.unitconverter.R;

public final class ItemCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrencyDetail;

  private ItemCurrencyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivFlag, @NonNull TextView tvCurrency,
      @NonNull TextView tvCurrencyDetail) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivFlag = ivFlag;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyDetail = tvCurrencyDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added to parent only when asked. That addView runs on
    // parent, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    // Lookup order is divider, iv_flag, tv_currency, tv_currency_detail. For example, if both text
    // views were absent, the message would name tv_currency, since it is checked first.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_detail;
      TextView tvCurrencyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyDetail == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ItemCurrencyBinding((ConstraintLayout) rootView, divider, ivFlag, tvCurrency,
          tvCurrencyDetail);
    }
    // id still holds the ID that failed, and its resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
