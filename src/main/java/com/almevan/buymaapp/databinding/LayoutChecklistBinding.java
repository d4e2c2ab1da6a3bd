/*
 * Connects the checklist layout's views to typed fields. The inflate overloads build the tree from
 * R.layout.layout_checklist and pass its root to bind, which finds each required child and creates
 * the binding. The root ConstraintLayout also serves as layoutChecklist.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.daasuu.bl.BubbleLayout;

public final class LayoutChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleLayout bubbleChecklist;

  @NonNull
  public final ConstraintLayout layoutChecklist;

  @NonNull
  public final LinearLayout layoutNoMoreChecklist;

  @NonNull
  public final ListView lvChecklist;

  /**
   * Only bind creates instances, and only after every lookup has succeeded, so each field is
   * non-null once the object exists.
   */
  private LayoutChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleLayout bubbleChecklist, @NonNull ConstraintLayout layoutChecklist,
      @NonNull LinearLayout layoutNoMoreChecklist, @NonNull ListView lvChecklist) {
    this.rootView = rootView;
    this.bubbleChecklist = bubbleChecklist;
    this.layoutChecklist = layoutChecklist;
    this.layoutNoMoreChecklist = layoutNoMoreChecklist;
    this.lvChecklist = lvChecklist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach the root, though the parent still supplies layout
    // params. Attaching is done by addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChecklistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.bubble_checklist;
      BubbleLayout bubbleChecklist = ViewBindings.findChildViewById(rootView, id);
      if (bubbleChecklist == null) {
        break missingId;
      }

      // The root itself becomes layoutChecklist without a lookup, so both fields hold the same
      // view. This cast runs before the later lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when other children are missing.
      ConstraintLayout layoutChecklist = (ConstraintLayout) rootView;

      id = R.id.layout_no_more_checklist;
      LinearLayout layoutNoMoreChecklist = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMoreChecklist == null) {
        break missingId;
      }

      id = R.id.lv_checklist;
      ListView lvChecklist = ViewBindings.findChildViewById(rootView, id);
      if (lvChecklist == null) {
        break missingId;
      }

      return new LayoutChecklistBinding((ConstraintLayout) rootView, bubbleChecklist,
          layoutChecklist, layoutNoMoreChecklist, lvChecklist);
    }
    // Reached only through break, with id holding the first lookup that failed; a layout lacking
    // only lv_checklist reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
