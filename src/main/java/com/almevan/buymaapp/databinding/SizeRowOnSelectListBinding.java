/*
 * Wraps the size_row_on_select_list layout, a ConstraintLayout root with three text views. The
 * inflate overloads create the tree, and bind resolves the children by ID before handing them to
 * the private constructor. A lookup failure ends in an exception, so no binding is ever returned
 * with a missing child.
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

public final class SizeRowOnSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnColorSize;

  @NonNull
  public final TextView buyingSchedule;

  @NonNull
  public final TextView sizeName;

  private SizeRowOnSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnColorSize, @NonNull TextView buyingSchedule,
      @NonNull TextView sizeName) {
    this.rootView = rootView;
    this.btnColorSize = btnColorSize;
    this.buyingSchedule = buyingSchedule;
    this.sizeName = sizeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeRowOnSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root keeps whatever layout parameters inflation
    // gives it without a parent. The caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizeRowOnSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.size_row_on_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeRowOnSelectListBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order btn_color_size, buying_schedule, size_name. The first null
    // breaks out with id still holding that view's ID, and later views are not searched.
    missingId: {
      id = R.id.btn_color_size;
      TextView btnColorSize = ViewBindings.findChildViewById(rootView, id);
      if (btnColorSize == null) {
        break missingId;
      }

      id = R.id.buying_schedule;
      TextView buyingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buyingSchedule == null) {
        break missingId;
      }

      id = R.id.size_name;
      TextView sizeName = ViewBindings.findChildViewById(rootView, id);
      if (sizeName == null) {
        break missingId;
      }

      return new SizeRowOnSelectListBinding((ConstraintLayout) rootView, btnColorSize,
          buyingSchedule, sizeName);
    }
    // Runs only after a break. getResourceName converts the numeric ID into its resource name so
    // the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
