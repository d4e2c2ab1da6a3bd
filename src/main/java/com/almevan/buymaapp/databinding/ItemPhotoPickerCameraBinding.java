/*
 * Wraps the item_photo_picker_camera layout, a FrameLayout root with no bound children, so the
 * binding carries only the root for getRoot. inflate inflates the layout, optionally attaches it
 * to the parent, and calls bind.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class ItemPhotoPickerCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPhotoPickerCameraBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPickerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPickerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching. attachToParent true then adds the root
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_picker_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPickerCameraBinding bind(@NonNull View rootView) {
    // Only null is rejected here. A non-null root that is not a FrameLayout fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPhotoPickerCameraBinding((FrameLayout) rootView);
  }
}
