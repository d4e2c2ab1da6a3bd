/*
 * Holds typed references to the views of the top_tab_trend_fragment layout under a FrameLayout
 * root. Both inflate overloads build the view tree and pass its root to bind, which is the only
 * caller of the private constructor. bind finds each required child by id in a fixed order. It
 * either returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class TopTabTrendFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutTrendItemsSwitchCate;

  @NonNull
  public final RecyclerView rvTrendItems;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HorizontalScrollView svTrendItemsSwitchCate;

  @NonNull
  public final LinearLayout trendHeaderRoot;

  private TopTabTrendFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutTrendItemsSwitchCate, @NonNull RecyclerView rvTrendItems,
      @NonNull NestedScrollView scrollView, @NonNull HorizontalScrollView svTrendItemsSwitchCate,
      @NonNull LinearLayout trendHeaderRoot) {
    this.rootView = rootView;
    this.layoutTrendItemsSwitchCate = layoutTrendItemsSwitchCate;
    this.rvTrendItems = rvTrendItems;
    this.scrollView = scrollView;
    this.svTrendItemsSwitchCate = svTrendItemsSwitchCate;
    this.trendHeaderRoot = trendHeaderRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTabTrendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTabTrendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching: parent only supplies layout parameters, and
    // addView below does the attaching. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.top_tab_trend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTabTrendFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. For
    // example, if rv_trend_items is absent, id stays R.id.rv_trend_items and the last three
    // lookups never run.
    missingId: {
      id = R.id.layout_trend_items_switch_cate;
      LinearLayout layoutTrendItemsSwitchCate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendItemsSwitchCate == null) {
        break missingId;
      }

      id = R.id.rv_trend_items;
      RecyclerView rvTrendItems = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendItems == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sv_trend_items_switch_cate;
      HorizontalScrollView svTrendItemsSwitchCate = ViewBindings.findChildViewById(rootView, id);
      if (svTrendItemsSwitchCate == null) {
        break missingId;
      }

      id = R.id.trend_header_root;
      LinearLayout trendHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (trendHeaderRoot == null) {
        break missingId;
      }

      return new TopTabTrendFragmentBinding((FrameLayout) rootView, layoutTrendItemsSwitchCate,
          rvTrendItems, scrollView, svTrendItemsSwitchCate, trendHeaderRoot);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
