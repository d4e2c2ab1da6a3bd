/*
 * Builds a typed holder for the layout_panel_sku_guide resource. inflate creates the view tree and
 * hands its root to bind, which resolves eight required children by id and constructs the holder
 * only if all are present. The root is cast to LinearLayout and kept privately behind getRoot.
 * Every public field is final, so the references fixed at bind time never change. A missing child
 * aborts with a NullPointerException naming the first absent id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPanelSkuGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final LinearLayout layoutPanelGuideLogin;

  @NonNull
  public final TextView skuLegendNeedInquiry;

  @NonNull
  public final TextView skuLegendNeedInquiryDesc;

  @NonNull
  public final TextView skuLegendOk;

  @NonNull
  public final TextView skuLegendOkDesc;

  @NonNull
  public final TextView skuLegendOutOfStock;

  @NonNull
  public final TextView skuLegendOutOfStockDesc;

  private LayoutPanelSkuGuideBinding(@NonNull LinearLayout rootView,
      @NonNull View edgeSpacerBottom, @NonNull LinearLayout layoutPanelGuideLogin,
      @NonNull TextView skuLegendNeedInquiry, @NonNull TextView skuLegendNeedInquiryDesc,
      @NonNull TextView skuLegendOk, @NonNull TextView skuLegendOkDesc,
      @NonNull TextView skuLegendOutOfStock, @NonNull TextView skuLegendOutOfStockDesc) {
    this.rootView = rootView;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.layoutPanelGuideLogin = layoutPanelGuideLogin;
    this.skuLegendNeedInquiry = skuLegendNeedInquiry;
    this.skuLegendNeedInquiryDesc = skuLegendNeedInquiryDesc;
    this.skuLegendOk = skuLegendOk;
    this.skuLegendOkDesc = skuLegendOkDesc;
    this.skuLegendOutOfStock = skuLegendOutOfStock;
    this.skuLegendOutOfStockDesc = skuLegendOutOfStockDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelSkuGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and the root's layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelSkuGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the new root; the optional attach
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_panel_sku_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelSkuGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // updated before each lookup, so it names the view that failed.
    missingId: {
      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.layout_panel_guide_login;
      // This LinearLayout is a child found by id, distinct from the root. The generic result is
      // cast on assignment, so a view of another class with this id throws ClassCastException.
      LinearLayout layoutPanelGuideLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelGuideLogin == null) {
        break missingId;
      }

      id = R.id.sku_legend_need_inquiry;
      TextView skuLegendNeedInquiry = ViewBindings.findChildViewById(rootView, id);
      if (skuLegendNeedInquiry == null) {
        break missingId;
      }

      id = R.id.sku_legend_need_inquiry_desc;
      TextView skuLegendNeedInquiryDesc = ViewBindings.findChildViewById(rootView, id);
      if (skuLegendNeedInquiryDesc == null) {
        break missingId;
      }

      id = R.id.sku_legend_ok;
      TextView skuLegendOk = ViewBindings.findChildViewById(rootView, id);
      if (skuLegendOk == null) {
        break missingId;
      }

      id = R.id.sku_legend_ok_desc;
      TextView skuLegendOkDesc = ViewBindings.findChildViewById(rootView, id);
      if (skuLegendOkDesc == null) {
        break missingId;
      }

      id = R.id.sku_legend_out_of_stock;
      TextView skuLegendOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (skuLegendOutOfStock == null) {
        break missingId;
      }

      id = R.id.sku_legend_out_of_stock_desc;
      TextView skuLegendOutOfStockDesc = ViewBindings.findChildViewById(rootView, id);
      if (skuLegendOutOfStockDesc == null) {
        break missingId;
      }

      // The root cast happens only here, after all eight lookups, so a missing child is reported
      // before a non-LinearLayout root would fail with ClassCastException.
      return new LayoutPanelSkuGuideBinding((LinearLayout) rootView, edgeSpacerBottom,
          layoutPanelGuideLogin, skuLegendNeedInquiry, skuLegendNeedInquiryDesc, skuLegendOk,
          skuLegendOkDesc, skuLegendOutOfStock, skuLegendOutOfStockDesc);
    }
    // Example: if sku_legend_ok and sku_legend_ok_desc are both missing, the lookup order stops at
    // sku_legend_ok and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
