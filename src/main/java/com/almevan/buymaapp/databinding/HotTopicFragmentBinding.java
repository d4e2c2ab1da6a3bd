/*
 * Binds hot_topic_fragment, a layout whose root is the RecyclerView rvHotTopics, so getRoot and
 * rvHotTopics are one view and bind does no id lookup. inflate passes the inflated root straight
 * to bind.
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

public final class HotTopicFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHotTopics;

  private HotTopicFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHotTopics) {
    this.rootView = rootView;
    this.rvHotTopics = rvHotTopics;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTopicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTopicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_topic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTopicFragmentBinding bind(@NonNull View rootView) {
    // Needed because casting null would not fail, which would leave a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the root is not a RecyclerView.
    RecyclerView rvHotTopics = (RecyclerView) rootView;

    return new HotTopicFragmentBinding((RecyclerView) rootView, rvHotTopics);
  }
}
