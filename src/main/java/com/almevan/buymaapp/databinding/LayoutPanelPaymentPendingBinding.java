/*
 * Binds the payment-pending panel: a text view (aboutGenuineJudge), a proceed-suspend-payment
 * button, a bottom spacer and an inner container. The container is found by the ID
 * layout_panel_complete_trade, the same ID name the complete-trade binding uses. Because each bind
 * searches only beneath its own root, the two panels resolve their own views even when both are in
 * one hierarchy.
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

public final class LayoutPanelPaymentPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutGenuineJudge;

  @NonNull
  public final Button btnProceedSuspendPayment;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final LinearLayout layoutPanelCompleteTrade;

  private LayoutPanelPaymentPendingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutGenuineJudge, @NonNull Button btnProceedSuspendPayment,
      @NonNull View edgeSpacerBottom, @NonNull LinearLayout layoutPanelCompleteTrade) {
    this.rootView = rootView;
    this.aboutGenuineJudge = aboutGenuineJudge;
    this.btnProceedSuspendPayment = btnProceedSuspendPayment;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.layoutPanelCompleteTrade = layoutPanelCompleteTrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelPaymentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and no attachment, so the caller must add the returned
    // root to a container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelPaymentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_payment_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutPanelPaymentPendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup. If aboutGenuineJudge is absent, the error names
      // about_genuine_judge and no further views are searched.
      id = R.id.about_genuine_judge;
      TextView aboutGenuineJudge = ViewBindings.findChildViewById(rootView, id);
      if (aboutGenuineJudge == null) {
        break missingId;
      }

      id = R.id.btn_proceed_suspend_payment;
      Button btnProceedSuspendPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedSuspendPayment == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.layout_panel_complete_trade;
      LinearLayout layoutPanelCompleteTrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelCompleteTrade == null) {
        break missingId;
      }

      return new LayoutPanelPaymentPendingBinding((LinearLayout) rootView, aboutGenuineJudge,
          btnProceedSuspendPayment, edgeSpacerBottom, layoutPanelCompleteTrade);
    }
    // This line turns the last attempted ID into its package:id/entry name. For example, the name
    // ends in edge_spacer_bottom when only the spacer is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
