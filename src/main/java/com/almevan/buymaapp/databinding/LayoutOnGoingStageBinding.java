/*
 * Binds the layout_on_going_stage layout: twenty-one children become typed final fields, including
 * a DonutProgress from the circleprogress library and several ConstraintLayout and LinearLayout
 * containers. Either inflate method inflates the layout and then calls bind, and bind can also be
 * applied to a view inflated elsewhere. bind looks up every child in a fixed order and either
 * builds the whole binding or throws, so no field is ever null.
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
import com.github.lzyzsd.circleprogress.DonutProgress;

public final class LayoutOnGoingStageBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountCurrent;

  @NonNull
  public final TextView amountCurrentNow;

  @NonNull
  public final TextView amountCurrentSlash;

  @NonNull
  public final TextView amountTotal;

  @NonNull
  public final ImageView badgeGradeUp;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final TextView keepConditionClearedDate;

  @NonNull
  public final TextView keepingStageName;

  /**
   * Container views are looked up by id exactly like the leaf views, and a missing container fails
   * bind just as a missing TextView would.
   */
  @NonNull
  public final ConstraintLayout layoutOnGoingStatus;

  @NonNull
  public final LinearLayout layoutProgressStage;

  @NonNull
  public final ConstraintLayout layoutStageGradeUp;

  @NonNull
  public final LinearLayout layoutStageKeep;

  @NonNull
  public final TextView onGoingStageBadge;

  /**
   * A widget from the imported circleprogress library. The view under on_going_stage_progress must
   * be this class or a subclass, or the cast on assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DonutProgress onGoingStageProgress;

  @NonNull
  public final TextView onGoingStatus;

  @NonNull
  public final ImageView premiumMemberBadge;

  @NonNull
  public final ImageView premiumMemberCrown;

  @NonNull
  public final TextView premiumMembers;

  @NonNull
  public final TextView progressDeadline;

  @NonNull
  public final TextView stageGradeUp;

  @NonNull
  public final TextView stageGradeUpStatus;

  /**
   * Takes twenty-two parameters in the order bind passes them. Many share the TextView type, so
   * swapped arguments would still compile; keep this order matched to bind when editing.
   */
  private LayoutOnGoingStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountCurrent, @NonNull TextView amountCurrentNow,
      @NonNull TextView amountCurrentSlash, @NonNull TextView amountTotal,
      @NonNull ImageView badgeGradeUp, @NonNull ImageView icNext,
      @NonNull TextView keepConditionClearedDate, @NonNull TextView keepingStageName,
      @NonNull ConstraintLayout layoutOnGoingStatus, @NonNull LinearLayout layoutProgressStage,
      @NonNull ConstraintLayout layoutStageGradeUp, @NonNull LinearLayout layoutStageKeep,
      @NonNull TextView onGoingStageBadge, @NonNull DonutProgress onGoingStageProgress,
      @NonNull TextView onGoingStatus, @NonNull ImageView premiumMemberBadge,
      @NonNull ImageView premiumMemberCrown, @NonNull TextView premiumMembers,
      @NonNull TextView progressDeadline, @NonNull TextView stageGradeUp,
      @NonNull TextView stageGradeUpStatus) {
    this.rootView = rootView;
    this.amountCurrent = amountCurrent;
    this.amountCurrentNow = amountCurrentNow;
    this.amountCurrentSlash = amountCurrentSlash;
    this.amountTotal = amountTotal;
    this.badgeGradeUp = badgeGradeUp;
    this.icNext = icNext;
    this.keepConditionClearedDate = keepConditionClearedDate;
    this.keepingStageName = keepingStageName;
    this.layoutOnGoingStatus = layoutOnGoingStatus;
    this.layoutProgressStage = layoutProgressStage;
    this.layoutStageGradeUp = layoutStageGradeUp;
    this.layoutStageKeep = layoutStageKeep;
    this.onGoingStageBadge = onGoingStageBadge;
    this.onGoingStageProgress = onGoingStageProgress;
    this.onGoingStatus = onGoingStatus;
    this.premiumMemberBadge = premiumMemberBadge;
    this.premiumMemberCrown = premiumMemberCrown;
    this.premiumMembers = premiumMembers;
    this.progressDeadline = progressDeadline;
    this.stageGradeUp = stageGradeUp;
    this.stageGradeUpStatus = stageGradeUpStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnGoingStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The returned root is detached, and its
    // layout_width and layout_height from the XML are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnGoingStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only supplies layout params, and the root
    // is added on the next line when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_on_going_stage, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here, before any child is checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnGoingStageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the field order, so only the first absent view is reported. Example: if
    // amount_current through ic_next are present but keep_condition_cleared_date is missing, id
    // holds R.id.keep_condition_cleared_date and the fourteen lookups after it never run.
    missingId: {
      id = R.id.amount_current;
      // findChildViewById searches beneath rootView and returns null when nothing has the id. The
      // result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      TextView amountCurrent = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrent == null) {
        break missingId;
      }

      id = R.id.amount_current_now;
      TextView amountCurrentNow = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrentNow == null) {
        break missingId;
      }

      id = R.id.amount_current_slash;
      TextView amountCurrentSlash = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrentSlash == null) {
        break missingId;
      }

      id = R.id.amount_total;
      TextView amountTotal = ViewBindings.findChildViewById(rootView, id);
      if (amountTotal == null) {
        break missingId;
      }

      id = R.id.badge_grade_up;
      ImageView badgeGradeUp = ViewBindings.findChildViewById(rootView, id);
      if (badgeGradeUp == null) {
        break missingId;
      }

      id = R.id.ic_next;
      ImageView icNext = ViewBindings.findChildViewById(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = R.id.keep_condition_cleared_date;
      TextView keepConditionClearedDate = ViewBindings.findChildViewById(rootView, id);
      if (keepConditionClearedDate == null) {
        break missingId;
      }

      id = R.id.keeping_stage_name;
      TextView keepingStageName = ViewBindings.findChildViewById(rootView, id);
      if (keepingStageName == null) {
        break missingId;
      }

      id = R.id.layout_on_going_status;
      ConstraintLayout layoutOnGoingStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnGoingStatus == null) {
        break missingId;
      }

      id = R.id.layout_progress_stage;
      LinearLayout layoutProgressStage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressStage == null) {
        break missingId;
      }

      id = R.id.layout_stage_grade_up;
      ConstraintLayout layoutStageGradeUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutStageGradeUp == null) {
        break missingId;
      }

      id = R.id.layout_stage_keep;
      LinearLayout layoutStageKeep = ViewBindings.findChildViewById(rootView, id);
      if (layoutStageKeep == null) {
        break missingId;
      }

      id = R.id.on_going_stage_badge;
      TextView onGoingStageBadge = ViewBindings.findChildViewById(rootView, id);
      if (onGoingStageBadge == null) {
        break missingId;
      }

      id = R.id.on_going_stage_progress;
      DonutProgress onGoingStageProgress = ViewBindings.findChildViewById(rootView, id);
      if (onGoingStageProgress == null) {
        break missingId;
      }

      id = R.id.on_going_status;
      TextView onGoingStatus = ViewBindings.findChildViewById(rootView, id);
      if (onGoingStatus == null) {
        break missingId;
      }

      id = R.id.premium_member_badge;
      ImageView premiumMemberBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumMemberBadge == null) {
        break missingId;
      }

      id = R.id.premium_member_crown;
      ImageView premiumMemberCrown = ViewBindings.findChildViewById(rootView, id);
      if (premiumMemberCrown == null) {
        break missingId;
      }

      id = R.id.premium_members;
      TextView premiumMembers = ViewBindings.findChildViewById(rootView, id);
      if (premiumMembers == null) {
        break missingId;
      }

      id = R.id.progress_deadline;
      TextView progressDeadline = ViewBindings.findChildViewById(rootView, id);
      if (progressDeadline == null) {
        break missingId;
      }

      id = R.id.stage_grade_up;
      TextView stageGradeUp = ViewBindings.findChildViewById(rootView, id);
      if (stageGradeUp == null) {
        break missingId;
      }

      id = R.id.stage_grade_up_status;
      TextView stageGradeUpStatus = ViewBindings.findChildViewById(rootView, id);
      if (stageGradeUpStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout, or ClassCastException is thrown here.
      return new LayoutOnGoingStageBinding((ConstraintLayout) rootView, amountCurrent,
          amountCurrentNow, amountCurrentSlash, amountTotal, badgeGradeUp, icNext,
          keepConditionClearedDate, keepingStageName, layoutOnGoingStatus, layoutProgressStage,
          layoutStageGradeUp, layoutStageKeep, onGoingStageBadge, onGoingStageProgress,
          onGoingStatus, premiumMemberBadge, premiumMemberCrown, premiumMembers, progressDeadline,
          stageGradeUp, stageGradeUpStatus);
    }
    // getResourceName turns the stored id into a readable name, such as
    // package:id/progress_deadline, for the message. The local String reuses the label's name,
    // which Java permits because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
