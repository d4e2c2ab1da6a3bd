/*
 * Binds the wish_item layout by inflating it or taking an existing root, then finding each of the
 * twenty required child views by id and holding them in public final fields next to the root
 * ConstraintLayout. Callers go through inflate or bind; the private constructor runs only after
 * every lookup has returned a view, so no field of a built binding is null. If a child is absent,
 * bind throws a NullPointerException naming the first id it could not find, following the fixed
 * lookup order inside bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.wish.WishView;

public final class WishItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding contract hands back the concrete
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final LinearLayout btnAction;

  @NonNull
  public final TextView btnActionLabel;

  @NonNull
  public final TextView couponObi;

  @NonNull
  public final TextView evalCount;

  /**
   * A ConstraintLayout Group draws nothing itself but changes the visibility of the views it
   * references; bind looks it up like any other child.
   */
  @NonNull
  public final Group evalGroup;

  @NonNull
  public final ImageView evalImage;

  @NonNull
  public final ImageView icAddCart;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final CardView itemImgFrame;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemSpeedShipping;

  @NonNull
  public final TextView layoutDesignatedRequest;

  @NonNull
  public final LinearLayout layoutTimeSaleObi;

  @NonNull
  public final TextView priceoff;

  @NonNull
  public final TextView restStock;

  @NonNull
  public final TextView returnPolicy;

  @NonNull
  public final TextView textTimeSaleObi;

  @NonNull
  public final WishView wishButton;

  @NonNull
  public final TextView withoutDuty;

  /**
   * Called only from bind once all lookups have succeeded; it only stores the references it is
   * given.
   */
  private WishItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brandName,
      @NonNull LinearLayout btnAction, @NonNull TextView btnActionLabel,
      @NonNull TextView couponObi, @NonNull TextView evalCount, @NonNull Group evalGroup,
      @NonNull ImageView evalImage, @NonNull ImageView icAddCart, @NonNull ImageView itemImg,
      @NonNull CardView itemImgFrame, @NonNull TextView itemPrice,
      @NonNull TextView itemSpeedShipping, @NonNull TextView layoutDesignatedRequest,
      @NonNull LinearLayout layoutTimeSaleObi, @NonNull TextView priceoff,
      @NonNull TextView restStock, @NonNull TextView returnPolicy, @NonNull TextView textTimeSaleObi,
      @NonNull WishView wishButton, @NonNull TextView withoutDuty) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.btnAction = btnAction;
    this.btnActionLabel = btnActionLabel;
    this.couponObi = couponObi;
    this.evalCount = evalCount;
    this.evalGroup = evalGroup;
    this.evalImage = evalImage;
    this.icAddCart = icAddCart;
    this.itemImg = itemImg;
    this.itemImgFrame = itemImgFrame;
    this.itemPrice = itemPrice;
    this.itemSpeedShipping = itemSpeedShipping;
    this.layoutDesignatedRequest = layoutDesignatedRequest;
    this.layoutTimeSaleObi = layoutTimeSaleObi;
    this.priceoff = priceoff;
    this.restStock = restStock;
    this.returnPolicy = returnPolicy;
    this.textTimeSaleObi = textTimeSaleObi;
    this.wishButton = wishButton;
    this.withoutDuty = withoutDuty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the root of wish_item are not resolved
   * against any container.
   */
  @NonNull
  public static WishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params; the root is
   * then added by hand when attachToParent is true, which requires parent to be non-null. bind
   * runs in both cases.
   */
  @NonNull
  public static WishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is written to id before its lookup, so the code after the block knows which view
   * failed. Example: brand_name is found but btn_action is not, so id holds R.id.btn_action at the
   * break and the message ends with that resource name. The root is cast to ConstraintLayout only
   * after all lookups succeed.
   */
  @NonNull
  public static WishItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Labelled block used as a forward jump: every break skips the return and lands on the throw
    // below, so the return is reached only when all twenty views exist.
    missingId: {
      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.btn_action;
      LinearLayout btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_action_label;
      TextView btnActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnActionLabel == null) {
        break missingId;
      }

      id = R.id.coupon_obi;
      TextView couponObi = ViewBindings.findChildViewById(rootView, id);
      if (couponObi == null) {
        break missingId;
      }

      id = R.id.eval_count;
      TextView evalCount = ViewBindings.findChildViewById(rootView, id);
      if (evalCount == null) {
        break missingId;
      }

      id = R.id.eval_group;
      Group evalGroup = ViewBindings.findChildViewById(rootView, id);
      if (evalGroup == null) {
        break missingId;
      }

      id = R.id.eval_image;
      ImageView evalImage = ViewBindings.findChildViewById(rootView, id);
      if (evalImage == null) {
        break missingId;
      }

      id = R.id.ic_add_cart;
      ImageView icAddCart = ViewBindings.findChildViewById(rootView, id);
      if (icAddCart == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_img_frame;
      CardView itemImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemImgFrame == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_speed_shipping;
      TextView itemSpeedShipping = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeedShipping == null) {
        break missingId;
      }

      id = R.id.layout_designated_request;
      TextView layoutDesignatedRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesignatedRequest == null) {
        break missingId;
      }

      id = R.id.layout_time_sale_obi;
      LinearLayout layoutTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSaleObi == null) {
        break missingId;
      }

      id = R.id.priceoff;
      TextView priceoff = ViewBindings.findChildViewById(rootView, id);
      if (priceoff == null) {
        break missingId;
      }

      id = R.id.rest_stock;
      TextView restStock = ViewBindings.findChildViewById(rootView, id);
      if (restStock == null) {
        break missingId;
      }

      id = R.id.return_policy;
      TextView returnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (returnPolicy == null) {
        break missingId;
      }

      id = R.id.text_time_sale_obi;
      TextView textTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSaleObi == null) {
        break missingId;
      }

      id = R.id.wish_button;
      // findChildViewById is generic, so its result is cast on this assignment; a view with this
      // id but of another class throws ClassCastException here instead of reaching the null check.
      WishView wishButton = ViewBindings.findChildViewById(rootView, id);
      if (wishButton == null) {
        break missingId;
      }

      id = R.id.without_duty;
      TextView withoutDuty = ViewBindings.findChildViewById(rootView, id);
      if (withoutDuty == null) {
        break missingId;
      }

      return new WishItemBinding((ConstraintLayout) rootView, brandName, btnAction, btnActionLabel,
          couponObi, evalCount, evalGroup, evalImage, icAddCart, itemImg, itemImgFrame, itemPrice,
          itemSpeedShipping, layoutDesignatedRequest, layoutTimeSaleObi, priceoff, restStock,
          returnPolicy, textTimeSaleObi, wishButton, withoutDuty);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
