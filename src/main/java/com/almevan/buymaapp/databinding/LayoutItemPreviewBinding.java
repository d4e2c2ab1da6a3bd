/*
 * Holds typed references to the children of the layout_item_preview layout, so callers reach each
 * one through a field instead of looking it up by id. Both inflate methods end in bind, which is
 * also the entry point for a view inflated elsewhere; bind resolves all eight children and passes
 * them to the private constructor. No reference changes after construction.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.almevan.buymaapp.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class LayoutItemPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closePreview;

  @NonNull
  public final View frameImgPos;

  @NonNull
  public final ImageView iconImgPos;

  @NonNull
  public final TextView imgPos;

  @NonNull
  public final ConstraintLayout layoutImgPos;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final PhotoView previewImage;

  @NonNull
  public final InfiniteViewPager previewPager;

  /**
   * Private, so bind is the only way to get an instance, and every field is known to be non-null
   * once stored.
   */
  private LayoutItemPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closePreview, @NonNull View frameImgPos, @NonNull ImageView iconImgPos,
      @NonNull TextView imgPos, @NonNull ConstraintLayout layoutImgPos,
      @NonNull FrameLayout layoutPreview, @NonNull PhotoView previewImage,
      @NonNull InfiniteViewPager previewPager) {
    this.rootView = rootView;
    this.closePreview = closePreview;
    this.frameImgPos = frameImgPos;
    this.iconImgPos = iconImgPos;
    this.imgPos = imgPos;
    this.layoutImgPos = layoutImgPos;
    this.layoutPreview = layoutPreview;
    this.previewImage = previewImage;
    this.previewPager = previewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing the parent still lets the inflater build layout
    // params for it, and the root is added explicitly below only when asked.
    View root = inflater.inflate(R.layout.layout_item_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a null result leaves id naming exactly that view and
    // skips every later one. If close_preview exists but frame_img_pos does not, id ends as
    // R.id.frame_img_pos.
    missingId: {
      id = R.id.close_preview;
      ImageButton closePreview = ViewBindings.findChildViewById(rootView, id);
      if (closePreview == null) {
        break missingId;
      }

      id = R.id.frame_img_pos;
      View frameImgPos = ViewBindings.findChildViewById(rootView, id);
      if (frameImgPos == null) {
        break missingId;
      }

      id = R.id.icon_img_pos;
      ImageView iconImgPos = ViewBindings.findChildViewById(rootView, id);
      if (iconImgPos == null) {
        break missingId;
      }

      id = R.id.img_pos;
      TextView imgPos = ViewBindings.findChildViewById(rootView, id);
      if (imgPos == null) {
        break missingId;
      }

      id = R.id.layout_img_pos;
      ConstraintLayout layoutImgPos = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPos == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.preview_image;
      PhotoView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_pager;
      InfiniteViewPager previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here even though every child was found.
      return new LayoutItemPreviewBinding((ConstraintLayout) rootView, closePreview, frameImgPos,
          iconImgPos, imgPos, layoutImgPos, layoutPreview, previewImage, previewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
