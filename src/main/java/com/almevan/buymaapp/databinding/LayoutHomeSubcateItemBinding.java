/*
 * Wraps the home sub-category item layout, exposing one image and one title. The inflate overloads
 * pass the inflated root to bind, and bind throws if either child is absent. A constructed
 * instance therefore always holds both views.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutHomeSubcateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView subcateImage;

  @NonNull
  public final TextView subcateTitle;

  private LayoutHomeSubcateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView subcateImage, @NonNull TextView subcateTitle) {
    this.rootView = rootView;
    this.subcateImage = subcateImage;
    this.subcateTitle = subcateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSubcateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSubcateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent-based layout params are built without attaching. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_subcate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSubcateItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Checks subcate_image, then subcate_title, and breaks out on the first null with id set to
    // the missing view's id.
    missingId: {
      id = R.id.subcate_image;
      ShapeableImageView subcateImage = ViewBindings.findChildViewById(rootView, id);
      if (subcateImage == null) {
        break missingId;
      }

      id = R.id.subcate_title;
      TextView subcateTitle = ViewBindings.findChildViewById(rootView, id);
      if (subcateTitle == null) {
        break missingId;
      }

      return new LayoutHomeSubcateItemBinding((ConstraintLayout) rootView, subcateImage,
          subcateTitle);
    }
    // Converts the failing int id to its "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
