/*
 * Binds a FrameLayout-rooted layout with two required ImageView children, delete_item_image and
 * item_image. inflate produces the root and hands it to bind, which looks up each child by ID and
 * builds the binding only when both are found. Otherwise it throws a NullPointerException naming
 * the absent ID.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ItemUploadImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteItemImage;

  @NonNull
  public final ImageView itemImage;

  private ItemUploadImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deleteItemImage, @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.deleteItemImage = deleteItemImage;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImageBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so when the labeled block is exited it
    // identifies exactly which child was absent.
    int id;
    missingId: {
      id = R.id.delete_item_image;
      ImageView deleteItemImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemImage == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      // Breaking out skips the constructor. For example, if delete_item_image is found but
      // item_image is not, id is R.id.item_image and the message names that resource.
      if (itemImage == null) {
        break missingId;
      }

      return new ItemUploadImageBinding((FrameLayout) rootView, deleteItemImage, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
