/*
 * Binds the item_detail_review_header layout: six children under a ConstraintLayout root. It can
 * be used on its own through inflate and is also used nested, when ItemDetailReviewFragmentBinding
 * passes it the root of its included header. That means bind must also work on a view this class
 * did not inflate. Lookups run in a fixed order, and the first absent one is reported by a
 * NullPointerException naming its ID.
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

/**
 * Fields are final and fixed when bind succeeds, so a held binding keeps references to these exact
 * views.
 */
public final class ItemDetailReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reviewHeaderBrand;

  @NonNull
  public final TextView reviewHeaderEvalValue;

  @NonNull
  public final ImageView reviewHeaderImage;

  @NonNull
  public final ImageView reviewHeaderStarImage;

  @NonNull
  public final TextView reviewHeaderSumCount;

  @NonNull
  public final TextView reviewHeaderTitle;

  private ItemDetailReviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reviewHeaderBrand, @NonNull TextView reviewHeaderEvalValue,
      @NonNull ImageView reviewHeaderImage, @NonNull ImageView reviewHeaderStarImage,
      @NonNull TextView reviewHeaderSumCount, @NonNull TextView reviewHeaderTitle) {
    this.rootView = rootView;
    this.reviewHeaderBrand = reviewHeaderBrand;
    this.reviewHeaderEvalValue = reviewHeaderEvalValue;
    this.reviewHeaderImage = reviewHeaderImage;
    this.reviewHeaderStarImage = reviewHeaderStarImage;
    this.reviewHeaderSumCount = reviewHeaderSumCount;
    this.reviewHeaderTitle = reviewHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added with addView only on request; either way,
    // bind receives the header root itself.
    View root = inflater.inflate(R.layout.item_detail_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from ItemDetailReviewFragmentBinding.bind, rootView is the view with ID
   * header_review. Its children are searched here, so a failure names the missing header child,
   * not header_review.
   */
  @NonNull
  public static ItemDetailReviewHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.review_header_brand;
      TextView reviewHeaderBrand = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeaderBrand == null) {
        break missingId;
      }

      id = R.id.review_header_eval_value;
      TextView reviewHeaderEvalValue = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeaderEvalValue == null) {
        break missingId;
      }

      id = R.id.review_header_image;
      ImageView reviewHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeaderImage == null) {
        break missingId;
      }

      id = R.id.review_header_star_image;
      ImageView reviewHeaderStarImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeaderStarImage == null) {
        break missingId;
      }

      id = R.id.review_header_sum_count;
      TextView reviewHeaderSumCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeaderSumCount == null) {
        break missingId;
      }

      id = R.id.review_header_title;
      TextView reviewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a ConstraintLayout; in the nested case,
      // that is the view registered under header_review.
      return new ItemDetailReviewHeaderBinding((ConstraintLayout) rootView, reviewHeaderBrand,
          reviewHeaderEvalValue, reviewHeaderImage, reviewHeaderStarImage, reviewHeaderSumCount,
          reviewHeaderTitle);
    }
    // For example, if review_header_title alone is absent, the loop of checks reaches its lookup
    // last and the message ends with ":id/review_header_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
