/*
 * Holds the views of the ps_header_of_coupon_tab layout: a ConstraintLayout root with one
 * LinearLayout and two TextView children in public final fields. The one-argument inflate
 * delegates to the three-argument one with no parent. That one inflates the layout detached, adds
 * the root to the parent when asked, and calls bind. bind resolves the three children by id and
 * builds the binding only when all are present; otherwise it throws with the name of the missing
 * id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class PsHeaderOfCouponTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutCouponHelp;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView subHeaderOfAlmevanCoupon;

  private PsHeaderOfCouponTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutCouponHelp, @NonNull TextView mainTitle,
      @NonNull TextView subHeaderOfAlmevanCoupon) {
    this.rootView = rootView;
    this.layoutCouponHelp = layoutCouponHelp;
    this.mainTitle = mainTitle;
    this.subHeaderOfAlmevanCoupon = subHeaderOfAlmevanCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsHeaderOfCouponTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsHeaderOfCouponTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, while a given
    // parent still supplies layout params. Setting attachToParent to true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.ps_header_of_coupon_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsHeaderOfCouponTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Checked in the order layout_coupon_help, main_title, sub_header_of_almevan_coupon; only the
    // first missing one is reported.
    missingId: {
      id = R.id.layout_coupon_help;
      LinearLayout layoutCouponHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponHelp == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.sub_header_of_almevan_coupon;
      TextView subHeaderOfAlmevanCoupon = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderOfAlmevanCoupon == null) {
        break missingId;
      }

      // All three views exist at this point; the root must be a ConstraintLayout or the cast
      // throws.
      return new PsHeaderOfCouponTabBinding((ConstraintLayout) rootView, layoutCouponHelp,
          mainTitle, subHeaderOfAlmevanCoupon);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
