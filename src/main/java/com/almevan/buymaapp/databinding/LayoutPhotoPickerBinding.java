/*
 * Binds the layout_photo_picker layout to typed fields. inflate builds the tree and passes its
 * root to bind. bind finds three children by ID, reuses the root ConstraintLayout as
 * layoutImageSelect and builds the binding only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView completePhotoSelect;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up by ID.
   */
  @NonNull
  public final ConstraintLayout layoutImageSelect;

  @NonNull
  public final RecyclerView rvDeviceImageList;

  @NonNull
  public final TextView selectMorePhotos;

  private LayoutPhotoPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completePhotoSelect, @NonNull ConstraintLayout layoutImageSelect,
      @NonNull RecyclerView rvDeviceImageList, @NonNull TextView selectMorePhotos) {
    this.rootView = rootView;
    this.completePhotoSelect = completePhotoSelect;
    this.layoutImageSelect = layoutImageSelect;
    this.rvDeviceImageList = rvDeviceImageList;
    this.selectMorePhotos = selectMorePhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; when
    // attachToParent is true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If complete_photo_select is found but rv_device_image_list is not, id holds
    // R.id.rv_device_image_list at the break, and that name goes into the exception message.
    missingId: {
      id = R.id.complete_photo_select;
      TextView completePhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (completePhotoSelect == null) {
        break missingId;
      }

      // The root cast is not a lookup and cannot break the block, but it throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout layoutImageSelect = (ConstraintLayout) rootView;

      id = R.id.rv_device_image_list;
      RecyclerView rvDeviceImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceImageList == null) {
        break missingId;
      }

      id = R.id.select_more_photos;
      TextView selectMorePhotos = ViewBindings.findChildViewById(rootView, id);
      if (selectMorePhotos == null) {
        break missingId;
      }

      return new LayoutPhotoPickerBinding((ConstraintLayout) rootView, completePhotoSelect,
          layoutImageSelect, rvDeviceImageList, selectMorePhotos);
    }
    // The resource name comes from the ID left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
