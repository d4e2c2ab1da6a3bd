/*
 * Binds the search_list_header layout, exposing an edit-mode button and a title as TextViews next
 * to the ConstraintLayout root. inflate builds the tree and calls bind, which either finds both
 * views or throws a NullPointerException naming the first missing ID.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class SearchListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editModeButton;

  @NonNull
  public final TextView title;

  private SearchListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editModeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.editModeButton = editModeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    // A missing view breaks out here with id set to its ID, and success returns from inside the
    // block.
    missingId: {
      id = R.id.edit_mode_button;
      TextView editModeButton = ViewBindings.findChildViewById(rootView, id);
      if (editModeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchListHeaderBinding((ConstraintLayout) rootView, editModeButton, title);
    }
    // The error names only the first missing ID: if edit_mode_button is absent, title is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
