/*
 * Binds a layout whose root is itself a ComposeView, so no child lookups are needed. bind casts
 * the root and stores it twice, as the private root and as the public layoutComposeView field.
 * inflate builds the view from the layout resource and forwards it to bind.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class LayoutComposeViewBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView layoutComposeView;

  private LayoutComposeViewBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView layoutComposeView) {
    this.rootView = rootView;
    this.layoutComposeView = layoutComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComposeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_compose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComposeViewBinding bind(@NonNull View rootView) {
    // Casts accept null, so without this check a null root would pass both casts and produce a
    // binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    ComposeView layoutComposeView = (ComposeView) rootView;

    return new LayoutComposeViewBinding((ComposeView) rootView, layoutComposeView);
  }
}
