/*
 * Binds the top_tab_pager_fragment layout, whose ConstraintLayout root holds a ViewPager and a
 * TabLayout. inflate builds the tree and passes its root to bind, which finds the pager and then
 * the tab layout among the root's descendants and wraps them with the root. If either view is
 * absent, bind throws with that view's resource name. The two views are only held here, not
 * connected to each other.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.almevan.buymaapp.R;
import com.google.android.material.tabs.TabLayout;

public final class TopTabPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pagerTop;

  @NonNull
  public final TabLayout tabLayoutTop;

  private TopTabPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager pagerTop, @NonNull TabLayout tabLayoutTop) {
    this.rootView = rootView;
    this.pagerTop = pagerTop;
    this.tabLayoutTop = tabLayoutTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for the root's layout params and returns the
    // root itself, which bind needs. Attaching follows by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.top_tab_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTabPagerFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The pager is looked up first, so if both views are absent the error names pager_top.
      id = R.id.pager_top;
      ViewPager pagerTop = ViewBindings.findChildViewById(rootView, id);
      if (pagerTop == null) {
        break missingId;
      }

      id = R.id.tab_layout_top;
      TabLayout tabLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTop == null) {
        break missingId;
      }

      return new TopTabPagerFragmentBinding((ConstraintLayout) rootView, pagerTop, tabLayoutTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
