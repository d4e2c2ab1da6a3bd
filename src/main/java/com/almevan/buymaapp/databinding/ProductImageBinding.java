/*
 * Holds the views of the product_image layout: a FrameLayout root plus fourteen child views, each
 * kept in a public final field. Both inflate overloads lead to the three-argument one. It inflates
 * the layout detached, adds the root to the parent only when asked, and hands the root to bind.
 * bind looks up each child by id in field order and calls the private constructor only once all
 * fourteen are found, so every field of a returned instance is non-null.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.itemdetail.customview.CompareView;
import com.almevan.buymaapp.ui.wish.WishView;

public final class ProductImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it is given to FrameLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CompareView btnCompare;

  @NonNull
  public final WishView btnWish;

  @NonNull
  public final TextView compareCount;

  @NonNull
  public final View frameImgPos;

  @NonNull
  public final ImageView iconImgPos;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final InfiniteViewPager imgPager;

  @NonNull
  public final TextView imgPos;

  @NonNull
  public final ConstraintLayout layerImgPager;

  @NonNull
  public final LinearLayout layoutCompareBtn;

  @NonNull
  public final LinearLayout layoutCompareWish;

  @NonNull
  public final ConstraintLayout layoutImgPos;

  @NonNull
  public final LinearLayout layoutWishBtn;

  @NonNull
  public final TextView wishCount;

  /**
   * Private, so instances come only from bind, after every argument has been found; it only stores
   * the references.
   */
  private ProductImageBinding(@NonNull FrameLayout rootView, @NonNull CompareView btnCompare,
      @NonNull WishView btnWish, @NonNull TextView compareCount, @NonNull View frameImgPos,
      @NonNull ImageView iconImgPos, @NonNull ImageView imgFirst,
      @NonNull InfiniteViewPager imgPager, @NonNull TextView imgPos,
      @NonNull ConstraintLayout layerImgPager, @NonNull LinearLayout layoutCompareBtn,
      @NonNull LinearLayout layoutCompareWish, @NonNull ConstraintLayout layoutImgPos,
      @NonNull LinearLayout layoutWishBtn, @NonNull TextView wishCount) {
    this.rootView = rootView;
    this.btnCompare = btnCompare;
    this.btnWish = btnWish;
    this.compareCount = compareCount;
    this.frameImgPos = frameImgPos;
    this.iconImgPos = iconImgPos;
    this.imgFirst = imgFirst;
    this.imgPager = imgPager;
    this.imgPos = imgPos;
    this.layerImgPager = layerImgPager;
    this.layoutCompareBtn = layoutCompareBtn;
    this.layoutCompareWish = layoutCompareWish;
    this.layoutImgPos = layoutImgPos;
    this.layoutWishBtn = layoutWishBtn;
    this.wishCount = wishCount;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, narrowed from the View type in the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false makes the inflater return the layout root rather than the
   * parent, which is the view bind needs; a non-null parent still supplies the root's layout
   * params. If attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The first missing id stops the search, so
   * with both btn_wish and wish_count absent only btn_wish is reported.
   */
  @NonNull
  public static ProductImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_compare;
      CompareView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_wish;
      WishView btnWish = ViewBindings.findChildViewById(rootView, id);
      if (btnWish == null) {
        break missingId;
      }

      id = R.id.compare_count;
      TextView compareCount = ViewBindings.findChildViewById(rootView, id);
      if (compareCount == null) {
        break missingId;
      }

      id = R.id.frame_img_pos;
      View frameImgPos = ViewBindings.findChildViewById(rootView, id);
      if (frameImgPos == null) {
        break missingId;
      }

      id = R.id.icon_img_pos;
      ImageView iconImgPos = ViewBindings.findChildViewById(rootView, id);
      if (iconImgPos == null) {
        break missingId;
      }

      id = R.id.img_first;
      ImageView imgFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.img_pager;
      InfiniteViewPager imgPager = ViewBindings.findChildViewById(rootView, id);
      if (imgPager == null) {
        break missingId;
      }

      id = R.id.img_pos;
      TextView imgPos = ViewBindings.findChildViewById(rootView, id);
      if (imgPos == null) {
        break missingId;
      }

      id = R.id.layer_img_pager;
      ConstraintLayout layerImgPager = ViewBindings.findChildViewById(rootView, id);
      if (layerImgPager == null) {
        break missingId;
      }

      id = R.id.layout_compare_btn;
      LinearLayout layoutCompareBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareBtn == null) {
        break missingId;
      }

      id = R.id.layout_compare_wish;
      LinearLayout layoutCompareWish = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareWish == null) {
        break missingId;
      }

      id = R.id.layout_img_pos;
      ConstraintLayout layoutImgPos = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPos == null) {
        break missingId;
      }

      id = R.id.layout_wish_btn;
      LinearLayout layoutWishBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutWishBtn == null) {
        break missingId;
      }

      id = R.id.wish_count;
      TextView wishCount = ViewBindings.findChildViewById(rootView, id);
      if (wishCount == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ProductImageBinding((FrameLayout) rootView, btnCompare, btnWish, compareCount,
          frameImgPos, iconImgPos, imgFirst, imgPager, imgPos, layerImgPager, layoutCompareBtn,
          layoutCompareWish, layoutImgPos, layoutWishBtn, wishCount);
    }
    // Turns the numeric id of the first missing view into its resource name for the message, for
    // example a name ending in id/img_pager when the pager lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partial binding means callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
