/*
 * Binds the item_home_tab_banner layout, a RelativeLayout containing a banner image, a coupon
 * container and five coupon text views. inflate builds the view tree and delegates to bind, which
 * resolves each required child by id in a fixed order and only then creates the binding, so every
 * public field is non-null once an instance exists. A missing child stops the lookup at once and
 * surfaces as a NullPointerException naming that child's resource.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ItemHomeTabBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView couponExpiryDate;

  @NonNull
  public final TextView couponLabel;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView couponSubTitle;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final ImageView ivTabBanner;

  @NonNull
  public final ConstraintLayout layoutTabBannerCoupon;

  private ItemHomeTabBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView couponExpiryDate, @NonNull TextView couponLabel,
      @NonNull TextView couponPrice, @NonNull TextView couponSubTitle,
      @NonNull TextView couponTitle, @NonNull ImageView ivTabBanner,
      @NonNull ConstraintLayout layoutTabBannerCoupon) {
    this.rootView = rootView;
    this.couponExpiryDate = couponExpiryDate;
    this.couponLabel = couponLabel;
    this.couponPrice = couponPrice;
    this.couponSubTitle = couponSubTitle;
    this.couponTitle = couponTitle;
    this.ivTabBanner = ivTabBanner;
    this.layoutTabBannerCoupon = layoutTabBannerCoupon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent lets the inflater size the root with the
    // parent's layout params. The explicit addView then attaches it only when asked, and that
    // branch needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_tab_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabBannerBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order: expiry date, label, price, sub title, title, image, coupon
    // container. Each assignment to id comes before its lookup, so when for example coupon_price
    // is absent, the block exits with id still set to R.id.coupon_price and the later lookups are
    // skipped.
    missingId: {
      id = R.id.coupon_expiry_date;
      TextView couponExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (couponExpiryDate == null) {
        break missingId;
      }

      id = R.id.coupon_label;
      TextView couponLabel = ViewBindings.findChildViewById(rootView, id);
      if (couponLabel == null) {
        break missingId;
      }

      id = R.id.coupon_price;
      TextView couponPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponPrice == null) {
        break missingId;
      }

      id = R.id.coupon_sub_title;
      TextView couponSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponSubTitle == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.iv_tab_banner;
      ImageView ivTabBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBanner == null) {
        break missingId;
      }

      id = R.id.layout_tab_banner_coupon;
      // findChildViewById is generic, so each result takes the type of the variable it is assigned
      // to. A child with the right id but a different widget class fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout layoutTabBannerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabBannerCoupon == null) {
        break missingId;
      }

      return new ItemHomeTabBannerBinding((RelativeLayout) rootView, couponExpiryDate, couponLabel,
          couponPrice, couponSubTitle, couponTitle, ivTabBanner, layoutTabBannerCoupon);
    }
    // getResourceName gives the "package:type/name" form, so the message shows e.g.
    // "com.almevan.buymaapp:id/coupon_label" rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
