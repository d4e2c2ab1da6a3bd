/*
 * Wraps layout_stock_selection in a holder with a RelativeLayout header, a LinearLayout section
 * and a RecyclerView, all under a ConstraintLayout root. Both inflate overloads produce the tree
 * and pass it to bind. bind looks up the three children in turn and either builds the holder or
 * throws with the resource name of the first one missing.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutStockSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout headerStockSelection;

  @NonNull
  public final LinearLayout layoutStockSelection;

  @NonNull
  public final RecyclerView rvColorSizesStock;

  /**
   * Private; instances come only through bind, after the three children are known to be present.
   */
  private LayoutStockSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout headerStockSelection, @NonNull LinearLayout layoutStockSelection,
      @NonNull RecyclerView rvColorSizesStock) {
    this.rootView = rootView;
    this.headerStockSelection = headerStockSelection;
    this.layoutStockSelection = layoutStockSelection;
    this.rvColorSizesStock = rvColorSizesStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStockSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers the attach; the root is added to parent only when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_stock_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStockSelectionBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Each step assigns id before its lookup, so if layout_stock_selection is missing, the break
    // carries that ID to the throw and rv_color_sizes_stock is never searched.
    missingId: {
      id = R.id.header_stock_selection;
      RelativeLayout headerStockSelection = ViewBindings.findChildViewById(rootView, id);
      if (headerStockSelection == null) {
        break missingId;
      }

      id = R.id.layout_stock_selection;
      LinearLayout layoutStockSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutStockSelection == null) {
        break missingId;
      }

      id = R.id.rv_color_sizes_stock;
      RecyclerView rvColorSizesStock = ViewBindings.findChildViewById(rootView, id);
      if (rvColorSizesStock == null) {
        break missingId;
      }

      return new LayoutStockSelectionBinding((ConstraintLayout) rootView, headerStockSelection,
          layoutStockSelection, rvColorSizesStock);
    }
    // Reached only via break; the message is the literal prefix plus the full resource name of the
    // missing ID.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
