/*
 * Wraps the btn_line_login layout, whose root is a LinearLayout, and exposes no child views, so
 * binding only checks the root and casts it.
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

public final class BtnLineLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BtnLineLoginBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnLineLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnLineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.btn_line_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnLineLoginBinding bind(@NonNull View rootView) {
    // With no child lookups that can fail, a null root is the only case rejected here, before the
    // cast, which would otherwise let a null root through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BtnLineLoginBinding((LinearLayout) rootView);
  }
}
