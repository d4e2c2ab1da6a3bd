/*
 * Binds the views of the search_result_list_item_grid2 layout to final fields. inflate builds the
 * tree and passes its root to bind. bind looks up nineteen children by id in a fixed order and
 * either returns a populated instance or throws, naming the first id it could not find. The
 * twentieth field, wrapListItem, is not looked up: it is the root itself, so it and getRoot return
 * the same object. Several fields use the app's own view classes, TextViewLinker and WishView, so
 * the views under those ids must be instances of them.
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
import com.almevan.buymaapp.ui.base.component.TextViewLinker;
import com.almevan.buymaapp.ui.wish.WishView;

public final class SearchResultListItemGrid2Binding implements ViewBinding {
  /**
   * Same object as wrapListItem; bind assigns both from rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final ImageView evaluateStar;

  @NonNull
  public final TextView evaluateValue;

  /**
   * Declared as TextViewLinker, as are itemReturnFree and itemSpeedShipping; a plain TextView
   * under this id fails with ClassCastException when bind assigns it.
   */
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
  public final TextView textTimeSaleObi;

  /**
   * Must be a WishView in the layout for the same reason.
   */
  @NonNull
  public final WishView wishButton;

  @NonNull
  public final ConstraintLayout wrapListItem;

  /**
   * Private; only bind calls it, after all nineteen lookups succeed.
   */
  private SearchResultListItemGrid2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandName, @NonNull ImageView evaluateStar,
      @NonNull TextView evaluateValue, @NonNull TextViewLinker itemDutyFree,
      @NonNull ImageView itemImg, @NonNull ImageView itemMenu,
      @NonNull TextViewLinker itemReturnFree, @NonNull TextViewLinker itemSpeedShipping,
      @NonNull TextView labelUsed, @NonNull FrameLayout layoutOutOfStock,
      @NonNull LinearLayout layoutTimeSaleObi, @NonNull TextView postageIncluded,
      @NonNull TextView price, @NonNull TextView priceoff, @NonNull TextView psKbn,
      @NonNull TextView psLabel, @NonNull TextView psNickname,
      @NonNull TextView textTimeSaleObi, @NonNull WishView wishButton,
      @NonNull ConstraintLayout wrapListItem) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.evaluateStar = evaluateStar;
    this.evaluateValue = evaluateValue;
    this.itemDutyFree = itemDutyFree;
    this.itemImg = itemImg;
    this.itemMenu = itemMenu;
    this.itemReturnFree = itemReturnFree;
    this.itemSpeedShipping = itemSpeedShipping;
    this.labelUsed = labelUsed;
    this.layoutOutOfStock = layoutOutOfStock;
    this.layoutTimeSaleObi = layoutTimeSaleObi;
    this.postageIncluded = postageIncluded;
    this.price = price;
    this.priceoff = priceoff;
    this.psKbn = psKbn;
    this.psLabel = psLabel;
    this.psNickname = psNickname;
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
  public static SearchResultListItemGrid2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from one; pass the container to
    // the three-argument overload when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultListItemGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root, while the parent still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.search_result_list_item_grid2, parent, false);
    // Attaching requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultListItemGrid2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first absent view; if both brand_name and
      // wish_button are missing, only brand_name is reported.
      id = R.id.brand_name;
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

      id = R.id.item_duty_free;
      // findChildViewById infers its return type from this variable, so the cast to TextViewLinker
      // happens at this assignment.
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

      id = R.id.text_time_sale_obi;
      TextView textTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSaleObi == null) {
        break missingId;
      }

      id = R.id.wish_button;
      // Last lookup; past it every child is known to be non-null.
      WishView wishButton = ViewBindings.findChildViewById(rootView, id);
      if (wishButton == null) {
        break missingId;
      }

      // This is the root view itself rather than a looked-up child; this cast and the one below
      // act on the same object and throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout wrapListItem = (ConstraintLayout) rootView;

      return new SearchResultListItemGrid2Binding((ConstraintLayout) rootView, brandName,
          evaluateStar, evaluateValue, itemDutyFree, itemImg, itemMenu, itemReturnFree,
          itemSpeedShipping, labelUsed, layoutOutOfStock, layoutTimeSaleObi, postageIncluded,
          price, priceoff, psKbn, psLabel, psNickname, textTimeSaleObi, wishButton,
          wrapListItem);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName renders it
    // as a package:type/entry name, for example one ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
