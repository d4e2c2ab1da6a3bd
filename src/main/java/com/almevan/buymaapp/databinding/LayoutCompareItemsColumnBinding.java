/*
 * Binds the views of the compare-items column layout. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up four child views by id and wraps them, with
 * the ConstraintLayout root, in a holder whose fields never change. The lookups run in a fixed
 * order and stop at the first id that cannot be found, which is reported by resource name in a
 * NullPointerException.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutCompareItemsColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAction;

  @NonNull
  public final ImageView icAddCart;

  @NonNull
  public final LinearLayout layoutItemColumn;

  @NonNull
  public final TextView textActionBtn;

  private LayoutCompareItemsColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAction, @NonNull ImageView icAddCart,
      @NonNull LinearLayout layoutItemColumn, @NonNull TextView textActionBtn) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.icAddCart = icAddCart;
    this.layoutItemColumn = layoutItemColumn;
    this.textActionBtn = textActionBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareItemsColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareItemsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, and attaching is done by hand below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_compare_items_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareItemsColumnBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_action;
      LinearLayout btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ic_add_cart;
      ImageView icAddCart = ViewBindings.findChildViewById(rootView, id);
      if (icAddCart == null) {
        break missingId;
      }

      id = R.id.layout_item_column;
      LinearLayout layoutItemColumn = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemColumn == null) {
        break missingId;
      }

      id = R.id.text_action_btn;
      TextView textActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (textActionBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutCompareItemsColumnBinding((ConstraintLayout) rootView, btnAction, icAddCart,
          layoutItemColumn, textActionBtn);
    }
    // Reached only through a break, so id is the first of the four ids, in lookup order, with no
    // matching view. For example, if ic_add_cart and text_action_btn are both missing, ic_add_cart
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
