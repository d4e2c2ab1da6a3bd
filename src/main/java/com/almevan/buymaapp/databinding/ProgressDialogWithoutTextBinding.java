/*
 * Holds the progress_dialog_without_text layout, whose root is itself a ProgressBar with no
 * children looked up. The inflate overloads inflate the layout, optionally add it to a parent and
 * pass it to bind, which only checks for null and casts.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class ProgressDialogWithoutTextBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ProgressDialogWithoutTextBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogWithoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogWithoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_dialog_without_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogWithoutTextBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard before the cast. The cast below
    // throws ClassCastException if the root is not a ProgressBar.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressDialogWithoutTextBinding((ProgressBar) rootView);
  }
}
