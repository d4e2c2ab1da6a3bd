/*
 * Gives typed access to the total star evaluation layout. Beside the same checkbox, star row, five
 * star images and title as the plain star layout, it adds views named for a low evaluation and a
 * complain item, plus a divider view. Either inflate overload builds the tree and hands its root
 * to bind, which checks fourteen child ids in a fixed order. Reaching the private constructor
 * requires all fourteen lookups to succeed; the first miss throws NullPointerException with that
 * id's resource name, so a maintainer adding a view to the layout must keep it findable under its
 * id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutStarEvaluationTotalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNoInquiry;

  @NonNull
  public final ImageView icExclamation;

  @NonNull
  public final LinearLayout layoutComplainItem;

  @NonNull
  public final ConstraintLayout layoutLowEvaluation;

  @NonNull
  public final LinearLayout layoutStar;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast it.
   */
  @NonNull
  public final View line;

  /**
   * Five star images are held as separate fields, star0 through star4, not as an array.
   */
  @NonNull
  public final ImageView star0;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final TextView tvComplainItem;

  @NonNull
  public final TextView tvEvaluationTitle;

  @NonNull
  public final TextView tvLowEvaluation;

  /**
   * Takes fifteen references, the root plus the fourteen children that bind checks, all required
   * to be non-null.
   */
  private LayoutStarEvaluationTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNoInquiry, @NonNull ImageView icExclamation,
      @NonNull LinearLayout layoutComplainItem, @NonNull ConstraintLayout layoutLowEvaluation,
      @NonNull LinearLayout layoutStar, @NonNull View line, @NonNull ImageView star0,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull TextView tvComplainItem,
      @NonNull TextView tvEvaluationTitle, @NonNull TextView tvLowEvaluation) {
    this.rootView = rootView;
    this.cbNoInquiry = cbNoInquiry;
    this.icExclamation = icExclamation;
    this.layoutComplainItem = layoutComplainItem;
    this.layoutLowEvaluation = layoutLowEvaluation;
    this.layoutStar = layoutStar;
    this.line = line;
    this.star0 = star0;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.tvComplainItem = tvComplainItem;
    this.tvEvaluationTitle = tvEvaluationTitle;
    this.tvLowEvaluation = tvLowEvaluation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarEvaluationTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarEvaluationTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind requires; attaching
    // happens by hand afterwards, so a null parent with attachToParent true ends in
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_star_evaluation_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarEvaluationTotalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // The fourteen lookups run in the order written and the first null exits the block; a missing
    // tv_low_evaluation is reported only after all thirteen earlier lookups succeed, while a
    // missing cb_no_inquiry is reported at once.
    missingId: {
      id = R.id.cb_no_inquiry;
      CheckBox cbNoInquiry = ViewBindings.findChildViewById(rootView, id);
      if (cbNoInquiry == null) {
        break missingId;
      }

      id = R.id.ic_exclamation;
      ImageView icExclamation = ViewBindings.findChildViewById(rootView, id);
      if (icExclamation == null) {
        break missingId;
      }

      id = R.id.layout_complain_item;
      LinearLayout layoutComplainItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplainItem == null) {
        break missingId;
      }

      id = R.id.layout_low_evaluation;
      ConstraintLayout layoutLowEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLowEvaluation == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      // The divider is found by its id like every other child, so it is required too.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.star_0;
      ImageView star0 = ViewBindings.findChildViewById(rootView, id);
      if (star0 == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.tv_complain_item;
      TextView tvComplainItem = ViewBindings.findChildViewById(rootView, id);
      if (tvComplainItem == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_title;
      TextView tvEvaluationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationTitle == null) {
        break missingId;
      }

      id = R.id.tv_low_evaluation;
      TextView tvLowEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvLowEvaluation == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutStarEvaluationTotalBinding((ConstraintLayout) rootView, cbNoInquiry,
          icExclamation, layoutComplainItem, layoutLowEvaluation, layoutStar, line, star0, star1,
          star2, star3, star4, tvComplainItem, tvEvaluationTitle, tvLowEvaluation);
    }
    // The id still holds the value of the failed lookup, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
