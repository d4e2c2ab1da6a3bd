/*
 * Binds the item_payment_type layout, a LinearLayout with a payment type text and a suffix text.
 * The inflate overloads inflate the layout and pass its root to bind. bind resolves both children
 * by id and fails with a NullPointerException naming the first one absent, so a built binding
 * never holds a null view.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvPaymentTypeSuffix;

  private ItemPaymentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPaymentType, @NonNull TextView tvPaymentTypeSuffix) {
    this.rootView = rootView;
    this.tvPaymentType = tvPaymentType;
    this.tvPaymentTypeSuffix = tvPaymentTypeSuffix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    // Searches run tv_payment_type, then tv_payment_type_suffix. Because id is set before each
    // search, a missing suffix leaves id equal to R.id.tv_payment_type_suffix for the message
    // below.
    missingId: {
      id = R.id.tv_payment_type;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tv_payment_type_suffix;
      TextView tvPaymentTypeSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTypeSuffix == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a wrongly typed root
      // is reported as ClassCastException, not as a missing view.
      return new ItemPaymentTypeBinding((LinearLayout) rootView, tvPaymentType, tvPaymentTypeSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
