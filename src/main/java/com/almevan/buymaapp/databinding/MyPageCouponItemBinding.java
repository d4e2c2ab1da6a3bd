/*
 * Gives typed access to the views of the coupon item layout. Either inflate overload builds the
 * layout and passes its root to bind. bind looks up six child views by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent. The root is itself a
 * CardView, reachable through getRoot and through couponCardItem. Every field is final and set
 * once in the private constructor, so a binding never changes after bind returns.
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

public final class MyPageCouponItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView: bind casts the root into this field instead of looking up a
   * child.
   */
  @NonNull
  public final CardView couponCardItem;

  @NonNull
  public final TextView couponExpire;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final ImageView iconCouponCalendar;

  @NonNull
  public final LinearLayout layoutCouponExpire;

  private MyPageCouponItemBinding(@NonNull CardView rootView, @NonNull CardView couponCardItem,
      @NonNull TextView couponExpire, @NonNull ImageView couponImage,
      @NonNull TextView couponTitle, @NonNull TextView discountPrice,
      @NonNull ImageView iconCouponCalendar, @NonNull LinearLayout layoutCouponExpire) {
    this.rootView = rootView;
    this.couponCardItem = couponCardItem;
    this.couponExpire = couponExpire;
    this.couponImage = couponImage;
    this.couponTitle = couponTitle;
    this.discountPrice = discountPrice;
    this.iconCouponCalendar = iconCouponCalendar;
    this.layoutCouponExpire = layoutCouponExpire;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left to
    // the check below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_page_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageCouponItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException before any child lookup if the root is not a CardView.
    CardView couponCardItem = (CardView) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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

      return new MyPageCouponItemBinding((CardView) rootView, couponCardItem, couponExpire,
          couponImage, couponTitle, discountPrice, iconCouponCalendar, layoutCouponExpire);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
