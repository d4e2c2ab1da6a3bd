/*
 * Binds a LinearLayout-rooted dialog layout with two Buttons and three TextViews. Construction
 * goes through inflate and then bind. bind searches the root for close_button, goto_cart_button,
 * msg_availability, msg_stock and title in that order, and returns a binding only when all five
 * exist. The first absent view stops the remaining lookups and is reported by resource name in a
 * NullPointerException, so a caller never receives a binding with a null field.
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

public final class LayoutAddCartDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button gotoCartButton;

  @NonNull
  public final TextView msgAvailability;

  @NonNull
  public final TextView msgStock;

  @NonNull
  public final TextView title;

  private LayoutAddCartDialogBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull Button gotoCartButton, @NonNull TextView msgAvailability,
      @NonNull TextView msgStock, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.gotoCartButton = gotoCartButton;
    this.msgAvailability = msgAvailability;
    this.msgStock = msgStock;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only place the root is
    // attached. Passing parent still lets its LayoutParams type apply to the root.
    View root = inflater.inflate(R.layout.layout_add_cart_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCartDialogBinding bind(@NonNull View rootView) {
    // id is shared across every lookup in the labeled block, and its value at the break is what
    // the error message reports.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.goto_cart_button;
      Button gotoCartButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoCartButton == null) {
        break missingId;
      }

      id = R.id.msg_availability;
      TextView msgAvailability = ViewBindings.findChildViewById(rootView, id);
      if (msgAvailability == null) {
        break missingId;
      }

      id = R.id.msg_stock;
      TextView msgStock = ViewBindings.findChildViewById(rootView, id);
      if (msgStock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      // Reaching this check means the other four views were found. A missing title alone yields a
      // message ending in the title ID's resource name.
      if (title == null) {
        break missingId;
      }

      return new LayoutAddCartDialogBinding((LinearLayout) rootView, closeButton, gotoCartButton,
          msgAvailability, msgStock, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
