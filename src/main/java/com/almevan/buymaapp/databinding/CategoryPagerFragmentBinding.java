/*
 * Holds the tab strip and view pager of the category_pager_fragment layout as typed fields inside
 * a LinearLayout root. Callers get an instance from inflate or bind. bind checks the tab layout
 * first, then the pager, and only returns when both exist, so neither field is null in a built
 * binding.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.almevan.buymaapp.R;
import com.google.android.material.tabs.TabLayout;

public final class CategoryPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout categoryTabLayout;

  @NonNull
  public final ViewPager categoryTabPager;

  private CategoryPagerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout categoryTabLayout, @NonNull ViewPager categoryTabPager) {
    this.rootView = rootView;
    this.categoryTabLayout = categoryTabLayout;
    this.categoryTabPager = categoryTabPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent instead of the layout when attaching, so attachment is
    // kept out of this call to give bind the layout root.
    View root = inflater.inflate(R.layout.category_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_tab_layout;
      TabLayout categoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabLayout == null) {
        break missingId;
      }

      // Reaching this step means the tab layout was found; if the pager is missing, id now holds
      // its ID and the error names category_tab_pager.
      id = R.id.category_tab_pager;
      ViewPager categoryTabPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabPager == null) {
        break missingId;
      }

      return new CategoryPagerFragmentBinding((LinearLayout) rootView, categoryTabLayout,
          categoryTabPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
