/*
 * Keeps typed references to the twenty-two child views of the search_result_list_item_table
 * layout, so callers can use them without repeated id lookups. The inflate methods build the
 * layout from its resource and pass the new root to bind. bind resolves every id under that root
 * in a fixed order and hands the views to the private constructor. If any id is absent, bind stops
 * at the first one and throws with that id's resource name, so an instance exists only when every
 * view was found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.TextViewLinker;
import com.almevan.buymaapp.ui.wish.WishView;

public final class SearchResultListItemTableBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind stores this same object in
   * wrapListItem too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final ImageView evaluateStar;

  @NonNull
  public final TextView evaluateValue;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextViewLinker itemDutyFree;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final ImageView itemMenu;

  @NonNull
  public final TextViewLinker itemReturnFree;

  @NonNull
  public final TextViewLinker itemSpeedShipping;

  @NonNull
  public final TextViewLinker itemTitle;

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
  public final TextView psKbn;

  @NonNull
  public final TextView psLabel;

  @NonNull
  public final TextView psNickname;

  @NonNull
  public final TextView referencePrice;

  @NonNull
  public final TextView textTimeSaleObi;

  @NonNull
  public final WishView wishButton;

  /**
   * Not found by id: bind uses the root view itself, so this is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout wrapListItem;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all
   * twenty-two lookups have returned non-null views.
   */
  private SearchResultListItemTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandName, @NonNull ImageView evaluateStar,
      @NonNull TextView evaluateValue, @NonNull Guideline guideline,
      @NonNull TextViewLinker itemDutyFree, @NonNull ImageView itemImg,
      @NonNull ImageView itemMenu, @NonNull TextViewLinker itemReturnFree,
      @NonNull TextViewLinker itemSpeedShipping, @NonNull TextViewLinker itemTitle,
      @NonNull TextView labelUsed, @NonNull FrameLayout layoutOutOfStock,
      @NonNull LinearLayout layoutTimeSaleObi, @NonNull TextView postageIncluded,
      @NonNull TextView price, @NonNull TextView priceoff, @NonNull TextView psKbn,
      @NonNull TextView psLabel, @NonNull TextView psNickname, @NonNull TextView referencePrice,
      @NonNull TextView textTimeSaleObi, @NonNull WishView wishButton,
      @NonNull ConstraintLayout wrapListItem) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.evaluateStar = evaluateStar;
    this.evaluateValue = evaluateValue;
    this.guideline = guideline;
    this.itemDutyFree = itemDutyFree;
    this.itemImg = itemImg;
    this.itemMenu = itemMenu;
    this.itemReturnFree = itemReturnFree;
    this.itemSpeedShipping = itemSpeedShipping;
    this.itemTitle = itemTitle;
    this.labelUsed = labelUsed;
    this.layoutOutOfStock = layoutOutOfStock;
    this.layoutTimeSaleObi = layoutTimeSaleObi;
    this.postageIncluded = postageIncluded;
    this.price = price;
    this.priceoff = priceoff;
    this.psKbn = psKbn;
    this.psLabel = psLabel;
    this.psNickname = psNickname;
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
  public static SearchResultListItemTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent exists to build the root's layout params from, and the view is
    // returned detached; a caller adding it later supplies its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultListItemTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent can still produce fitting
    // layout params while the add happens in the explicit step below. parent must be non-null
    // whenever attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.search_result_list_item_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes straight to bind, so a layout resource lacking any expected
    // id fails here with the missing-id exception.
    return bind(root);
  }

  @NonNull
  public static SearchResultListItemTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: any lookup that finds nothing breaks out with id still holding that lookup's
    // id, skipping the return and reaching the throw below. Lookups run in field order, so if both
    // item_img and price were missing, the message names item_img because it is checked first.
    missingId: {
      id = R.id.brand_name;
      // The lookup result is typed only by this assignment, so a view with the right id but a
      // different class fails with ClassCastException instead of the missing-view message.
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.evaluate_star;
      ImageView evaluateStar = ViewBindings.findChildViewById(rootView, id);
      if (evaluateStar == null) {
        break missingId;
      }

      id = R.id.evaluate_value;
      TextView evaluateValue = ViewBindings.findChildViewById(rootView, id);
      if (evaluateValue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_duty_free;
      TextViewLinker itemDutyFree = ViewBindings.findChildViewById(rootView, id);
      if (itemDutyFree == null) {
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

      id = R.id.item_return_free;
      TextViewLinker itemReturnFree = ViewBindings.findChildViewById(rootView, id);
      if (itemReturnFree == null) {
        break missingId;
      }

      id = R.id.item_speed_shipping;
      TextViewLinker itemSpeedShipping = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeedShipping == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextViewLinker itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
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

      id = R.id.ps_kbn;
      TextView psKbn = ViewBindings.findChildViewById(rootView, id);
      if (psKbn == null) {
        break missingId;
      }

      id = R.id.ps_label;
      TextView psLabel = ViewBindings.findChildViewById(rootView, id);
      if (psLabel == null) {
        break missingId;
      }

      id = R.id.ps_nickname;
      TextView psNickname = ViewBindings.findChildViewById(rootView, id);
      if (psNickname == null) {
        break missingId;
      }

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

      // This cast fails with ClassCastException if the layout's root is not a ConstraintLayout;
      // the constructor call below repeats the same cast for rootView.
      ConstraintLayout wrapListItem = (ConstraintLayout) rootView;

      return new SearchResultListItemTableBinding((ConstraintLayout) rootView, brandName,
          evaluateStar, evaluateValue, guideline, itemDutyFree, itemImg, itemMenu,
          itemReturnFree, itemSpeedShipping, itemTitle, labelUsed, layoutOutOfStock,
          layoutTimeSaleObi, postageIncluded, price, priceoff, psKbn, psLabel, psNickname,
          referencePrice, textTimeSaleObi, wishButton, wrapListItem);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing price view
    // produces a message ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
