/*
 * Binds a second search history row layout to typed fields. Its fields and lookup order are the
 * same as SearchListDataBinding, but inflate loads search_list_data_last_item. bind looks up the
 * divider, the image, the three icons and the two condition texts in order, and throws on the
 * first one absent. layoutSearchHistoryItem is the root itself rather than a looked-up child, so
 * it and getRoot refer to the same ConstraintLayout.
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

public final class SearchListDataLastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivSearchHistoryItem;

  @NonNull
  public final ConstraintLayout layoutSearchHistoryItem;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final ImageView trashButton;

  @NonNull
  public final TextView tvSearchHistoryMainCondition;

  @NonNull
  public final TextView tvSearchHistorySubCondition;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private SearchListDataLastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView ivSearchHistoryItem,
      @NonNull ConstraintLayout layoutSearchHistoryItem, @NonNull ImageView nextIcon,
      @NonNull ImageView sortButton, @NonNull ImageView trashButton,
      @NonNull TextView tvSearchHistoryMainCondition,
      @NonNull TextView tvSearchHistorySubCondition) {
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
  public static SearchListDataLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row stays detached and its root layout parameters are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListDataLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the inflated row and not parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_list_data_last_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListDataLastItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id of the lookup in progress, so a break leaves it on the missing view. For
    // example, if every lookup up to sort_button succeeds but trash_button fails, the message
    // names trash_button.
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

      // No lookup and no change to id, so this view can never be reported missing. A root that is
      // not a ConstraintLayout throws ClassCastException here, before the later lookups.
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

      // The same cast already succeeded above, so reaching this line means every field is set.
      return new SearchListDataLastItemBinding((ConstraintLayout) rootView, bottomDivider,
          ivSearchHistoryItem, layoutSearchHistoryItem, nextIcon, sortButton, trashButton,
          tvSearchHistoryMainCondition, tvSearchHistorySubCondition);
    }
    // Reached only by a break; getResourceName turns the last attempted id into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and reports only the first absent view; fixing that view may
    // expose a later one on the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
