/*
 * Wraps the search result bar layout so callers reach its child views through typed final fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which looks up every
 * required child, stops at the first one that is absent, and otherwise passes the full set to the
 * private constructor. The instance holds references only; it neither copies nor changes the views
 * it exposes.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.searchresult.CustomBubbleRangeSeekbar;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class LayoutSearchResultBarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose ConstraintLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelDash;

  @NonNull
  public final TextView labelMax;

  @NonNull
  public final TextView labelMin;

  @NonNull
  public final ShimmerLayout layoutSearchResultCount;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root rather than
   * by searching the children.
   */
  @NonNull
  public final ConstraintLayout layoutSearchResultsHeader;

  @NonNull
  public final CustomBubbleRangeSeekbar rangeSeekBar;

  @NonNull
  public final TextView searchResultCount;

  @NonNull
  public final ImageView searchResultLayoutMode;

  @NonNull
  public final Spinner sortSpinner;

  private LayoutSearchResultBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelDash, @NonNull TextView labelMax, @NonNull TextView labelMin,
      @NonNull ShimmerLayout layoutSearchResultCount,
      @NonNull ConstraintLayout layoutSearchResultsHeader,
      @NonNull CustomBubbleRangeSeekbar rangeSeekBar, @NonNull TextView searchResultCount,
      @NonNull ImageView searchResultLayoutMode, @NonNull Spinner sortSpinner) {
    this.rootView = rootView;
    this.labelDash = labelDash;
    this.labelMax = labelMax;
    this.labelMin = labelMin;
    this.layoutSearchResultCount = layoutSearchResultCount;
    this.layoutSearchResultsHeader = layoutSearchResultsHeader;
    this.rangeSeekBar = rangeSeekBar;
    this.searchResultCount = searchResultCount;
    this.searchResultLayoutMode = searchResultLayoutMode;
    this.sortSpinner = sortSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent instead of the layout's own root, and bind needs that root; the parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_search_result_bar, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Children are checked in the order written, and the first missing one ends the search; if
    // label_max and sort_spinner were both absent, the message would name only label_max.
    missingId: {
      id = R.id.label_dash;
      TextView labelDash = ViewBindings.findChildViewById(rootView, id);
      if (labelDash == null) {
        break missingId;
      }

      id = R.id.label_max;
      TextView labelMax = ViewBindings.findChildViewById(rootView, id);
      if (labelMax == null) {
        break missingId;
      }

      id = R.id.label_min;
      TextView labelMin = ViewBindings.findChildViewById(rootView, id);
      if (labelMin == null) {
        break missingId;
      }

      id = R.id.layout_search_result_count;
      ShimmerLayout layoutSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchResultCount == null) {
        break missingId;
      }

      // Nothing is looked up here; the header is the root itself, so this cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout layoutSearchResultsHeader = (ConstraintLayout) rootView;

      id = R.id.range_seek_bar;
      CustomBubbleRangeSeekbar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.search_result_count;
      TextView searchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultCount == null) {
        break missingId;
      }

      id = R.id.search_result_layout_mode;
      ImageView searchResultLayoutMode = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayoutMode == null) {
        break missingId;
      }

      id = R.id.sort_spinner;
      Spinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so the constructor never receives null.
      return new LayoutSearchResultBarBinding((ConstraintLayout) rootView, labelDash, labelMax,
          labelMin, layoutSearchResultCount, layoutSearchResultsHeader, rangeSeekBar,
          searchResultCount, searchResultLayoutMode, sortSpinner);
    }
    // getResourceName gives the full name of the id, with package, type and entry, so the message
    // names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
