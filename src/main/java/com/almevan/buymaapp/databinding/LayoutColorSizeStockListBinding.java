/*
 * Holds the views of layout_color_size_stock_list: a color name, a color tile and a LinearLayout
 * of size stocks beneath a ConstraintLayout root. inflate creates the tree, optionally adds it to
 * a parent, and delegates to bind. bind resolves the three children in sequence and returns the
 * holder, or throws for the first one not found.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutColorSizeStockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorName;

  @NonNull
  public final ShapeableImageView colorTile;

  /**
   * Declared as a LinearLayout, so the layout must use that class or a subclass for
   * layout_size_stocks, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutSizeStocks;

  private LayoutColorSizeStockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorName, @NonNull ShapeableImageView colorTile,
      @NonNull LinearLayout layoutSizeStocks) {
    this.rootView = rootView;
    this.colorName = colorName;
    this.colorTile = colorTile;
    this.layoutSizeStocks = layoutSizeStocks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorSizeStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorSizeStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but against parent lets the root take parent-specific layout params even
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_color_size_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorSizeStockListBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.color_name;
      TextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.color_tile;
      ShapeableImageView colorTile = ViewBindings.findChildViewById(rootView, id);
      if (colorTile == null) {
        break missingId;
      }

      id = R.id.layout_size_stocks;
      LinearLayout layoutSizeStocks = ViewBindings.findChildViewById(rootView, id);
      if (layoutSizeStocks == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root cast to ConstraintLayout
      // assumes the layout's top element is one.
      return new LayoutColorSizeStockListBinding((ConstraintLayout) rootView, colorName, colorTile,
          layoutSizeStocks);
    }
    // The message names the missing child by the resource name that getResourceName returns for
    // the last id assigned.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
