/*
 * Binds the network-error dialog layout. inflate builds the tree, and bind looks up three text
 * views (dataFetch, errorMessage and finishApp) by id, then wraps them with the FrameLayout root.
 * The root also appears as nwErrorDialogFrame, so that field and getRoot return the same object.
 * The lookups run in that order, and the first missing id is named in a NullPointerException.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutDialogNwErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dataFetch;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView finishApp;

  @NonNull
  public final FrameLayout nwErrorDialogFrame;

  private LayoutDialogNwErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView dataFetch,
      @NonNull TextView errorMessage, @NonNull TextView finishApp,
      @NonNull FrameLayout nwErrorDialogFrame) {
    this.rootView = rootView;
    this.dataFetch = dataFetch;
    this.errorMessage = errorMessage;
    this.finishApp = finishApp;
    this.nwErrorDialogFrame = nwErrorDialogFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogNwErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogNwErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_nw_error, parent, false);
    // The inflater never attaches, so root is the layout root. attachToParent true with a null
    // parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogNwErrorBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.data_fetch;
      TextView dataFetch = ViewBindings.findChildViewById(rootView, id);
      if (dataFetch == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.finish_app;
      TextView finishApp = ViewBindings.findChildViewById(rootView, id);
      if (finishApp == null) {
        break missingId;
      }

      // Taken from the root itself and cast only after all three lookups pass, so a missing id is
      // reported ahead of a ClassCastException for a wrong root type.
      FrameLayout nwErrorDialogFrame = (FrameLayout) rootView;

      return new LayoutDialogNwErrorBinding((FrameLayout) rootView, dataFetch, errorMessage,
          finishApp, nwErrorDialogFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
