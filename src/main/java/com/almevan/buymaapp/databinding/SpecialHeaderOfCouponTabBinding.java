/*
 * Binds the special_header_of_coupon_tab layout, a ConstraintLayout root, to a help LinearLayout
 * and two text views, a main title and a sub-header. The inflate overloads inflate the layout and
 * pass its root to bind. bind builds the binding only once all three lookups have found a view.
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

public final class SpecialHeaderOfCouponTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutCouponHelp;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView subHeaderOfAlmevanCoupon;

  private SpecialHeaderOfCouponTabBinding(@NonNull ConstraintLayout rootView,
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
  public static SpecialHeaderOfCouponTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialHeaderOfCouponTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot false makes inflate return the
    // header's root, which bind expects, and attaching is done afterwards with addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.special_header_of_coupon_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialHeaderOfCouponTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups go help layout, then main title, then sub-header, and the first null ends the block.
    // If only sub_header_of_almevan_coupon is missing, both earlier lookups succeed and the
    // message names that id.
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

      // The ConstraintLayout cast throws ClassCastException for another root type, after all three
      // lookups pass.
      return new SpecialHeaderOfCouponTabBinding((ConstraintLayout) rootView, layoutCouponHelp,
          mainTitle, subHeaderOfAlmevanCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
