/*
 * Holds only the RelativeLayout root of the loading_dialog layout, since no child views are
 * exposed. inflate creates and optionally attaches the tree, then passes the root to bind, which
 * null-checks and casts it.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

/**
 * A view binding for the {@code loading_dialog.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/android/widget/RelativeLayout">{@code
 * android.widget.RelativeLayout}</a>.
 *
 */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoadingDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so this check fails with a
    // NullPointerException naming rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with a ClassCastException; no child lookup is
    // done.
    return new LoadingDialogBinding((RelativeLayout) rootView);
  }
}
