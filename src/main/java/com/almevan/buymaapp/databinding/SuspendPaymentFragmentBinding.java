/*
 * Binds the thirty-three child views of the suspend_payment_fragment layout to public final
 * fields, under a root that must be a KeyboardDetectableFrameLayout rather than a
 * ConstraintLayout. inflate creates the view tree and passes it to bind, which looks up each child
 * by id in alphabetical order of the id names. bind calls the private constructor only once every
 * lookup has succeeded. The first failed lookup stops the search and throws a NullPointerException
 * naming that id, so callers never receive an instance with a null field. The views are fetched
 * once here, and nothing else in the class reads or changes them.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.KeyboardDetectableFrameLayout;

public final class SuspendPaymentFragmentBinding implements ViewBinding {
  /**
   * Typed as KeyboardDetectableFrameLayout so getRoot returns that class; bind casts the root to
   * it, and a root of any other type throws ClassCastException after all children are found.
   */
  @NonNull
  private final KeyboardDetectableFrameLayout rootView;

  @NonNull
  public final ImageView addPic;

  @NonNull
  public final TextView addPicLimit;

  @NonNull
  public final Button btnPostReview;

  @NonNull
  public final TextView commentLimit;

  @NonNull
  public final TextView descSuspendReasons;

  /**
   * Each of the three ImageFilterView icons, the three warning TextViews and the five labels is
   * its own field with no grouping object, so code that treats comment, pic and reason together
   * must name each view.
   */
  @NonNull
  public final ImageFilterView iconWarningSuspendComment;

  @NonNull
  public final ImageFilterView iconWarningSuspendPic;

  @NonNull
  public final ImageFilterView iconWarningSuspendReason;

  @NonNull
  public final TextView labelSuspendComment;

  @NonNull
  public final TextView labelSuspendCommentMandatory;

  @NonNull
  public final TextView labelSuspendPic;

  @NonNull
  public final TextView labelSuspendReason;

  @NonNull
  public final TextView labelSuspendReasonMandatory;

  @NonNull
  public final ConstraintLayout layoutAddPic;

  @NonNull
  public final LinearLayout layoutErrorOnSuspend;

  @NonNull
  public final LinearLayout layoutPsInfo;

  @NonNull
  public final LinearLayout layoutSuspendReasons;

  /**
   * scrollView, layoutAddPic and the three LinearLayouts are containers, yet they are required
   * like leaf views, so removing one from the layout makes bind throw even if its children stay.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The EditText is only located here; nothing in this class reads its text, sets its length or
   * listens to input.
   */
  @NonNull
  public final EditText suspendComment;

  /**
   * The nine reason CheckBoxes are separate fields rather than an array or list, so a loop over
   * them must name each one, and a tenth needs a new field, constructor parameter and lookup.
   */
  @NonNull
  public final CheckBox suspendReason1;

  @NonNull
  public final CheckBox suspendReason2;

  @NonNull
  public final CheckBox suspendReason3;

  @NonNull
  public final CheckBox suspendReason4;

  @NonNull
  public final CheckBox suspendReason5;

  @NonNull
  public final CheckBox suspendReason6;

  @NonNull
  public final CheckBox suspendReason7;

  @NonNull
  public final CheckBox suspendReason8;

  @NonNull
  public final CheckBox suspendReason9;

  @NonNull
  public final TextView tvPsName;

  /**
   * The RecyclerView is only located; no adapter or layout manager is set here, and it shows no
   * items until a caller attaches both.
   */
  @NonNull
  public final RecyclerView uploadImages;

  @NonNull
  public final TextView warningSuspendComment;

  @NonNull
  public final TextView warningSuspendPic;

  @NonNull
  public final TextView warningSuspendReason;

  /**
   * Parameters come in the same order as the fields and as the lookups in bind; with a private
   * constructor, every instance comes through bind with each reference filled.
   */
  private SuspendPaymentFragmentBinding(@NonNull KeyboardDetectableFrameLayout rootView,
      @NonNull ImageView addPic, @NonNull TextView addPicLimit, @NonNull Button btnPostReview,
      @NonNull TextView commentLimit, @NonNull TextView descSuspendReasons,
      @NonNull ImageFilterView iconWarningSuspendComment,
      @NonNull ImageFilterView iconWarningSuspendPic,
      @NonNull ImageFilterView iconWarningSuspendReason, @NonNull TextView labelSuspendComment,
      @NonNull TextView labelSuspendCommentMandatory, @NonNull TextView labelSuspendPic,
      @NonNull TextView labelSuspendReason, @NonNull TextView labelSuspendReasonMandatory,
      @NonNull ConstraintLayout layoutAddPic, @NonNull LinearLayout layoutErrorOnSuspend,
      @NonNull LinearLayout layoutPsInfo, @NonNull LinearLayout layoutSuspendReasons,
      @NonNull NestedScrollView scrollView, @NonNull EditText suspendComment,
      @NonNull CheckBox suspendReason1, @NonNull CheckBox suspendReason2,
      @NonNull CheckBox suspendReason3, @NonNull CheckBox suspendReason4,
      @NonNull CheckBox suspendReason5, @NonNull CheckBox suspendReason6,
      @NonNull CheckBox suspendReason7, @NonNull CheckBox suspendReason8,
      @NonNull CheckBox suspendReason9, @NonNull TextView tvPsName,
      @NonNull RecyclerView uploadImages, @NonNull TextView warningSuspendComment,
      @NonNull TextView warningSuspendPic, @NonNull TextView warningSuspendReason) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.addPicLimit = addPicLimit;
    this.btnPostReview = btnPostReview;
    this.commentLimit = commentLimit;
    this.descSuspendReasons = descSuspendReasons;
    this.iconWarningSuspendComment = iconWarningSuspendComment;
    this.iconWarningSuspendPic = iconWarningSuspendPic;
    this.iconWarningSuspendReason = iconWarningSuspendReason;
    this.labelSuspendComment = labelSuspendComment;
    this.labelSuspendCommentMandatory = labelSuspendCommentMandatory;
    this.labelSuspendPic = labelSuspendPic;
    this.labelSuspendReason = labelSuspendReason;
    this.labelSuspendReasonMandatory = labelSuspendReasonMandatory;
    this.layoutAddPic = layoutAddPic;
    this.layoutErrorOnSuspend = layoutErrorOnSuspend;
    this.layoutPsInfo = layoutPsInfo;
    this.layoutSuspendReasons = layoutSuspendReasons;
    this.scrollView = scrollView;
    this.suspendComment = suspendComment;
    this.suspendReason1 = suspendReason1;
    this.suspendReason2 = suspendReason2;
    this.suspendReason3 = suspendReason3;
    this.suspendReason4 = suspendReason4;
    this.suspendReason5 = suspendReason5;
    this.suspendReason6 = suspendReason6;
    this.suspendReason7 = suspendReason7;
    this.suspendReason8 = suspendReason8;
    this.suspendReason9 = suspendReason9;
    this.tvPsName = tvPsName;
    this.uploadImages = uploadImages;
    this.warningSuspendComment = warningSuspendComment;
    this.warningSuspendPic = warningSuspendPic;
    this.warningSuspendReason = warningSuspendReason;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower KeyboardDetectableFrameLayout return type,
   * which Java allows as a covariant return, so callers need no cast to reach that class.
   */
  @Override
  @NonNull
  public KeyboardDetectableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspendPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is left detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspendPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false leaves
    // attaching to the addView below; asking to attach with a null parent fails there.
    View root = inflater.inflate(R.layout.suspend_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspendPaymentFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Assigning id before each lookup means that whichever lookup fails, the break carries that
      // id; the alphabetical order of the steps decides which view is reported when several are
      // missing.
      id = R.id.add_pic;
      ImageView addPic = ViewBindings.findChildViewById(rootView, id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.add_pic_limit;
      TextView addPicLimit = ViewBindings.findChildViewById(rootView, id);
      if (addPicLimit == null) {
        break missingId;
      }

      id = R.id.btn_post_review;
      Button btnPostReview = ViewBindings.findChildViewById(rootView, id);
      if (btnPostReview == null) {
        break missingId;
      }

      id = R.id.comment_limit;
      TextView commentLimit = ViewBindings.findChildViewById(rootView, id);
      if (commentLimit == null) {
        break missingId;
      }

      id = R.id.desc_suspend_reasons;
      TextView descSuspendReasons = ViewBindings.findChildViewById(rootView, id);
      if (descSuspendReasons == null) {
        break missingId;
      }

      id = R.id.icon_warning_suspend_comment;
      ImageFilterView iconWarningSuspendComment = ViewBindings.findChildViewById(rootView, id);
      if (iconWarningSuspendComment == null) {
        break missingId;
      }

      id = R.id.icon_warning_suspend_pic;
      ImageFilterView iconWarningSuspendPic = ViewBindings.findChildViewById(rootView, id);
      if (iconWarningSuspendPic == null) {
        break missingId;
      }

      id = R.id.icon_warning_suspend_reason;
      ImageFilterView iconWarningSuspendReason = ViewBindings.findChildViewById(rootView, id);
      if (iconWarningSuspendReason == null) {
        break missingId;
      }

      id = R.id.label_suspend_comment;
      TextView labelSuspendComment = ViewBindings.findChildViewById(rootView, id);
      if (labelSuspendComment == null) {
        break missingId;
      }

      id = R.id.label_suspend_comment_mandatory;
      TextView labelSuspendCommentMandatory = ViewBindings.findChildViewById(rootView, id);
      if (labelSuspendCommentMandatory == null) {
        break missingId;
      }

      id = R.id.label_suspend_pic;
      TextView labelSuspendPic = ViewBindings.findChildViewById(rootView, id);
      if (labelSuspendPic == null) {
        break missingId;
      }

      id = R.id.label_suspend_reason;
      TextView labelSuspendReason = ViewBindings.findChildViewById(rootView, id);
      if (labelSuspendReason == null) {
        break missingId;
      }

      id = R.id.label_suspend_reason_mandatory;
      TextView labelSuspendReasonMandatory = ViewBindings.findChildViewById(rootView, id);
      if (labelSuspendReasonMandatory == null) {
        break missingId;
      }

      id = R.id.layout_add_pic;
      ConstraintLayout layoutAddPic = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPic == null) {
        break missingId;
      }

      id = R.id.layout_error_on_suspend;
      LinearLayout layoutErrorOnSuspend = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorOnSuspend == null) {
        break missingId;
      }

      id = R.id.layout_ps_info;
      LinearLayout layoutPsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPsInfo == null) {
        break missingId;
      }

      id = R.id.layout_suspend_reasons;
      LinearLayout layoutSuspendReasons = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuspendReasons == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.suspend_comment;
      EditText suspendComment = ViewBindings.findChildViewById(rootView, id);
      if (suspendComment == null) {
        break missingId;
      }

      // The reason CheckBoxes are checked 1 through 9 in turn; for example, with suspend_reason_1
      // to suspend_reason_4 present and suspend_reason_5 absent, the break leaves id at
      // R.id.suspend_reason_5 and reasons 6 to 9 are never looked up.
      id = R.id.suspend_reason_1;
      CheckBox suspendReason1 = ViewBindings.findChildViewById(rootView, id);
      if (suspendReason1 == null) {
        break missingId;
      }

      id = R.id.suspend_reason_2;
      CheckBox suspendReason2 = ViewBindings.findChildViewById(rootView, id);
      if (suspendReason2 == null) {
        break missingId;
      }

      id = R.id.suspend_reason_3;
      CheckBox suspendReason3 = ViewBindings.findChildViewById(rootView, id);
      if (suspendReason3 == null) {
        break missingId;
      }

      id = R.id.suspend_reason_4;
      CheckBox suspendReason4 = ViewBindings.findChildViewById(rootView, id);
      if (suspendReason4 == null) {
        break missingId;
      }

      id = R.id.suspend_reason_5;
      CheckBox suspendReason5 = ViewBindings.findChildViewById(rootView, id);
      if (suspendReason5 == null) {
        break missingId;
      }

      id = R.id.suspend_reason_6;
      CheckBox suspendReason6 = ViewBindings.findChildViewById(rootView, id);
      if (suspendReason6 == null) {
        break missingId;
      }

      id = R.id.suspend_reason_7;
      CheckBox suspendReason7 = ViewBindings.findChildViewById(rootView, id);
      if (suspendReason7 == null) {
        break missingId;
      }

      id = R.id.suspend_reason_8;
      CheckBox suspendReason8 = ViewBindings.findChildViewById(rootView, id);
      if (suspendReason8 == null) {
        break missingId;
      }

      id = R.id.suspend_reason_9;
      CheckBox suspendReason9 = ViewBindings.findChildViewById(rootView, id);
      if (suspendReason9 == null) {
        break missingId;
      }

      id = R.id.tv_ps_name;
      TextView tvPsName = ViewBindings.findChildViewById(rootView, id);
      if (tvPsName == null) {
        break missingId;
      }

      id = R.id.upload_images;
      RecyclerView uploadImages = ViewBindings.findChildViewById(rootView, id);
      if (uploadImages == null) {
        break missingId;
      }

      id = R.id.warning_suspend_comment;
      TextView warningSuspendComment = ViewBindings.findChildViewById(rootView, id);
      if (warningSuspendComment == null) {
        break missingId;
      }

      id = R.id.warning_suspend_pic;
      TextView warningSuspendPic = ViewBindings.findChildViewById(rootView, id);
      if (warningSuspendPic == null) {
        break missingId;
      }

      id = R.id.warning_suspend_reason;
      TextView warningSuspendReason = ViewBindings.findChildViewById(rootView, id);
      if (warningSuspendReason == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed; the argument order must match the
      // constructor's parameter list, because neighbours often share a type, such as the nine
      // CheckBoxes, and a swap would still compile but bind the wrong view.
      return new SuspendPaymentFragmentBinding((KeyboardDetectableFrameLayout) rootView, addPic,
          addPicLimit, btnPostReview, commentLimit, descSuspendReasons, iconWarningSuspendComment,
          iconWarningSuspendPic, iconWarningSuspendReason, labelSuspendComment,
          labelSuspendCommentMandatory, labelSuspendPic, labelSuspendReason,
          labelSuspendReasonMandatory, layoutAddPic, layoutErrorOnSuspend, layoutPsInfo,
          layoutSuspendReasons, scrollView, suspendComment, suspendReason1, suspendReason2,
          suspendReason3, suspendReason4, suspendReason5, suspendReason6, suspendReason7,
          suspendReason8, suspendReason9, tvPsName, uploadImages, warningSuspendComment,
          warningSuspendPic, warningSuspendReason);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
