/*
 * Binds the sort_spinner_title layout, a LinearLayout root containing an arrow ImageView and a
 * title TextView, and also exposes that root as layoutSpinnerItem. bind looks up the icon and the
 * title by id and takes the root directly. It throws a NullPointerException naming the first id it
 * does not find.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class SortSpinnerTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconSpinnerArrow;

  @NonNull
  public final LinearLayout layoutSpinnerItem;

  @NonNull
  public final TextView title;

  private SortSpinnerTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconSpinnerArrow, @NonNull LinearLayout layoutSpinnerItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.iconSpinnerArrow = iconSpinnerArrow;
    this.layoutSpinnerItem = layoutSpinnerItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSpinnerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSpinnerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the inflated root; when attachToParent is true the
    // root is added to parent afterwards.
    View root = inflater.inflate(R.layout.sort_spinner_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSpinnerTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.icon_spinner_arrow;
      ImageView iconSpinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconSpinnerArrow == null) {
        break missingId;
      }

      // The root is used as layoutSpinnerItem without a lookup, because the child search skips the
      // root itself. The cast runs only after icon_spinner_arrow is found, so a missing icon is
      // reported before a wrong root type is detected.
      LinearLayout layoutSpinnerItem = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SortSpinnerTitleBinding((LinearLayout) rootView, iconSpinnerArrow,
          layoutSpinnerItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
