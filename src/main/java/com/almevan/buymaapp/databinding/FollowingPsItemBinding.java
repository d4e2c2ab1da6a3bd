/*
 * Holds typed references to the views of one following_ps_item layout: an inflate overload
 * inflates the layout and passes its root to bind, which looks up thirteen required descendants by
 * id and stores them in final public fields. bind checks the views in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view. The root must be a ConstraintLayout, because bind casts it before handing it to the
 * constructor. Each instance keeps its own fields and the class has no static state.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FollowingPsItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView followBtn;

  /**
   * A ConstraintLayout Group is a helper rather than a container: changing its visibility changes
   * the visibility of each view it references.
   */
  @NonNull
  public final Group newItemsFrame;

  @NonNull
  public final TextView newItemsLabel;

  @NonNull
  public final TextView noNewItems;

  @NonNull
  public final ShapeableImageView psImage;

  @NonNull
  public final RecyclerView psNewItemList;

  @NonNull
  public final TextView psNickname;

  @NonNull
  public final TextView psReviewValue;

  @NonNull
  public final ImageView psValueStar;

  @NonNull
  public final TextView shopperLabel;

  @NonNull
  public final TextView shopperType;

  @NonNull
  public final LinearLayout showAllNewItemsBtn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FollowingPsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView followBtn, @NonNull Group newItemsFrame, @NonNull TextView newItemsLabel,
      @NonNull TextView noNewItems, @NonNull ShapeableImageView psImage,
      @NonNull RecyclerView psNewItemList, @NonNull TextView psNickname,
      @NonNull TextView psReviewValue, @NonNull ImageView psValueStar,
      @NonNull TextView shopperLabel, @NonNull TextView shopperType,
      @NonNull LinearLayout showAllNewItemsBtn) {
    this.rootView = rootView;
    this.divider = divider;
    this.followBtn = followBtn;
    this.newItemsFrame = newItemsFrame;
    this.newItemsLabel = newItemsLabel;
    this.noNewItems = noNewItems;
    this.psImage = psImage;
    this.psNewItemList = psNewItemList;
    this.psNickname = psNickname;
    this.psReviewValue = psReviewValue;
    this.psValueStar = psValueStar;
    this.shopperLabel = shopperLabel;
    this.shopperType = shopperType;
    this.showAllNewItemsBtn = showAllNewItemsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the layout's root produce no LayoutParams until
   * the view is added to some container.
   */
  @NonNull
  public static FollowingPsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingPsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent instead
    // of the layout root that bind needs. The parent only supplies LayoutParams, and addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.following_ps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView, so an id carried by the root
   * itself would count as missing. With duplicate ids, the match in the earliest child subtree
   * wins.
   */
  @NonNull
  public static FollowingPsItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each lookup stores its id before the null test, so after a break id holds exactly the id
    // that failed. If divider is absent, for example, the message names divider even when later
    // views are also missing, because those are never checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.new_items_frame;
      Group newItemsFrame = ViewBindings.findChildViewById(rootView, id);
      if (newItemsFrame == null) {
        break missingId;
      }

      id = R.id.new_items_label;
      TextView newItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (newItemsLabel == null) {
        break missingId;
      }

      id = R.id.no_new_items;
      TextView noNewItems = ViewBindings.findChildViewById(rootView, id);
      if (noNewItems == null) {
        break missingId;
      }

      id = R.id.ps_image;
      ShapeableImageView psImage = ViewBindings.findChildViewById(rootView, id);
      if (psImage == null) {
        break missingId;
      }

      id = R.id.ps_new_item_list;
      RecyclerView psNewItemList = ViewBindings.findChildViewById(rootView, id);
      if (psNewItemList == null) {
        break missingId;
      }

      id = R.id.ps_nickname;
      TextView psNickname = ViewBindings.findChildViewById(rootView, id);
      if (psNickname == null) {
        break missingId;
      }

      id = R.id.ps_review_value;
      TextView psReviewValue = ViewBindings.findChildViewById(rootView, id);
      if (psReviewValue == null) {
        break missingId;
      }

      id = R.id.ps_value_star;
      ImageView psValueStar = ViewBindings.findChildViewById(rootView, id);
      if (psValueStar == null) {
        break missingId;
      }

      id = R.id.shopper_label;
      TextView shopperLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopperLabel == null) {
        break missingId;
      }

      id = R.id.shopper_type;
      TextView shopperType = ViewBindings.findChildViewById(rootView, id);
      if (shopperType == null) {
        break missingId;
      }

      id = R.id.show_all_new_items_btn;
      LinearLayout showAllNewItemsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllNewItemsBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FollowingPsItemBinding((ConstraintLayout) rootView, divider, followBtn,
          newItemsFrame, newItemsLabel, noNewItems, psImage, psNewItemList, psNickname,
          psReviewValue, psValueStar, shopperLabel, shopperType, showAllNewItemsBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
