/*
 * Binds the inquiry header layout, a ConstraintLayout root holding a brand name, an item image and
 * a title, to typed fields; both inflate overloads end in bind, which looks up the three views in
 * order and throws a NullPointerException naming the first one missing.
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

public final class ItemDetailInquiryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes through bind with all three views already checked.
   */
  private ItemDetailInquiryHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemDetailInquiryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailInquiryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the header root itself; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_detail_inquiry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailInquiryHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id on the failed lookup, so if both item_image and title are missing, only
    // item_image is reported.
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

      // The cast makes bind fail with ClassCastException for any root that is not a
      // ConstraintLayout, even when all three views were found.
      return new ItemDetailInquiryHeaderBinding((ConstraintLayout) rootView, brandName, itemImage,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
