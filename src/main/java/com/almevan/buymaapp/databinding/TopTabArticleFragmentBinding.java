/*
 * Binds the top_tab_article_fragment layout, whose root element is itself a RecyclerView. inflate
 * builds the tree and passes the root to bind, which casts it and stores it twice, once as the
 * root and once as the scrollview field.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class TopTabArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView object as rootView, not to a child view.
   */
  @NonNull
  public final RecyclerView scrollview;

  private TopTabArticleFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView scrollview) {
    this.rootView = rootView;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTabArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTabArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_tab_article_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTabArticleFragmentBinding bind(@NonNull View rootView) {
    // This explicit check is needed because there are no child lookups here, and casting null
    // succeeds, so nothing else would reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView scrollview = (RecyclerView) rootView;

    return new TopTabArticleFragmentBinding((RecyclerView) rootView, scrollview);
  }
}
