/*
 * Inflates or wraps the layout_panel_shipping_info resource and holds a typed, non-null reference
 * to each of its required views. Both inflate overloads lead into bind, and bind can also be
 * called directly on a view inflated elsewhere. bind looks up ten child views by id and takes the
 * root itself as the eleventh. It calls the private constructor only when every lookup succeeds,
 * so an instance exists only if all views were found. The root must be a LinearLayout, and getRoot
 * returns that same object.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPanelShippingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmShippingDetail;

  @NonNull
  public final TextView copyTrackingNo;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final ImageView ivTrackingNo;

  @NonNull
  public final TextView labelShippingDate;

  @NonNull
  public final TextView labelShippingMethod;

  @NonNull
  public final TextView labelTrackingNo;

  @NonNull
  public final LinearLayout layoutPanelShippingInfo;

  @NonNull
  public final TextView shippingDate;

  @NonNull
  public final TextView shippingMethod;

  @NonNull
  public final TextView trackingNo;

  private LayoutPanelShippingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmShippingDetail, @NonNull TextView copyTrackingNo,
      @NonNull View edgeSpacerBottom, @NonNull ImageView ivTrackingNo,
      @NonNull TextView labelShippingDate, @NonNull TextView labelShippingMethod,
      @NonNull TextView labelTrackingNo, @NonNull LinearLayout layoutPanelShippingInfo,
      @NonNull TextView shippingDate, @NonNull TextView shippingMethod,
      @NonNull TextView trackingNo) {
    this.rootView = rootView;
    this.btnConfirmShippingDetail = btnConfirmShippingDetail;
    this.copyTrackingNo = copyTrackingNo;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.ivTrackingNo = ivTrackingNo;
    this.labelShippingDate = labelShippingDate;
    this.labelShippingMethod = labelShippingMethod;
    this.labelTrackingNo = labelTrackingNo;
    this.layoutPanelShippingInfo = layoutPanelShippingInfo;
    this.shippingDate = shippingDate;
    this.shippingMethod = shippingMethod;
    this.trackingNo = trackingNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelShippingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelShippingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates against parent but never attaches to it, so parent only supplies layout
    // parameters and attaching is done by hand below. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_panel_shipping_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelShippingInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm_shipping_detail;
      // findChildViewById searches beneath the root, not the root itself. Its generic result is
      // cast to Button on assignment, so a view of another class with this id throws
      // ClassCastException here instead of taking the missing-view path.
      Button btnConfirmShippingDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmShippingDetail == null) {
        break missingId;
      }

      id = R.id.copy_tracking_no;
      TextView copyTrackingNo = ViewBindings.findChildViewById(rootView, id);
      if (copyTrackingNo == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.iv_tracking_no;
      ImageView ivTrackingNo = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackingNo == null) {
        break missingId;
      }

      id = R.id.label_shipping_date;
      TextView labelShippingDate = ViewBindings.findChildViewById(rootView, id);
      if (labelShippingDate == null) {
        break missingId;
      }

      id = R.id.label_shipping_method;
      TextView labelShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (labelShippingMethod == null) {
        break missingId;
      }

      id = R.id.label_tracking_no;
      TextView labelTrackingNo = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackingNo == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because it is the root and not a child.
      // If it is not a LinearLayout, this throws ClassCastException after the first seven lookups
      // pass and before the last three are checked.
      LinearLayout layoutPanelShippingInfo = (LinearLayout) rootView;

      id = R.id.shipping_date;
      TextView shippingDate = ViewBindings.findChildViewById(rootView, id);
      if (shippingDate == null) {
        break missingId;
      }

      id = R.id.shipping_method;
      TextView shippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethod == null) {
        break missingId;
      }

      id = R.id.tracking_no;
      TextView trackingNo = ViewBindings.findChildViewById(rootView, id);
      if (trackingNo == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; returning here skips the exception code
      // after the block.
      return new LayoutPanelShippingInfoBinding((LinearLayout) rootView, btnConfirmShippingDetail,
          copyTrackingNo, edgeSpacerBottom, ivTrackingNo, labelShippingDate, labelShippingMethod,
          labelTrackingNo, layoutPanelShippingInfo, shippingDate, shippingMethod, trackingNo);
    }
    // Reached only through a break, so id still holds the first missing id in lookup order. For
    // example, if both shipping_date and tracking_no are absent, the message names shipping_date.
    // getResourceName gives the qualified package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
