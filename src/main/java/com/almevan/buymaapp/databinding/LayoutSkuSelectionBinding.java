/*
 * Wraps the SKU selection layout in typed fields, one of which is a nested holder for an included
 * add to cart section rather than a plain view. Inflation always ends in bind, which looks up each
 * required child in a fixed order and turns the add to cart view into its own holder through
 * LayoutAddToCartBinding.bind. It throws as soon as an id is missing, so only a complete set
 * reaches the private constructor.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutSkuSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view found under btn_sku_selection_add_cart, not that
   * view itself, so its children are reached through this object.
   */
  @NonNull
  public final LayoutAddToCartBinding btnSkuSelectionAddCart;

  @NonNull
  public final LinearLayout layoutSkuSelection;

  @NonNull
  public final ConstraintLayout layoutSkuSelectionBtn;

  @NonNull
  public final ConstraintLayout layoutSkuSelectionHeader;

  @NonNull
  public final RecyclerView rvSkuSelectionList;

  @NonNull
  public final TextView subtitleColorSizeList;

  @NonNull
  public final TextView titleSkuList;

  private LayoutSkuSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAddToCartBinding btnSkuSelectionAddCart,
      @NonNull LinearLayout layoutSkuSelection,
      @NonNull ConstraintLayout layoutSkuSelectionBtn,
      @NonNull ConstraintLayout layoutSkuSelectionHeader,
      @NonNull RecyclerView rvSkuSelectionList, @NonNull TextView subtitleColorSizeList,
      @NonNull TextView titleSkuList) {
    this.rootView = rootView;
    this.btnSkuSelectionAddCart = btnSkuSelectionAddCart;
    this.layoutSkuSelection = layoutSkuSelection;
    this.layoutSkuSelectionBtn = layoutSkuSelectionBtn;
    this.layoutSkuSelectionHeader = layoutSkuSelectionHeader;
    this.rvSkuSelectionList = rvSkuSelectionList;
    this.subtitleColorSizeList = subtitleColorSizeList;
    this.titleSkuList = titleSkuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkuSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkuSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind requires; attaching
    // is then done by hand below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sku_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkuSelectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // The lookups run in order and the first null ends them; with layout_sku_selection and
    // title_sku_list both absent, only layout_sku_selection is reported.
    missingId: {
      id = R.id.btn_sku_selection_add_cart;
      View btnSkuSelectionAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnSkuSelectionAddCart == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind surfaces ahead of
      // any missing-id error for the later children of this layout.
      LayoutAddToCartBinding binding_btnSkuSelectionAddCart = LayoutAddToCartBinding.bind(btnSkuSelectionAddCart);

      id = R.id.layout_sku_selection;
      LinearLayout layoutSkuSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuSelection == null) {
        break missingId;
      }

      id = R.id.layout_sku_selection_btn;
      ConstraintLayout layoutSkuSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuSelectionBtn == null) {
        break missingId;
      }

      id = R.id.layout_sku_selection_header;
      ConstraintLayout layoutSkuSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuSelectionHeader == null) {
        break missingId;
      }

      id = R.id.rv_sku_selection_list;
      RecyclerView rvSkuSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSkuSelectionList == null) {
        break missingId;
      }

      id = R.id.subtitle_color_size_list;
      TextView subtitleColorSizeList = ViewBindings.findChildViewById(rootView, id);
      if (subtitleColorSizeList == null) {
        break missingId;
      }

      id = R.id.title_sku_list;
      TextView titleSkuList = ViewBindings.findChildViewById(rootView, id);
      if (titleSkuList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LayoutSkuSelectionBinding((ConstraintLayout) rootView, binding_btnSkuSelectionAddCart,
          layoutSkuSelection, layoutSkuSelectionBtn, layoutSkuSelectionHeader, rvSkuSelectionList,
          subtitleColorSizeList, titleSkuList);
    }
    // The resource name gives package, type and entry, so the failure points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
