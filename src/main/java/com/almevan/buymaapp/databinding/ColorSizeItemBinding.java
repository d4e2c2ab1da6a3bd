/*
 * Binds the color_size_item layout, whose root is a LinearLayout, to a holder with five child
 * views: color name, color tile, a size label and two nested LinearLayouts. inflate creates the
 * view tree and hands it to bind. bind resolves the children in a fixed order and either returns a
 * fully populated holder or throws for the first ID it cannot find.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ColorSizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorName;

  @NonNull
  public final ShapeableImageView colorTile;

  @NonNull
  public final TextView labelSizeName;

  @NonNull
  public final LinearLayout layoutSizeInfo;

  @NonNull
  public final LinearLayout layoutSizeItems;

  private ColorSizeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView colorName,
      @NonNull ShapeableImageView colorTile, @NonNull TextView labelSizeName,
      @NonNull LinearLayout layoutSizeInfo, @NonNull LinearLayout layoutSizeItems) {
    this.rootView = rootView;
    this.colorName = colorName;
    this.colorTile = colorTile;
    this.labelSizeName = labelSizeName;
    this.layoutSizeInfo = layoutSizeInfo;
    this.layoutSizeItems = layoutSizeItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent still shape the root's layout
    // params; the root is added afterwards only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.color_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSizeItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Lookups run in field order: color_name, color_tile, label_size_name, layout_size_info,
    // layout_size_items. If, say, label_size_name is absent, the break leaves id equal to that ID
    // and the two layout lookups never run.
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

      id = R.id.label_size_name;
      TextView labelSizeName = ViewBindings.findChildViewById(rootView, id);
      if (labelSizeName == null) {
        break missingId;
      }

      id = R.id.layout_size_info;
      LinearLayout layoutSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSizeInfo == null) {
        break missingId;
      }

      id = R.id.layout_size_items;
      LinearLayout layoutSizeItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutSizeItems == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ColorSizeItemBinding((LinearLayout) rootView, colorName, colorTile, labelSizeName,
          layoutSizeInfo, layoutSizeItems);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
