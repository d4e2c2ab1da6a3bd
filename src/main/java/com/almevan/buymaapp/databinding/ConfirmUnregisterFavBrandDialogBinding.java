/*
 * Wraps the views of the confirm_unregister_fav_brand_dialog layout in one object that gives typed
 * access to its ConstraintLayout root and three text views. Callers either inflate the layout
 * through an inflate overload, which always ends in bind, or pass an already-inflated root
 * straight to bind. Bind looks up each child by ID and builds the object only when all three are
 * found; otherwise it throws, naming the first missing ID.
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

public final class ConfirmUnregisterFavBrandDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView titleDialog;

  @NonNull
  public final TextView unregisterFavBrand;

  private ConfirmUnregisterFavBrandDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView titleDialog,
      @NonNull TextView unregisterFavBrand) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.titleDialog = titleDialog;
    this.unregisterFavBrand = unregisterFavBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmUnregisterFavBrandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmUnregisterFavBrandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added by hand below only when
    // asked; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.confirm_unregister_fav_brand_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmUnregisterFavBrandDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      id = R.id.unregister_fav_brand;
      TextView unregisterFavBrand = ViewBindings.findChildViewById(rootView, id);
      if (unregisterFavBrand == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException even after all three views were found.
      return new ConfirmUnregisterFavBrandDialogBinding((ConstraintLayout) rootView, cancel,
          titleDialog, unregisterFavBrand);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null, e.g.
    // title_dialog when cancel was found but the title was not, and unregister_fav_brand is then
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
