/*
 * Binds the text view linker item, whose layout's root is a TextViewLinker and which has no child
 * fields, so getRoot returns that root with its own type.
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

public final class ItemTextViewLinkerBinding implements ViewBinding {
  @NonNull
  private final TextViewLinker rootView;

  private ItemTextViewLinkerBinding(@NonNull TextViewLinker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewLinker getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextViewLinkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextViewLinkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_view_linker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextViewLinkerBinding bind(@NonNull View rootView) {
    // No child lookup would catch a null root, so it is rejected explicitly with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is any other view class.
    return new ItemTextViewLinkerBinding((TextViewLinker) rootView);
  }
}
