/*
 * Wraps the color_row_on_select_list layout in a typed holder exposing its root ConstraintLayout
 * and two child views, a name text and a shaped image tile. Both inflate overloads lead to bind,
 * which looks up each required child by ID. It builds the holder only when every lookup succeeds,
 * and otherwise throws naming the missing ID.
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

public final class ColorRowOnSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorName;

  @NonNull
  public final ShapeableImageView colorTile;

  /**
   * Private, so instances come only from bind, after each child has been found.
   */
  private ColorRowOnSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorName, @NonNull ShapeableImageView colorTile) {
    this.rootView = rootView;
    this.colorName = colorName;
    this.colorTile = colorTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorRowOnSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorRowOnSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the parent only supplies layout
    // parameters here and the attach happens explicitly below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.color_row_on_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorRowOnSelectListBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still set to
    // the ID that failed.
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

      return new ColorRowOnSelectListBinding((ConstraintLayout) rootView, colorName, colorTile);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
