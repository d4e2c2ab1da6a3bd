/*
 * Wraps a layout whose root is the app's CustomSnackbarView. The binding exposes no child views,
 * only that root through getRoot. inflate builds the view from the layout resource and can add it
 * to parent, and bind checks the root for null before casting it.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.snackbar.CustomSnackbarView;

public final class LayoutCustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final CustomSnackbarView rootView;

  private LayoutCustomSnackbarBinding(@NonNull CustomSnackbarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_snackbar, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSnackbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new LayoutCustomSnackbarBinding((CustomSnackbarView) rootView);
  }
}
