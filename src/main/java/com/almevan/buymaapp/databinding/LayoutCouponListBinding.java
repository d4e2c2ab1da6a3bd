/*
 * Binds a layout made of a single RecyclerView. bind casts the inflated root and keeps it both as
 * the private root and as rvCouponList, so both refer to one view. inflate builds it from the
 * layout resource and can add it to parent.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class LayoutCouponListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCouponList;

  private LayoutCouponListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCouponList) {
    this.rootView = rootView;
    this.rvCouponList = rvCouponList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponListBinding bind(@NonNull View rootView) {
    // Casting accepts null, so this check is what stops a null root from producing a binding that
    // holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView rvCouponList = (RecyclerView) rootView;

    return new LayoutCouponListBinding((RecyclerView) rootView, rvCouponList);
  }
}
