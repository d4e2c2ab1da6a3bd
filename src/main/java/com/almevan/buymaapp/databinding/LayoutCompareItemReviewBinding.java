/*
 * Binds the five views of the layout_compare_item_review layout to public final fields. inflate
 * inflates that layout and passes its root to bind, while bind looks up each view by id and throws
 * a NullPointerException naming the first one it can't find.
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

public final class LayoutCompareItemReviewBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts its argument to ConstraintLayout, so the layout must have
   * one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView linkMoreReviews;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView reviewDetails;

  @NonNull
  public final ImageView reviewEvalImage;

  @NonNull
  public final TextView reviewEvalValue;

  /**
   * Private, so each instance comes from bind with all five views found.
   */
  private LayoutCompareItemReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView linkMoreReviews, @NonNull TextView reviewCount,
      @NonNull TextView reviewDetails, @NonNull ImageView reviewEvalImage,
      @NonNull TextView reviewEvalValue) {
    this.rootView = rootView;
    this.linkMoreReviews = linkMoreReviews;
    this.reviewCount = reviewCount;
    this.reviewDetails = reviewDetails;
    this.reviewEvalImage = reviewEvalImage;
    this.reviewEvalValue = reviewEvalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static LayoutCompareItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_compare_item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareItemReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.link_more_reviews;
      // If link_more_reviews is absent, the break runs while id still equals
      // R.id.link_more_reviews, and that name goes into the exception message.
      TextView linkMoreReviews = ViewBindings.findChildViewById(rootView, id);
      if (linkMoreReviews == null) {
        break missingId;
      }

      id = R.id.review_count;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.review_details;
      TextView reviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetails == null) {
        break missingId;
      }

      id = R.id.review_eval_image;
      ImageView reviewEvalImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewEvalImage == null) {
        break missingId;
      }

      id = R.id.review_eval_value;
      TextView reviewEvalValue = ViewBindings.findChildViewById(rootView, id);
      if (reviewEvalValue == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; a root of any other type than
      // ConstraintLayout fails at this cast.
      return new LayoutCompareItemReviewBinding((ConstraintLayout) rootView, linkMoreReviews,
          reviewCount, reviewDetails, reviewEvalImage, reviewEvalValue);
    }
    // Reports only the first missing id, since the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
