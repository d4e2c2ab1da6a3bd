/*
 * Binds the matome-shopping info panel: a coupon-code inquiry button, a buyer-items text view, a
 * PR text view and a bottom spacer. Unlike several sibling panels it exposes no inner container,
 * so the root LinearLayout from getRoot is the only handle on the panel as a whole. Construction
 * goes through inflate or bind, and both end in bind's ordered lookups.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPanelMatomeShoppingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInquiryCouponCode;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final TextView linkBuyerItems;

  @NonNull
  public final TextView tvMatomeShoppingPr;

  private LayoutPanelMatomeShoppingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInquiryCouponCode, @NonNull View edgeSpacerBottom,
      @NonNull TextView linkBuyerItems, @NonNull TextView tvMatomeShoppingPr) {
    this.rootView = rootView;
    this.btnInquiryCouponCode = btnInquiryCouponCode;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.linkBuyerItems = linkBuyerItems;
    this.tvMatomeShoppingPr = tvMatomeShoppingPr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelMatomeShoppingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the view is added to it after
   * inflation.
   */
  @NonNull
  public static LayoutPanelMatomeShoppingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_matome_shopping_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelMatomeShoppingInfoBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in order: coupon button, spacer, buyer-items text, then PR text. The
    // first null aborts the block with id left on that view.
    missingId: {
      id = R.id.btn_inquiry_coupon_code;
      Button btnInquiryCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (btnInquiryCouponCode == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.link_buyer_items;
      TextView linkBuyerItems = ViewBindings.findChildViewById(rootView, id);
      if (linkBuyerItems == null) {
        break missingId;
      }

      id = R.id.tv_matome_shopping_pr;
      TextView tvMatomeShoppingPr = ViewBindings.findChildViewById(rootView, id);
      if (tvMatomeShoppingPr == null) {
        break missingId;
      }

      // This line is reached only when all four views were found, so every public field is
      // non-null.
      return new LayoutPanelMatomeShoppingInfoBinding((LinearLayout) rootView, btnInquiryCouponCode,
          edgeSpacerBottom, linkBuyerItems, tvMatomeShoppingPr);
    }
    // The ID name is resolved only on failure, so the success path does no resource-name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
