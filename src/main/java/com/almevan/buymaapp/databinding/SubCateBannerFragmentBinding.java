/*
 * Binds the sub_cate_banner_fragment layout's LinearLayout root and its TabLayout and ViewPager2
 * children to typed fields. Both inflate overloads inflate the layout and pass the root to bind,
 * which looks up each child by id and builds the binding only when both are found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.almevan.buymaapp.R;
import com.google.android.material.tabs.TabLayout;

public final class SubCateBannerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutSubCate;

  @NonNull
  public final ViewPager2 viewPagerSubCate;

  private SubCateBannerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutSubCate, @NonNull ViewPager2 viewPagerSubCate) {
    this.rootView = rootView;
    this.tabLayoutSubCate = tabLayoutSubCate;
    this.viewPagerSubCate = viewPagerSubCate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCateBannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCateBannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the returned root is the layout root itself; when
    // attachToParent is true it is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.sub_cate_banner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCateBannerFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor, so the code
    // below reports the id of the first missing view.
    missingId: {
      id = R.id.tab_layout_sub_cate;
      TabLayout tabLayoutSubCate = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSubCate == null) {
        break missingId;
      }

      id = R.id.view_pager_sub_cate;
      ViewPager2 viewPagerSubCate = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSubCate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new SubCateBannerFragmentBinding((LinearLayout) rootView, tabLayoutSubCate,
          viewPagerSubCate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
