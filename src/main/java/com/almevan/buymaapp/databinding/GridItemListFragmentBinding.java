/*
 * Binds the grid_item_list_fragment layout, whose ConstraintLayout root holds the RecyclerView
 * gridList. inflate creates the tree, and bind finds gridList among the root's descendants,
 * throwing NullPointerException with the id's name if it is absent. getRoot returns the root for
 * the caller to display.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class GridItemListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gridList;

  private GridItemListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gridList) {
    this.rootView = rootView;
    this.gridList = gridList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is left to addView so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.grid_item_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemListFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Only descendants are searched, so gridList must sit below the root, not be the root.
      id = R.id.grid_list;
      RecyclerView gridList = ViewBindings.findChildViewById(rootView, id);
      if (gridList == null) {
        break missingId;
      }

      // The cast comes after the lookup; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new GridItemListFragmentBinding((ConstraintLayout) rootView, gridList);
    }
    // Reached only when gridList was not found; id still holds its value, which becomes the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
