/*
 * Binds the view_custom_snackbar layout, whose contents are inflated straight into a parent
 * supplied by the caller instead of under a root of their own. inflate requires that parent,
 * inflates into it and binds it, so getRoot returns the parent itself. bind then finds five
 * children under that root in order and throws naming the first missing id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ViewCustomSnackbarBinding implements ViewBinding {
  /**
   * Held as a plain View and never cast, since it is whatever parent the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout layoutCustomSnackbar;

  @NonNull
  public final TextView message;

  private ViewCustomSnackbarBinding(@NonNull View rootView, @NonNull TextView action,
      @NonNull ImageView icon, @NonNull TextView label,
      @NonNull ConstraintLayout layoutCustomSnackbar, @NonNull TextView message) {
    this.rootView = rootView;
    this.action = action;
    this.icon = icon;
    this.label = label;
    this.layoutCustomSnackbar = layoutCustomSnackbar;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    inflater.inflate(R.layout.view_custom_snackbar, parent);
    // bind is given parent, not the inflated result, so the lookups search everything under
    // parent, including any views it held before.
    return bind(parent);
  }

  @NonNull
  public static ViewCustomSnackbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.layout_custom_snackbar;
      ConstraintLayout layoutCustomSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomSnackbar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ViewCustomSnackbarBinding(rootView, action, icon, label, layoutCustomSnackbar,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
