/*
 * Binds the compare tutorial layout, whose ConstraintLayout root is exposed both through getRoot
 * and as layoutLayer. inflate builds the tree and passes its root to bind. bind looks up the
 * message and title text views by id and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class LayoutCompareTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root; no separate child lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout layoutLayer;

  @NonNull
  public final TextView tutorialMessage;

  @NonNull
  public final TextView tutorialTitle;

  private LayoutCompareTutorialBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutCompareTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to derive the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_compare_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareTutorialBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing id can be reported.
      ConstraintLayout layoutLayer = (ConstraintLayout) rootView;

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

      return new LayoutCompareTutorialBinding((ConstraintLayout) rootView, layoutLayer,
          tutorialMessage, tutorialTitle);
    }
    // id holds tutorial_message if that view is absent and tutorial_title otherwise, because the
    // lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
