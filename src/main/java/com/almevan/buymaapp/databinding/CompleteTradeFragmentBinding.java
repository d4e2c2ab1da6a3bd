/*
 * Binds the views of the complete_trade_fragment layout into one object of typed, final fields, so
 * callers can reach each view without repeated lookups. The two inflate methods build the layout
 * and hand the new root to bind. bind looks up every required child by id in a fixed order and
 * wraps four included sub-layouts in their own binding classes. It either returns a fully filled
 * object or throws on the first id it cannot find, so no field is left null. The root must be a
 * KeyboardDetectableFrameLayout, which getRoot returns.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.KeyboardDetectableFrameLayout;

/**
 * Instances come only from bind, since the constructor is private, and each one holds the views of
 * a single inflated tree, so inflating again gives a separate, independent set.
 */
public final class CompleteTradeFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which declares the narrower
   * KeyboardDetectableFrameLayout type rather than plain View.
   */
  @NonNull
  private final KeyboardDetectableFrameLayout rootView;

  @NonNull
  public final Button btnCompleteTrade;

  @NonNull
  public final EditText evaluationComment;

  @NonNull
  public final ImageView icLogoSafety;

  @NonNull
  public final ImageFilterView iconNotice2;

  @NonNull
  public final ImageFilterView iconWarningEvaluationComment;

  @NonNull
  public final TextView labelEvaluationComment;

  @NonNull
  public final TextView labelNotice1;

  @NonNull
  public final TextView labelNotice2;

  @NonNull
  public final TextView labelRequired;

  @NonNull
  public final ConstraintLayout layoutContents;

  @NonNull
  public final LinearLayout layoutEvaluation;

  @NonNull
  public final LinearLayout layoutItemPsInfo;

  @NonNull
  public final ConstraintLayout layoutSafety;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * These three fields, and starEvaluationTotal below, hold bindings for included layouts rather
   * than raw views, so their child views are reached through these objects.
   */
  @NonNull
  public final LayoutStarEvaluationBinding starEvaluation1;

  @NonNull
  public final LayoutStarEvaluationBinding starEvaluation2;

  @NonNull
  public final LayoutStarEvaluationBinding starEvaluation3;

  @NonNull
  public final LayoutStarEvaluationTotalBinding starEvaluationTotal;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGuideReview;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvLimitComment;

  @NonNull
  public final TextView tvPsName;

  @NonNull
  public final TextView tvSafety;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView warningEvaluationComment;

  /**
   * Stores every view it is given and checks nothing, so the non-null guarantee on the fields
   * comes from bind, its only caller.
   */
  private CompleteTradeFragmentBinding(@NonNull KeyboardDetectableFrameLayout rootView,
      @NonNull Button btnCompleteTrade, @NonNull EditText evaluationComment,
      @NonNull ImageView icLogoSafety, @NonNull ImageFilterView iconNotice2,
      @NonNull ImageFilterView iconWarningEvaluationComment,
      @NonNull TextView labelEvaluationComment, @NonNull TextView labelNotice1,
      @NonNull TextView labelNotice2, @NonNull TextView labelRequired,
      @NonNull ConstraintLayout layoutContents, @NonNull LinearLayout layoutEvaluation,
      @NonNull LinearLayout layoutItemPsInfo, @NonNull ConstraintLayout layoutSafety,
      @NonNull View line, @NonNull NestedScrollView scrollView,
      @NonNull LayoutStarEvaluationBinding starEvaluation1,
      @NonNull LayoutStarEvaluationBinding starEvaluation2,
      @NonNull LayoutStarEvaluationBinding starEvaluation3,
      @NonNull LayoutStarEvaluationTotalBinding starEvaluationTotal, @NonNull TextView title,
      @NonNull TextView tvGuideReview, @NonNull TextView tvItemName,
      @NonNull TextView tvLimitComment, @NonNull TextView tvPsName, @NonNull TextView tvSafety,
      @NonNull TextView tvWarning, @NonNull TextView warningEvaluationComment) {
    this.rootView = rootView;
    this.btnCompleteTrade = btnCompleteTrade;
    this.evaluationComment = evaluationComment;
    this.icLogoSafety = icLogoSafety;
    this.iconNotice2 = iconNotice2;
    this.iconWarningEvaluationComment = iconWarningEvaluationComment;
    this.labelEvaluationComment = labelEvaluationComment;
    this.labelNotice1 = labelNotice1;
    this.labelNotice2 = labelNotice2;
    this.labelRequired = labelRequired;
    this.layoutContents = layoutContents;
    this.layoutEvaluation = layoutEvaluation;
    this.layoutItemPsInfo = layoutItemPsInfo;
    this.layoutSafety = layoutSafety;
    this.line = line;
    this.scrollView = scrollView;
    this.starEvaluation1 = starEvaluation1;
    this.starEvaluation2 = starEvaluation2;
    this.starEvaluation3 = starEvaluation3;
    this.starEvaluationTotal = starEvaluationTotal;
    this.title = title;
    this.tvGuideReview = tvGuideReview;
    this.tvItemName = tvItemName;
    this.tvLimitComment = tvLimitComment;
    this.tvPsName = tvPsName;
    this.tvSafety = tvSafety;
    this.tvWarning = tvWarning;
    this.warningEvaluationComment = warningEvaluationComment;
  }

  /**
   * Returns the exact view bind was given, the top of the bound tree.
   */
  @Override
  @NonNull
  public KeyboardDetectableFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is attached nowhere;
   * the caller must add it to a view tree itself.
   */
  @NonNull
  public static CompleteTradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteTradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params and the call
    // returns the new root rather than parent; attaching by hand afterwards keeps that return
    // value.
    View root = inflater.inflate(R.layout.complete_trade_fragment, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView, so that
    // case needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree of this layout, including one inflated elsewhere; rootView must be the
   * layout's top view, because it is cast to KeyboardDetectableFrameLayout at the end and a
   * different type throws ClassCastException.
   */
  @NonNull
  public static CompleteTradeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The labeled block ends in a return, so control reaches the code after it only through a
    // break.
    missingId: {
      // Checks run top to bottom in the order listed, and only the first missing id is reported,
      // so with both title and tv_warning absent the message names title.
      id = R.id.btn_complete_trade;
      // The generic return is cast to the local's type, so if this id belongs to a view of another
      // class the result is a ClassCastException instead of the missing-view error.
      Button btnCompleteTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteTrade == null) {
        break missingId;
      }

      id = R.id.evaluation_comment;
      EditText evaluationComment = ViewBindings.findChildViewById(rootView, id);
      if (evaluationComment == null) {
        break missingId;
      }

      id = R.id.ic_logo_safety;
      ImageView icLogoSafety = ViewBindings.findChildViewById(rootView, id);
      if (icLogoSafety == null) {
        break missingId;
      }

      id = R.id.icon_notice_2;
      ImageFilterView iconNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (iconNotice2 == null) {
        break missingId;
      }

      id = R.id.icon_warning_evaluation_comment;
      ImageFilterView iconWarningEvaluationComment = ViewBindings.findChildViewById(rootView, id);
      if (iconWarningEvaluationComment == null) {
        break missingId;
      }

      id = R.id.label_evaluation_comment;
      TextView labelEvaluationComment = ViewBindings.findChildViewById(rootView, id);
      if (labelEvaluationComment == null) {
        break missingId;
      }

      id = R.id.label_notice_1;
      TextView labelNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (labelNotice1 == null) {
        break missingId;
      }

      id = R.id.label_notice_2;
      TextView labelNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (labelNotice2 == null) {
        break missingId;
      }

      id = R.id.label_required;
      TextView labelRequired = ViewBindings.findChildViewById(rootView, id);
      if (labelRequired == null) {
        break missingId;
      }

      id = R.id.layout_contents;
      ConstraintLayout layoutContents = ViewBindings.findChildViewById(rootView, id);
      if (layoutContents == null) {
        break missingId;
      }

      id = R.id.layout_evaluation;
      LinearLayout layoutEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvaluation == null) {
        break missingId;
      }

      id = R.id.layout_item_ps_info;
      LinearLayout layoutItemPsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPsInfo == null) {
        break missingId;
      }

      id = R.id.layout_safety;
      ConstraintLayout layoutSafety = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafety == null) {
        break missingId;
      }

      // Declared as plain View, so any view class matches this id and no cast can fail here.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Looked up as a plain View because this id marks the root of an included layout; its typed
      // children come from the binding made next.
      id = R.id.star_evaluation_1;
      View starEvaluation1 = ViewBindings.findChildViewById(rootView, id);
      if (starEvaluation1 == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and nothing here catches its errors, so
      // a failure inside the included layout surfaces from that call rather than as this method's
      // message.
      LayoutStarEvaluationBinding binding_starEvaluation1 = LayoutStarEvaluationBinding.bind(starEvaluation1);

      id = R.id.star_evaluation_2;
      View starEvaluation2 = ViewBindings.findChildViewById(rootView, id);
      if (starEvaluation2 == null) {
        break missingId;
      }
      LayoutStarEvaluationBinding binding_starEvaluation2 = LayoutStarEvaluationBinding.bind(starEvaluation2);

      id = R.id.star_evaluation_3;
      View starEvaluation3 = ViewBindings.findChildViewById(rootView, id);
      if (starEvaluation3 == null) {
        break missingId;
      }
      LayoutStarEvaluationBinding binding_starEvaluation3 = LayoutStarEvaluationBinding.bind(starEvaluation3);

      // Same pattern for the total rating include, which uses a different binding class than the
      // three above.
      id = R.id.star_evaluation_total;
      View starEvaluationTotal = ViewBindings.findChildViewById(rootView, id);
      if (starEvaluationTotal == null) {
        break missingId;
      }
      LayoutStarEvaluationTotalBinding binding_starEvaluationTotal = LayoutStarEvaluationTotalBinding.bind(starEvaluationTotal);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_guide_review;
      TextView tvGuideReview = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideReview == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_limit_comment;
      TextView tvLimitComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitComment == null) {
        break missingId;
      }

      id = R.id.tv_ps_name;
      TextView tvPsName = ViewBindings.findChildViewById(rootView, id);
      if (tvPsName == null) {
        break missingId;
      }

      id = R.id.tv_safety;
      TextView tvSafety = ViewBindings.findChildViewById(rootView, id);
      if (tvSafety == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Last check; past it every local is non-null.
      id = R.id.warning_evaluation_comment;
      TextView warningEvaluationComment = ViewBindings.findChildViewById(rootView, id);
      if (warningEvaluationComment == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong-typed root that is also
      // missing an id reports the missing id first.
      return new CompleteTradeFragmentBinding((KeyboardDetectableFrameLayout) rootView,
          btnCompleteTrade, evaluationComment, icLogoSafety, iconNotice2,
          iconWarningEvaluationComment, labelEvaluationComment, labelNotice1, labelNotice2,
          labelRequired, layoutContents, layoutEvaluation, layoutItemPsInfo, layoutSafety, line,
          scrollView, binding_starEvaluation1, binding_starEvaluation2, binding_starEvaluation3,
          binding_starEvaluationTotal, title, tvGuideReview, tvItemName, tvLimitComment, tvPsName,
          tvSafety, tvWarning, warningEvaluationComment);
    }
    // id still holds the value set just before the break, so the name is the one that failed.
    // getResourceName gives the package:type/entry form, for example "com.almevan.buymaapp:id/title"
    // when only title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle it must catch that type;
    // the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
