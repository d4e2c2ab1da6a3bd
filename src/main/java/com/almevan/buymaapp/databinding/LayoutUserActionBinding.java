/*
 * Gives typed access to the thirty views of the user action layout: thirteen buttons, two
 * order-extension labels, nine linear layouts including the root itself, and six alert and
 * promotion texts. Either inflate method inflates the layout and passes the tree to bind. Bind
 * looks up twenty-nine required children one at a time, then builds the binding through a
 * constructor that only stores references. A missing child stops the chain and is reported by
 * resource name, so a caller gets either a binding with every field set or an exception, never a
 * partly filled one.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * All fields are final and set once in the private constructor; the only way to obtain an instance
 * is through bind, called directly or via inflate.
 */
public final class LayoutUserActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the thirteen Button fields is looked up under its own id. Paired names such as
   * btnRegisterRefundAccount and btnRegisterDutyRefundAccount are distinct ids, and both must
   * exist.
   */
  @NonNull
  public final Button btnCompleteTrade;

  @NonNull
  public final Button btnConfirmDelay;

  @NonNull
  public final Button btnConfirmDutyRefundAccount;

  @NonNull
  public final Button btnConfirmRefundAccount;

  @NonNull
  public final Button btnEditDutyRefundAccount;

  @NonNull
  public final Button btnRegisterDutyRefundAccount;

  @NonNull
  public final Button btnRegisterRefundAccount;

  @NonNull
  public final Button btnReorder;

  @NonNull
  public final Button btnRequestCompensation;

  @NonNull
  public final Button btnRequestDutyRefund;

  @NonNull
  public final Button btnReview;

  @NonNull
  public final Button btnShowRefundDetail;

  @NonNull
  public final Button btnSuspendPayment;

  /**
   * Required like every other child, so a layout lacking either label makes bind throw.
   */
  @NonNull
  public final TextView labelOrderExtended;

  @NonNull
  public final TextView labelOrderExtendedDeadline;

  /**
   * The first eight layout fields are children found by id. Some share a name stem with a button,
   * as layoutReview does with btnReview, but each is a separate view with its own id.
   */
  @NonNull
  public final LinearLayout layoutComplainItem;

  @NonNull
  public final LinearLayout layoutCompleteTrade;

  @NonNull
  public final LinearLayout layoutConfirmDelay;

  @NonNull
  public final LinearLayout layoutConfirmPaymentMethod;

  @NonNull
  public final LinearLayout layoutRegisterRefundAccount;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final LinearLayout layoutReviewPromotion;

  @NonNull
  public final LinearLayout layoutSuspendPayment;

  /**
   * Unlike the other layout fields this is the root itself, so it and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout layoutUserAction;

  /**
   * The six TextView fields are looked up last, after the root cast, in the alphabetical order of
   * their ids.
   */
  @NonNull
  public final TextView tvConfirmPaymentMethodAlertSubtitle;

  @NonNull
  public final TextView tvConfirmPaymentMethodAlertTitle;

  @NonNull
  public final TextView tvRegisterRefundAccountAlertSubtitle;

  @NonNull
  public final TextView tvReviewPromotionText;

  @NonNull
  public final TextView tvSuspendPaymentAlertSubTitle;

  @NonNull
  public final TextView tvSuspendPaymentAlertTitle;

  /**
   * Parameters are positional and many share a type, so swapping two Buttons or two TextViews here
   * or in the call in bind still compiles but binds the wrong views. The order must match that
   * call exactly.
   */
  private LayoutUserActionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCompleteTrade,
      @NonNull Button btnConfirmDelay, @NonNull Button btnConfirmDutyRefundAccount,
      @NonNull Button btnConfirmRefundAccount, @NonNull Button btnEditDutyRefundAccount,
      @NonNull Button btnRegisterDutyRefundAccount, @NonNull Button btnRegisterRefundAccount,
      @NonNull Button btnReorder, @NonNull Button btnRequestCompensation,
      @NonNull Button btnRequestDutyRefund, @NonNull Button btnReview,
      @NonNull Button btnShowRefundDetail, @NonNull Button btnSuspendPayment,
      @NonNull TextView labelOrderExtended, @NonNull TextView labelOrderExtendedDeadline,
      @NonNull LinearLayout layoutComplainItem, @NonNull LinearLayout layoutCompleteTrade,
      @NonNull LinearLayout layoutConfirmDelay,
      @NonNull LinearLayout layoutConfirmPaymentMethod,
      @NonNull LinearLayout layoutRegisterRefundAccount, @NonNull LinearLayout layoutReview,
      @NonNull LinearLayout layoutReviewPromotion, @NonNull LinearLayout layoutSuspendPayment,
      @NonNull LinearLayout layoutUserAction,
      @NonNull TextView tvConfirmPaymentMethodAlertSubtitle,
      @NonNull TextView tvConfirmPaymentMethodAlertTitle,
      @NonNull TextView tvRegisterRefundAccountAlertSubtitle,
      @NonNull TextView tvReviewPromotionText,
      @NonNull TextView tvSuspendPaymentAlertSubTitle,
      @NonNull TextView tvSuspendPaymentAlertTitle) {
    this.rootView = rootView;
    this.btnCompleteTrade = btnCompleteTrade;
    this.btnConfirmDelay = btnConfirmDelay;
    this.btnConfirmDutyRefundAccount = btnConfirmDutyRefundAccount;
    this.btnConfirmRefundAccount = btnConfirmRefundAccount;
    this.btnEditDutyRefundAccount = btnEditDutyRefundAccount;
    this.btnRegisterDutyRefundAccount = btnRegisterDutyRefundAccount;
    this.btnRegisterRefundAccount = btnRegisterRefundAccount;
    this.btnReorder = btnReorder;
    this.btnRequestCompensation = btnRequestCompensation;
    this.btnRequestDutyRefund = btnRequestDutyRefund;
    this.btnReview = btnReview;
    this.btnShowRefundDetail = btnShowRefundDetail;
    this.btnSuspendPayment = btnSuspendPayment;
    this.labelOrderExtended = labelOrderExtended;
    this.labelOrderExtendedDeadline = labelOrderExtendedDeadline;
    this.layoutComplainItem = layoutComplainItem;
    this.layoutCompleteTrade = layoutCompleteTrade;
    this.layoutConfirmDelay = layoutConfirmDelay;
    this.layoutConfirmPaymentMethod = layoutConfirmPaymentMethod;
    this.layoutRegisterRefundAccount = layoutRegisterRefundAccount;
    this.layoutReview = layoutReview;
    this.layoutReviewPromotion = layoutReviewPromotion;
    this.layoutSuspendPayment = layoutSuspendPayment;
    this.layoutUserAction = layoutUserAction;
    this.tvConfirmPaymentMethodAlertSubtitle = tvConfirmPaymentMethodAlertSubtitle;
    this.tvConfirmPaymentMethodAlertTitle = tvConfirmPaymentMethodAlertTitle;
    this.tvRegisterRefundAccountAlertSubtitle = tvRegisterRefundAccountAlertSubtitle;
    this.tvReviewPromotionText = tvReviewPromotionText;
    this.tvSuspendPaymentAlertSubTitle = tvSuspendPaymentAlertSubTitle;
    this.tvSuspendPaymentAlertTitle = tvSuspendPaymentAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout parameters for that parent
    // without attaching. The explicit addView follows only on request, so a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_user_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing a required id fails here with the
    // same exception as a direct bind.
    return bind(root);
  }

  /**
   * Accepts any tree that holds all required ids beneath a LinearLayout root, including one
   * inflated from a different layout file with the same ids.
   */
  @NonNull
  public static LayoutUserActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the id that failed.
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are missing, only the
      // first in this order is reported, so fixing one can reveal the next.
      id = R.id.btn_complete_trade;
      // findChildViewById searches the root's descendants, not the root itself, and if an id
      // appears more than once the first match found is bound. Its result type is inferred from
      // the local, so a view of another class throws ClassCastException rather than the
      // missing-view exception.
      Button btnCompleteTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteTrade == null) {
        break missingId;
      }

      id = R.id.btn_confirm_delay;
      Button btnConfirmDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDelay == null) {
        break missingId;
      }

      id = R.id.btn_confirm_duty_refund_account;
      Button btnConfirmDutyRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDutyRefundAccount == null) {
        break missingId;
      }

      id = R.id.btn_confirm_refund_account;
      Button btnConfirmRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmRefundAccount == null) {
        break missingId;
      }

      id = R.id.btn_edit_duty_refund_account;
      Button btnEditDutyRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDutyRefundAccount == null) {
        break missingId;
      }

      id = R.id.btn_register_duty_refund_account;
      Button btnRegisterDutyRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterDutyRefundAccount == null) {
        break missingId;
      }

      id = R.id.btn_register_refund_account;
      Button btnRegisterRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterRefundAccount == null) {
        break missingId;
      }

      id = R.id.btn_reorder;
      Button btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.btn_request_compensation;
      Button btnRequestCompensation = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestCompensation == null) {
        break missingId;
      }

      id = R.id.btn_request_duty_refund;
      Button btnRequestDutyRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestDutyRefund == null) {
        break missingId;
      }

      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.btn_show_refund_detail;
      Button btnShowRefundDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRefundDetail == null) {
        break missingId;
      }

      id = R.id.btn_suspend_payment;
      Button btnSuspendPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnSuspendPayment == null) {
        break missingId;
      }

      id = R.id.label_order_extended;
      TextView labelOrderExtended = ViewBindings.findChildViewById(rootView, id);
      if (labelOrderExtended == null) {
        break missingId;
      }

      id = R.id.label_order_extended_deadline;
      TextView labelOrderExtendedDeadline = ViewBindings.findChildViewById(rootView, id);
      if (labelOrderExtendedDeadline == null) {
        break missingId;
      }

      id = R.id.layout_complain_item;
      LinearLayout layoutComplainItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplainItem == null) {
        break missingId;
      }

      id = R.id.layout_complete_trade;
      LinearLayout layoutCompleteTrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteTrade == null) {
        break missingId;
      }

      id = R.id.layout_confirm_delay;
      LinearLayout layoutConfirmDelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmDelay == null) {
        break missingId;
      }

      id = R.id.layout_confirm_payment_method;
      LinearLayout layoutConfirmPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmPaymentMethod == null) {
        break missingId;
      }

      id = R.id.layout_register_refund_account;
      LinearLayout layoutRegisterRefundAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterRefundAccount == null) {
        break missingId;
      }

      id = R.id.layout_review;
      LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.layout_review_promotion;
      LinearLayout layoutReviewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewPromotion == null) {
        break missingId;
      }

      id = R.id.layout_suspend_payment;
      LinearLayout layoutSuspendPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuspendPayment == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id is not updated. If the root is not a LinearLayout,
      // ClassCastException is thrown here, but only after the twenty-three earlier lookups have
      // all succeeded.
      LinearLayout layoutUserAction = (LinearLayout) rootView;

      id = R.id.tv_confirm_payment_method_alert_subtitle;
      TextView tvConfirmPaymentMethodAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPaymentMethodAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_payment_method_alert_title;
      TextView tvConfirmPaymentMethodAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPaymentMethodAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_register_refund_account_alert_subtitle;
      TextView tvRegisterRefundAccountAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterRefundAccountAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_review_promotion_text;
      TextView tvReviewPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewPromotionText == null) {
        break missingId;
      }

      id = R.id.tv_suspend_payment_alert_sub_title;
      TextView tvSuspendPaymentAlertSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspendPaymentAlertSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_suspend_payment_alert_title;
      TextView tvSuspendPaymentAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspendPaymentAlertTitle == null) {
        break missingId;
      }

      // Every local is non-null at this point, which is what lets the @NonNull fields hold. The
      // root is cast again and is the same object as layoutUserAction.
      return new LayoutUserActionBinding((LinearLayout) rootView, btnCompleteTrade, btnConfirmDelay,
          btnConfirmDutyRefundAccount, btnConfirmRefundAccount, btnEditDutyRefundAccount,
          btnRegisterDutyRefundAccount, btnRegisterRefundAccount, btnReorder, btnRequestCompensation,
          btnRequestDutyRefund, btnReview, btnShowRefundDetail, btnSuspendPayment,
          labelOrderExtended, labelOrderExtendedDeadline, layoutComplainItem, layoutCompleteTrade,
          layoutConfirmDelay, layoutConfirmPaymentMethod, layoutRegisterRefundAccount,
          layoutReview, layoutReviewPromotion, layoutSuspendPayment, layoutUserAction,
          tvConfirmPaymentMethodAlertSubtitle, tvConfirmPaymentMethodAlertTitle,
          tvRegisterRefundAccountAlertSubtitle, tvReviewPromotionText, tvSuspendPaymentAlertSubTitle,
          tvSuspendPaymentAlertTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into package:id/name form, for
    // example ending in id/btn_reorder when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view is signalled with NullPointerException, the same as in the other
    // bindings in this package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
