/*
 * Wraps the item_detail_inquriy_list_fab layout, whose whole content is a single
 * FloatingActionButton at the root, so the binding holds just that button.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ItemDetailInquriyListFabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  private ItemDetailInquriyListFabBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailInquriyListFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailInquriyListFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added with addView only on request, so the returned
    // binding's root is the button itself, never the parent.
    View root = inflater.inflate(R.layout.item_detail_inquriy_list_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailInquriyListFabBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this explicit null test, which throws with the
    // message "rootView", and the cast below, which throws ClassCastException for a root that is
    // not a FloatingActionButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDetailInquriyListFabBinding((FloatingActionButton) rootView);
  }
}
