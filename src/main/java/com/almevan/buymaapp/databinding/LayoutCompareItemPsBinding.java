/*
 * Binds the layout_compare_item_ps layout to typed fields, so callers reach its views through this
 * object instead of looking each one up. An instance comes either from inflate, which inflates
 * that layout and passes its root on, or from bind called on a root view the caller already holds.
 * bind looks up thirty-five views by id in a fixed order and hands them, with the root, to the
 * private constructor, which stores each one in a public final field. If any lookup fails, no
 * instance is built and bind throws a NullPointerException naming the first id it could not find.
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

public final class LayoutCompareItemPsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind casts the root it is given to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is assigned once in the constructor and is never
   * null, because bind only builds an instance after each lookup has returned a view.
   */
  @NonNull
  public final TextView approvedStatus;

  @NonNull
  public final LinearLayout btnAction;

  @NonNull
  public final TextView buyingSuccessPercent;

  /**
   * Declared as a ConstraintLayout, unlike the LinearLayout and TextView containers around it, so
   * the view with id contents_dealing_eval must be a ConstraintLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout contentsDealingEval;

  @NonNull
  public final TextView dealingEvalBad;

  @NonNull
  public final TextView dealingEvalEven;

  @NonNull
  public final TextView dealingEvalGood;

  @NonNull
  public final ImageView icAddCart;

  @NonNull
  public final ImageView icVerified;

  @NonNull
  public final TextView labelDealingEvalBad;

  @NonNull
  public final TextView labelDealingEvalEven;

  @NonNull
  public final TextView labelDealingEvalGood;

  /**
   * This field and layoutPsEvalValue are separate LinearLayout rows, so labels and values can be
   * reached and changed apart from each other.
   */
  @NonNull
  public final LinearLayout layoutPsEvalLabel;

  @NonNull
  public final LinearLayout layoutPsEvalValue;

  @NonNull
  public final LinearLayout layoutTrustdock;

  @NonNull
  public final ImageView psEvalPackingImage;

  @NonNull
  public final TextView psEvalPackingValue;

  @NonNull
  public final ImageView psEvalResponseImage;

  @NonNull
  public final TextView psEvalResponseValue;

  @NonNull
  public final ImageView psEvalServeImage;

  @NonNull
  public final TextView psEvalServeValue;

  @NonNull
  public final ImageView psEvalTotalImage;

  @NonNull
  public final TextView psEvalTotalValue;

  @NonNull
  public final TextView psNickname;

  @NonNull
  public final TextView shippingAverage;

  @NonNull
  public final TextView shopperLabel;

  @NonNull
  public final TextView shopperType;

  @NonNull
  public final TextView textActionBtn;

  @NonNull
  public final TextView titleBuyingSuccessPercent;

  @NonNull
  public final TextView titleDealingEval;

  @NonNull
  public final TextView titlePsEvalPacking;

  @NonNull
  public final TextView titlePsEvalResponse;

  @NonNull
  public final TextView titlePsEvalServe;

  @NonNull
  public final TextView titlePsEvalTotal;

  @NonNull
  public final TextView titleShippingAverage;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed its null
   * checks.
   */
  private LayoutCompareItemPsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approvedStatus, @NonNull LinearLayout btnAction,
      @NonNull TextView buyingSuccessPercent, @NonNull ConstraintLayout contentsDealingEval,
      @NonNull TextView dealingEvalBad, @NonNull TextView dealingEvalEven,
      @NonNull TextView dealingEvalGood, @NonNull ImageView icAddCart, @NonNull ImageView icVerified,
      @NonNull TextView labelDealingEvalBad, @NonNull TextView labelDealingEvalEven,
      @NonNull TextView labelDealingEvalGood, @NonNull LinearLayout layoutPsEvalLabel,
      @NonNull LinearLayout layoutPsEvalValue, @NonNull LinearLayout layoutTrustdock,
      @NonNull ImageView psEvalPackingImage, @NonNull TextView psEvalPackingValue,
      @NonNull ImageView psEvalResponseImage, @NonNull TextView psEvalResponseValue,
      @NonNull ImageView psEvalServeImage, @NonNull TextView psEvalServeValue,
      @NonNull ImageView psEvalTotalImage, @NonNull TextView psEvalTotalValue,
      @NonNull TextView psNickname, @NonNull TextView shippingAverage,
      @NonNull TextView shopperLabel, @NonNull TextView shopperType,
      @NonNull TextView textActionBtn, @NonNull TextView titleBuyingSuccessPercent,
      @NonNull TextView titleDealingEval, @NonNull TextView titlePsEvalPacking,
      @NonNull TextView titlePsEvalResponse, @NonNull TextView titlePsEvalServe,
      @NonNull TextView titlePsEvalTotal, @NonNull TextView titleShippingAverage) {
    // Each parameter is copied to the field of the same name; many neighbouring parameters share a
    // type, so a swapped argument in bind would still compile but bind the wrong view.
    this.rootView = rootView;
    this.approvedStatus = approvedStatus;
    this.btnAction = btnAction;
    this.buyingSuccessPercent = buyingSuccessPercent;
    this.contentsDealingEval = contentsDealingEval;
    this.dealingEvalBad = dealingEvalBad;
    this.dealingEvalEven = dealingEvalEven;
    this.dealingEvalGood = dealingEvalGood;
    this.icAddCart = icAddCart;
    this.icVerified = icVerified;
    this.labelDealingEvalBad = labelDealingEvalBad;
    this.labelDealingEvalEven = labelDealingEvalEven;
    this.labelDealingEvalGood = labelDealingEvalGood;
    this.layoutPsEvalLabel = layoutPsEvalLabel;
    this.layoutPsEvalValue = layoutPsEvalValue;
    this.layoutTrustdock = layoutTrustdock;
    this.psEvalPackingImage = psEvalPackingImage;
    this.psEvalPackingValue = psEvalPackingValue;
    this.psEvalResponseImage = psEvalResponseImage;
    this.psEvalResponseValue = psEvalResponseValue;
    this.psEvalServeImage = psEvalServeImage;
    this.psEvalServeValue = psEvalServeValue;
    this.psEvalTotalImage = psEvalTotalImage;
    this.psEvalTotalValue = psEvalTotalValue;
    this.psNickname = psNickname;
    this.shippingAverage = shippingAverage;
    this.shopperLabel = shopperLabel;
    this.shopperType = shopperType;
    this.textActionBtn = textActionBtn;
    this.titleBuyingSuccessPercent = titleBuyingSuccessPercent;
    this.titleDealingEval = titleDealingEval;
    this.titlePsEvalPacking = titlePsEvalPacking;
    this.titlePsEvalResponse = titlePsEvalResponse;
    this.titlePsEvalServe = titlePsEvalServe;
    this.titlePsEvalTotal = titlePsEvalTotal;
    this.titleShippingAverage = titleShippingAverage;
  }

  /**
   * Returns the same root that bind received, not a new view, so adding it to a hierarchy attaches
   * every bound field with it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against; the
   * caller is left to attach the root and set its layout parameters.
   */
  @NonNull
  public static LayoutCompareItemPsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static LayoutCompareItemPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters that fit parent
    // while leaving the attaching to the step below.
    View root = inflater.inflate(R.layout.layout_compare_item_ps, parent, false);
    if (attachToParent) {
      // The root is added only after it is fully inflated and before binding; the binding does not
      // depend on the order, since bind searches from the root down.
      parent.addView(root);
    }
    // bind may throw here, and then the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Every lookup must succeed; there are no optional views, so a layout variant without one of
   * these ids can't be bound by this class.
   */
  @NonNull
  public static LayoutCompareItemPsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup has just failed.
    int id;
    // Each break leaves this block at once and skips the return, so the code below it runs only
    // when a lookup has failed.
    missingId: {
      // The id is stored before each lookup; if approved_status is found but dealing_eval_even is
      // not, id holds R.id.dealing_eval_even when the break runs, and that name is the one
      // reported.
      id = R.id.approved_status;
      // findChildViewById searches beneath rootView; its result takes the local variable's type,
      // so a view of another class with this id fails with a ClassCastException.
      TextView approvedStatus = ViewBindings.findChildViewById(rootView, id);
      if (approvedStatus == null) {
        break missingId;
      }

      id = R.id.btn_action;
      LinearLayout btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.buying_success_percent;
      TextView buyingSuccessPercent = ViewBindings.findChildViewById(rootView, id);
      if (buyingSuccessPercent == null) {
        break missingId;
      }

      id = R.id.contents_dealing_eval;
      // The lookup result is cast to ConstraintLayout here, matching the field type.
      ConstraintLayout contentsDealingEval = ViewBindings.findChildViewById(rootView, id);
      if (contentsDealingEval == null) {
        break missingId;
      }

      id = R.id.dealing_eval_bad;
      TextView dealingEvalBad = ViewBindings.findChildViewById(rootView, id);
      if (dealingEvalBad == null) {
        break missingId;
      }

      id = R.id.dealing_eval_even;
      TextView dealingEvalEven = ViewBindings.findChildViewById(rootView, id);
      if (dealingEvalEven == null) {
        break missingId;
      }

      id = R.id.dealing_eval_good;
      TextView dealingEvalGood = ViewBindings.findChildViewById(rootView, id);
      if (dealingEvalGood == null) {
        break missingId;
      }

      id = R.id.ic_add_cart;
      ImageView icAddCart = ViewBindings.findChildViewById(rootView, id);
      if (icAddCart == null) {
        break missingId;
      }

      id = R.id.ic_verified;
      ImageView icVerified = ViewBindings.findChildViewById(rootView, id);
      if (icVerified == null) {
        break missingId;
      }

      id = R.id.label_dealing_eval_bad;
      TextView labelDealingEvalBad = ViewBindings.findChildViewById(rootView, id);
      if (labelDealingEvalBad == null) {
        break missingId;
      }

      id = R.id.label_dealing_eval_even;
      TextView labelDealingEvalEven = ViewBindings.findChildViewById(rootView, id);
      if (labelDealingEvalEven == null) {
        break missingId;
      }

      id = R.id.label_dealing_eval_good;
      TextView labelDealingEvalGood = ViewBindings.findChildViewById(rootView, id);
      if (labelDealingEvalGood == null) {
        break missingId;
      }

      id = R.id.layout_ps_eval_label;
      LinearLayout layoutPsEvalLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPsEvalLabel == null) {
        break missingId;
      }

      id = R.id.layout_ps_eval_value;
      LinearLayout layoutPsEvalValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutPsEvalValue == null) {
        break missingId;
      }

      id = R.id.layout_trustdock;
      LinearLayout layoutTrustdock = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrustdock == null) {
        break missingId;
      }

      id = R.id.ps_eval_packing_image;
      ImageView psEvalPackingImage = ViewBindings.findChildViewById(rootView, id);
      if (psEvalPackingImage == null) {
        break missingId;
      }

      id = R.id.ps_eval_packing_value;
      TextView psEvalPackingValue = ViewBindings.findChildViewById(rootView, id);
      if (psEvalPackingValue == null) {
        break missingId;
      }

      id = R.id.ps_eval_response_image;
      ImageView psEvalResponseImage = ViewBindings.findChildViewById(rootView, id);
      if (psEvalResponseImage == null) {
        break missingId;
      }

      id = R.id.ps_eval_response_value;
      TextView psEvalResponseValue = ViewBindings.findChildViewById(rootView, id);
      if (psEvalResponseValue == null) {
        break missingId;
      }

      id = R.id.ps_eval_serve_image;
      ImageView psEvalServeImage = ViewBindings.findChildViewById(rootView, id);
      if (psEvalServeImage == null) {
        break missingId;
      }

      id = R.id.ps_eval_serve_value;
      TextView psEvalServeValue = ViewBindings.findChildViewById(rootView, id);
      if (psEvalServeValue == null) {
        break missingId;
      }

      id = R.id.ps_eval_total_image;
      ImageView psEvalTotalImage = ViewBindings.findChildViewById(rootView, id);
      if (psEvalTotalImage == null) {
        break missingId;
      }

      id = R.id.ps_eval_total_value;
      TextView psEvalTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (psEvalTotalValue == null) {
        break missingId;
      }

      id = R.id.ps_nickname;
      TextView psNickname = ViewBindings.findChildViewById(rootView, id);
      if (psNickname == null) {
        break missingId;
      }

      id = R.id.shipping_average;
      TextView shippingAverage = ViewBindings.findChildViewById(rootView, id);
      if (shippingAverage == null) {
        break missingId;
      }

      id = R.id.shopper_label;
      TextView shopperLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopperLabel == null) {
        break missingId;
      }

      id = R.id.shopper_type;
      TextView shopperType = ViewBindings.findChildViewById(rootView, id);
      if (shopperType == null) {
        break missingId;
      }

      id = R.id.text_action_btn;
      TextView textActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (textActionBtn == null) {
        break missingId;
      }

      id = R.id.title_buying_success_percent;
      TextView titleBuyingSuccessPercent = ViewBindings.findChildViewById(rootView, id);
      if (titleBuyingSuccessPercent == null) {
        break missingId;
      }

      id = R.id.title_dealing_eval;
      TextView titleDealingEval = ViewBindings.findChildViewById(rootView, id);
      if (titleDealingEval == null) {
        break missingId;
      }

      id = R.id.title_ps_eval_packing;
      TextView titlePsEvalPacking = ViewBindings.findChildViewById(rootView, id);
      if (titlePsEvalPacking == null) {
        break missingId;
      }

      id = R.id.title_ps_eval_response;
      TextView titlePsEvalResponse = ViewBindings.findChildViewById(rootView, id);
      if (titlePsEvalResponse == null) {
        break missingId;
      }

      id = R.id.title_ps_eval_serve;
      TextView titlePsEvalServe = ViewBindings.findChildViewById(rootView, id);
      if (titlePsEvalServe == null) {
        break missingId;
      }

      id = R.id.title_ps_eval_total;
      TextView titlePsEvalTotal = ViewBindings.findChildViewById(rootView, id);
      if (titlePsEvalTotal == null) {
        break missingId;
      }

      id = R.id.title_shipping_average;
      TextView titleShippingAverage = ViewBindings.findChildViewById(rootView, id);
      if (titleShippingAverage == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; reached only when all thirty-five locals are
      // non-null, which holds up the non-null promise of every field.
      return new LayoutCompareItemPsBinding((LinearLayout) rootView, approvedStatus, btnAction,
          buyingSuccessPercent, contentsDealingEval, dealingEvalBad, dealingEvalEven,
          dealingEvalGood, icAddCart, icVerified, labelDealingEvalBad, labelDealingEvalEven,
          labelDealingEvalGood, layoutPsEvalLabel, layoutPsEvalValue, layoutTrustdock,
          psEvalPackingImage, psEvalPackingValue, psEvalResponseImage, psEvalResponseValue,
          psEvalServeImage, psEvalServeValue, psEvalTotalImage, psEvalTotalValue, psNickname,
          shippingAverage, shopperLabel, shopperType, textActionBtn, titleBuyingSuccessPercent,
          titleDealingEval, titlePsEvalPacking, titlePsEvalResponse, titlePsEvalServe,
          titlePsEvalTotal, titleShippingAverage);
    }
    // Turns the numeric id left over from the failed lookup into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a mismatch between this class and the layout shows up
    // at bind time and not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
