/*
 * Wraps a layout whose root view is itself a TextViewLinker, so the binding holds only that root
 * and exposes no child fields. Both inflate overloads end in bind, which null-checks and casts the
 * root. Inflating with attachToParent true requires a non-null parent.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.TextViewLinker;

public final class ItemTextViewLinkerHorizontalBinding implements ViewBinding {
  @NonNull
  private final TextViewLinker rootView;

  private ItemTextViewLinkerHorizontalBinding(@NonNull TextViewLinker rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextViewLinker getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextViewLinkerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextViewLinkerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_text_view_linker_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextViewLinkerHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTextViewLinkerHorizontalBinding((TextViewLinker) rootView);
  }
}
