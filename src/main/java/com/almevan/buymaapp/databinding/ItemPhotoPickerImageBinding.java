/*
 * Inflates or wraps the photo-picker item layout and holds its root plus two child views as final
 * fields. Both inflate overloads end in bind, which finds each required child below the root and
 * throws if one is absent, so any binding a caller holds has every field set.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ItemPhotoPickerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View linePicked;

  @NonNull
  public final ImageView uploadImage;

  private ItemPhotoPickerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View linePicked, @NonNull ImageView uploadImage) {
    this.rootView = rootView;
    this.linePicked = linePicked;
    this.uploadImage = uploadImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPickerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPickerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // left to the next step; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_photo_picker_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPickerImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches, so a break leaves id on the first view not found;
    // if line_picked exists but upload_image does not, id holds R.id.upload_image and the message
    // names that resource.
    missingId: {
      id = R.id.line_picked;
      View linePicked = ViewBindings.findChildViewById(rootView, id);
      if (linePicked == null) {
        break missingId;
      }

      id = R.id.upload_image;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      return new ItemPhotoPickerImageBinding((ConstraintLayout) rootView, linePicked,
          uploadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
