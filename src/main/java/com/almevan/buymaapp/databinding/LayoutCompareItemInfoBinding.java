/*
 * Binds the compare-item info layout: a LinearLayout root whose thirteen required child views, one
 * of them the app's own WishView, become public non-null fields. The inflate overloads create the
 * tree from R.layout.layout_compare_item_info and delegate to bind. bind resolves each child by id
 * in a fixed order and stops at the first one it cannot find. That failure is reported as a
 * NullPointerException carrying the resource name; otherwise every view is handed to the private
 * constructor in one call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.wish.WishView;

public final class LayoutCompareItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final WishView btnWish;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemReturnNormal;

  @NonNull
  public final TextView itemReturnPremium;

  @NonNull
  public final TextView itemSpeedShipping;

  @NonNull
  public final TextView labelUsed;

  @NonNull
  public final TextView labelVintage;

  @NonNull
  public final ConstraintLayout layoutItemBadge;

  @NonNull
  public final LinearLayout layoutVintage;

  @NonNull
  public final TextView withoutDuty;

  /**
   * Private, so only bind can create a binding, once all thirteen lookups pass. Eight parameters
   * are TextViews, so swapping two of them at the call site would still compile but wire the wrong
   * views.
   */
  private LayoutCompareItemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRemove, @NonNull WishView btnWish, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull TextView itemReturnNormal,
      @NonNull TextView itemReturnPremium, @NonNull TextView itemSpeedShipping,
      @NonNull TextView labelUsed, @NonNull TextView labelVintage,
      @NonNull ConstraintLayout layoutItemBadge, @NonNull LinearLayout layoutVintage,
      @NonNull TextView withoutDuty) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.btnWish = btnWish;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemReturnNormal = itemReturnNormal;
    this.itemReturnPremium = itemReturnPremium;
    this.itemSpeedShipping = itemSpeedShipping;
    this.labelUsed = labelUsed;
    this.labelVintage = labelVintage;
    this.layoutItemBadge = layoutItemBadge;
    this.layoutVintage = layoutVintage;
    this.withoutDuty = withoutDuty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView after inflation, not by the inflater, so passing
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_compare_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareItemInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // Lookups run in this fixed sequence, so when several views are absent the exception names
      // whichever comes first, starting with btn_remove.
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_wish;
      // The generic result is cast to WishView on assignment. A view with this id but a different
      // class throws ClassCastException rather than taking the missing-id path.
      WishView btnWish = ViewBindings.findChildViewById(rootView, id);
      if (btnWish == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_return_normal;
      TextView itemReturnNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemReturnNormal == null) {
        break missingId;
      }

      id = R.id.item_return_premium;
      TextView itemReturnPremium = ViewBindings.findChildViewById(rootView, id);
      if (itemReturnPremium == null) {
        break missingId;
      }

      id = R.id.item_speed_shipping;
      TextView itemSpeedShipping = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeedShipping == null) {
        break missingId;
      }

      id = R.id.label_used;
      TextView labelUsed = ViewBindings.findChildViewById(rootView, id);
      if (labelUsed == null) {
        break missingId;
      }

      id = R.id.label_vintage;
      TextView labelVintage = ViewBindings.findChildViewById(rootView, id);
      if (labelVintage == null) {
        break missingId;
      }

      // Like every lookup here, this matches a descendant of the root but never the root itself,
      // so the id must sit on a nested view.
      id = R.id.layout_item_badge;
      ConstraintLayout layoutItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemBadge == null) {
        break missingId;
      }

      id = R.id.layout_vintage;
      LinearLayout layoutVintage = ViewBindings.findChildViewById(rootView, id);
      if (layoutVintage == null) {
        break missingId;
      }

      id = R.id.without_duty;
      TextView withoutDuty = ViewBindings.findChildViewById(rootView, id);
      if (withoutDuty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups. A root of another type
      // passes every check and then throws ClassCastException.
      return new LayoutCompareItemInfoBinding((LinearLayout) rootView, btnRemove, btnWish,
          itemImage, itemName, itemPrice, itemReturnNormal, itemReturnPremium, itemSpeedShipping,
          labelUsed, labelVintage, layoutItemBadge, layoutVintage, withoutDuty);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName turns the int
    // into its package:id/name form for the message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
