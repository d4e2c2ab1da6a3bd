/*
 * Holds the views of the search_brands_fragment layout: a ConstraintLayout root holding a plain
 * View, an androidx SearchView and an IndexFastScrollRecyclerView, each in a public final field.
 * inflate creates the tree detached, attaches it to the parent only on request, and passes the
 * root to bind. bind looks up the three children by id and constructs the binding only if none is
 * missing.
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

public final class SearchBrandsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final IndexFastScrollRecyclerView selectableBrandList;

  private SearchBrandsFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static SearchBrandsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and stays detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBrandsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_brands_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBrandsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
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
      // The lookup is generic, so the declared type of the local decides the cast; a view of
      // another type under this id throws ClassCastException here.
      IndexFastScrollRecyclerView selectableBrandList = ViewBindings.findChildViewById(rootView, id);
      if (selectableBrandList == null) {
        break missingId;
      }

      return new SearchBrandsFragmentBinding((ConstraintLayout) rootView, headerDivider, searchView,
          selectableBrandList);
    }
    // Only the first missing id is named; the ones after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
