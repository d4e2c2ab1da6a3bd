/*
 * Holds typed references to the views of the item_coupon_single_column layout, whose root is
 * itself the coupon card. inflate inflates the layout and passes its root to bind. bind checks six
 * required children by ID and either builds the instance or throws, naming the first missing one.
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

public final class ItemCouponSingleColumnBinding implements ViewBinding {
  /**
   * bind sets this and couponCardItem from the same object, so both fields refer to the root card.
   */
  @NonNull
  private final CardView rootView;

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

  private ItemCouponSingleColumnBinding(@NonNull CardView rootView,
      @NonNull CardView couponCardItem, @NonNull TextView couponExpire,
      @NonNull ImageView couponImage, @NonNull TextView couponTitle,
      @NonNull TextView discountPrice, @NonNull ImageView iconCouponCalendar,
      @NonNull LinearLayout layoutCouponExpire) {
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
  public static ItemCouponSingleColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponSingleColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, false is passed to the inflater and the root is added by hand, so
    // parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_coupon_single_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponSingleColumnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The card item is the root itself, so no lookup is done; this cast runs before any lookup,
      // so a root that is not a CardView fails with ClassCastException before any missing ID is
      // checked.
      CardView couponCardItem = (CardView) rootView;

      // id is set before each lookup so a break leaves the failing ID for the message; for
      // example, a layout without the calendar icon breaks at the fifth check with id equal to
      // R.id.icon_coupon_calendar.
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

      // rootView fills both the root and the couponCardItem slots, since couponCardItem was cast
      // from it above.
      return new ItemCouponSingleColumnBinding((CardView) rootView, couponCardItem, couponExpire,
          couponImage, couponTitle, discountPrice, iconCouponCalendar, layoutCouponExpire);
    }
    // Reached only through a break; the ID is turned into its resource name so the
    // NullPointerException names the missing view and the failure happens at bind rather than at
    // first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
