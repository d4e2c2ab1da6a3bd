/*
 * Binds the view_compare_item_tab layout: a ConstraintLayout root with one TextView. inflate
 * builds the tree and passes it to bind. bind returns a binding when tab_title_compare_item is
 * found and otherwise throws with that id's resource name.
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

public final class ViewCompareItemTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tabTitleCompareItem;

  private ViewCompareItemTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tabTitleCompareItem) {
    this.rootView = rootView;
    this.tabTitleCompareItem = tabTitleCompareItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompareItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompareItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView below attaches the root to
    // it.
    View root = inflater.inflate(R.layout.view_compare_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompareItemTabBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id a break can report is tab_title_compare_item.
    missingId: {
      id = R.id.tab_title_compare_item;
      TextView tabTitleCompareItem = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleCompareItem == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of a different type throws ClassCastException
      // here.
      return new ViewCompareItemTabBinding((ConstraintLayout) rootView, tabTitleCompareItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
