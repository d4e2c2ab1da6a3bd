/*
 * Binds the payment-info panel: a confirm-payment-detail button, a bottom spacer, an outer panel
 * container and a list container. The list container is a plain LinearLayout, so anything shown in
 * it consists of its child views. inflate and bind share the same validation, and no instance is
 * created unless all four views resolve.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPanelPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmPaymentDetail;

  @NonNull
  public final View edgeSpacerBottom;

  /**
   * This field and listPaymentInfo are both LinearLayouts found by separate IDs. Swapping them in
   * the constructor call would still compile but would bind the wrong views.
   */
  @NonNull
  public final LinearLayout layoutPanelPaymentInfo;

  @NonNull
  public final LinearLayout listPaymentInfo;

  private LayoutPanelPaymentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmPaymentDetail, @NonNull View edgeSpacerBottom,
      @NonNull LinearLayout layoutPanelPaymentInfo, @NonNull LinearLayout listPaymentInfo) {
    this.rootView = rootView;
    this.btnConfirmPaymentDetail = btnConfirmPaymentDetail;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.layoutPanelPaymentInfo = layoutPanelPaymentInfo;
    this.listPaymentInfo = listPaymentInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and the four IDs below are referenced through R, so renaming any of them breaks
    // compilation of this class.
    View root = inflater.inflate(R.layout.layout_panel_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelPaymentInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm_payment_detail;
      Button btnConfirmPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPaymentDetail == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.layout_panel_payment_info;
      LinearLayout layoutPanelPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelPaymentInfo == null) {
        break missingId;
      }

      id = R.id.list_payment_info;
      // The result type is inferred from the assignment, so a view of another type under
      // list_payment_info fails here with ClassCastException rather than returning null.
      LinearLayout listPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (listPaymentInfo == null) {
        break missingId;
      }

      return new LayoutPanelPaymentInfoBinding((LinearLayout) rootView, btnConfirmPaymentDetail,
          edgeSpacerBottom, layoutPanelPaymentInfo, listPaymentInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
