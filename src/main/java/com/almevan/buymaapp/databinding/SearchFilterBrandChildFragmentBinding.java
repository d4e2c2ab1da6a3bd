/*
 * Holds the views of the search_filter_brand_child_fragment layout: a RelativeLayout root with
 * eight required children, kept in public final fields. They are an IndexFastScrollRecyclerView,
 * an androidx SearchView, two TextViews and four plain Views. Both inflate overloads end in bind,
 * after an optional addView to the parent. bind resolves the eight ids one after another and
 * builds the binding only when every one is found, so no field of a returned instance is null. The
 * first missing id aborts with an exception that names it.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class SearchFilterBrandChildFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexFastScrollRecyclerView brandList;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final View edgeSpacerTop;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView title;

  /**
   * Stores references only; it is private so that bind is the only way in.
   */
  private SearchFilterBrandChildFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexFastScrollRecyclerView brandList, @NonNull TextView confirm,
      @NonNull View edgeSpacerBottom, @NonNull View edgeSpacerTop, @NonNull View headerDivider,
      @NonNull SearchView searchView, @NonNull View spacer, @NonNull TextView title) {
    this.rootView = rootView;
    this.brandList = brandList;
    this.confirm = confirm;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.edgeSpacerTop = edgeSpacerTop;
    this.headerDivider = headerDivider;
    this.searchView = searchView;
    this.spacer = spacer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterBrandChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterBrandChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which is what bind needs; addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.search_filter_brand_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterBrandChildFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups follow field order, so with both spacer and title missing the message names spacer.
    missingId: {
      id = R.id.brand_list;
      IndexFastScrollRecyclerView brandList = ViewBindings.findChildViewById(rootView, id);
      if (brandList == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.edge_spacer_top;
      View edgeSpacerTop = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerTop == null) {
        break missingId;
      }

      // Other layouts in this package also use the ids header_divider and title; each search runs
      // under this rootView only, so they do not clash.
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

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching the return type of getRoot.
      return new SearchFilterBrandChildFragmentBinding((RelativeLayout) rootView, brandList, confirm,
          edgeSpacerBottom, edgeSpacerTop, headerDivider, searchView, spacer, title);
    }
    // getResourceName turns the failed numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
