/*
 * Binds the R.layout.wish_fragment layout, whose ConstraintLayout root holds a RecyclerView, two
 * TextViews, an ImageView and a nested ConstraintLayout. inflate builds the tree and passes the
 * root to bind. bind resolves the children by ID, stops at the first one absent, and otherwise
 * hands them to the private constructor. The root is exposed twice, through getRoot and as
 * layoutWish.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class WishFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnToSearchLady;

  @NonNull
  public final TextView btnToSearchMan;

  @NonNull
  public final RecyclerView gridView;

  /**
   * The same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutWish;

  @NonNull
  public final ImageView noWishItems;

  @NonNull
  public final ConstraintLayout notFound;

  private WishFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnToSearchLady,
      @NonNull TextView btnToSearchMan, @NonNull RecyclerView gridView,
      @NonNull ConstraintLayout layoutWish, @NonNull ImageView noWishItems,
      @NonNull ConstraintLayout notFound) {
    this.rootView = rootView;
    this.btnToSearchLady = btnToSearchLady;
    this.btnToSearchMan = btnToSearchMan;
    this.gridView = gridView;
    this.layoutWish = layoutWish;
    this.noWishItems = noWishItems;
    this.notFound = notFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root rather than parent.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.wish_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_to_search_lady;
      TextView btnToSearchLady = ViewBindings.findChildViewById(rootView, id);
      if (btnToSearchLady == null) {
        break missingId;
      }

      id = R.id.btn_to_search_man;
      TextView btnToSearchMan = ViewBindings.findChildViewById(rootView, id);
      if (btnToSearchMan == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes layoutWish, so id is left at grid_view and this
      // step has no missing-view path. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout layoutWish = (ConstraintLayout) rootView;

      id = R.id.no_wish_items;
      ImageView noWishItems = ViewBindings.findChildViewById(rootView, id);
      if (noWishItems == null) {
        break missingId;
      }

      // not_found is a ConstraintLayout nested under the root and is found by its own ID, unlike
      // layoutWish.
      id = R.id.not_found;
      ConstraintLayout notFound = ViewBindings.findChildViewById(rootView, id);
      if (notFound == null) {
        break missingId;
      }

      return new WishFragmentBinding((ConstraintLayout) rootView, btnToSearchLady, btnToSearchMan,
          gridView, layoutWish, noWishItems, notFound);
    }
    // id still holds whichever lookup failed. For example, with no_wish_items absent, the message
    // names no_wish_items, because the layoutWish step never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
