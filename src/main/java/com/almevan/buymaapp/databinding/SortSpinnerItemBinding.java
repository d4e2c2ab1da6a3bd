/*
 * Binds the sort_spinner_item layout, exposing its ConstraintLayout root as layoutSpinnerItem
 * together with its title text view. inflate and bind follow the same path as the other bindings
 * here: inflate without attaching, then look up each view by id.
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

public final class SortSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutSpinnerItem;

  @NonNull
  public final TextView title;

  private SortSpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutSpinnerItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutSpinnerItem = layoutSpinnerItem;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSpinnerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // There is no lookup for the root's own id; the root is taken directly, because the child
      // search skips the root itself. This cast also throws ClassCastException before any lookup
      // if the root is not a ConstraintLayout.
      ConstraintLayout layoutSpinnerItem = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SortSpinnerItemBinding((ConstraintLayout) rootView, layoutSpinnerItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
