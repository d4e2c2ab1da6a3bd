/*
 * Holds typed references to the views of the goods-condition filter layout. The layout has a
 * header above three selectable rows for all, new and used goods; each row has a label, a radio
 * button, a divider and a frame, and the used row also has a sub-label. Callers get an instance
 * from inflate, which builds the layout and then calls bind, or by calling bind directly on a tree
 * that is already inflated. bind looks up every child by id and calls the private constructor only
 * after all of them are found, so a finished instance never has a null field.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls.
 */
public final class SearchFilterConditionOfGoodsChildFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts it to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Label of the "all" row. The new-goods and used-goods fields below repeat the same label, radio
   * button, divider and frame pattern.
   */
  @NonNull
  public final TextView all;

  @NonNull
  public final AppCompatRadioButton allBtn;

  @NonNull
  public final View allDivider;

  @NonNull
  public final ConstraintLayout allFrame;

  @NonNull
  public final View edgeSpacerTop;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView newGoods;

  @NonNull
  public final AppCompatRadioButton newGoodsBtn;

  @NonNull
  public final View newGoodsDivider;

  @NonNull
  public final ConstraintLayout newGoodsFrame;

  @NonNull
  public final TextView usedGoods;

  @NonNull
  public final AppCompatRadioButton usedGoodsBtn;

  @NonNull
  public final View usedGoodsDivider;

  @NonNull
  public final ConstraintLayout usedGoodsFrame;

  /**
   * Extra text found only on the used-goods row; the other two rows have no matching field.
   */
  @NonNull
  public final TextView usedGoodsSub;

  private SearchFilterConditionOfGoodsChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView all, @NonNull AppCompatRadioButton allBtn, @NonNull View allDivider,
      @NonNull ConstraintLayout allFrame, @NonNull View edgeSpacerTop, @NonNull TextView header,
      @NonNull TextView newGoods, @NonNull AppCompatRadioButton newGoodsBtn,
      @NonNull View newGoodsDivider, @NonNull ConstraintLayout newGoodsFrame,
      @NonNull TextView usedGoods, @NonNull AppCompatRadioButton usedGoodsBtn,
      @NonNull View usedGoodsDivider, @NonNull ConstraintLayout usedGoodsFrame,
      @NonNull TextView usedGoodsSub) {
    this.rootView = rootView;
    this.all = all;
    this.allBtn = allBtn;
    this.allDivider = allDivider;
    this.allFrame = allFrame;
    this.edgeSpacerTop = edgeSpacerTop;
    this.header = header;
    this.newGoods = newGoods;
    this.newGoodsBtn = newGoodsBtn;
    this.newGoodsDivider = newGoodsDivider;
    this.newGoodsFrame = newGoodsFrame;
    this.usedGoods = usedGoods;
    this.usedGoodsBtn = usedGoodsBtn;
    this.usedGoodsDivider = usedGoodsDivider;
    this.usedGoodsFrame = usedGoodsFrame;
    this.usedGoodsSub = usedGoodsSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static SearchFilterConditionOfGoodsChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params, and the
   * root is added by hand when asked. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static SearchFilterConditionOfGoodsChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_filter_condition_of_goods_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree, not just one built by inflate. Lookups follow the order of the
   * fields, so when several views are absent, only the earliest in that order is named.
   */
  @NonNull
  public static SearchFilterConditionOfGoodsChildFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // A break from this labeled block skips the return and goes to the error path, with id still
    // set to the lookup that just failed.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_btn;
      AppCompatRadioButton allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.all_divider;
      View allDivider = ViewBindings.findChildViewById(rootView, id);
      if (allDivider == null) {
        break missingId;
      }

      id = R.id.all_frame;
      ConstraintLayout allFrame = ViewBindings.findChildViewById(rootView, id);
      if (allFrame == null) {
        break missingId;
      }

      id = R.id.edge_spacer_top;
      View edgeSpacerTop = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerTop == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.new_goods;
      TextView newGoods = ViewBindings.findChildViewById(rootView, id);
      if (newGoods == null) {
        break missingId;
      }

      id = R.id.new_goods_btn;
      AppCompatRadioButton newGoodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (newGoodsBtn == null) {
        break missingId;
      }

      id = R.id.new_goods_divider;
      View newGoodsDivider = ViewBindings.findChildViewById(rootView, id);
      if (newGoodsDivider == null) {
        break missingId;
      }

      id = R.id.new_goods_frame;
      ConstraintLayout newGoodsFrame = ViewBindings.findChildViewById(rootView, id);
      if (newGoodsFrame == null) {
        break missingId;
      }

      id = R.id.used_goods;
      TextView usedGoods = ViewBindings.findChildViewById(rootView, id);
      if (usedGoods == null) {
        break missingId;
      }

      id = R.id.used_goods_btn;
      AppCompatRadioButton usedGoodsBtn = ViewBindings.findChildViewById(rootView, id);
      if (usedGoodsBtn == null) {
        break missingId;
      }

      id = R.id.used_goods_divider;
      View usedGoodsDivider = ViewBindings.findChildViewById(rootView, id);
      if (usedGoodsDivider == null) {
        break missingId;
      }

      id = R.id.used_goods_frame;
      ConstraintLayout usedGoodsFrame = ViewBindings.findChildViewById(rootView, id);
      if (usedGoodsFrame == null) {
        break missingId;
      }

      id = R.id.used_goods_sub;
      TextView usedGoodsSub = ViewBindings.findChildViewById(rootView, id);
      if (usedGoodsSub == null) {
        break missingId;
      }

      return new SearchFilterConditionOfGoodsChildFragmentBinding((ConstraintLayout) rootView, all,
          allBtn, allDivider, allFrame, edgeSpacerTop, header, newGoods, newGoodsBtn,
          newGoodsDivider, newGoodsFrame, usedGoods, usedGoodsBtn, usedGoodsDivider,
          usedGoodsFrame, usedGoodsSub);
    }
    // For example, if all and all_btn resolve but all_divider does not, id is R.id.all_divider and
    // the message ends in id/all_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
