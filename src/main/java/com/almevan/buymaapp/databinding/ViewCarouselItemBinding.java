/*
 * Binds the view_carousel_item layout: a ConstraintLayout root with brand and price texts, a
 * ShapeableImageView, a time-sale strip made of a LinearLayout and its TextView, and a WishView.
 * Either inflate overload builds the tree and passes it to bind. bind looks up all seven children
 * in order and either constructs the binding or throws naming the first missing id.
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

public final class ViewCarouselItemBinding implements ViewBinding {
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

  /**
   * The generic lookup result is cast to WishView on assignment, so an element with id wish_button
   * of another type throws ClassCastException in bind.
   */
  @NonNull
  public final WishView wishButton;

  private ViewCarouselItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brand,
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
  public static ViewCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; a true attachToParent makes addView below do it and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // A failing lookup jumps past the return with id set to that view's id. For example, if
    // price_off is missing, brand through price have been found, id is R.id.price_off, and
    // text_time_sale_obi and wish_button are never searched.
    missingId: {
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
      WishView wishButton = ViewBindings.findChildViewById(rootView, id);
      if (wishButton == null) {
        break missingId;
      }

      return new ViewCarouselItemBinding((ConstraintLayout) rootView, brand, itemImg,
          layoutTimeSaleObi, price, priceOff, textTimeSaleObi, wishButton);
    }
    // Runs only after a break; a successful pass returns from inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
