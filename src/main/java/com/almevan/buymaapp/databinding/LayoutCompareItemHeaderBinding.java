/*
 * Binds the compare-item header layout, whose root is a LinearLayout holding an image and a price
 * text. inflate builds the tree from R.layout.layout_compare_item_header and passes it to bind.
 * bind looks up both children by id and either returns the binding or throws, naming the first id
 * it could not find.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutCompareItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemPrice;

  private LayoutCompareItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImage, @NonNull TextView itemPrice) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemPrice = itemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does that when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_compare_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareItemHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.item_image;
      // findChildViewById searches beneath the root, and its generic result is cast on assignment.
      // A view with this id that is not an ImageView therefore throws ClassCastException here
      // instead of reaching the missing-id path.
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new LayoutCompareItemHeaderBinding((LinearLayout) rootView, itemImage, itemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
