/*
 * Binds a ConstraintLayout-rooted layout with three required children: a plain View, a TextView
 * and a ShapeableImageView. The inflate overloads create the root, optionally attach it, and pass
 * it to bind. bind resolves the children in a fixed order and fails fast with the first missing
 * ID. The fields are final, so a binding never points at different views after construction.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemVipSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on this child.
   */
  @NonNull
  public final View badgeVipSpecial;

  @NonNull
  public final TextView descVipSpecial;

  @NonNull
  public final ShapeableImageView imageVipSpecial;

  private ItemVipSaleBinding(@NonNull ConstraintLayout rootView, @NonNull View badgeVipSpecial,
      @NonNull TextView descVipSpecial, @NonNull ShapeableImageView imageVipSpecial) {
    this.rootView = rootView;
    this.badgeVipSpecial = badgeVipSpecial;
    this.descVipSpecial = descVipSpecial;
    this.imageVipSpecial = imageVipSpecial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSaleBinding bind(@NonNull View rootView) {
    // Lookups run badge, description, then image. If the description is absent, id is
    // R.id.desc_vip_special when the block exits, and the image is never searched.
    int id;
    missingId: {
      id = R.id.badge_vip_special;
      View badgeVipSpecial = ViewBindings.findChildViewById(rootView, id);
      if (badgeVipSpecial == null) {
        break missingId;
      }

      id = R.id.desc_vip_special;
      TextView descVipSpecial = ViewBindings.findChildViewById(rootView, id);
      if (descVipSpecial == null) {
        break missingId;
      }

      id = R.id.image_vip_special;
      ShapeableImageView imageVipSpecial = ViewBindings.findChildViewById(rootView, id);
      if (imageVipSpecial == null) {
        break missingId;
      }

      return new ItemVipSaleBinding((ConstraintLayout) rootView, badgeVipSpecial, descVipSpecial,
          imageVipSpecial);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
