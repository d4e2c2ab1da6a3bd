/*
 * Binds the five child views of the fav_brand_header_link layout to typed, non-null fields.
 * Inflating passes the root straight to bind, which resolves each view by ID. bind calls the
 * private constructor only when all five are found and the root is a ConstraintLayout; a missing
 * view ends in a NullPointerException instead.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class FavBrandHeaderLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Both borders are held as plain View, so only View members can be used on them without a cast.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final View borderTop;

  @NonNull
  public final ImageView icWishBrand;

  @NonNull
  public final TextView tvGotoWishBrandsList;

  /**
   * Called only from bind, which ensures every argument is non-null first.
   */
  private FavBrandHeaderLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull View borderBottom, @NonNull View borderTop, @NonNull ImageView icWishBrand,
      @NonNull TextView tvGotoWishBrandsList) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.borderBottom = borderBottom;
    this.borderTop = borderTop;
    this.icWishBrand = icWishBrand;
    this.tvGotoWishBrandsList = tvGotoWishBrandsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavBrandHeaderLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, and attachment is done afterwards through addView. The
   * parent still shapes the root's LayoutParams. Passing true needs a non-null parent.
   */
  @NonNull
  public static FavBrandHeaderLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fav_brand_header_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavBrandHeaderLinkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // Lookups run in the order arrow, border_bottom, border_top, ic_wish_brand,
    // tv_goto_wish_brands_list. id is set before each search, so after a break it names the first
    // view that is absent.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.border_bottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.border_top;
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.ic_wish_brand;
      ImageView icWishBrand = ViewBindings.findChildViewById(rootView, id);
      if (icWishBrand == null) {
        break missingId;
      }

      id = R.id.tv_goto_wish_brands_list;
      TextView tvGotoWishBrandsList = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoWishBrandsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root that was inflated or passed in is not a
      // ConstraintLayout.
      return new FavBrandHeaderLinkBinding((ConstraintLayout) rootView, arrow, borderBottom,
          borderTop, icWishBrand, tvGotoWishBrandsList);
    }
    // Example: if border_top is absent, the arrow and border_bottom lookups pass and the third
    // breaks. The message then gives the full resource name of border_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
