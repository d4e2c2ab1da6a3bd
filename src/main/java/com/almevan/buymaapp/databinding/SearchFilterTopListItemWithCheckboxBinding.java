/*
 * Binds a list row made of a checkbox, a title, a subtitle, a content text and a divider to typed
 * fields. inflate builds the row layout and passes its root to bind. bind looks up the five
 * children in order and throws on the first one absent, and the resulting object only stores
 * references.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class SearchFilterTopListItemWithCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * search_filter_top_list_item_with_checkbox.xml:checkBox
   *   - 検索フィルタ　チェックボックス
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reachable only through bind, after each child has been found.
   */
  private SearchFilterTopListItemWithCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull TextView content, @NonNull View divider,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.content = content;
    this.divider = divider;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterTopListItemWithCheckboxBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the row is left detached and gets no container layout parameters; the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterTopListItemWithCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here, and addView below is the single attach step.
    // That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_filter_top_list_item_with_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterTopListItemWithCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it identifies the missing child. For
    // example, with checkBox and content present but divider absent, the exception names the
    // divider id.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs after all five lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new SearchFilterTopListItemWithCheckboxBinding((ConstraintLayout) rootView, checkBox,
          content, divider, subtitle, title);
    }
    // Reached only via break; converts the last attempted id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
