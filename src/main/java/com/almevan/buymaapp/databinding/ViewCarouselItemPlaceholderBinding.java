/*
 * Binds the view_carousel_item_placeholder layout: a ConstraintLayout root with a brand TextView,
 * an ImageView and a price TextView. It uses the same child ids brand, item_img and price as the
 * full carousel item binding, but types item_img as a plain ImageView. inflate builds the tree and
 * passes it to bind, which returns a binding only when all three children are found.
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

public final class ViewCarouselItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView price;

  private ViewCarouselItemPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brand, @NonNull ImageView itemImg, @NonNull TextView price) {
    this.rootView = rootView;
    this.brand = brand;
    this.itemImg = itemImg;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, is done by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_carousel_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselItemPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports that view. For example, a missing item_img
    // yields its resource name, and price is never searched.
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ViewCarouselItemPlaceholderBinding((ConstraintLayout) rootView, brand, itemImg,
          price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
