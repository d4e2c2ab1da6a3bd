/*
 * Binds one add_fav_brands_list_item row: English and Japanese brand name texts and a WishView on
 * a ConstraintLayout root. inflate creates the row and calls bind; bind requires all three
 * children, checked in the order brand_eng_name, brand_jp_name, brand_wish, and throws naming the
 * first one that is absent.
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
import com.almevan.buymaapp.ui.wish.WishView;

public final class AddFavBrandsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandEngName;

  @NonNull
  public final TextView brandJpName;

  @NonNull
  public final WishView brandWish;

  /**
   * Private, so bind is the only way to get an instance and each field is guaranteed to be
   * non-null.
   */
  private AddFavBrandsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandEngName, @NonNull TextView brandJpName, @NonNull WishView brandWish) {
    this.rootView = rootView;
    this.brandEngName = brandEngName;
    this.brandJpName = brandJpName;
    this.brandWish = brandWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFavBrandsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFavBrandsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToParent false, the row gets the parent's layout params but is
    // left for the caller to add to a view group.
    View root = inflater.inflate(R.layout.add_fav_brands_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFavBrandsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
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

      id = R.id.brand_wish;
      WishView brandWish = ViewBindings.findChildViewById(rootView, id);
      if (brandWish == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after the lookups, so a root of another
      // type fails with ClassCastException even when all three children exist.
      return new AddFavBrandsListItemBinding((ConstraintLayout) rootView, brandEngName, brandJpName,
          brandWish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
