/*
 * Wraps the view inflated from R.layout.view_custom_tab, whose root is a ConstraintLayout holding
 * one TextView. Both inflate overloads inflate the layout and hand the root to bind. bind finds
 * the child, casts the root and calls the private constructor, so bind is the only place an
 * instance is made.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ViewCustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleCustomTab;

  private ViewCustomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitleCustomTab) {
    this.rootView = rootView;
    this.tvTitleCustomTab = tvTitleCustomTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters, but attaching is left to the addView below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_title_custom_tab;
      TextView tvTitleCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCustomTab == null) {
        break missingId;
      }

      return new ViewCustomTabBinding((ConstraintLayout) rootView, tvTitleCustomTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
