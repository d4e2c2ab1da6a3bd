/*
 * Binds wish_pager_fragment, holding its root ConstraintLayout with a
 * HorizontalChildDetectViewPager and a TabLayout found by id. inflate builds the view tree and
 * passes it to bind. bind checks the pager first and then the tabs, and throws with the name of
 * the first missing id instead of returning a partly filled binding.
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

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.itemdetail.HorizontalChildDetectViewPager;
import com.google.android.material.tabs.TabLayout;

public final class WishPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalChildDetectViewPager pagerWish;

  @NonNull
  public final TabLayout tabLayoutWish;

  private WishPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalChildDetectViewPager pagerWish, @NonNull TabLayout tabLayoutWish) {
    this.rootView = rootView;
    this.pagerWish = pagerWish;
    this.tabLayoutWish = tabLayoutWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the parent only lends layout params; when attachToParent is
   * true the root is added by hand, so parent must then be non-null.
   */
  @NonNull
  public static WishPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wish_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishPagerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A break skips the return and reaches the throw with id still set to the view that was not
    // found. For example, if only the pager exists, id is R.id.tab_layout_wish.
    missingId: {
      id = R.id.pager_wish;
      HorizontalChildDetectViewPager pagerWish = ViewBindings.findChildViewById(rootView, id);
      if (pagerWish == null) {
        break missingId;
      }

      id = R.id.tab_layout_wish;
      TabLayout tabLayoutWish = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWish == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new WishPagerFragmentBinding((ConstraintLayout) rootView, pagerWish, tabLayoutWish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
