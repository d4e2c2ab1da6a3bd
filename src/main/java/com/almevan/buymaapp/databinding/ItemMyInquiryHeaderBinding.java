/*
 * Binds the item_my_inquiry_header layout, a ConstraintLayout holding a brand name text, an item
 * image and a title text. Both inflate overloads end in bind, which looks up the three children by
 * id and throws before construction if any one is absent, so a created binding always holds all
 * three views.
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

public final class ItemMyInquiryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView title;

  private ItemMyInquiryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandName, @NonNull ImageView itemImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.itemImage = itemImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyInquiryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyInquiryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_inquiry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyInquiryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is brand_name, item_image, title. id is updated before each search, so the
    // message built after the block names the first child not found, such as title when the other
    // two exist.
    missingId: {
      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMyInquiryHeaderBinding((ConstraintLayout) rootView, brandName, itemImage,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
