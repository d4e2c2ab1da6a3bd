/*
 * Binds the views of the search_result_list_item_grid3 layout to final fields. inflate builds the
 * tree and hands its root to bind. bind finds twelve children by id in a fixed order and returns a
 * populated instance, or throws naming the first id not found. wrapListItem is not looked up but
 * set to the root itself, so it and getRoot return the same ConstraintLayout. Compared with the
 * grid2 binding it has fewer views, with no evaluate, ps or TextViewLinker fields, and it adds
 * referencePrice.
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

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.wish.WishView;

public final class SearchResultListItemGrid3Binding implements ViewBinding {
  /**
   * Shared with wrapListItem: both refer to the same root object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final ImageView itemMenu;

  @NonNull
  public final TextView labelUsed;

  @NonNull
  public final FrameLayout layoutOutOfStock;

  @NonNull
  public final LinearLayout layoutTimeSaleObi;

  @NonNull
  public final TextView postageIncluded;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceoff;

  @NonNull
  public final TextView referencePrice;

  @NonNull
  public final TextView textTimeSaleObi;

  /**
   * The view under wish_button must be a WishView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WishView wishButton;

  @NonNull
  public final ConstraintLayout wrapListItem;

  /**
   * Private; bind calls it only once every lookup has returned non-null.
   */
  private SearchResultListItemGrid3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandName, @NonNull ImageView itemImg, @NonNull ImageView itemMenu,
      @NonNull TextView labelUsed, @NonNull FrameLayout layoutOutOfStock,
      @NonNull LinearLayout layoutTimeSaleObi, @NonNull TextView postageIncluded,
      @NonNull TextView price, @NonNull TextView priceoff, @NonNull TextView referencePrice,
      @NonNull TextView textTimeSaleObi, @NonNull WishView wishButton,
      @NonNull ConstraintLayout wrapListItem) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.itemImg = itemImg;
    this.itemMenu = itemMenu;
    this.labelUsed = labelUsed;
    this.layoutOutOfStock = layoutOutOfStock;
    this.layoutTimeSaleObi = layoutTimeSaleObi;
    this.postageIncluded = postageIncluded;
    this.price = price;
    this.priceoff = priceoff;
    this.referencePrice = referencePrice;
    this.textTimeSaleObi = textTimeSaleObi;
    this.wishButton = wishButton;
    this.wrapListItem = wrapListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultListItemGrid3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultListItemGrid3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent argument only shapes the root's layout params.
    View root = inflater.inflate(R.layout.search_result_list_item_grid3, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultListItemGrid3Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Order matters only for the error: the first null in this sequence decides which id is
      // reported.
      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_menu;
      ImageView itemMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.label_used;
      TextView labelUsed = ViewBindings.findChildViewById(rootView, id);
      if (labelUsed == null) {
        break missingId;
      }

      id = R.id.layout_out_of_stock;
      FrameLayout layoutOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutOfStock == null) {
        break missingId;
      }

      id = R.id.layout_time_sale_obi;
      LinearLayout layoutTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSaleObi == null) {
        break missingId;
      }

      id = R.id.postage_included;
      TextView postageIncluded = ViewBindings.findChildViewById(rootView, id);
      if (postageIncluded == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceoff;
      TextView priceoff = ViewBindings.findChildViewById(rootView, id);
      if (priceoff == null) {
        break missingId;
      }

      // referencePrice is the only lookup here with no counterpart in the grid2 binding.
      id = R.id.reference_price;
      TextView referencePrice = ViewBindings.findChildViewById(rootView, id);
      if (referencePrice == null) {
        break missingId;
      }

      id = R.id.text_time_sale_obi;
      TextView textTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSaleObi == null) {
        break missingId;
      }

      id = R.id.wish_button;
      WishView wishButton = ViewBindings.findChildViewById(rootView, id);
      if (wishButton == null) {
        break missingId;
      }

      // The root itself, not a child, so no lookup is done; both casts throw ClassCastException if
      // rootView is not a ConstraintLayout.
      ConstraintLayout wrapListItem = (ConstraintLayout) rootView;

      return new SearchResultListItemGrid3Binding((ConstraintLayout) rootView, brandName, itemImg,
          itemMenu, labelUsed, layoutOutOfStock, layoutTimeSaleObi, postageIncluded, price,
          priceoff, referencePrice, textTimeSaleObi, wishButton, wrapListItem);
    }
    // id still holds the failed lookup when control arrives here by break; getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
