/*
 * Gives typed access to the grid_item layout: an item image, a title, regular and discounted price
 * texts, a time-sale band with its own text, and a WishView button, all under a ConstraintLayout
 * root. The one-argument inflate creates a detached tree, and the three-argument one may add it to
 * a parent. Both end in bind, which checks the seven children one after another and throws a
 * NullPointerException carrying the resource name of the first one absent.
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
import com.almevan.buymaapp.ui.wish.WishView;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout layoutTimeSaleObi;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceoff;

  @NonNull
  public final TextView textTimeSaleObi;

  /**
   * If the view with ID wish_button is not a WishView, the assignment in bind fails with a
   * ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final WishView wishButton;

  private GridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImg,
      @NonNull TextView itemTitle, @NonNull LinearLayout layoutTimeSaleObi,
      @NonNull TextView price, @NonNull TextView priceoff, @NonNull TextView textTimeSaleObi,
      @NonNull WishView wishButton) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemTitle = itemTitle;
    this.layoutTimeSaleObi = layoutTimeSaleObi;
    this.price = price;
    this.priceoff = priceoff;
    this.textTimeSaleObi = textTimeSaleObi;
    this.wishButton = wishButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies only layout parameters at this point, since attachment is
    // deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Every lookup updates id before searching, so when the block is left via break, id names
    // exactly the child that came back null; reaching the return means all seven were found.
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.layout_time_sale_obi;
      LinearLayout layoutTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSaleObi == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceoff;
      TextView priceoff = ViewBindings.findChildViewById(rootView, id);
      if (priceoff == null) {
        break missingId;
      }

      id = R.id.text_time_sale_obi;
      TextView textTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSaleObi == null) {
        break missingId;
      }

      id = R.id.wish_button;
      WishView wishButton = ViewBindings.findChildViewById(rootView, id);
      if (wishButton == null) {
        break missingId;
      }

      return new GridItemBinding((ConstraintLayout) rootView, itemImg, itemTitle,
          layoutTimeSaleObi, price, priceoff, textTimeSaleObi, wishButton);
    }
    // getResourceName turns the numeric ID into its full resource name (package, type and entry),
    // so the message identifies the layout child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
