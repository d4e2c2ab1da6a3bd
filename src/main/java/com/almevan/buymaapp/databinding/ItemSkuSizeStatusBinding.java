/*
 * Binds the SKU size status item: a ConstraintLayout root plus eight TextViews for size name and
 * description, status, stock count, buying schedule, unavailability labels and a stock list link.
 * Unlike the text views, the layoutItemSkuSizeStatus field is the root itself, so bind casts the
 * root once and searches descendants only for the eight text views, throwing with the first
 * missing id's name. inflate only builds the tree and delegates to bind.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ItemSkuSizeStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView under its own name; setting properties through either reference
   * changes the same view.
   */
  @NonNull
  public final ConstraintLayout layoutItemSkuSizeStatus;

  @NonNull
  public final TextView linkSkuSizeStockList;

  @NonNull
  public final TextView tvSkuSizeBuyingSchedule;

  @NonNull
  public final TextView tvSkuSizeName;

  @NonNull
  public final TextView tvSkuSizeNameDesc;

  @NonNull
  public final TextView tvSkuSizeStatus;

  @NonNull
  public final TextView tvSkuSizeStocks;

  @NonNull
  public final TextView tvSkuSizeUnavailable;

  @NonNull
  public final TextView tvSkuSizeUnavailableStatus;

  /**
   * Private, so only bind constructs instances, after every lookup has succeeded.
   */
  private ItemSkuSizeStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutItemSkuSizeStatus,
      @NonNull TextView linkSkuSizeStockList,
      @NonNull TextView tvSkuSizeBuyingSchedule, @NonNull TextView tvSkuSizeName,
      @NonNull TextView tvSkuSizeNameDesc, @NonNull TextView tvSkuSizeStatus,
      @NonNull TextView tvSkuSizeStocks, @NonNull TextView tvSkuSizeUnavailable,
      @NonNull TextView tvSkuSizeUnavailableStatus) {
    this.rootView = rootView;
    this.layoutItemSkuSizeStatus = layoutItemSkuSizeStatus;
    this.linkSkuSizeStockList = linkSkuSizeStockList;
    this.tvSkuSizeBuyingSchedule = tvSkuSizeBuyingSchedule;
    this.tvSkuSizeName = tvSkuSizeName;
    this.tvSkuSizeNameDesc = tvSkuSizeNameDesc;
    this.tvSkuSizeStatus = tvSkuSizeStatus;
    this.tvSkuSizeStocks = tvSkuSizeStocks;
    this.tvSkuSizeUnavailable = tvSkuSizeUnavailable;
    this.tvSkuSizeUnavailableStatus = tvSkuSizeUnavailableStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuSizeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuSizeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_sku_size_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuSizeStatusBinding bind(@NonNull View rootView) {
    int id;
    // Every break follows an assignment to id, so id is always set when control reaches the
    // message step.
    missingId: {
      // findChildViewById searches below the root, not the root itself, so the root is cast
      // directly; a root that is not a ConstraintLayout throws ClassCastException here, before any
      // lookup runs.
      ConstraintLayout layoutItemSkuSizeStatus = (ConstraintLayout) rootView;

      // If link_sku_size_stock_list, tv_sku_size_buying_schedule and tv_sku_size_name are found
      // but tv_sku_size_name_desc is not, id holds R.id.tv_sku_size_name_desc at the break and the
      // exception names it.
      id = R.id.link_sku_size_stock_list;
      TextView linkSkuSizeStockList = ViewBindings.findChildViewById(rootView, id);
      if (linkSkuSizeStockList == null) {
        break missingId;
      }

      id = R.id.tv_sku_size_buying_schedule;
      TextView tvSkuSizeBuyingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSizeBuyingSchedule == null) {
        break missingId;
      }

      id = R.id.tv_sku_size_name;
      TextView tvSkuSizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSizeName == null) {
        break missingId;
      }

      id = R.id.tv_sku_size_name_desc;
      TextView tvSkuSizeNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSizeNameDesc == null) {
        break missingId;
      }

      id = R.id.tv_sku_size_status;
      TextView tvSkuSizeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSizeStatus == null) {
        break missingId;
      }

      id = R.id.tv_sku_size_stocks;
      TextView tvSkuSizeStocks = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSizeStocks == null) {
        break missingId;
      }

      id = R.id.tv_sku_size_unavailable;
      TextView tvSkuSizeUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSizeUnavailable == null) {
        break missingId;
      }

      id = R.id.tv_sku_size_unavailable_status;
      TextView tvSkuSizeUnavailableStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSizeUnavailableStatus == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already cast
      // successfully at the start of the block, so this cast cannot fail.
      return new ItemSkuSizeStatusBinding((ConstraintLayout) rootView, layoutItemSkuSizeStatus,
          linkSkuSizeStockList, tvSkuSizeBuyingSchedule, tvSkuSizeName, tvSkuSizeNameDesc,
          tvSkuSizeStatus, tvSkuSizeStocks, tvSkuSizeUnavailable, tvSkuSizeUnavailableStatus);
    }
    // getResourceName converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
