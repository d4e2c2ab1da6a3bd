/*
 * Gives typed access to the views of the tutorial layout. Either inflate method inflates the
 * layout and passes the new tree to bind, which resolves each required child once and throws if
 * one is absent; bind alone can also wrap a tree inflated elsewhere.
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

public final class LayoutTabTrendArticleTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutLayer;

  @NonNull
  public final TextView tutorialMessage;

  @NonNull
  public final TextView tutorialTitle;

  private LayoutTabTrendArticleTutorialBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTabTrendArticleTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabTrendArticleTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build matching layout parameters without
    // attaching the view; attaching happens next, and only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_trend_article_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabTrendArticleTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    ConstraintLayout layoutLayer = (ConstraintLayout) rootView;

    int id;
    missingId: {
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

      return new LayoutTabTrendArticleTutorialBinding((ConstraintLayout) rootView, layoutLayer,
          tutorialMessage, tutorialTitle);
    }
    // Reached only after a break; if both children are absent, the message id is the one named,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
