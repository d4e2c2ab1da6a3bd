/*
 * Wraps the search_sub_cate_list_data layout, exposing its next_icon image and title text as typed
 * fields. inflate builds the layout and hands the root to bind, which looks up both ids in order
 * and throws, naming the first id it could not find, before any instance is made.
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

public final class SearchSubCateListDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView title;

  private SearchSubCateListDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nextIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.nextIcon = nextIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSubCateListDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSubCateListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since addView is called on it below.
    View root = inflater.inflate(R.layout.search_sub_cate_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSubCateListDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // If next_icon is missing, the break fires at once and the message names next_icon even when
    // title is missing too.
    missingId: {
      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchSubCateListDataBinding((ConstraintLayout) rootView, nextIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
