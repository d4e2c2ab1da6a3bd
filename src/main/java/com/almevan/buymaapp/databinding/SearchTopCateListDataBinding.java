/*
 * Wraps the search_top_cate_list_data layout, giving typed access to its image, next_icon and
 * title views. inflate creates the layout from its resource and passes the root to bind. bind
 * finds the three ids in a set order and builds the instance only when all of them are present.
 * Otherwise it throws with the first missing id's name.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class SearchTopCateListDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView title;

  private SearchTopCateListDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView nextIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.nextIcon = nextIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopCateListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopCateListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params, and the add happens below
    // when requested; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.search_top_cate_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopCateListDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed;
    // for example, a missing title leaves id equal to R.id.title.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another view type throws
      // ClassCastException here.
      return new SearchTopCateListDataBinding((ConstraintLayout) rootView, image, nextIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
