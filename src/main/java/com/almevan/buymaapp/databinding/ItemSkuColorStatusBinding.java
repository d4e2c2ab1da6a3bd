/*
 * Binds the SKU color status item, whose layout is a single view: rootView and itemSkuColor refer
 * to the same object, and bind performs no child lookups or casts.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class ItemSkuColorStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View itemSkuColor;

  private ItemSkuColorStatusBinding(@NonNull View rootView, @NonNull View itemSkuColor) {
    this.rootView = rootView;
    this.itemSkuColor = itemSkuColor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuColorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuColorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sku_color_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuColorStatusBinding bind(@NonNull View rootView) {
    // With no lookup that would otherwise fail, this check is the only validation; a null root
    // throws with the message "rootView" before any binding exists.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the colour view, so no id search runs and no missing-view error can
    // occur; both fields change the same view.
    View itemSkuColor = rootView;

    return new ItemSkuColorStatusBinding(rootView, itemSkuColor);
  }
}
