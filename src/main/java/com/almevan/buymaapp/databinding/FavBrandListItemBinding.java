/*
 * Gives typed, non-null access to the ten child views of the fav_brand_list_item layout, among
 * them a RecyclerView, a LinearLayout, a plain divider View and a ConstraintLayout Group.
 * Inflation hands the new root to bind, which finds each view by ID. bind builds the object
 * through the private constructor only when all ten are present and the root is a
 * ConstraintLayout. A missing view stops bind at that view with a NullPointerException naming its
 * ID. The instance only holds references and changes nothing in the views.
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

public final class FavBrandListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandNameJp;

  /**
   * Only looked up here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView brandNewItemList;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView flagImage;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view. Setting its visibility applies to
   * every view it references, so changing this one field shows or hides those views together.
   */
  @NonNull
  public final Group newItemsFrame;

  @NonNull
  public final TextView newItemsLabel;

  @NonNull
  public final TextView noNewItems;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final LinearLayout showAllNewItemsBtn;

  /**
   * Private, and bind is its only caller. bind passes the arguments only after checking each one
   * is non-null.
   */
  private FavBrandListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brandName,
      @NonNull TextView brandNameJp, @NonNull RecyclerView brandNewItemList,
      @NonNull View divider, @NonNull ImageView flagImage, @NonNull Group newItemsFrame,
      @NonNull TextView newItemsLabel, @NonNull TextView noNewItems, @NonNull TextView registerBtn,
      @NonNull LinearLayout showAllNewItemsBtn) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.brandNameJp = brandNameJp;
    this.brandNewItemList = brandNewItemList;
    this.divider = divider;
    this.flagImage = flagImage;
    this.newItemsFrame = newItemsFrame;
    this.newItemsLabel = newItemsLabel;
    this.noNewItems = noNewItems;
    this.registerBtn = registerBtn;
    this.showAllNewItemsBtn = showAllNewItemsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavBrandListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is fixed at false for the inflater, which uses parent only to build the root's
   * LayoutParams. The explicit addView then attaches the view, so a true flag requires a non-null
   * parent.
   */
  @NonNull
  public static FavBrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fav_brand_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavBrandListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // Ten lookups run in alphabetical field order, from brand_name to show_all_new_items_btn. id
    // is assigned before each one, so whichever lookup breaks leaves its own ID in id.
    missingId: {
      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brand_name_jp;
      TextView brandNameJp = ViewBindings.findChildViewById(rootView, id);
      if (brandNameJp == null) {
        break missingId;
      }

      id = R.id.brand_new_item_list;
      RecyclerView brandNewItemList = ViewBindings.findChildViewById(rootView, id);
      if (brandNewItemList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_image;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.new_items_frame;
      // The Group is found like any other child view, so the layout must give it this ID even
      // though it draws nothing.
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

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.show_all_new_items_btn;
      LinearLayout showAllNewItemsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllNewItemsBtn == null) {
        break missingId;
      }

      // All ten children were found, but this cast still throws ClassCastException if the root
      // itself is not a ConstraintLayout.
      return new FavBrandListItemBinding((ConstraintLayout) rootView, brandName, brandNameJp,
          brandNewItemList, divider, flagImage, newItemsFrame, newItemsLabel, noNewItems,
          registerBtn, showAllNewItemsBtn);
    }
    // Example: if flag_image is absent, the first four lookups succeed and the fifth breaks with
    // id equal to R.id.flag_image. The exception message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
