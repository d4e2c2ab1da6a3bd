/*
 * Gives typed access to the views of the test_setting_fragment layout, whose root is a
 * KeyboardDetectableFrameLayout. Either inflate overload builds the tree and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind searches the root's
 * descendants for 39 required views in a fixed order. It stops at the first one not found and
 * throws with that id's resource name, so an instance is created only when every view was found.
 * After that the instance just holds the references: the fields are final, and getRoot returns the
 * same root each time.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.KeyboardDetectableFrameLayout;

public final class TestSettingFragmentBinding implements ViewBinding {
  /**
   * Held with its concrete type so getRoot can return a KeyboardDetectableFrameLayout without a
   * cast at call sites; bind casts the passed root to this type.
   */
  @NonNull
  private final KeyboardDetectableFrameLayout rootView;

  /**
   * Each public field refers to a view found by its id among the root's descendants, not only
   * direct children; none is null after bind returns, since bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final TextView authIdColon;

  @NonNull
  public final TextView authPwColon;

  @NonNull
  public final Button btnCopyToken;

  @NonNull
  public final Button btnCustomDomain;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final Button btnUpdateAbTestCookie;

  /**
   * Like the other fields, the three check boxes are plain view references; their checked state
   * lives in the views, not in this class.
   */
  @NonNull
  public final CheckBox cbAppraisalChatbot;

  @NonNull
  public final CheckBox cbTutorial;

  @NonNull
  public final CheckBox cbWalkThrough;

  @NonNull
  public final TextView confirmFlag;

  @NonNull
  public final TextView domainAlmevan;

  @NonNull
  public final TextView domainColon;

  @NonNull
  public final TextView flagBdashTarget;

  @NonNull
  public final TextView flagDebuggable;

  @NonNull
  public final TextView flagSendEvent;

  /**
   * A Guideline is a ConstraintLayout helper view, so it is found and held like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatEditText inputAuthId;

  @NonNull
  public final AppCompatEditText inputAuthPw;

  @NonNull
  public final AppCompatEditText inputDomain;

  @NonNull
  public final TextView labelBasicAuthId;

  @NonNull
  public final TextView labelBasicAuthPw;

  @NonNull
  public final TextView labelDomain;

  /**
   * Container views are bound as well as the views inside them, so a whole group can be shown or
   * hidden through one reference.
   */
  @NonNull
  public final ConstraintLayout layoutCheckbox;

  @NonNull
  public final LinearLayout layoutConfirmFlag;

  @NonNull
  public final ConstraintLayout layoutCustomDomain;

  /**
   * The seven radio buttons and their RadioGroup are each found directly under the root, so code
   * can use either the group or a single button without going through the other.
   */
  @NonNull
  public final RadioButton radioBeta;

  @NonNull
  public final RadioButton radioBetaB;

  @NonNull
  public final RadioButton radioBuyTest;

  @NonNull
  public final RadioButton radioCustom;

  @NonNull
  public final RadioButton radioRTest;

  @NonNull
  public final RadioButton radioSellTest;

  @NonNull
  public final RadioButton radioSiTest;

  @NonNull
  public final RadioGroup rgTestServer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleFaketime;

  @NonNull
  public final TextView titleTestServer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to create an instance, and it stores each reference as
   * passed. The parameter order must match the argument list in bind exactly: many neighbouring
   * parameters share a type, so a swap would compile but bind the wrong view.
   */
  private TestSettingFragmentBinding(@NonNull KeyboardDetectableFrameLayout rootView,
      @NonNull TextView authIdColon, @NonNull TextView authPwColon, @NonNull Button btnCopyToken,
      @NonNull Button btnCustomDomain, @NonNull Button btnReset, @NonNull Button btnRestart,
      @NonNull Button btnUpdateAbTestCookie, @NonNull CheckBox cbAppraisalChatbot,
      @NonNull CheckBox cbTutorial, @NonNull CheckBox cbWalkThrough,
      @NonNull TextView confirmFlag, @NonNull TextView domainAlmevan, @NonNull TextView domainColon,
      @NonNull TextView flagBdashTarget, @NonNull TextView flagDebuggable,
      @NonNull TextView flagSendEvent, @NonNull Guideline guideline,
      @NonNull AppCompatEditText inputAuthId, @NonNull AppCompatEditText inputAuthPw,
      @NonNull AppCompatEditText inputDomain, @NonNull TextView labelBasicAuthId,
      @NonNull TextView labelBasicAuthPw, @NonNull TextView labelDomain,
      @NonNull ConstraintLayout layoutCheckbox, @NonNull LinearLayout layoutConfirmFlag,
      @NonNull ConstraintLayout layoutCustomDomain, @NonNull RadioButton radioBeta,
      @NonNull RadioButton radioBetaB, @NonNull RadioButton radioBuyTest,
      @NonNull RadioButton radioCustom, @NonNull RadioButton radioRTest,
      @NonNull RadioButton radioSellTest, @NonNull RadioButton radioSiTest,
      @NonNull RadioGroup rgTestServer, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleFaketime, @NonNull TextView titleTestServer,
      @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.authIdColon = authIdColon;
    this.authPwColon = authPwColon;
    this.btnCopyToken = btnCopyToken;
    this.btnCustomDomain = btnCustomDomain;
    this.btnReset = btnReset;
    this.btnRestart = btnRestart;
    this.btnUpdateAbTestCookie = btnUpdateAbTestCookie;
    this.cbAppraisalChatbot = cbAppraisalChatbot;
    this.cbTutorial = cbTutorial;
    this.cbWalkThrough = cbWalkThrough;
    this.confirmFlag = confirmFlag;
    this.domainAlmevan = domainAlmevan;
    this.domainColon = domainColon;
    this.flagBdashTarget = flagBdashTarget;
    this.flagDebuggable = flagDebuggable;
    this.flagSendEvent = flagSendEvent;
    this.guideline = guideline;
    this.inputAuthId = inputAuthId;
    this.inputAuthPw = inputAuthPw;
    this.inputDomain = inputDomain;
    this.labelBasicAuthId = labelBasicAuthId;
    this.labelBasicAuthPw = labelBasicAuthPw;
    this.labelDomain = labelDomain;
    this.layoutCheckbox = layoutCheckbox;
    this.layoutConfirmFlag = layoutConfirmFlag;
    this.layoutCustomDomain = layoutCustomDomain;
    this.radioBeta = radioBeta;
    this.radioBetaB = radioBetaB;
    this.radioBuyTest = radioBuyTest;
    this.radioCustom = radioCustom;
    this.radioRTest = radioRTest;
    this.radioSellTest = radioSellTest;
    this.radioSiTest = radioSiTest;
    this.rgTestServer = rgTestServer;
    this.scrollView = scrollView;
    this.titleFaketime = titleFaketime;
    this.titleTestServer = titleTestServer;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public KeyboardDetectableFrameLayout getRoot() {
    // Returns the same root instance that was passed to bind, not a new view.
    return rootView;
  }

  @NonNull
  public static TestSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into layout params,
    // and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent to build the root's layout params. It returns
    // the inflated root rather than the parent, which bind needs; any attaching is done by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.test_setting_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws, the root already added to parent stays
    // attached.
    return bind(root);
  }

  /**
   * Works on any root view, whether inflated by the methods above or elsewhere; it neither
   * inflates nor attaches anything itself.
   */
  @NonNull
  public static TestSettingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while id
    // still holds that lookup's resource id; only the final return leaves the block on success.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so when several views are
      // absent only the earliest is reported. For example, if both btn_reset and tv_time are
      // absent, the message names btn_reset and tv_time is never searched.
      id = R.id.auth_id_colon;
      TextView authIdColon = ViewBindings.findChildViewById(rootView, id);
      if (authIdColon == null) {
        break missingId;
      }

      id = R.id.auth_pw_colon;
      TextView authPwColon = ViewBindings.findChildViewById(rootView, id);
      if (authPwColon == null) {
        break missingId;
      }

      id = R.id.btn_copy_token;
      Button btnCopyToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyToken == null) {
        break missingId;
      }

      id = R.id.btn_custom_domain;
      Button btnCustomDomain = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomDomain == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_update_ab_test_cookie;
      Button btnUpdateAbTestCookie = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAbTestCookie == null) {
        break missingId;
      }

      id = R.id.cb_appraisal_chatbot;
      CheckBox cbAppraisalChatbot = ViewBindings.findChildViewById(rootView, id);
      if (cbAppraisalChatbot == null) {
        break missingId;
      }

      id = R.id.cb_tutorial;
      CheckBox cbTutorial = ViewBindings.findChildViewById(rootView, id);
      if (cbTutorial == null) {
        break missingId;
      }

      id = R.id.cb_walk_through;
      CheckBox cbWalkThrough = ViewBindings.findChildViewById(rootView, id);
      if (cbWalkThrough == null) {
        break missingId;
      }

      id = R.id.confirm_flag;
      TextView confirmFlag = ViewBindings.findChildViewById(rootView, id);
      if (confirmFlag == null) {
        break missingId;
      }

      id = R.id.domain_almevan;
      TextView domainAlmevan = ViewBindings.findChildViewById(rootView, id);
      if (domainAlmevan == null) {
        break missingId;
      }

      id = R.id.domain_colon;
      TextView domainColon = ViewBindings.findChildViewById(rootView, id);
      if (domainColon == null) {
        break missingId;
      }

      id = R.id.flag_bdash_target;
      TextView flagBdashTarget = ViewBindings.findChildViewById(rootView, id);
      if (flagBdashTarget == null) {
        break missingId;
      }

      id = R.id.flag_debuggable;
      TextView flagDebuggable = ViewBindings.findChildViewById(rootView, id);
      if (flagDebuggable == null) {
        break missingId;
      }

      id = R.id.flag_send_event;
      TextView flagSendEvent = ViewBindings.findChildViewById(rootView, id);
      if (flagSendEvent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.input_auth_id;
      // The generic lookup casts to the variable's type, so a view of another class under this id
      // throws ClassCastException instead of taking the break.
      AppCompatEditText inputAuthId = ViewBindings.findChildViewById(rootView, id);
      if (inputAuthId == null) {
        break missingId;
      }

      id = R.id.input_auth_pw;
      AppCompatEditText inputAuthPw = ViewBindings.findChildViewById(rootView, id);
      if (inputAuthPw == null) {
        break missingId;
      }

      id = R.id.input_domain;
      AppCompatEditText inputDomain = ViewBindings.findChildViewById(rootView, id);
      if (inputDomain == null) {
        break missingId;
      }

      id = R.id.label_basic_auth_id;
      TextView labelBasicAuthId = ViewBindings.findChildViewById(rootView, id);
      if (labelBasicAuthId == null) {
        break missingId;
      }

      id = R.id.label_basic_auth_pw;
      TextView labelBasicAuthPw = ViewBindings.findChildViewById(rootView, id);
      if (labelBasicAuthPw == null) {
        break missingId;
      }

      id = R.id.label_domain;
      TextView labelDomain = ViewBindings.findChildViewById(rootView, id);
      if (labelDomain == null) {
        break missingId;
      }

      id = R.id.layout_checkbox;
      ConstraintLayout layoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_confirm_flag;
      LinearLayout layoutConfirmFlag = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmFlag == null) {
        break missingId;
      }

      id = R.id.layout_custom_domain;
      ConstraintLayout layoutCustomDomain = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomDomain == null) {
        break missingId;
      }

      id = R.id.radio_beta;
      RadioButton radioBeta = ViewBindings.findChildViewById(rootView, id);
      if (radioBeta == null) {
        break missingId;
      }

      id = R.id.radio_beta_b;
      RadioButton radioBetaB = ViewBindings.findChildViewById(rootView, id);
      if (radioBetaB == null) {
        break missingId;
      }

      id = R.id.radio_buy_test;
      RadioButton radioBuyTest = ViewBindings.findChildViewById(rootView, id);
      if (radioBuyTest == null) {
        break missingId;
      }

      id = R.id.radio_custom;
      RadioButton radioCustom = ViewBindings.findChildViewById(rootView, id);
      if (radioCustom == null) {
        break missingId;
      }

      id = R.id.radio_r_test;
      RadioButton radioRTest = ViewBindings.findChildViewById(rootView, id);
      if (radioRTest == null) {
        break missingId;
      }

      id = R.id.radio_sell_test;
      RadioButton radioSellTest = ViewBindings.findChildViewById(rootView, id);
      if (radioSellTest == null) {
        break missingId;
      }

      id = R.id.radio_si_test;
      RadioButton radioSiTest = ViewBindings.findChildViewById(rootView, id);
      if (radioSiTest == null) {
        break missingId;
      }

      // The group is looked up after its buttons; this order only decides which id is reported on
      // failure, not how views are found.
      id = R.id.rg_test_server;
      RadioGroup rgTestServer = ViewBindings.findChildViewById(rootView, id);
      if (rgTestServer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_faketime;
      TextView titleFaketime = ViewBindings.findChildViewById(rootView, id);
      if (titleFaketime == null) {
        break missingId;
      }

      id = R.id.title_test_server;
      TextView titleTestServer = ViewBindings.findChildViewById(rootView, id);
      if (titleTestServer == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view has been found.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong class surfaces
      // as a ClassCastException here rather than as the missing-view error.
      return new TestSettingFragmentBinding((KeyboardDetectableFrameLayout) rootView, authIdColon,
          authPwColon, btnCopyToken, btnCustomDomain, btnReset, btnRestart, btnUpdateAbTestCookie,
          cbAppraisalChatbot, cbTutorial, cbWalkThrough, confirmFlag, domainAlmevan, domainColon,
          flagBdashTarget, flagDebuggable, flagSendEvent, guideline, inputAuthId, inputAuthPw,
          inputDomain, labelBasicAuthId, labelBasicAuthPw, labelDomain, layoutCheckbox,
          layoutConfirmFlag, layoutCustomDomain, radioBeta, radioBetaB, radioBuyTest, radioCustom,
          radioRTest, radioSellTest, radioSiTest, rgTestServer, scrollView, titleFaketime,
          titleTestServer, tvDate, tvTime);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.almevan.buymaapp:id/tv_time" when tv_time is the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception also propagates out of both inflate overloads, so their
    // callers get the same failure when a view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
