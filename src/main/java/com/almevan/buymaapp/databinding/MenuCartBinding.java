/*
 * Binds the menu_cart layout, a FrameLayout root holding a TextView cartCount and an ImageView
 * cartIcon. inflate builds the tree and passes its root to bind. bind looks up cartCount and then
 * cartIcon, returning a binding only when both exist and otherwise throwing with the missing id's
 * resource name.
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

/**
 * A view binding for the {@code menu_cart.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/android/widget/FrameLayout">{@code
 * android.widget.FrameLayout}</a>.
 *
 */
public final class MenuCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartCount;

  @NonNull
  public final ImageView cartIcon;

  /**
   * Private, so instances come only from bind or the inflate overloads, which pass in views that
   * have already been null-checked.
   */
  private MenuCartBinding(@NonNull FrameLayout rootView, @NonNull TextView cartCount,
      @NonNull ImageView cartIcon) {
    this.rootView = rootView;
    this.cartCount = cartCount;
    this.cartIcon = cartIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout parameters here; attaching waits for the explicit
    // addView below.
    View root = inflater.inflate(R.layout.menu_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCartBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.cart_count;
      TextView cartCount = ViewBindings.findChildViewById(rootView, id);
      if (cartCount == null) {
        break missingId;
      }

      id = R.id.cart_icon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      return new MenuCartBinding((FrameLayout) rootView, cartCount, cartIcon);
    }
    // If both children are absent, only cart_count is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
