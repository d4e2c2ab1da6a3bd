/*
 * Holds the ConstraintLayout root of R.layout.view_wish_header together with six children: two
 * TextViews, two ImageViews and two nested ConstraintLayouts. Each inflate overload inflates that
 * layout and passes the root to bind. bind looks up each child by ID, stops at the first one
 * absent, and otherwise builds the binding with the private constructor. Callers then work through
 * the public final fields.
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

public final class ViewWishHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couponEndDate;

  @NonNull
  public final ImageView icCouponHeader;

  @NonNull
  public final ImageView icLineApp;

  /**
   * A nested ConstraintLayout separate from rootView; it and layoutLineHeader are each found by
   * their own ID rather than taken from the root.
   */
  @NonNull
  public final ConstraintLayout layoutCouponHeader;

  @NonNull
  public final ConstraintLayout layoutLineHeader;

  @NonNull
  public final TextView tvCouponHeader;

  private ViewWishHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponEndDate, @NonNull ImageView icCouponHeader,
      @NonNull ImageView icLineApp, @NonNull ConstraintLayout layoutCouponHeader,
      @NonNull ConstraintLayout layoutLineHeader, @NonNull TextView tvCouponHeader) {
    this.rootView = rootView;
    this.couponEndDate = couponEndDate;
    this.icCouponHeader = icCouponHeader;
    this.icLineApp = icLineApp;
    this.layoutCouponHeader = layoutCouponHeader;
    this.layoutLineHeader = layoutLineHeader;
    this.tvCouponHeader = tvCouponHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the header is created without a parent and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the header's own root. addView attaches it only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_wish_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWishHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The six lookups run in a fixed order. For example, with ic_line_app and tv_coupon_header
      // both absent, the exception names ic_line_app.
      id = R.id.coupon_end_date;
      TextView couponEndDate = ViewBindings.findChildViewById(rootView, id);
      if (couponEndDate == null) {
        break missingId;
      }

      id = R.id.ic_coupon_header;
      ImageView icCouponHeader = ViewBindings.findChildViewById(rootView, id);
      if (icCouponHeader == null) {
        break missingId;
      }

      id = R.id.ic_line_app;
      ImageView icLineApp = ViewBindings.findChildViewById(rootView, id);
      if (icLineApp == null) {
        break missingId;
      }

      id = R.id.layout_coupon_header;
      ConstraintLayout layoutCouponHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponHeader == null) {
        break missingId;
      }

      id = R.id.layout_line_header;
      ConstraintLayout layoutLineHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLineHeader == null) {
        break missingId;
      }

      id = R.id.tv_coupon_header;
      TextView tvCouponHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponHeader == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all six lookups succeed; a root of a
      // different class throws ClassCastException here.
      return new ViewWishHeaderBinding((ConstraintLayout) rootView, couponEndDate, icCouponHeader,
          icLineApp, layoutCouponHeader, layoutLineHeader, tvCouponHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
