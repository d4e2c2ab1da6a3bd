/*
 * Gives typed access to the fifteen child views of the coupon layout under a RelativeLayout root:
 * mostly TextViews, plus a close image, a Material ShapeableImageView and a CardView. Either
 * inflate method inflates the layout and hands the tree to bind. Bind resolves each child by id in
 * alphabetical order of id name and throws on the first one that is absent, so a returned binding
 * has every field set.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutWishCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView couponCode;

  /**
   * Declared as the Material ShapeableImageView type, so the view under this id must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final ShapeableImageView couponItemImage;

  @NonNull
  public final ImageView couponPopupClose;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView discountPriceOff;

  @NonNull
  public final TextView displayRelatedProduct;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final TextView labelDesc1;

  @NonNull
  public final TextView labelDesc2;

  @NonNull
  public final TextView labelExpireDate;

  @NonNull
  public final LinearLayout layoutCouponCode;

  @NonNull
  public final LinearLayout layoutDiscountPrice;

  /**
   * Despite its layout-style name this is a child found by id, not the root; getRoot() returns the
   * enclosing RelativeLayout.
   */
  @NonNull
  public final CardView layoutWishCoupon;

  /**
   * Arguments are matched by position and ten of them are TextViews, so the order here and in
   * bind's call must agree exactly, or fields end up pointing at the wrong views without any
   * compile error.
   */
  private LayoutWishCouponBinding(@NonNull RelativeLayout rootView, @NonNull TextView copyButton,
      @NonNull TextView couponCode, @NonNull ShapeableImageView couponItemImage,
      @NonNull ImageView couponPopupClose, @NonNull TextView couponTitle,
      @NonNull TextView discountPrice, @NonNull TextView discountPriceOff,
      @NonNull TextView displayRelatedProduct, @NonNull TextView expireDate,
      @NonNull TextView labelDesc1, @NonNull TextView labelDesc2, @NonNull TextView labelExpireDate,
      @NonNull LinearLayout layoutCouponCode, @NonNull LinearLayout layoutDiscountPrice,
      @NonNull CardView layoutWishCoupon) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.couponCode = couponCode;
    this.couponItemImage = couponItemImage;
    this.couponPopupClose = couponPopupClose;
    this.couponTitle = couponTitle;
    this.discountPrice = discountPrice;
    this.discountPriceOff = discountPriceOff;
    this.displayRelatedProduct = displayRelatedProduct;
    this.expireDate = expireDate;
    this.labelDesc1 = labelDesc1;
    this.labelDesc2 = labelDesc2;
    this.labelExpireDate = labelExpireDate;
    this.layoutCouponCode = layoutCouponCode;
    this.layoutDiscountPrice = layoutDiscountPrice;
    this.layoutWishCoupon = layoutWishCoupon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWishCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWishCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so layout parameters suit that parent while attachment waits
    // for the explicit addView; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wish_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, but that cast is made only in the final constructor call,
   * after all fifteen lookups succeed.
   */
  @NonNull
  public static LayoutWishCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at the failing id, which skips
    // construction.
    missingId: {
      id = R.id.copy_button;
      // Bound as a TextView, so the view with this id may be any TextView, including a Button,
      // since Button extends TextView.
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_item_image;
      // The lookup's return type is inferred from this local, so a plain ImageView under this id
      // throws ClassCastException here, not the missing-view exception.
      ShapeableImageView couponItemImage = ViewBindings.findChildViewById(rootView, id);
      if (couponItemImage == null) {
        break missingId;
      }

      id = R.id.coupon_popup_close;
      ImageView couponPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (couponPopupClose == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.discount_price_off;
      TextView discountPriceOff = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceOff == null) {
        break missingId;
      }

      id = R.id.display_related_product;
      TextView displayRelatedProduct = ViewBindings.findChildViewById(rootView, id);
      if (displayRelatedProduct == null) {
        break missingId;
      }

      id = R.id.expire_date;
      TextView expireDate = ViewBindings.findChildViewById(rootView, id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.label_desc_1;
      TextView labelDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (labelDesc1 == null) {
        break missingId;
      }

      id = R.id.label_desc_2;
      TextView labelDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (labelDesc2 == null) {
        break missingId;
      }

      id = R.id.label_expire_date;
      TextView labelExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (labelExpireDate == null) {
        break missingId;
      }

      id = R.id.layout_coupon_code;
      LinearLayout layoutCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponCode == null) {
        break missingId;
      }

      id = R.id.layout_discount_price;
      LinearLayout layoutDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscountPrice == null) {
        break missingId;
      }

      id = R.id.layout_wish_coupon;
      // Searched among the root's descendants like the others, so the card must be nested inside
      // the RelativeLayout rather than be the root itself.
      CardView layoutWishCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutWishCoupon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after every child
      // has been found.
      return new LayoutWishCouponBinding((RelativeLayout) rootView, copyButton, couponCode,
          couponItemImage, couponPopupClose, couponTitle, discountPrice, discountPriceOff,
          displayRelatedProduct, expireDate, labelDesc1, labelDesc2, labelExpireDate,
          layoutCouponCode, layoutDiscountPrice, layoutWishCoupon);
    }
    // Builds a message naming the id in package:id/name form, for example ending in id/coupon_code
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
