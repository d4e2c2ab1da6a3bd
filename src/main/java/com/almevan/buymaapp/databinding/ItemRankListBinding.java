/*
 * Binds the rank list item layout, exposing its brand and category labels, the ranked image and
 * the rank number text. inflate builds the view tree and hands it to bind, which resolves the four
 * children in a fixed order and creates the binding only when all of them are present, otherwise
 * throwing with the missing resource name.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds view references only; it sets no text or images, so callers fill the views themselves.
 */
public final class ItemRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandRank;

  @NonNull
  public final TextView cateRank;

  @NonNull
  public final ShapeableImageView rankedItemImg;

  @NonNull
  public final TextView rankedNumber;

  private ItemRankListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brandRank,
      @NonNull TextView cateRank, @NonNull ShapeableImageView rankedItemImg,
      @NonNull TextView rankedNumber) {
    this.rootView = rootView;
    this.brandRank = brandRank;
    this.cateRank = cateRank;
    this.rankedItemImg = rankedItemImg;
    this.rankedNumber = rankedNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    // Attaching after inflation means the view added to parent is the same root that bind receives
    // and getRoot returns.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run brand_rank, cate_rank, ranked_item_img, ranked_number; the first absent one ends
    // the block, so with both cate_rank and ranked_number missing the error names only cate_rank.
    missingId: {
      id = R.id.brand_rank;
      TextView brandRank = ViewBindings.findChildViewById(rootView, id);
      if (brandRank == null) {
        break missingId;
      }

      id = R.id.cate_rank;
      TextView cateRank = ViewBindings.findChildViewById(rootView, id);
      if (cateRank == null) {
        break missingId;
      }

      id = R.id.ranked_item_img;
      ShapeableImageView rankedItemImg = ViewBindings.findChildViewById(rootView, id);
      if (rankedItemImg == null) {
        break missingId;
      }

      id = R.id.ranked_number;
      TextView rankedNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankedNumber == null) {
        break missingId;
      }

      return new ItemRankListBinding((ConstraintLayout) rootView, brandRank, cateRank,
          rankedItemImg, rankedNumber);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
