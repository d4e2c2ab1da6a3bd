/*
 * Wraps a global_progress_bar layout whose root is itself the bound FrameLayout, so bind has
 * nothing to look up: it only checks for null and casts. globalProgressBar and getRoot return the
 * same view.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class GlobalProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout globalProgressBar;

  private GlobalProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout globalProgressBar) {
    this.rootView = rootView;
    this.globalProgressBar = globalProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.global_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalProgressBarBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds; without it a null input would
    // yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FrameLayout.
    FrameLayout globalProgressBar = (FrameLayout) rootView;

    return new GlobalProgressBarBinding((FrameLayout) rootView, globalProgressBar);
  }
}
