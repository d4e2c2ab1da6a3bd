/*
 * Binds the add_fav_brands_fragment layout: a ConstraintLayout root holding a divider, a
 * SearchView and an IndexFastScrollRecyclerView of brands. inflate builds the view and passes it
 * to bind, which finds the three children in order and returns the binding only if all of them
 * exist; otherwise it throws with the name of the first missing id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class AddFavBrandsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View; bind does not check its concrete type.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final IndexFastScrollRecyclerView selectableBrandList;

  private AddFavBrandsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerDivider, @NonNull SearchView searchView,
      @NonNull IndexFastScrollRecyclerView selectableBrandList) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.searchView = searchView;
    this.selectableBrandList = selectableBrandList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFavBrandsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFavBrandsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; the root joins it below only when
    // attachToParent is true, which then requires the parent to be non-null.
    View root = inflater.inflate(R.layout.add_fav_brands_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFavBrandsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order decides which id the error names when several are missing: with both
      // search_view and selectable_brand_list absent, the message names search_view.
      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectable_brand_list;
      IndexFastScrollRecyclerView selectableBrandList = ViewBindings.findChildViewById(rootView, id);
      if (selectableBrandList == null) {
        break missingId;
      }

      return new AddFavBrandsFragmentBinding((ConstraintLayout) rootView, headerDivider, searchView,
          selectableBrandList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
