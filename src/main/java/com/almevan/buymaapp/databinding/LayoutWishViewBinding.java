/*
 * Wraps a layout whose root is itself a WishView and gives typed access to it; no child lookups
 * are made, so binding cannot fail because an id is missing.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.wish.WishView;

public final class LayoutWishViewBinding implements ViewBinding {
  @NonNull
  private final WishView rootView;

  @NonNull
  public final WishView wishView;

  private LayoutWishViewBinding(@NonNull WishView rootView, @NonNull WishView wishView) {
    this.rootView = rootView;
    this.wishView = wishView;
  }

  @Override
  @NonNull
  public WishView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWishViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wish_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWishViewBinding bind(@NonNull View rootView) {
    // The explicit check is needed because, with no child lookup, nothing else would reject a null
    // root: casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here. Otherwise wishView and getRoot()
    // refer to the same object.
    WishView wishView = (WishView) rootView;

    return new LayoutWishViewBinding((WishView) rootView, wishView);
  }
}
