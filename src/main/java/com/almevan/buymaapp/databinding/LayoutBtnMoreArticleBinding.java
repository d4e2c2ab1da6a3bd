/*
 * Binds a layout whose only exposed view is its LinearLayout root. No children are looked up, so
 * bind only checks for null and casts. Both inflate overloads end in bind, and attaching to a
 * parent is done with an explicit addView.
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

public final class LayoutBtnMoreArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBtnMoreArticleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnMoreArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnMoreArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root is not attached by the inflater as well as by addView.
    View root = inflater.inflate(R.layout.layout_btn_more_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnMoreArticleBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException carrying the message rootView before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBtnMoreArticleBinding((LinearLayout) rootView);
  }
}
