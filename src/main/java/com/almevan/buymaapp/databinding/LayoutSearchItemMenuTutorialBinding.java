/*
 * Binds the layout_search_item_menu_tutorial layout to typed fields. inflate builds the tree and
 * passes its root to bind, which reuses the root ConstraintLayout as layoutLayer and finds the two
 * text views by ID. If either text view is missing, bind throws a NullPointerException naming the
 * first missing ID.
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

public final class LayoutSearchItemMenuTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout layoutLayer;

  @NonNull
  public final TextView tutorialMessage;

  @NonNull
  public final TextView tutorialTitle;

  private LayoutSearchItemMenuTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutLayer, @NonNull TextView tutorialMessage,
      @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.layoutLayer = layoutLayer;
    this.tutorialMessage = tutorialMessage;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchItemMenuTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchItemMenuTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; with attachToParent true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_search_item_menu_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchItemMenuTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // This cast runs before any ID lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before either child is checked.
      ConstraintLayout layoutLayer = (ConstraintLayout) rootView;

      // If tutorial_message is missing, id holds R.id.tutorial_message at the break, and the
      // message names it even if tutorial_title is missing too.
      id = R.id.tutorial_message;
      TextView tutorialMessage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMessage == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      return new LayoutSearchItemMenuTutorialBinding((ConstraintLayout) rootView, layoutLayer,
          tutorialMessage, tutorialTitle);
    }
    // The numeric ID left by the break becomes a resource name here; an unknown ID throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
