/*
 * Wraps the in-rows compare layout. inflate builds the view tree from the layout resource and
 * passes its root to bind, which finds the single LinearLayout child by id and keeps it beside the
 * ConstraintLayout root. If that child is missing, bind throws a NullPointerException naming its
 * resource id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutCompareItemsInRowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutInRows;

  private LayoutCompareItemsInRowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutInRows) {
    this.rootView = rootView;
    this.layoutInRows = layoutInRows;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareItemsInRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareItemsInRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that the inflater returns the layout root rather than
    // parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_compare_items_in_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareItemsInRowsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the code after the labelled block can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.layout_in_rows;
      LinearLayout layoutInRows = ViewBindings.findChildViewById(rootView, id);
      if (layoutInRows == null) {
        break missingId;
      }

      return new LayoutCompareItemsInRowsBinding((ConstraintLayout) rootView, layoutInRows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
