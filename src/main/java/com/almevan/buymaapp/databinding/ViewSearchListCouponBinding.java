/*
 * Binds the R.layout.view_search_list_coupon layout, whose ConstraintLayout root holds fifteen
 * required views: nine TextViews, a Button, an ImageView, a RelativeLayout and three
 * LinearLayouts. inflate creates the view tree and hands its root to bind. bind resolves every
 * child by ID in a fixed sequence and builds the binding through the private constructor only
 * after all fifteen are found. Callers then read the public final fields, and getRoot returns the
 * same root the lookups ran against.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ViewSearchListCouponBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnTargetItems is looked up as a Button while copyButton is looked up as a TextView. Each view
   * in the layout must be of the class its lookup expects, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnTargetItems;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponExpires;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView couponPriceOff;

  @NonNull
  public final TextView couponSupplement;

  @NonNull
  public final TextView couponTarget;

  @NonNull
  public final ImageView iconQna;

  @NonNull
  public final RelativeLayout layoutCouponCode;

  @NonNull
  public final LinearLayout layoutCouponExpires;

  @NonNull
  public final LinearLayout layoutCouponPrice;

  @NonNull
  public final LinearLayout layoutCouponTarget;

  @NonNull
  public final TextView titleCouponCode;

  @NonNull
  public final TextView titleCouponCodeComma;

  private ViewSearchListCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTargetItems, @NonNull TextView copyButton, @NonNull TextView couponCode,
      @NonNull TextView couponExpires, @NonNull TextView couponPrice,
      @NonNull TextView couponPriceOff, @NonNull TextView couponSupplement,
      @NonNull TextView couponTarget, @NonNull ImageView iconQna,
      @NonNull RelativeLayout layoutCouponCode, @NonNull LinearLayout layoutCouponExpires,
      @NonNull LinearLayout layoutCouponPrice, @NonNull LinearLayout layoutCouponTarget,
      @NonNull TextView titleCouponCode, @NonNull TextView titleCouponCodeComma) {
    this.rootView = rootView;
    this.btnTargetItems = btnTargetItems;
    this.copyButton = copyButton;
    this.couponCode = couponCode;
    this.couponExpires = couponExpires;
    this.couponPrice = couponPrice;
    this.couponPriceOff = couponPriceOff;
    this.couponSupplement = couponSupplement;
    this.couponTarget = couponTarget;
    this.iconQna = iconQna;
    this.layoutCouponCode = layoutCouponCode;
    this.layoutCouponExpires = layoutCouponExpires;
    this.layoutCouponPrice = layoutCouponPrice;
    this.layoutCouponTarget = layoutCouponTarget;
    this.titleCouponCode = titleCouponCode;
    this.titleCouponCodeComma = titleCouponCodeComma;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchListCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchListCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind must receive; attaching is then done by addView. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_search_list_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchListCouponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With fifteen lookups, the order matters when diagnosing a failure: only the first absent
      // ID is reported. A layout missing both coupon_price and title_coupon_code yields a message
      // naming coupon_price, and title_coupon_code shows up as missing only once coupon_price is
      // restored.
      id = R.id.btn_target_items;
      Button btnTargetItems = ViewBindings.findChildViewById(rootView, id);
      if (btnTargetItems == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_expires;
      TextView couponExpires = ViewBindings.findChildViewById(rootView, id);
      if (couponExpires == null) {
        break missingId;
      }

      id = R.id.coupon_price;
      TextView couponPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponPrice == null) {
        break missingId;
      }

      id = R.id.coupon_price_off;
      TextView couponPriceOff = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceOff == null) {
        break missingId;
      }

      id = R.id.coupon_supplement;
      TextView couponSupplement = ViewBindings.findChildViewById(rootView, id);
      if (couponSupplement == null) {
        break missingId;
      }

      id = R.id.coupon_target;
      TextView couponTarget = ViewBindings.findChildViewById(rootView, id);
      if (couponTarget == null) {
        break missingId;
      }

      // iconQna is looked up as an ImageView. A view of another class under icon_qna makes the
      // assignment throw ClassCastException instead of taking the missing-ID path.
      id = R.id.icon_qna;
      ImageView iconQna = ViewBindings.findChildViewById(rootView, id);
      if (iconQna == null) {
        break missingId;
      }

      // layout_coupon_code must be a RelativeLayout, unlike the three LinearLayout containers
      // looked up after it.
      id = R.id.layout_coupon_code;
      RelativeLayout layoutCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponCode == null) {
        break missingId;
      }

      id = R.id.layout_coupon_expires;
      LinearLayout layoutCouponExpires = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponExpires == null) {
        break missingId;
      }

      id = R.id.layout_coupon_price;
      LinearLayout layoutCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponPrice == null) {
        break missingId;
      }

      id = R.id.layout_coupon_target;
      LinearLayout layoutCouponTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponTarget == null) {
        break missingId;
      }

      id = R.id.title_coupon_code;
      TextView titleCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (titleCouponCode == null) {
        break missingId;
      }

      id = R.id.title_coupon_code_comma;
      TextView titleCouponCodeComma = ViewBindings.findChildViewById(rootView, id);
      if (titleCouponCodeComma == null) {
        break missingId;
      }

      // Reached only when none of the fifteen lookups broke out. The cast of rootView assumes the
      // layout's root is a ConstraintLayout.
      return new ViewSearchListCouponBinding((ConstraintLayout) rootView, btnTargetItems, copyButton,
          couponCode, couponExpires, couponPrice, couponPriceOff, couponSupplement, couponTarget,
          iconQna, layoutCouponCode, layoutCouponExpires, layoutCouponPrice, layoutCouponTarget,
          titleCouponCode, titleCouponCodeComma);
    }
    // Each step assigns id before searching, so after any break id holds the ID of the failed
    // lookup. getResourceName gives its full resource name, and the message is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
