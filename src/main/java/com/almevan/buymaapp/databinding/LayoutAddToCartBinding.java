/*
 * Binds a FrameLayout-rooted layout that combines a custom AddToCartButton with an ImageView and a
 * TextView. bind resolves those three children by ID in a fixed order and constructs the binding
 * only when all are present. Any gap throws, naming the first missing ID. inflate creates the root
 * view and delegates to bind.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.itemdetail.customview.AddToCartButton;

public final class LayoutAddToCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddToCartButton btnAddCart;

  @NonNull
  public final ImageView iconAddCart;

  @NonNull
  public final TextView textAddCart;

  private LayoutAddToCartBinding(@NonNull FrameLayout rootView,
      @NonNull AddToCartButton btnAddCart, @NonNull ImageView iconAddCart,
      @NonNull TextView textAddCart) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.iconAddCart = iconAddCart;
    this.textAddCart = textAddCart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_to_cart, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddToCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_cart;
      // The lookup result is assigned straight to the AddToCartButton type. A view with this ID of
      // another class would fail with ClassCastException rather than with the missing-view error.
      AddToCartButton btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.icon_add_cart;
      ImageView iconAddCart = ViewBindings.findChildViewById(rootView, id);
      if (iconAddCart == null) {
        break missingId;
      }

      id = R.id.text_add_cart;
      TextView textAddCart = ViewBindings.findChildViewById(rootView, id);
      if (textAddCart == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout. The children were already
      // checked non-null, which matches their @NonNull fields.
      return new LayoutAddToCartBinding((FrameLayout) rootView, btnAddCart, iconAddCart,
          textAddCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
