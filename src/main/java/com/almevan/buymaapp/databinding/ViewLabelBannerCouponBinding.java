/*
 * Binds the view_label_banner_coupon layout, a FrameLayout root holding one text view. The inflate
 * overloads produce the tree, and bind either returns a binding with that text view or throws when
 * it is missing.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ViewLabelBannerCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelBannerCoupon;

  private ViewLabelBannerCouponBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labelBannerCoupon) {
    this.rootView = rootView;
    this.labelBannerCoupon = labelBannerCoupon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabelBannerCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLabelBannerCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters matching the
    // parent type. Attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.view_label_banner_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLabelBannerCouponBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports label_banner_coupon.
    missingId: {
      id = R.id.label_banner_coupon;
      TextView labelBannerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (labelBannerCoupon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. Passing a root of another view type throws
      // ClassCastException here, after the child lookup has already succeeded.
      return new ViewLabelBannerCouponBinding((FrameLayout) rootView, labelBannerCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
