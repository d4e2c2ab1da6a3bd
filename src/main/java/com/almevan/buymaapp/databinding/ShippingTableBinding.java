/*
 * Binds the shipping_table layout, a TableRow, to four TextView fields for shipping method, fee,
 * expected arrival and trace. Both inflate overloads inflate the row and pass it to bind. bind
 * looks up each text view by id and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ShippingTableBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView itemShippingExpectedArrival;

  @NonNull
  public final TextView itemShippingFee;

  @NonNull
  public final TextView itemShippingMethod;

  @NonNull
  public final TextView itemShippingTrace;

  private ShippingTableBinding(@NonNull TableRow rootView,
      @NonNull TextView itemShippingExpectedArrival, @NonNull TextView itemShippingFee,
      @NonNull TextView itemShippingMethod, @NonNull TextView itemShippingTrace) {
    this.rootView = rootView;
    this.itemShippingExpectedArrival = itemShippingExpectedArrival;
    this.itemShippingFee = itemShippingFee;
    this.itemShippingMethod = itemShippingMethod;
    this.itemShippingTrace = itemShippingTrace;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is always inflated with attachToRoot false, so the inflater returns the row itself for
   * bind. When attachToParent is true, the row is added afterwards with addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static ShippingTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipping_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Checks run in the order the fields are declared, so a row missing both fee and trace reports
    // only item_shipping_fee.
    missingId: {
      id = R.id.item_shipping_expected_arrival;
      TextView itemShippingExpectedArrival = ViewBindings.findChildViewById(rootView, id);
      if (itemShippingExpectedArrival == null) {
        break missingId;
      }

      id = R.id.item_shipping_fee;
      TextView itemShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (itemShippingFee == null) {
        break missingId;
      }

      id = R.id.item_shipping_method;
      TextView itemShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (itemShippingMethod == null) {
        break missingId;
      }

      id = R.id.item_shipping_trace;
      TextView itemShippingTrace = ViewBindings.findChildViewById(rootView, id);
      if (itemShippingTrace == null) {
        break missingId;
      }

      // Casting to TableRow fails with ClassCastException if bind is handed a root of another
      // type.
      return new ShippingTableBinding((TableRow) rootView, itemShippingExpectedArrival,
          itemShippingFee, itemShippingMethod, itemShippingTrace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
