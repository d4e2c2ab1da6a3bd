/*
 * Binds a single excluded-keyword row: a ConstraintLayout root whose only bound child is the
 * keyword text. inflate builds the row and passes it to bind, which finds the child by id before
 * the private constructor stores both views.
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

public final class SearchFilterExcludeKeywordListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keyword;

  private SearchFilterExcludeKeywordListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyword) {
    this.rootView = rootView;
    this.keyword = keyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterExcludeKeywordListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterExcludeKeywordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, and asking
    // to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_filter_exclude_keyword_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterExcludeKeywordListItemBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by resource name.
    int id;
    missingId: {
      id = R.id.keyword;
      TextView keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; any other root throws a
      // ClassCastException instead of the missing-view error.
      return new SearchFilterExcludeKeywordListItemBinding((ConstraintLayout) rootView, keyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
