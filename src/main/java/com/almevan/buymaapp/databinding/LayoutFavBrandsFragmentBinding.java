/*
 * Binds the favourite-brands layout, a ConstraintLayout root holding an image view and a
 * ComposeView. inflate builds the tree from the layout resource and passes the root to bind, which
 * finds both children by id. If either child is missing, bind throws a NullPointerException with
 * its resource name. Unlike LayoutComposeViewBinding, where the ComposeView is the root, here the
 * ComposeView is a descendant found by lookup.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutFavBrandsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fabAddWishBrand;

  @NonNull
  public final ComposeView layoutComposeView;

  private LayoutFavBrandsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fabAddWishBrand, @NonNull ComposeView layoutComposeView) {
    this.rootView = rootView;
    this.fabAddWishBrand = fabAddWishBrand;
    this.layoutComposeView = layoutComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavBrandsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavBrandsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so it returns the layout root. The
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_fav_brands_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavBrandsFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.fab_add_wish_brand;
      // Checked first, so if both children are missing the exception names fab_add_wish_brand.
      ImageView fabAddWishBrand = ViewBindings.findChildViewById(rootView, id);
      if (fabAddWishBrand == null) {
        break missingId;
      }

      id = R.id.layout_compose_view;
      ComposeView layoutComposeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutComposeView == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout raises
      // ClassCastException only once both children are found.
      return new LayoutFavBrandsFragmentBinding((ConstraintLayout) rootView, fabAddWishBrand,
          layoutComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
