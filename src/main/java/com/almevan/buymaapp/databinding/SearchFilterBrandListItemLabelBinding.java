/*
 * Holds the views of the search_filter_brand_list_item_label layout: a LinearLayout root with a
 * plain View and a TextView in public final fields. The inflate overloads inflate it detached,
 * attach it only when asked, and pass it to bind. bind finds both children by id and throws,
 * naming the first one missing.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class SearchFilterBrandListItemLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View headerMargin;

  @NonNull
  public final TextView title;

  private SearchFilterBrandListItemLabelBinding(@NonNull LinearLayout rootView,
      @NonNull View headerMargin, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerMargin = headerMargin;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterBrandListItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterBrandListItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params without changing which
    // view inflate returns.
    View root = inflater.inflate(R.layout.search_filter_brand_list_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterBrandListItemLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // header_margin is checked before title, so if both are missing only header_margin is named.
    missingId: {
      id = R.id.header_margin;
      View headerMargin = ViewBindings.findChildViewById(rootView, id);
      if (headerMargin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached with both children found; the root must be a LinearLayout.
      return new SearchFilterBrandListItemLabelBinding((LinearLayout) rootView, headerMargin,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
