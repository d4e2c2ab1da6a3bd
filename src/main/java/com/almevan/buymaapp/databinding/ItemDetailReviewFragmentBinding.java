/*
 * Binds the item_detail_review_fragment layout, whose root is a LayeredCoordinatorLayout holding
 * an AppBarLayout, a toolbar, a review list and an included header. The header is not stored as a
 * bare view. bind finds its root and hands it to ItemDetailReviewHeaderBinding.bind, so this
 * binding carries a nested binding with the header's own typed fields. A failure at either level
 * throws a NullPointerException naming a missing ID.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.LayeredCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ItemDetailReviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LayeredCoordinatorLayout rootView;

  /**
   * A nested binding rather than a View; its getRoot returns the included header's
   * ConstraintLayout.
   */
  @NonNull
  public final ItemDetailReviewHeaderBinding headerReview;

  @NonNull
  public final AppBarLayout reviewForItemFrame;

  @NonNull
  public final RecyclerView reviewList;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar. A layout declaring the
   * platform class under this ID makes the typed lookup throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarItemDetailReview;

  private ItemDetailReviewFragmentBinding(@NonNull LayeredCoordinatorLayout rootView,
      @NonNull ItemDetailReviewHeaderBinding headerReview,
      @NonNull AppBarLayout reviewForItemFrame, @NonNull RecyclerView reviewList,
      @NonNull Toolbar toolbarItemDetailReview) {
    this.rootView = rootView;
    this.headerReview = headerReview;
    this.reviewForItemFrame = reviewForItemFrame;
    this.reviewList = reviewList;
    this.toolbarItemDetailReview = toolbarItemDetailReview;
  }

  @Override
  @NonNull
  public LayeredCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_review_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailReviewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_review;
      View headerReview = ViewBindings.findChildViewById(rootView, id);
      if (headerReview == null) {
        break missingId;
      }
      // Delegates to the header binding, which throws its own NullPointerException naming the
      // header's missing child. That exception escapes this method directly instead of going
      // through the missingId block, and it is raised before the app bar, list and toolbar are
      // checked.
      ItemDetailReviewHeaderBinding binding_headerReview = ItemDetailReviewHeaderBinding.bind(headerReview);

      id = R.id.review_for_item_frame;
      AppBarLayout reviewForItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (reviewForItemFrame == null) {
        break missingId;
      }

      id = R.id.review_list;
      RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      id = R.id.toolbar_item_detail_review;
      Toolbar toolbarItemDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItemDetailReview == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a LayeredCoordinatorLayout; any other
      // type throws ClassCastException.
      return new ItemDetailReviewFragmentBinding((LayeredCoordinatorLayout) rootView,
          binding_headerReview, reviewForItemFrame, reviewList, toolbarItemDetailReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
