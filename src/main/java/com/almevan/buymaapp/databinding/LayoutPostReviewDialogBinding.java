/*
 * Binds the layout_post_review_dialog layout to typed fields. inflate creates the tree and passes
 * its root to bind, which finds five children by ID in a fixed order, casts the root to
 * ConstraintLayout and builds the binding. The first child not found stops bind with a
 * NullPointerException naming that resource, so no binding exists with a null field.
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

public final class LayoutPostReviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnGuideReviewPoint;

  @NonNull
  public final TextView linkConfirmReview;

  @NonNull
  public final TextView titleCompleteReview;

  @NonNull
  public final TextView tvReviewPoint;

  /**
   * Private and without checks; only bind calls it, after each lookup has returned a view.
   */
  private LayoutPostReviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnGuideReviewPoint,
      @NonNull TextView linkConfirmReview, @NonNull TextView titleCompleteReview,
      @NonNull TextView tvReviewPoint) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGuideReviewPoint = btnGuideReviewPoint;
    this.linkConfirmReview = linkConfirmReview;
    this.titleCompleteReview = titleCompleteReview;
    this.tvReviewPoint = tvReviewPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView runs on parent next, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_post_review_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first gap is reported. If btn_close and btn_guide_review_point exist but
   * link_confirm_review does not, the message names link_confirm_review even if
   * title_complete_review and tv_review_point are missing too.
   */
  @NonNull
  public static LayoutPostReviewDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_guide_review_point;
      TextView btnGuideReviewPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideReviewPoint == null) {
        break missingId;
      }

      id = R.id.link_confirm_review;
      TextView linkConfirmReview = ViewBindings.findChildViewById(rootView, id);
      if (linkConfirmReview == null) {
        break missingId;
      }

      id = R.id.title_complete_review;
      TextView titleCompleteReview = ViewBindings.findChildViewById(rootView, id);
      if (titleCompleteReview == null) {
        break missingId;
      }

      id = R.id.tv_review_point;
      TextView tvReviewPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewPoint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new LayoutPostReviewDialogBinding((ConstraintLayout) rootView, btnClose,
          btnGuideReviewPoint, linkConfirmReview, titleCompleteReview, tvReviewPoint);
    }
    // getResourceName maps the numeric ID left by the break to a readable name; an ID unknown to
    // these resources throws Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
