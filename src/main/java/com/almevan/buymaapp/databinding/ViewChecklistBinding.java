/*
 * Binds the view_checklist layout: a LinearLayout root holding two TextViews and a plain View.
 * inflate builds the tree and passes it to bind. bind finds the required children in order, reuses
 * the root as layoutViewChecklist, and throws naming the first id it cannot find.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ViewChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countUnchecked;

  @NonNull
  public final TextView labelChecklist;

  @NonNull
  public final LinearLayout layoutViewChecklist;

  /**
   * Typed only as View, so an element of any type with id line_checklist binds without a cast.
   */
  @NonNull
  public final View lineChecklist;

  private ViewChecklistBinding(@NonNull LinearLayout rootView, @NonNull TextView countUnchecked,
      @NonNull TextView labelChecklist, @NonNull LinearLayout layoutViewChecklist,
      @NonNull View lineChecklist) {
    this.rootView = rootView;
    this.countUnchecked = countUnchecked;
    this.labelChecklist = labelChecklist;
    this.layoutViewChecklist = layoutViewChecklist;
    this.lineChecklist = lineChecklist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.view_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_unchecked;
      TextView countUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (countUnchecked == null) {
        break missingId;
      }

      id = R.id.label_checklist;
      TextView labelChecklist = ViewBindings.findChildViewById(rootView, id);
      if (labelChecklist == null) {
        break missingId;
      }

      // No lookup here: the root is reused as layoutViewChecklist, so this step cannot fail.
      // getRoot and layoutViewChecklist return the same object, and this step leaves the order of
      // the other lookups unchanged.
      LinearLayout layoutViewChecklist = (LinearLayout) rootView;

      id = R.id.line_checklist;
      View lineChecklist = ViewBindings.findChildViewById(rootView, id);
      if (lineChecklist == null) {
        break missingId;
      }

      // Reached only when count_unchecked, label_checklist and line_checklist were all found.
      return new ViewChecklistBinding((LinearLayout) rootView, countUnchecked, labelChecklist,
          layoutViewChecklist, lineChecklist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
