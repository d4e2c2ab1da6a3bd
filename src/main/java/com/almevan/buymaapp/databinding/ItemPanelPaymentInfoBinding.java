/*
 * Binds the item_panel_payment_info layout, a RelativeLayout whose root is itself exposed as
 * itemPanelPaymentInfo, alongside three text views for baseline, label and text. inflate produces
 * the view tree and calls bind. bind casts the root, searches for the three children in order, and
 * constructs the binding only when every one was found.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ItemPanelPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemPanelPaymentInfo;

  @NonNull
  public final TextView paymentInfoBaseline;

  @NonNull
  public final TextView paymentInfoLabel;

  @NonNull
  public final TextView paymentInfoText;

  private ItemPanelPaymentInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemPanelPaymentInfo, @NonNull TextView paymentInfoBaseline,
      @NonNull TextView paymentInfoLabel, @NonNull TextView paymentInfoText) {
    this.rootView = rootView;
    this.itemPanelPaymentInfo = itemPanelPaymentInfo;
    this.paymentInfoBaseline = paymentInfoBaseline;
    this.paymentInfoLabel = paymentInfoLabel;
    this.paymentInfoText = paymentInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanelPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root correct layout params without
    // attaching it. The addView below attaches it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_panel_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanelPaymentInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class fails with
      // ClassCastException first. The root and itemPanelPaymentInfo then refer to the same view
      // object.
      RelativeLayout itemPanelPaymentInfo = (RelativeLayout) rootView;

      // id tracks the current search. If for example payment_info_label is missing, the block ends
      // with that id, the error names it, and payment_info_text is never searched.
      id = R.id.payment_info_baseline;
      TextView paymentInfoBaseline = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoBaseline == null) {
        break missingId;
      }

      id = R.id.payment_info_label;
      TextView paymentInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLabel == null) {
        break missingId;
      }

      id = R.id.payment_info_text;
      TextView paymentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoText == null) {
        break missingId;
      }

      return new ItemPanelPaymentInfoBinding((RelativeLayout) rootView, itemPanelPaymentInfo,
          paymentInfoBaseline, paymentInfoLabel, paymentInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
