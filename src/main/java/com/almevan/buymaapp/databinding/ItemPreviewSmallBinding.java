/*
 * Wraps the small preview item layout, whose root must be a ConstraintLayout, and exposes its
 * single ShapeableImageView; both inflate overloads feed bind, which throws if that image is not
 * found below the root.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPreviewSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView previewSmall;

  private ItemPreviewSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView previewSmall) {
    this.rootView = rootView;
    this.previewSmall = previewSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview_small;
      // The assignment to a ShapeableImageView variable throws ClassCastException if the view
      // under this id is of another class.
      ShapeableImageView previewSmall = ViewBindings.findChildViewById(rootView, id);
      if (previewSmall == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even after the child lookup has succeeded.
      return new ItemPreviewSmallBinding((ConstraintLayout) rootView, previewSmall);
    }
    // Reached only through the break above, so id is R.id.preview_small here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
