/*
 * Binds the coupon flow layout. inflate builds the tree and hands its ConstraintLayout root to
 * bind, which looks up the ViewPager2 and the FinitePagerContainer by id and stores them with the
 * root. The root can be reached twice, through getRoot and through the public root field. If a
 * child is missing from the tree, bind throws a NullPointerException naming the first absent id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.almevan.buymaapp.R;
import com.pririro.infiniteflow.lib.FinitePagerContainer;

public final class LayoutCouponFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 couponFlowPager;

  @NonNull
  public final FinitePagerContainer pagerContainer;

  /**
   * The same instance that getRoot returns, not a separately found child.
   */
  @NonNull
  public final ConstraintLayout root;

  private LayoutCouponFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 couponFlowPager, @NonNull FinitePagerContainer pagerContainer,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.couponFlowPager = couponFlowPager;
    this.pagerContainer = pagerContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The root is added to parent
    // afterwards, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.layout_coupon_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponFlowBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.coupon_flow_pager;
      ViewPager2 couponFlowPager = ViewBindings.findChildViewById(rootView, id);
      if (couponFlowPager == null) {
        break missingId;
      }

      id = R.id.pager_container;
      FinitePagerContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      // The cast comes after both lookups, so missing children are reported before a wrong root
      // type would raise ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new LayoutCouponFlowBinding((ConstraintLayout) rootView, couponFlowPager,
          pagerContainer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
