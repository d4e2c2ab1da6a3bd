/*
 * Binds a layout made of a single TextView root with no child views, so getRoot is the only handle
 * callers get. The one-argument inflate delegates with no parent, and both overloads end in bind,
 * which rejects null and casts.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

public final class ItemTrendCategoryTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTrendCategoryTabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trend_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendCategoryTabBinding bind(@NonNull View rootView) {
    // The explicit null guard produces a NullPointerException naming rootView. A non-TextView root
    // would instead fail at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTrendCategoryTabBinding((TextView) rootView);
  }
}
