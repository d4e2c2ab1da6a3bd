/*
 * Binds the coupon_fragment layout: a FrameLayout root with a coupon RecyclerView, a no-coupon
 * ConstraintLayout, an icon, a title, a message and a search TextView. inflate creates the tree
 * and passes its root to bind. bind looks up all six children by id and returns a holder only when
 * each is found, otherwise throwing with the first missing id's name. The binding fills no data
 * and sets no visibility; it only gathers the views.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class CouponFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView icNoCoupon;

  @NonNull
  public final ConstraintLayout layoutNoCoupon;

  @NonNull
  public final TextView msgNoCoupon;

  /**
   * Found by id below the root like every other field, so the list and the no-coupon views exist
   * together in one tree and the binding holds both at once.
   */
  @NonNull
  public final RecyclerView rvMyCoupon;

  @NonNull
  public final TextView titleNoCoupon;

  private CouponFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSearch,
      @NonNull ImageView icNoCoupon, @NonNull ConstraintLayout layoutNoCoupon,
      @NonNull TextView msgNoCoupon, @NonNull RecyclerView rvMyCoupon,
      @NonNull TextView titleNoCoupon) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.icNoCoupon = icNoCoupon;
    this.layoutNoCoupon = layoutNoCoupon;
    this.msgNoCoupon = msgNoCoupon;
    this.rvMyCoupon = rvMyCoupon;
    this.titleNoCoupon = titleNoCoupon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the new root; attaching is then done by
    // hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // btn_search is checked first, so a tree missing every id reports btn_search.
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ic_no_coupon;
      ImageView icNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (icNoCoupon == null) {
        break missingId;
      }

      id = R.id.layout_no_coupon;
      ConstraintLayout layoutNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCoupon == null) {
        break missingId;
      }

      id = R.id.msg_no_coupon;
      TextView msgNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (msgNoCoupon == null) {
        break missingId;
      }

      id = R.id.rv_my_coupon;
      RecyclerView rvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCoupon == null) {
        break missingId;
      }

      id = R.id.title_no_coupon;
      TextView titleNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (titleNoCoupon == null) {
        break missingId;
      }

      // The cast to FrameLayout succeeds for any FrameLayout subclass, but a root of another type
      // throws ClassCastException here.
      return new CouponFragmentBinding((FrameLayout) rootView, btnSearch, icNoCoupon, layoutNoCoupon,
          msgNoCoupon, rvMyCoupon, titleNoCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
