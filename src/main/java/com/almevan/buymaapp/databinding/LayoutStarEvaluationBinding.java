/*
 * Holds typed references to the star evaluation layout: a checkbox, a star row with five
 * separately named star images, and a title. Construction always goes through bind, whether
 * directly or via either inflate overload. bind searches the inflated tree for each id in a fixed
 * order and either returns a holder with every field set or throws NullPointerException naming the
 * first id it could not find.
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

/**
 * Instances are created only by bind, because the constructor is private.
 */
public final class LayoutStarEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNoInquiry;

  @NonNull
  public final LinearLayout layoutStar;

  /**
   * star0 to star4 are five separate fields rather than an array, so code that walks them as a
   * sequence has to list them itself.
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
  public final TextView tvEvaluationTitle;

  private LayoutStarEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNoInquiry, @NonNull LinearLayout layoutStar, @NonNull ImageView star0,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull TextView tvEvaluationTitle) {
    this.rootView = rootView;
    this.cbNoInquiry = cbNoInquiry;
    this.layoutStar = layoutStar;
    this.star0 = star0;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.tvEvaluationTitle = tvEvaluationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; when attachToParent
    // is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_star_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarEvaluationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run top to bottom and stop at the first missing view; if star_2 and star_4 were both
    // absent, the exception would name star_2 and star_4 would never be checked.
    missingId: {
      id = R.id.cb_no_inquiry;
      CheckBox cbNoInquiry = ViewBindings.findChildViewById(rootView, id);
      if (cbNoInquiry == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      // Each star is looked up by its own id, so all five must be present for bind to succeed.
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

      id = R.id.tv_evaluation_title;
      TextView tvEvaluationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LayoutStarEvaluationBinding((ConstraintLayout) rootView, cbNoInquiry, layoutStar,
          star0, star1, star2, star3, star4, tvEvaluationTitle);
    }
    // The id still holds the failed lookup, so its full resource name identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
