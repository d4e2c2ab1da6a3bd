/*
 * Binds a layout exposed only through its LinearLayout root. bind looks up no children and
 * performs only a null check and a cast. The single-argument inflate passes a null parent and no
 * attachment to the three-argument form, which then calls bind.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class LayoutBtnMoreKeyColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBtnMoreKeyColorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnMoreKeyColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnMoreKeyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_btn_more_key_color, parent, false);
    // Attachment happens only here, after inflation, and requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnMoreKeyColorBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBtnMoreKeyColorBinding((LinearLayout) rootView);
  }
}
