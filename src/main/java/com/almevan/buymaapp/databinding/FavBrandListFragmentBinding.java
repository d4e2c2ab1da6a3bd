/*
 * Holds typed references to the five child views of the fav_brand_list_fragment layout: two
 * TextViews, an ImageView, a RecyclerView and a nested ConstraintLayout. Each inflate overload
 * inflates that layout and returns bind on the new root. bind builds the object only when every
 * view is found; otherwise it throws a NullPointerException naming the first missing ID. Nothing
 * here configures the views.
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

public final class FavBrandListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menItemsBtn;

  @NonNull
  public final ImageView noRegisteredFavBrandItem;

  /**
   * The list is only looked up here. Nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView registeredFavBrandList;

  /**
   * A nested ConstraintLayout, a separate object from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout unregisteredFavBrandList;

  @NonNull
  public final TextView womenItemsBtn;

  private FavBrandListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menItemsBtn, @NonNull ImageView noRegisteredFavBrandItem,
      @NonNull RecyclerView registeredFavBrandList,
      @NonNull ConstraintLayout unregisteredFavBrandList, @NonNull TextView womenItemsBtn) {
    this.rootView = rootView;
    this.menItemsBtn = menItemsBtn;
    this.noRegisteredFavBrandItem = noRegisteredFavBrandItem;
    this.registeredFavBrandList = registeredFavBrandList;
    this.unregisteredFavBrandList = unregisteredFavBrandList;
    this.womenItemsBtn = womenItemsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout_* attributes on the layout's root element do not
   * become LayoutParams, and the caller must attach the view.
   */
  @NonNull
  public static FavBrandListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavBrandListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view; attachToParent decides that below.
    // A true value needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fav_brand_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavBrandListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // Lookups run men_items_btn, no_registered_fav_brand_item, registered_fav_brand_list,
    // unregistered_fav_brand_list, women_items_btn. Each records its ID in id first, so a break
    // leaves id on the first view not found.
    missingId: {
      id = R.id.men_items_btn;
      TextView menItemsBtn = ViewBindings.findChildViewById(rootView, id);
      if (menItemsBtn == null) {
        break missingId;
      }

      id = R.id.no_registered_fav_brand_item;
      ImageView noRegisteredFavBrandItem = ViewBindings.findChildViewById(rootView, id);
      if (noRegisteredFavBrandItem == null) {
        break missingId;
      }

      id = R.id.registered_fav_brand_list;
      RecyclerView registeredFavBrandList = ViewBindings.findChildViewById(rootView, id);
      if (registeredFavBrandList == null) {
        break missingId;
      }

      id = R.id.unregistered_fav_brand_list;
      ConstraintLayout unregisteredFavBrandList = ViewBindings.findChildViewById(rootView, id);
      if (unregisteredFavBrandList == null) {
        break missingId;
      }

      id = R.id.women_items_btn;
      TextView womenItemsBtn = ViewBindings.findChildViewById(rootView, id);
      if (womenItemsBtn == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all five lookups have passed.
      return new FavBrandListFragmentBinding((ConstraintLayout) rootView, menItemsBtn,
          noRegisteredFavBrandItem, registeredFavBrandList, unregisteredFavBrandList,
          womenItemsBtn);
    }
    // Example: a root missing only women_items_btn passes four lookups and fails on the fifth, so
    // the message names women_items_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
