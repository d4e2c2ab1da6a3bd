/*
 * Binds the seven views of the layout_compare_item_shipping_methods layout to public final fields,
 * one inner ConstraintLayout among them. inflate creates the layout from resources and passes its
 * root to bind; bind looks up each view by id in field order and builds the binding only when all
 * seven are found. A failed lookup ends the search and throws a NullPointerException that names
 * the id it did not find.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutCompareItemShippingMethodsBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout inside the root; the view with id layout_shipping_area must be of that
   * class, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutShippingArea;

  @NonNull
  public final TextView sendArea;

  @NonNull
  public final ImageView sendAreaFlag;

  @NonNull
  public final TextView shippingCharge;

  @NonNull
  public final TextView shippingTracking;

  @NonNull
  public final TextView titleShippingArea;

  @NonNull
  public final TextView titleShippingMethods;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutCompareItemShippingMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutShippingArea, @NonNull TextView sendArea,
      @NonNull ImageView sendAreaFlag, @NonNull TextView shippingCharge,
      @NonNull TextView shippingTracking, @NonNull TextView titleShippingArea,
      @NonNull TextView titleShippingMethods) {
    this.rootView = rootView;
    this.layoutShippingArea = layoutShippingArea;
    this.sendArea = sendArea;
    this.sendAreaFlag = sendAreaFlag;
    this.shippingCharge = shippingCharge;
    this.shippingTracking = shippingTracking;
    this.titleShippingArea = titleShippingArea;
    this.titleShippingMethods = titleShippingMethods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not resolved, and the caller must attach
   * it.
   */
  @NonNull
  public static LayoutCompareItemShippingMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout parameters but attaches by hand; a true attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static LayoutCompareItemShippingMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_compare_item_shipping_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareItemShippingMethodsBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still names the failed lookup.
    int id;
    missingId: {
      // The order of checks decides which id is reported: if send_area and shipping_charge are
      // both absent, only send_area appears in the message.
      id = R.id.layout_shipping_area;
      ConstraintLayout layoutShippingArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutShippingArea == null) {
        break missingId;
      }

      id = R.id.send_area;
      TextView sendArea = ViewBindings.findChildViewById(rootView, id);
      if (sendArea == null) {
        break missingId;
      }

      id = R.id.send_area_flag;
      // The flag is looked up as an ImageView, so a view with this id must be an ImageView or a
      // subclass.
      ImageView sendAreaFlag = ViewBindings.findChildViewById(rootView, id);
      if (sendAreaFlag == null) {
        break missingId;
      }

      id = R.id.shipping_charge;
      TextView shippingCharge = ViewBindings.findChildViewById(rootView, id);
      if (shippingCharge == null) {
        break missingId;
      }

      id = R.id.shipping_tracking;
      TextView shippingTracking = ViewBindings.findChildViewById(rootView, id);
      if (shippingTracking == null) {
        break missingId;
      }

      id = R.id.title_shipping_area;
      TextView titleShippingArea = ViewBindings.findChildViewById(rootView, id);
      if (titleShippingArea == null) {
        break missingId;
      }

      id = R.id.title_shipping_methods;
      TextView titleShippingMethods = ViewBindings.findChildViewById(rootView, id);
      if (titleShippingMethods == null) {
        break missingId;
      }

      // The root cast to LinearLayout matches the field type; all seven arguments are non-null
      // here.
      return new LayoutCompareItemShippingMethodsBinding((LinearLayout) rootView,
          layoutShippingArea, sendArea, sendAreaFlag, shippingCharge, shippingTracking,
          titleShippingArea, titleShippingMethods);
    }
    // Builds the message from the id kept after the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
