/*
 * Binds the five child views of the search_method_item layout, plus its ConstraintLayout root, to
 * final fields. inflate builds the tree and passes its root to bind. bind finds each child by id
 * and either returns a populated instance or throws, naming the first missing id.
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

public final class SearchMethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView searchMethodTag;

  @NonNull
  public final TextView title;

  private SearchMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull ImageView icon, @NonNull ImageView nextIcon,
      @NonNull TextView searchMethodTag, @NonNull TextView title) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.icon = icon;
    this.nextIcon = nextIcon;
    this.searchMethodTag = searchMethodTag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here; attaching is done below by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMethodItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so only the first absent one reaches the error; if
      // divider_bottom and icon are both missing, divider_bottom is reported.
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.search_method_tag;
      TextView searchMethodTag = ViewBindings.findChildViewById(rootView, id);
      if (searchMethodTag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SearchMethodItemBinding((ConstraintLayout) rootView, dividerBottom, icon,
          nextIcon, searchMethodTag, title);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
