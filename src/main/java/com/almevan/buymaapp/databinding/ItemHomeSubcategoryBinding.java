/*
 * Binds the item_home_subcategory layout, a LinearLayout holding two included child views, each
 * wrapped in its own LayoutHomeSubcateItemBinding. The inflate methods inflate the layout and pass
 * the root to bind. bind finds both children by id and builds the nested bindings before
 * constructing this object, so callers get either a fully populated binding or an exception.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ItemHomeSubcategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHomeSubcateItemBinding homeCateLower;

  @NonNull
  public final LayoutHomeSubcateItemBinding homeCateUpper;

  private ItemHomeSubcategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHomeSubcateItemBinding homeCateLower,
      @NonNull LayoutHomeSubcateItemBinding homeCateUpper) {
    this.rootView = rootView;
    this.homeCateLower = homeCateLower;
    this.homeCateUpper = homeCateUpper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSubcategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run lower, then upper. id always holds the id last tried, so breaking out of this
    // block lets the code below report exactly the first missing child, e.g. home_cate_upper if
    // only the lower one was found.
    missingId: {
      id = R.id.home_cate_lower;
      View homeCateLower = ViewBindings.findChildViewById(rootView, id);
      if (homeCateLower == null) {
        break missingId;
      }
      LayoutHomeSubcateItemBinding binding_homeCateLower = LayoutHomeSubcateItemBinding.bind(homeCateLower);

      id = R.id.home_cate_upper;
      View homeCateUpper = ViewBindings.findChildViewById(rootView, id);
      if (homeCateUpper == null) {
        break missingId;
      }
      LayoutHomeSubcateItemBinding binding_homeCateUpper = LayoutHomeSubcateItemBinding.bind(homeCateUpper);

      // A root that is not a LinearLayout fails here with ClassCastException, and only after both
      // children were found.
      return new ItemHomeSubcategoryBinding((LinearLayout) rootView, binding_homeCateLower,
          binding_homeCateUpper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
