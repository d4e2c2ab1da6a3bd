/*
 * Binds layout_personalized_ranking to a holder with a rank image, a no-ranking-items text, a
 * RecyclerView for the ranking list, and brand and category texts under a ConstraintLayout root.
 * The inflate overloads only build and optionally attach the tree. bind does the checking: it
 * requires all five children and returns a holder only when every one resolves, so a partly found
 * layout never yields a holder.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPersonalizedRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPersonalizedRank;

  @NonNull
  public final TextView noRankingItems;

  /**
   * The RecyclerView is exposed exactly as found; nothing here sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvPersonalizedRankingList;

  @NonNull
  public final TextView tvPersonalizedBrand;

  @NonNull
  public final TextView tvPersonalizedCategory;

  private LayoutPersonalizedRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPersonalizedRank, @NonNull TextView noRankingItems,
      @NonNull RecyclerView rvPersonalizedRankingList, @NonNull TextView tvPersonalizedBrand,
      @NonNull TextView tvPersonalizedCategory) {
    this.rootView = rootView;
    this.ivPersonalizedRank = ivPersonalizedRank;
    this.noRankingItems = noRankingItems;
    this.rvPersonalizedRankingList = rvPersonalizedRankingList;
    this.tvPersonalizedBrand = tvPersonalizedBrand;
    this.tvPersonalizedCategory = tvPersonalizedCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalizedRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalizedRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here defers the attach to the explicit branch, which calls addView on
    // parent and so needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.layout_personalized_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalizedRankingBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Five lookups run in order, iv_personalized_rank first and tv_personalized_category last. A
    // break at any of them leaves id on that ID, so only the first missing child is reported even
    // if several are absent.
    missingId: {
      id = R.id.iv_personalized_rank;
      ImageView ivPersonalizedRank = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalizedRank == null) {
        break missingId;
      }

      id = R.id.no_ranking_items;
      TextView noRankingItems = ViewBindings.findChildViewById(rootView, id);
      if (noRankingItems == null) {
        break missingId;
      }

      id = R.id.rv_personalized_ranking_list;
      RecyclerView rvPersonalizedRankingList = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalizedRankingList == null) {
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

      return new LayoutPersonalizedRankingBinding((ConstraintLayout) rootView, ivPersonalizedRank,
          noRankingItems, rvPersonalizedRankingList, tvPersonalizedBrand, tvPersonalizedCategory);
    }
    // getResourceName resolves the failing ID through the root's resources into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
