/*
 * Gives typed access to the thirteen required views of the item_compare_fragment layout, whose
 * root is a ConstraintLayout. Control runs from either inflate overload into bind, or from a
 * caller straight into bind with a tree it already has. bind looks up each child by id, stops at
 * the first one absent, and otherwise passes them all to the private constructor. Besides the
 * root, the fields cover a header, a tab row, a scroll view, an overlay and six RecyclerViews. The
 * fields are final, so a binding always points at the views of the tree it was made from.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Objects exist only after bind has found every view, so callers need no null checks on the
 * fields.
 */
public final class ItemCompareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View edgeSpacerTop;

  @NonNull
  public final TextView header;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayout layoutCompareRv;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final RecyclerView rvCompareHeader;

  @NonNull
  public final RecyclerView rvCompareItemInfo;

  @NonNull
  public final RecyclerView rvComparePs;

  @NonNull
  public final RecyclerView rvCompareReviews;

  @NonNull
  public final RecyclerView rvCompareShippingMethods;

  @NonNull
  public final RecyclerView rvCompareStocks;

  @NonNull
  public final ScrollView scrollViewItemCompare;

  @NonNull
  public final TabLayout tabLayoutCompareItems;

  /**
   * The argument order must match the call in bind, because six parameters share the RecyclerView
   * type and swapping two of them would still compile while binding the wrong lists.
   */
  private ItemCompareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View edgeSpacerTop, @NonNull TextView header, @NonNull View headerDivider,
      @NonNull LinearLayout layoutCompareRv, @NonNull FrameLayout overlay,
      @NonNull RecyclerView rvCompareHeader, @NonNull RecyclerView rvCompareItemInfo,
      @NonNull RecyclerView rvComparePs, @NonNull RecyclerView rvCompareReviews,
      @NonNull RecyclerView rvCompareShippingMethods, @NonNull RecyclerView rvCompareStocks,
      @NonNull ScrollView scrollViewItemCompare, @NonNull TabLayout tabLayoutCompareItems) {
    this.rootView = rootView;
    this.edgeSpacerTop = edgeSpacerTop;
    this.header = header;
    this.headerDivider = headerDivider;
    this.layoutCompareRv = layoutCompareRv;
    this.overlay = overlay;
    this.rvCompareHeader = rvCompareHeader;
    this.rvCompareItemInfo = rvCompareItemInfo;
    this.rvComparePs = rvComparePs;
    this.rvCompareReviews = rvCompareReviews;
    this.rvCompareShippingMethods = rvCompareShippingMethods;
    this.rvCompareStocks = rvCompareStocks;
    this.scrollViewItemCompare = scrollViewItemCompare;
    this.tabLayoutCompareItems = tabLayoutCompareItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, not a new container.
    return rootView;
  }

  @NonNull
  public static ItemCompareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build fitting layout params; attachment is left false here
    // and done by hand below, before bind runs, so a bind failure can leave the root already added
    // to parent.
    View root = inflater.inflate(R.layout.item_compare_fragment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order and throw on the first absent view; for example, with header
   * present but header_divider absent, id holds R.id.header_divider at the break and the exception
   * names that resource.
   */
  @NonNull
  public static ItemCompareFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block know which view was
      // missing.
      id = R.id.edge_spacer_top;
      View edgeSpacerTop = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerTop == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.layout_compare_rv;
      LinearLayout layoutCompareRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareRv == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rv_compare_header;
      RecyclerView rvCompareHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvCompareHeader == null) {
        break missingId;
      }

      id = R.id.rv_compare_item_info;
      RecyclerView rvCompareItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvCompareItemInfo == null) {
        break missingId;
      }

      id = R.id.rv_compare_ps;
      RecyclerView rvComparePs = ViewBindings.findChildViewById(rootView, id);
      if (rvComparePs == null) {
        break missingId;
      }

      id = R.id.rv_compare_reviews;
      RecyclerView rvCompareReviews = ViewBindings.findChildViewById(rootView, id);
      if (rvCompareReviews == null) {
        break missingId;
      }

      id = R.id.rv_compare_shipping_methods;
      RecyclerView rvCompareShippingMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvCompareShippingMethods == null) {
        break missingId;
      }

      id = R.id.rv_compare_stocks;
      RecyclerView rvCompareStocks = ViewBindings.findChildViewById(rootView, id);
      if (rvCompareStocks == null) {
        break missingId;
      }

      id = R.id.scroll_view_item_compare;
      ScrollView scrollViewItemCompare = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewItemCompare == null) {
        break missingId;
      }

      id = R.id.tab_layout_compare_items;
      TabLayout tabLayoutCompareItems = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCompareItems == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a tree with any other root type fails here with
      // ClassCastException even when all thirteen children exist.
      return new ItemCompareFragmentBinding((ConstraintLayout) rootView, edgeSpacerTop, header,
          headerDivider, layoutCompareRv, overlay, rvCompareHeader, rvCompareItemInfo, rvComparePs,
          rvCompareReviews, rvCompareShippingMethods, rvCompareStocks, scrollViewItemCompare,
          tabLayoutCompareItems);
    }
    // Only a break reaches this line; getResourceName turns the int id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
