/*
 * Gives typed access to the size_item layout: one image and four text views, reached without
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * resolves each child by ID in a fixed order and stops at the first one that is absent. Since the
 * constructor is private and bind only calls it after every lookup succeeds, any instance holds
 * five non-null child references plus the root.
 */
package com.almevan.buymaapp.databinding;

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

import com.almevan.buymaapp.R;

public final class SizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconGoToCart;

  @NonNull
  public final TextView itemSignPurchasable;

  @NonNull
  public final TextView itemSize;

  @NonNull
  public final TextView itemSizeJapan;

  @NonNull
  public final TextView itemStockDetail;

  private SizeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconGoToCart,
      @NonNull TextView itemSignPurchasable, @NonNull TextView itemSize,
      @NonNull TextView itemSizeJapan, @NonNull TextView itemStockDetail) {
    this.rootView = rootView;
    this.iconGoToCart = iconGoToCart;
    this.itemSignPurchasable = itemSignPurchasable;
    this.itemSize = itemSize;
    this.itemSizeJapan = itemSizeJapan;
    this.itemStockDetail = itemStockDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to that parent, but attaching
    // is always declined here and left to the explicit addView below.
    View root = inflater.inflate(R.layout.size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves id naming the absent
    // view. For example, if icon_go_to_cart and item_sign_purchasable are found but item_size is
    // not, id equals R.id.item_size and the last two lookups never run.
    missingId: {
      id = R.id.icon_go_to_cart;
      ImageView iconGoToCart = ViewBindings.findChildViewById(rootView, id);
      if (iconGoToCart == null) {
        break missingId;
      }

      id = R.id.item_sign_purchasable;
      TextView itemSignPurchasable = ViewBindings.findChildViewById(rootView, id);
      if (itemSignPurchasable == null) {
        break missingId;
      }

      id = R.id.item_size;
      TextView itemSize = ViewBindings.findChildViewById(rootView, id);
      if (itemSize == null) {
        break missingId;
      }

      id = R.id.item_size_japan;
      TextView itemSizeJapan = ViewBindings.findChildViewById(rootView, id);
      if (itemSizeJapan == null) {
        break missingId;
      }

      id = R.id.item_stock_detail;
      TextView itemStockDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemStockDetail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree whose root is some other view type throws
      // ClassCastException here.
      return new SizeItemBinding((ConstraintLayout) rootView, iconGoToCart, itemSignPurchasable,
          itemSize, itemSizeJapan, itemStockDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
