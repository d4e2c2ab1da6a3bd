/*
 * Binds the item_coupon_double_column layout, whose root is a CardView, to typed fields for a
 * coupon card. inflate builds the tree and passes its root to bind. bind casts the root, finds
 * nine children by id in a fixed order, and builds the binding only if all of them are present.
 * Unlike the other fields, couponCardItem is not looked up: it is the root itself, so
 * couponCardItem and getRoot return the same object.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Only bind creates instances, so the ten view fields and the root are all set.
 */
public final class ItemCouponDoubleColumnBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, so changes made through either reference affect the one card.
   */
  @NonNull
  public final CardView couponCardItem;

  @NonNull
  public final TextView couponExpire;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final ImageView iconCouponCalendar;

  @NonNull
  public final LinearLayout layoutCouponExpire;

  @NonNull
  public final LinearLayout layoutCouponInfo;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ShapeableImageView psImage;

  @NonNull
  public final TextView salePriceLabel;

  private ItemCouponDoubleColumnBinding(@NonNull CardView rootView,
      @NonNull CardView couponCardItem, @NonNull TextView couponExpire,
      @NonNull ImageView couponImage, @NonNull TextView discountPrice,
      @NonNull ImageView iconCouponCalendar, @NonNull LinearLayout layoutCouponExpire,
      @NonNull LinearLayout layoutCouponInfo, @NonNull TextView originalPrice,
      @NonNull ShapeableImageView psImage, @NonNull TextView salePriceLabel) {
    this.rootView = rootView;
    this.couponCardItem = couponCardItem;
    this.couponExpire = couponExpire;
    this.couponImage = couponImage;
    this.discountPrice = discountPrice;
    this.iconCouponCalendar = iconCouponCalendar;
    this.layoutCouponExpire = layoutCouponExpire;
    this.layoutCouponInfo = layoutCouponInfo;
    this.originalPrice = originalPrice;
    this.psImage = psImage;
    this.salePriceLabel = salePriceLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponDoubleColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponDoubleColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only supplies layout params to the inflater;
    // adding is done by hand below.
    View root = inflater.inflate(R.layout.item_coupon_double_column, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException; the add
    // happens before bind, so a failing bind leaves the view in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing child; for instance, if coupon_image is
   * absent, id was set to R.id.coupon_image just before its lookup and the message ends with that
   * resource name.
   */
  @NonNull
  public static ItemCouponDoubleColumnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a CardView throws
      // ClassCastException here rather than the missing-view exception.
      CardView couponCardItem = (CardView) rootView;

      // Each id is set right before its lookup so that a break leaves it naming the view that was
      // not found.
      id = R.id.coupon_expire;
      TextView couponExpire = ViewBindings.findChildViewById(rootView, id);
      if (couponExpire == null) {
        break missingId;
      }

      id = R.id.coupon_image;
      ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.icon_coupon_calendar;
      ImageView iconCouponCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCouponCalendar == null) {
        break missingId;
      }

      id = R.id.layout_coupon_expire;
      LinearLayout layoutCouponExpire = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponExpire == null) {
        break missingId;
      }

      id = R.id.layout_coupon_info;
      LinearLayout layoutCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponInfo == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.ps_image;
      ShapeableImageView psImage = ViewBindings.findChildViewById(rootView, id);
      if (psImage == null) {
        break missingId;
      }

      id = R.id.sale_price_label;
      TextView salePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (salePriceLabel == null) {
        break missingId;
      }

      // The root already passed the cast at the top of the block, so this second cast cannot fail.
      return new ItemCouponDoubleColumnBinding((CardView) rootView, couponCardItem, couponExpire,
          couponImage, discountPrice, iconCouponCalendar, layoutCouponExpire, layoutCouponInfo,
          originalPrice, psImage, salePriceLabel);
    }
    // Reached only through a break, which always comes after a lookup has set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
