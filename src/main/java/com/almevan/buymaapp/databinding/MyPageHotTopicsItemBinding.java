/*
 * Gives typed access to the hot-topics item layout. inflate builds the layout and hands its root
 * to bind, which finds three children by id in a fixed order and stores them in final fields. If a
 * child is missing, bind throws a NullPointerException naming that resource before any binding
 * object exists. getRoot returns the root as a ConstraintLayout.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class MyPageHotTopicsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so no widget-specific methods are available on the badge without a cast.
   */
  @NonNull
  public final View topicBadge;

  @NonNull
  public final ShapeableImageView topicImage;

  @NonNull
  public final TextView topicTitle;

  private MyPageHotTopicsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View topicBadge,
      @NonNull ShapeableImageView topicImage, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.topicBadge = topicBadge;
    this.topicImage = topicImage;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageHotTopicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageHotTopicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.my_page_hot_topics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageHotTopicsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.topic_badge;
      View topicBadge = ViewBindings.findChildViewById(rootView, id);
      if (topicBadge == null) {
        break missingId;
      }

      id = R.id.topic_image;
      ShapeableImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new MyPageHotTopicsItemBinding((ConstraintLayout) rootView, topicBadge, topicImage,
          topicTitle);
    }
    // getResourceName gives the full name of the id that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
