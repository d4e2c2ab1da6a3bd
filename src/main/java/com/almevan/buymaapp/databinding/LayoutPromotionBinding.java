/*
 * Binds the layout_promotion layout to typed fields. inflate creates the tree and passes its root
 * to bind. bind finds seven required children by ID, reuses the root RelativeLayout as
 * layoutPromotion and hands everything to the private constructor. The first child not found stops
 * bind with a NullPointerException naming its resource, so a returned binding never has a null
 * field.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerPromotion;

  @NonNull
  public final Button btnPromotion;

  @NonNull
  public final ImageView iconClosePromotion;

  @NonNull
  public final TextView labelPopupCoupon;

  /**
   * Same object as rootView; bind assigns it from the root without an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutPromotion;

  @NonNull
  public final ConstraintLayout layoutPromotionDetails;

  @NonNull
  public final TextView titlePromotion;

  @NonNull
  public final TextView txtPromotion;

  private LayoutPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerPromotion, @NonNull Button btnPromotion,
      @NonNull ImageView iconClosePromotion, @NonNull TextView labelPopupCoupon,
      @NonNull RelativeLayout layoutPromotion, @NonNull ConstraintLayout layoutPromotionDetails,
      @NonNull TextView titlePromotion, @NonNull TextView txtPromotion) {
    this.rootView = rootView;
    this.bannerPromotion = bannerPromotion;
    this.btnPromotion = btnPromotion;
    this.iconClosePromotion = iconClosePromotion;
    this.labelPopupCoupon = labelPopupCoupon;
    this.layoutPromotion = layoutPromotion;
    this.layoutPromotionDetails = layoutPromotionDetails;
    this.titlePromotion = titlePromotion;
    this.txtPromotion = txtPromotion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller receives an unattached root
    // without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root, not the parent, is what bind receives;
    // parent must be non-null if attachToParent is true, since addView is called on it next.
    View root = inflater.inflate(R.layout.layout_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and only the first miss is reported. With banner_promotion,
   * btn_promotion and icon_close_promotion present but label_popup_coupon absent, id holds
   * R.id.label_popup_coupon at the break, and the message names it.
   */
  @NonNull
  public static LayoutPromotionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_promotion;
      ImageView bannerPromotion = ViewBindings.findChildViewById(rootView, id);
      if (bannerPromotion == null) {
        break missingId;
      }

      id = R.id.btn_promotion;
      Button btnPromotion = ViewBindings.findChildViewById(rootView, id);
      if (btnPromotion == null) {
        break missingId;
      }

      id = R.id.icon_close_promotion;
      ImageView iconClosePromotion = ViewBindings.findChildViewById(rootView, id);
      if (iconClosePromotion == null) {
        break missingId;
      }

      id = R.id.label_popup_coupon;
      TextView labelPopupCoupon = ViewBindings.findChildViewById(rootView, id);
      if (labelPopupCoupon == null) {
        break missingId;
      }

      // Not a lookup, so id keeps R.id.label_popup_coupon here and this step cannot break the
      // block; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutPromotion = (RelativeLayout) rootView;

      id = R.id.layout_promotion_details;
      ConstraintLayout layoutPromotionDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotionDetails == null) {
        break missingId;
      }

      id = R.id.title_promotion;
      TextView titlePromotion = ViewBindings.findChildViewById(rootView, id);
      if (titlePromotion == null) {
        break missingId;
      }

      id = R.id.txt_promotion;
      TextView txtPromotion = ViewBindings.findChildViewById(rootView, id);
      if (txtPromotion == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; rootView and layoutPromotion are passed as the
      // same object.
      return new LayoutPromotionBinding((RelativeLayout) rootView, bannerPromotion, btnPromotion,
          iconClosePromotion, labelPopupCoupon, layoutPromotion, layoutPromotionDetails,
          titlePromotion, txtPromotion);
    }
    // The resource name comes from the ID of the failed step; an ID unknown to these resources
    // makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
