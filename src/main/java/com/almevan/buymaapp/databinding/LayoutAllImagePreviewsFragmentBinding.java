/*
 * Binds a ConstraintLayout-rooted layout made of an ImageButton and a RecyclerView. The inflate
 * overloads produce the root and pass it to bind, which requires close_preview_all and then
 * rv_preview_all to exist before it constructs the binding. Callers reach the views through the
 * public final fields. The RecyclerView's adapter and layout manager are not set here.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutAllImagePreviewsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closePreviewAll;

  @NonNull
  public final RecyclerView rvPreviewAll;

  private LayoutAllImagePreviewsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closePreviewAll, @NonNull RecyclerView rvPreviewAll) {
    this.rootView = rootView;
    this.closePreviewAll = closePreviewAll;
    this.rvPreviewAll = rvPreviewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllImagePreviewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllImagePreviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // while attachment is left to the addView call.
    View root = inflater.inflate(R.layout.layout_all_image_previews_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllImagePreviewsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_preview_all;
      ImageButton closePreviewAll = ViewBindings.findChildViewById(rootView, id);
      if (closePreviewAll == null) {
        break missingId;
      }

      id = R.id.rv_preview_all;
      // This line is reached only after close_preview_all was found. If this lookup fails, id is
      // R.id.rv_preview_all and the exception names it.
      RecyclerView rvPreviewAll = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviewAll == null) {
        break missingId;
      }

      return new LayoutAllImagePreviewsFragmentBinding((ConstraintLayout) rootView,
          closePreviewAll, rvPreviewAll);
    }
    // The resource name, not the raw integer, goes into the message so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
