/*
 * Wraps the search_list_fragment layout: a grid view, progress and not-found containers, two
 * buttons and two included result bars. inflate builds the tree and calls bind, which finds each
 * required view by ID in a fixed order. The two included bars are bound through
 * LayoutSearchResultBarBinding and stored as nested binding objects rather than plain views. The
 * constructor runs only when every lookup succeeds; the first missing ID ends binding with a
 * NullPointerException naming it.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * The constructor is private, so all final fields are filled in one place, by bind.
 */
public final class SearchListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBtnFrame;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final GridViewWithHeaderAndFooter gridView;

  @NonNull
  public final LinearLayout layoutProgressBar;

  /**
   * A nested binding, not a view; the included bar's own children are reached through this object.
   */
  @NonNull
  public final LayoutSearchResultBarBinding layoutResultBar;

  @NonNull
  public final LinearLayout notFound;

  /**
   * A second, independent instance of the same nested binding type, built from the
   * placeholder_result_bar view.
   */
  @NonNull
  public final LayoutSearchResultBarBinding placeholderResultBar;

  @NonNull
  public final ImageView saveSearchConditionButton;

  @NonNull
  public final ImageView toggleFilter;

  private SearchListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBtnFrame, @NonNull FrameLayout content,
      @NonNull GridViewWithHeaderAndFooter gridView, @NonNull LinearLayout layoutProgressBar,
      @NonNull LayoutSearchResultBarBinding layoutResultBar, @NonNull LinearLayout notFound,
      @NonNull LayoutSearchResultBarBinding placeholderResultBar,
      @NonNull ImageView saveSearchConditionButton, @NonNull ImageView toggleFilter) {
    this.rootView = rootView;
    this.bottomBtnFrame = bottomBtnFrame;
    this.content = content;
    this.gridView = gridView;
    this.layoutProgressBar = layoutProgressBar;
    this.layoutResultBar = layoutResultBar;
    this.notFound = notFound;
    this.placeholderResultBar = placeholderResultBar;
    this.saveSearchConditionButton = saveSearchConditionButton;
    this.toggleFilter = toggleFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    // A failed lookup breaks out with id still set to the missing view's ID; completing the block
    // returns, so the code after it handles only failures.
    missingId: {
      id = R.id.bottom_btn_frame;
      ConstraintLayout bottomBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnFrame == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridViewWithHeaderAndFooter gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.layout_progress_bar;
      LinearLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.layout_result_bar;
      // Looked up as a plain View, because the included root is handed to
      // LayoutSearchResultBarBinding.bind rather than stored directly.
      View layoutResultBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultBar == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before later lookups; anything it
      // throws leaves this method without reaching the missing-ID message below.
      LayoutSearchResultBarBinding binding_layoutResultBar = LayoutSearchResultBarBinding.bind(layoutResultBar);

      id = R.id.not_found;
      LinearLayout notFound = ViewBindings.findChildViewById(rootView, id);
      if (notFound == null) {
        break missingId;
      }

      id = R.id.placeholder_result_bar;
      View placeholderResultBar = ViewBindings.findChildViewById(rootView, id);
      if (placeholderResultBar == null) {
        break missingId;
      }
      // Built the same way as the result bar above, giving a separate nested binding for the
      // placeholder include.
      LayoutSearchResultBarBinding binding_placeholderResultBar = LayoutSearchResultBarBinding.bind(placeholderResultBar);

      id = R.id.save_search_condition_button;
      ImageView saveSearchConditionButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchConditionButton == null) {
        break missingId;
      }

      id = R.id.toggle_filter;
      ImageView toggleFilter = ViewBindings.findChildViewById(rootView, id);
      if (toggleFilter == null) {
        break missingId;
      }

      // Reached only after all eight lookups and both nested binds succeeded.
      return new SearchListFragmentBinding((ConstraintLayout) rootView, bottomBtnFrame, content,
          gridView, layoutProgressBar, binding_layoutResultBar, notFound,
          binding_placeholderResultBar, saveSearchConditionButton, toggleFilter);
    }
    // Resolves the first missing ID in lookup order to its resource name, so a missing grid_view
    // is reported by that name even if views searched later are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
