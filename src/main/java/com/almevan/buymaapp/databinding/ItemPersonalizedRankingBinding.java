/*
 * Binds the item_personalized_ranking layout, a ConstraintLayout that contains a rank image and a
 * link image, brand and category texts, a no_ranking_items text, a FrameLayout, an inner
 * ConstraintLayout and four included grid cells. inflate builds the tree and delegates to bind,
 * which looks up eleven children in a fixed order and wraps each of the four cells in its own
 * ViewGridItemBinding as soon as it is found. Construction happens only after every lookup
 * succeeds, so all public fields are non-null on a created instance. The first absent child ends
 * binding with an exception naming it.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ItemPersonalizedRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPersonalizedRank;

  @NonNull
  public final FrameLayout layoutPersonalizedRanking;

  @NonNull
  public final ConstraintLayout layoutPersonalizedRankingItems;

  /**
   * The four layoutRankingsItem fields share the ViewGridItemBinding type and differ only in the
   * child id they were bound from, layout_rankings_item_1 through layout_rankings_item_4.
   */
  @NonNull
  public final ViewGridItemBinding layoutRankingsItem1;

  @NonNull
  public final ViewGridItemBinding layoutRankingsItem2;

  @NonNull
  public final ViewGridItemBinding layoutRankingsItem3;

  @NonNull
  public final ViewGridItemBinding layoutRankingsItem4;

  @NonNull
  public final ImageView linkPersonalizedRank;

  @NonNull
  public final TextView noRankingItems;

  @NonNull
  public final TextView tvPersonalizedBrand;

  @NonNull
  public final TextView tvPersonalizedCategory;

  private ItemPersonalizedRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPersonalizedRank,
      @NonNull FrameLayout layoutPersonalizedRanking,
      @NonNull ConstraintLayout layoutPersonalizedRankingItems,
      @NonNull ViewGridItemBinding layoutRankingsItem1,
      @NonNull ViewGridItemBinding layoutRankingsItem2,
      @NonNull ViewGridItemBinding layoutRankingsItem3,
      @NonNull ViewGridItemBinding layoutRankingsItem4,
      @NonNull ImageView linkPersonalizedRank, @NonNull TextView noRankingItems,
      @NonNull TextView tvPersonalizedBrand, @NonNull TextView tvPersonalizedCategory) {
    this.rootView = rootView;
    this.ivPersonalizedRank = ivPersonalizedRank;
    this.layoutPersonalizedRanking = layoutPersonalizedRanking;
    this.layoutPersonalizedRankingItems = layoutPersonalizedRankingItems;
    this.layoutRankingsItem1 = layoutRankingsItem1;
    this.layoutRankingsItem2 = layoutRankingsItem2;
    this.layoutRankingsItem3 = layoutRankingsItem3;
    this.layoutRankingsItem4 = layoutRankingsItem4;
    this.linkPersonalizedRank = linkPersonalizedRank;
    this.noRankingItems = noRankingItems;
    this.tvPersonalizedBrand = tvPersonalizedBrand;
    this.tvPersonalizedCategory = tvPersonalizedCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalizedRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalizedRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater with attachToRoot false lets the root receive layout
    // params from it while staying detached. addView attaches it only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_personalized_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalizedRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_personalized_rank;
      ImageView ivPersonalizedRank = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalizedRank == null) {
        break missingId;
      }

      id = R.id.layout_personalized_ranking;
      FrameLayout layoutPersonalizedRanking = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalizedRanking == null) {
        break missingId;
      }

      id = R.id.layout_personalized_ranking_items;
      ConstraintLayout layoutPersonalizedRankingItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalizedRankingItems == null) {
        break missingId;
      }

      // Each grid cell is found as a plain View and handed to ViewGridItemBinding.bind before the
      // next lookup starts. If, say, layout_rankings_item_3 is missing, cells 1 and 2 have already
      // been bound, the block exits with id equal to R.id.layout_rankings_item_3, and the
      // remaining five lookups never run.
      id = R.id.layout_rankings_item_1;
      View layoutRankingsItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankingsItem1 == null) {
        break missingId;
      }
      ViewGridItemBinding binding_layoutRankingsItem1 = ViewGridItemBinding.bind(layoutRankingsItem1);

      id = R.id.layout_rankings_item_2;
      View layoutRankingsItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankingsItem2 == null) {
        break missingId;
      }
      ViewGridItemBinding binding_layoutRankingsItem2 = ViewGridItemBinding.bind(layoutRankingsItem2);

      id = R.id.layout_rankings_item_3;
      View layoutRankingsItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankingsItem3 == null) {
        break missingId;
      }
      ViewGridItemBinding binding_layoutRankingsItem3 = ViewGridItemBinding.bind(layoutRankingsItem3);

      id = R.id.layout_rankings_item_4;
      View layoutRankingsItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankingsItem4 == null) {
        break missingId;
      }
      ViewGridItemBinding binding_layoutRankingsItem4 = ViewGridItemBinding.bind(layoutRankingsItem4);

      // Lookups after the grid cells follow the same pattern: link image, no_ranking_items, brand
      // text, category text. Each one overwrites id first so the failure message stays accurate.
      id = R.id.link_personalized_rank;
      ImageView linkPersonalizedRank = ViewBindings.findChildViewById(rootView, id);
      if (linkPersonalizedRank == null) {
        break missingId;
      }

      id = R.id.no_ranking_items;
      TextView noRankingItems = ViewBindings.findChildViewById(rootView, id);
      if (noRankingItems == null) {
        break missingId;
      }

      id = R.id.tv_personalized_brand;
      TextView tvPersonalizedBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizedBrand == null) {
        break missingId;
      }

      id = R.id.tv_personalized_category;
      TextView tvPersonalizedCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizedCategory == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven lookups, so a root of
      // another class surfaces as ClassCastException instead of a missing-view message.
      return new ItemPersonalizedRankingBinding((ConstraintLayout) rootView, ivPersonalizedRank,
          layoutPersonalizedRanking, layoutPersonalizedRankingItems, binding_layoutRankingsItem1,
          binding_layoutRankingsItem2, binding_layoutRankingsItem3, binding_layoutRankingsItem4,
          linkPersonalizedRank, noRankingItems, tvPersonalizedBrand, tvPersonalizedCategory);
    }
    // id holds the last lookup attempted, which is the missing one, and getResourceName turns it
    // into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
