/*
 * Binds the SKU selection header item, exposing a colour name text and a colour tile image below a
 * ConstraintLayout root. inflate produces the view tree and passes it to bind, which requires both
 * children and otherwise throws with the name of the missing resource.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSkuSelectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView skuHeaderColorName;

  @NonNull
  public final ShapeableImageView skuHeaderColorTile;

  private ItemSkuSelectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skuHeaderColorName, @NonNull ShapeableImageView skuHeaderColorTile) {
    this.rootView = rootView;
    this.skuHeaderColorName = skuHeaderColorName;
    this.skuHeaderColorTile = skuHeaderColorTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root matching layout params without attaching it;
    // attaching is done separately so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_sku_selection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuSelectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The name is looked up before the tile, so if both are missing only sku_header_color_name
    // appears in the exception.
    missingId: {
      id = R.id.sku_header_color_name;
      TextView skuHeaderColorName = ViewBindings.findChildViewById(rootView, id);
      if (skuHeaderColorName == null) {
        break missingId;
      }

      id = R.id.sku_header_color_tile;
      // The assignment throws ClassCastException if the view under this id is not a
      // ShapeableImageView.
      ShapeableImageView skuHeaderColorTile = ViewBindings.findChildViewById(rootView, id);
      if (skuHeaderColorTile == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is another view class, even
      // when both children were found.
      return new ItemSkuSelectionHeaderBinding((ConstraintLayout) rootView, skuHeaderColorName,
          skuHeaderColorTile);
    }
    // Only reached after a break, when id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
