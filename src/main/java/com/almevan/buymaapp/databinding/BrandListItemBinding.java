/*
 * Binds the two text views of the brand_list_item layout, brandEngName and brandJpName, to typed
 * fields over a ConstraintLayout root. Every inflate call ends in bind, which checks both children
 * in order and fails on the first one that is absent.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class BrandListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandEngName;

  @NonNull
  public final TextView brandJpName;

  private BrandListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brandEngName,
      @NonNull TextView brandJpName) {
    this.rootView = rootView;
    this.brandEngName = brandEngName;
    this.brandJpName = brandJpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the exception names
      // brand_eng_name, the first one checked.
      id = R.id.brand_eng_name;
      TextView brandEngName = ViewBindings.findChildViewById(rootView, id);
      if (brandEngName == null) {
        break missingId;
      }

      id = R.id.brand_jp_name;
      TextView brandJpName = ViewBindings.findChildViewById(rootView, id);
      if (brandJpName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a layout with another root type fails at this cast
      // with a ClassCastException.
      return new BrandListItemBinding((ConstraintLayout) rootView, brandEngName, brandJpName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
