/*
 * Binds the view_banner layout, whose root is a CardView holding an image and a coupon label. The
 * inflate overloads delegate to bind, which finds both children by ID. Binding fails with an
 * exception naming the first child that is absent.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView labelBannerCoupon;

  private ViewBannerBinding(@NonNull CardView rootView, @NonNull ImageView ivBanner,
      @NonNull TextView labelBannerCoupon) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.labelBannerCoupon = labelBannerCoupon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    int id;
    // iv_banner is searched first and label_banner_coupon second. If both are absent, only
    // iv_banner is reported, because the break happens before the second search.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.label_banner_coupon;
      TextView labelBannerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (labelBannerCoupon == null) {
        break missingId;
      }

      // The root is cast to CardView, matching getRoot's return type. A different root type throws
      // ClassCastException instead of producing a binding.
      return new ViewBannerBinding((CardView) rootView, ivBanner, labelBannerCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
