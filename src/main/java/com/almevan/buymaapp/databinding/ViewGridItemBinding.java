/*
 * Holds typed references to the seven named children of the R.layout.view_grid_item layout and to
 * its ConstraintLayout root. Callers inflate through either inflate overload, or wrap an existing
 * view with bind. Both paths end in bind, which looks up each child by ID in a fixed order and
 * passes them all to the private constructor. The fields are final and set once, so a binding
 * always points at the views of the one root it was built from.
 */
package com.almevan.buymaapp.databinding;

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

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.wish.WishView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final ShapeableImageView itemImg;

  @NonNull
  public final LinearLayout layoutTimeSaleObi;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceOff;

  @NonNull
  public final TextView textTimeSaleObi;

  @NonNull
  public final WishView wishButton;

  private ViewGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brand,
      @NonNull ShapeableImageView itemImg, @NonNull LinearLayout layoutTimeSaleObi,
      @NonNull TextView price, @NonNull TextView priceOff, @NonNull TextView textTimeSaleObi,
      @NonNull WishView wishButton) {
    this.rootView = rootView;
    this.brand = brand;
    this.itemImg = itemImg;
    this.layoutTimeSaleObi = layoutTimeSaleObi;
    this.price = price;
    this.priceOff = priceOff;
    this.textTimeSaleObi = textTimeSaleObi;
    this.wishButton = wishButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent;
    // addView attaches that root only when asked. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are absent the earliest one is reported.
      // For example, with both price and wish_button missing, the message names price.
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.item_img;
      ShapeableImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.layout_time_sale_obi;
      LinearLayout layoutTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSaleObi == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_off;
      TextView priceOff = ViewBindings.findChildViewById(rootView, id);
      if (priceOff == null) {
        break missingId;
      }

      id = R.id.text_time_sale_obi;
      TextView textTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSaleObi == null) {
        break missingId;
      }

      id = R.id.wish_button;
      // findChildViewById is typed by the variable, so if the view under wish_button is not a
      // WishView, this assignment throws ClassCastException instead of taking the missing-ID path.
      WishView wishButton = ViewBindings.findChildViewById(rootView, id);
      if (wishButton == null) {
        break missingId;
      }

      return new ViewGridItemBinding((ConstraintLayout) rootView, brand, itemImg,
          layoutTimeSaleObi, price, priceOff, textTimeSaleObi, wishButton);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into the full
    // package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
