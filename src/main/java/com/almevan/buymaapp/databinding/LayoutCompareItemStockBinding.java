/*
 * Binds the three views of the layout_compare_item_stock layout, a color name, a color tile and a
 * size list, to public final fields under a ConstraintLayout root. inflate creates that layout and
 * hands its root to bind, which checks each id in turn and throws a NullPointerException naming
 * the first one it can't find.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutCompareItemStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorName;

  /**
   * A ShapeableImageView from the Material library, so the view with id color_tile must be that
   * class or a subclass.
   */
  @NonNull
  public final ShapeableImageView colorTile;

  @NonNull
  public final TextView sizeItems;

  private LayoutCompareItemStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorName, @NonNull ShapeableImageView colorTile,
      @NonNull TextView sizeItems) {
    // Stored once; the fields are final, and bind only passes views that it has found.
    this.rootView = rootView;
    this.colorName = colorName;
    this.colorTile = colorTile;
    this.sizeItems = sizeItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareItemStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareItemStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout parameters and not attached; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_compare_item_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareItemStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_name;
      // If color_name is absent, the break leaves id equal to R.id.color_name, so the message
      // names it even if the other two views exist.
      TextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.color_tile;
      ShapeableImageView colorTile = ViewBindings.findChildViewById(rootView, id);
      if (colorTile == null) {
        break missingId;
      }

      id = R.id.size_items;
      TextView sizeItems = ViewBindings.findChildViewById(rootView, id);
      if (sizeItems == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new LayoutCompareItemStockBinding((ConstraintLayout) rootView, colorName, colorTile,
          sizeItems);
    }
    // Resolves the id kept from the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
