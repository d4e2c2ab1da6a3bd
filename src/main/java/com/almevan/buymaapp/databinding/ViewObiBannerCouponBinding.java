/*
 * Binds the view_obi_banner_coupon layout under a FrameLayout root: three text views for deadline,
 * price and title, and a LinearLayout container. bind searches the four IDs in a fixed order and
 * builds the binding only when all are found. Otherwise it throws with the first missing ID's
 * resource name. Both inflate overloads end in bind, so they share the same failure behaviour.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ViewObiBannerCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deadlineBannerCoupon;

  @NonNull
  public final LinearLayout obiBannerCoupon;

  @NonNull
  public final TextView priceBannerCoupon;

  @NonNull
  public final TextView titleBannerCoupon;

  private ViewObiBannerCouponBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deadlineBannerCoupon, @NonNull LinearLayout obiBannerCoupon,
      @NonNull TextView priceBannerCoupon, @NonNull TextView titleBannerCoupon) {
    this.rootView = rootView;
    this.deadlineBannerCoupon = deadlineBannerCoupon;
    this.obiBannerCoupon = obiBannerCoupon;
    this.priceBannerCoupon = priceBannerCoupon;
    this.titleBannerCoupon = titleBannerCoupon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewObiBannerCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewObiBannerCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_obi_banner_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewObiBannerCouponBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is deadline_banner_coupon, obi_banner_coupon, price_banner_coupon,
    // title_banner_coupon. For example, if the container is absent, id holds
    // R.id.obi_banner_coupon and neither price nor title is searched.
    missingId: {
      id = R.id.deadline_banner_coupon;
      TextView deadlineBannerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (deadlineBannerCoupon == null) {
        break missingId;
      }

      id = R.id.obi_banner_coupon;
      // The container is found like any other child, and its type comes from the variable it is
      // assigned to. A view with this ID that is not a LinearLayout throws ClassCastException at
      // this assignment rather than taking the missing-view path.
      LinearLayout obiBannerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (obiBannerCoupon == null) {
        break missingId;
      }

      id = R.id.price_banner_coupon;
      TextView priceBannerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (priceBannerCoupon == null) {
        break missingId;
      }

      id = R.id.title_banner_coupon;
      TextView titleBannerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (titleBannerCoupon == null) {
        break missingId;
      }

      return new ViewObiBannerCouponBinding((FrameLayout) rootView, deadlineBannerCoupon,
          obiBannerCoupon, priceBannerCoupon, titleBannerCoupon);
    }
    // getResourceName turns the numeric ID left by the break into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
