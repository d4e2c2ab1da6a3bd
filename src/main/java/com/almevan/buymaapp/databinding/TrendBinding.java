/*
 * Binds the views of the trend layout: a ConstraintLayout root, a RecyclerView, a title TextView
 * and an embedded more-link section wrapped in its own LayoutBtnMoreKeyColorBinding. inflate
 * builds the tree and defers to bind, which resolves the children in a fixed order and throws
 * naming the first missing id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class TrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView trendItemCarousel;

  /**
   * Not a view but a nested binding built from the child with id trend_more_link, so callers reach
   * that section's views through it.
   */
  @NonNull
  public final LayoutBtnMoreKeyColorBinding trendMoreLink;

  @NonNull
  public final ConstraintLayout trendRoot;

  @NonNull
  public final TextView trendTitle;

  private TrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView trendItemCarousel,
      @NonNull LayoutBtnMoreKeyColorBinding trendMoreLink,
      @NonNull ConstraintLayout trendRoot, @NonNull TextView trendTitle) {
    this.rootView = rootView;
    this.trendItemCarousel = trendItemCarousel;
    this.trendMoreLink = trendMoreLink;
    this.trendRoot = trendRoot;
    this.trendTitle = trendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only shapes the layout parameters. Attaching happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trend_item_carousel;
      RecyclerView trendItemCarousel = ViewBindings.findChildViewById(rootView, id);
      if (trendItemCarousel == null) {
        break missingId;
      }

      id = R.id.trend_more_link;
      View trendMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (trendMoreLink == null) {
        break missingId;
      }
      // Runs only once the trend_more_link view was found. Any exception from the nested bind is
      // not caught here and leaves this method as is.
      LayoutBtnMoreKeyColorBinding binding_trendMoreLink = LayoutBtnMoreKeyColorBinding.bind(trendMoreLink);

      // The root itself doubles as trendRoot, so no lookup is needed and this step cannot break
      // out. trendRoot and getRoot return the same object.
      ConstraintLayout trendRoot = (ConstraintLayout) rootView;

      id = R.id.trend_title;
      TextView trendTitle = ViewBindings.findChildViewById(rootView, id);
      if (trendTitle == null) {
        break missingId;
      }

      return new TrendBinding((ConstraintLayout) rootView, trendItemCarousel, binding_trendMoreLink,
          trendRoot, trendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
