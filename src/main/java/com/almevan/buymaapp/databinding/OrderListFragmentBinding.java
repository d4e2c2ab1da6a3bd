/*
 * Gives typed access to the order list screen layout. inflate builds it and bind finds a cart icon
 * and a RecyclerView by id. They are kept in final fields alongside the FrameLayout root. If
 * either child is missing, bind throws a NullPointerException naming that resource.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class OrderListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconCart;

  @NonNull
  public final RecyclerView rvOrderList;

  private OrderListFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconCart,
      @NonNull RecyclerView rvOrderList) {
    this.rootView = rootView;
    this.iconCart = iconCart;
    this.rvOrderList = rvOrderList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.order_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon_cart;
      ImageView iconCart = ViewBindings.findChildViewById(rootView, id);
      if (iconCart == null) {
        break missingId;
      }

      id = R.id.rv_order_list;
      // bind only locates the RecyclerView and sets no adapter or layout manager on it.
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      // The FrameLayout cast follows both lookups, so a root of another type throws
      // ClassCastException here.
      return new OrderListFragmentBinding((FrameLayout) rootView, iconCart, rvOrderList);
    }
    // Converts the id saved before the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
