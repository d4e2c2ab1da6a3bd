/*
 * Wraps the search_list_data_ver_edit_mode_last_item layout with the same seven required views,
 * IDs and lookup order as the edit-mode binding; only the inflated layout resource differs.
 * inflate creates the tree and calls bind, which fills the final fields, and getRoot returns the
 * ConstraintLayout root. Binding either yields every view or throws a NullPointerException for the
 * first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * The private constructor restricts creation to bind, and no field is reassigned afterwards.
 */
public final class SearchListDataVerEditModeLastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivSearchHistoryItem;

  /**
   * Points at the root view itself, since bind casts rootView into this field rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout layoutSearchHistoryItem;

  @NonNull
  public final ImageView nextIcon;

  /**
   * Looked up after nextIcon and before trashButton, the order that decides which view the error
   * message names.
   */
  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final ImageView trashButton;

  @NonNull
  public final TextView tvSearchHistoryMainCondition;

  @NonNull
  public final TextView tvSearchHistorySubCondition;

  private SearchListDataVerEditModeLastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView ivSearchHistoryItem,
      @NonNull ConstraintLayout layoutSearchHistoryItem, @NonNull ImageView nextIcon,
      @NonNull ImageView sortButton, @NonNull ImageView trashButton,
      @NonNull TextView tvSearchHistoryMainCondition, @NonNull TextView tvSearchHistorySubCondition) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivSearchHistoryItem = ivSearchHistoryItem;
    this.layoutSearchHistoryItem = layoutSearchHistoryItem;
    this.nextIcon = nextIcon;
    this.sortButton = sortButton;
    this.trashButton = trashButton;
    this.tvSearchHistoryMainCondition = tvSearchHistoryMainCondition;
    this.tvSearchHistorySubCondition = tvSearchHistorySubCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListDataVerEditModeLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root gets no container layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListDataVerEditModeLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_list_data_ver_edit_mode_last_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListDataVerEditModeLastItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    // Any missing view makes the code break out here with id holding its ID; completing the block
    // returns the binding instead.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.iv_search_history_item;
      ImageView ivSearchHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryItem == null) {
        break missingId;
      }

      // The root is this layout, so a cast replaces the lookup; a root of another type throws
      // ClassCastException.
      ConstraintLayout layoutSearchHistoryItem = (ConstraintLayout) rootView;

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.trash_button;
      ImageView trashButton = ViewBindings.findChildViewById(rootView, id);
      if (trashButton == null) {
        break missingId;
      }

      id = R.id.tv_search_history_main_condition;
      TextView tvSearchHistoryMainCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryMainCondition == null) {
        break missingId;
      }

      id = R.id.tv_search_history_sub_condition;
      TextView tvSearchHistorySubCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistorySubCondition == null) {
        break missingId;
      }

      // Runs only when all seven views were found.
      return new SearchListDataVerEditModeLastItemBinding((ConstraintLayout) rootView,
          bottomDivider, ivSearchHistoryItem, layoutSearchHistoryItem, nextIcon, sortButton,
          trashButton, tvSearchHistoryMainCondition, tvSearchHistorySubCondition);
    }
    // If sort_button and trash_button were both absent, only sort_button is named, because lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
