/*
 * Binds a search history row to typed fields: an image, main and sub condition texts, next, sort
 * and trash icons, and a bottom divider. inflate builds the row and hands its root to bind, which
 * looks up each child in order and throws on the first one absent. layoutSearchHistoryItem is not
 * looked up; it is the root itself, so it and getRoot return the same ConstraintLayout. The
 * instance holds references only and does nothing beyond handing them out.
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

public final class SearchListDataBinding implements ViewBinding {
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
   * Private; instances exist only after bind has found every required child.
   */
  private SearchListDataBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView ivSearchHistoryItem, @NonNull ConstraintLayout layoutSearchHistoryItem,
      @NonNull ImageView nextIcon, @NonNull ImageView sortButton, @NonNull ImageView trashButton,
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
  public static SearchListDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so root is always the inflated row rather than the parent the
    // inflater would otherwise return. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so after a break it names the missing child. For example,
    // with bottom_divider and iv_search_history_item present but next_icon absent, the message
    // names next_icon.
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

      // Taken from the root without a lookup or any change to id. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException here, before the remaining lookups
      // run.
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

      // This cast matches the one above, which has already succeeded.
      return new SearchListDataBinding((ConstraintLayout) rootView, bottomDivider, ivSearchHistoryItem,
          layoutSearchHistoryItem, nextIcon, sortButton, trashButton, tvSearchHistoryMainCondition,
          tvSearchHistorySubCondition);
    }
    // Reached only by a break; converts the last attempted id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, and only the first missing child is named even if several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
