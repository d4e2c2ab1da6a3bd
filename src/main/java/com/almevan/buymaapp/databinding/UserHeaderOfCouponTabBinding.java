/*
 * Binds the user_header_of_coupon_tab layout: a ConstraintLayout root holding a LinearLayout and
 * two TextViews. Either inflate overload creates the tree and hands it to bind, which looks up the
 * three children in order and returns a binding only when all of them exist.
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

public final class UserHeaderOfCouponTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutCouponHelp;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView subHeaderOfCouponForYou;

  private UserHeaderOfCouponTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutCouponHelp, @NonNull TextView mainTitle,
      @NonNull TextView subHeaderOfCouponForYou) {
    this.rootView = rootView;
    this.layoutCouponHelp = layoutCouponHelp;
    this.mainTitle = mainTitle;
    this.subHeaderOfCouponForYou = subHeaderOfCouponForYou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static UserHeaderOfCouponTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHeaderOfCouponTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since attaching is done by hand
    // rather than by inflate.
    View root = inflater.inflate(R.layout.user_header_of_coupon_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeaderOfCouponTabBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still holding that child's id. For example,
    // if main_title is absent, layout_coupon_help was already found and
    // sub_header_of_coupon_for_you is never searched.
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

      id = R.id.sub_header_of_coupon_for_you;
      TextView subHeaderOfCouponForYou = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderOfCouponForYou == null) {
        break missingId;
      }

      return new UserHeaderOfCouponTabBinding((ConstraintLayout) rootView, layoutCouponHelp,
          mainTitle, subHeaderOfCouponForYou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
