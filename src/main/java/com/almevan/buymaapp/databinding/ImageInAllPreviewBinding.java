/*
 * Binds image_in_all_preview, whose root is the ImageView imagePreview itself. bind null-checks
 * and casts the root, and the same object backs both imagePreview and getRoot.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class ImageInAllPreviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imagePreview;

  private ImageInAllPreviewBinding(@NonNull ImageView rootView, @NonNull ImageView imagePreview) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root ImageView gets no LayoutParams from XML until it is added to a
   * container.
   */
  @NonNull
  public static ImageInAllPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageInAllPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_in_all_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageInAllPreviewBinding bind(@NonNull View rootView) {
    // A null view is rejected here, since the casts below would accept null without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an ImageView.
    ImageView imagePreview = (ImageView) rootView;

    return new ImageInAllPreviewBinding((ImageView) rootView, imagePreview);
  }
}
