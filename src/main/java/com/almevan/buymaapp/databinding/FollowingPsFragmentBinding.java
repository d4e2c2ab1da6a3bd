/*
 * Maps the five child views of the following_ps_fragment layout onto typed final fields: a
 * RecyclerView, two TextViews, an ImageView and a nested ConstraintLayout. Inflating always ends
 * in bind, which finds each view by ID and builds the binding only when all five exist. The first
 * missing view makes it throw a NullPointerException naming that ID.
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

public final class FollowingPsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only found here. Setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView followingPsList;

  @NonNull
  public final TextView menItemsBtn;

  @NonNull
  public final ConstraintLayout noFollowingPs;

  @NonNull
  public final ImageView noPsImage;

  @NonNull
  public final TextView womenItemsBtn;

  private FollowingPsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView followingPsList, @NonNull TextView menItemsBtn,
      @NonNull ConstraintLayout noFollowingPs, @NonNull ImageView noPsImage,
      @NonNull TextView womenItemsBtn) {
    this.rootView = rootView;
    this.followingPsList = followingPsList;
    this.menItemsBtn = menItemsBtn;
    this.noFollowingPs = noFollowingPs;
    this.noPsImage = noPsImage;
    this.womenItemsBtn = womenItemsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingPsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, so it uses parent only for LayoutParams. When attachToParent is true,
   * the root is added afterwards with addView, which needs a non-null parent.
   */
  @NonNull
  public static FollowingPsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.following_ps_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingPsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // The order is following_ps_list, men_items_btn, no_following_ps, no_ps_image,
    // women_items_btn. Because id is assigned before each lookup, it holds the failing ID when a
    // break leaves the block.
    missingId: {
      id = R.id.following_ps_list;
      RecyclerView followingPsList = ViewBindings.findChildViewById(rootView, id);
      if (followingPsList == null) {
        break missingId;
      }

      id = R.id.men_items_btn;
      TextView menItemsBtn = ViewBindings.findChildViewById(rootView, id);
      if (menItemsBtn == null) {
        break missingId;
      }

      id = R.id.no_following_ps;
      ConstraintLayout noFollowingPs = ViewBindings.findChildViewById(rootView, id);
      if (noFollowingPs == null) {
        break missingId;
      }

      id = R.id.no_ps_image;
      ImageView noPsImage = ViewBindings.findChildViewById(rootView, id);
      if (noPsImage == null) {
        break missingId;
      }

      id = R.id.women_items_btn;
      TextView womenItemsBtn = ViewBindings.findChildViewById(rootView, id);
      if (womenItemsBtn == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, even though every
      // child was found.
      return new FollowingPsFragmentBinding((ConstraintLayout) rootView, followingPsList,
          menItemsBtn, noFollowingPs, noPsImage, womenItemsBtn);
    }
    // Example: if no_following_ps is missing, the first two lookups pass, the third breaks, and
    // the message names no_following_ps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
