/*
 * Gives typed access to the views of layout_panel_test_setting_abtest: two buttons, three
 * AppCompatEditText inputs, their three TextView labels, a ConstraintLayout container and a spacer
 * view. Every instance is created in bind, whether bind is called directly or through inflate,
 * because the constructor is private. bind performs ten id lookups in a fixed order and builds the
 * holder only if none returns null. The fields are final and set once in the constructor, so they
 * stay valid for the life of the view tree.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPanelTestSettingAbtestBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, which narrows the ViewBinding return type
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyCookie;

  @NonNull
  public final Button btnResetCookie;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final AppCompatEditText editCookieAbtestAndroid;

  @NonNull
  public final AppCompatEditText editCookieAbtestRecommend;

  @NonNull
  public final AppCompatEditText editCookieBmAbsw;

  @NonNull
  public final TextView labelCookieAbtestAndroid;

  @NonNull
  public final TextView labelCookieAbtestRecommend;

  @NonNull
  public final TextView labelCookieBmAbsw;

  @NonNull
  public final ConstraintLayout layoutCookieBmAbsw;

  private LayoutPanelTestSettingAbtestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyCookie, @NonNull Button btnResetCookie,
      @NonNull View edgeSpacerBottom, @NonNull AppCompatEditText editCookieAbtestAndroid,
      @NonNull AppCompatEditText editCookieAbtestRecommend,
      @NonNull AppCompatEditText editCookieBmAbsw, @NonNull TextView labelCookieAbtestAndroid,
      @NonNull TextView labelCookieAbtestRecommend, @NonNull TextView labelCookieBmAbsw,
      @NonNull ConstraintLayout layoutCookieBmAbsw) {
    this.rootView = rootView;
    this.btnApplyCookie = btnApplyCookie;
    this.btnResetCookie = btnResetCookie;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.editCookieAbtestAndroid = editCookieAbtestAndroid;
    this.editCookieAbtestRecommend = editCookieAbtestRecommend;
    this.editCookieBmAbsw = editCookieBmAbsw;
    this.labelCookieAbtestAndroid = labelCookieAbtestAndroid;
    this.labelCookieAbtestRecommend = labelCookieAbtestRecommend;
    this.labelCookieBmAbsw = labelCookieBmAbsw;
    this.layoutCookieBmAbsw = layoutCookieBmAbsw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelTestSettingAbtestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelTestSettingAbtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent rather
    // than the new root, which bind needs. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_panel_test_setting_abtest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelTestSettingAbtestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block; the only other exit is the return at its end.
    missingId: {
      id = R.id.btn_apply_cookie;
      Button btnApplyCookie = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCookie == null) {
        break missingId;
      }

      id = R.id.btn_reset_cookie;
      Button btnResetCookie = ViewBindings.findChildViewById(rootView, id);
      if (btnResetCookie == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.edit_cookie_abtest_android;
      // The generic lookup result is cast to AppCompatEditText on assignment. An element with this
      // id of another class therefore throws ClassCastException rather than breaking to the
      // missing-view path.
      AppCompatEditText editCookieAbtestAndroid = ViewBindings.findChildViewById(rootView, id);
      if (editCookieAbtestAndroid == null) {
        break missingId;
      }

      id = R.id.edit_cookie_abtest_recommend;
      AppCompatEditText editCookieAbtestRecommend = ViewBindings.findChildViewById(rootView, id);
      if (editCookieAbtestRecommend == null) {
        break missingId;
      }

      id = R.id.edit_cookie_bm_absw;
      AppCompatEditText editCookieBmAbsw = ViewBindings.findChildViewById(rootView, id);
      if (editCookieBmAbsw == null) {
        break missingId;
      }

      id = R.id.label_cookie_abtest_android;
      TextView labelCookieAbtestAndroid = ViewBindings.findChildViewById(rootView, id);
      if (labelCookieAbtestAndroid == null) {
        break missingId;
      }

      id = R.id.label_cookie_abtest_recommend;
      TextView labelCookieAbtestRecommend = ViewBindings.findChildViewById(rootView, id);
      if (labelCookieAbtestRecommend == null) {
        break missingId;
      }

      id = R.id.label_cookie_bm_absw;
      TextView labelCookieBmAbsw = ViewBindings.findChildViewById(rootView, id);
      if (labelCookieBmAbsw == null) {
        break missingId;
      }

      id = R.id.layout_cookie_bm_absw;
      ConstraintLayout layoutCookieBmAbsw = ViewBindings.findChildViewById(rootView, id);
      if (layoutCookieBmAbsw == null) {
        break missingId;
      }

      // The root is cast only now, after all ten children are confirmed, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      return new LayoutPanelTestSettingAbtestBinding((LinearLayout) rootView, btnApplyCookie,
          btnResetCookie, edgeSpacerBottom, editCookieAbtestAndroid, editCookieAbtestRecommend,
          editCookieBmAbsw, labelCookieAbtestAndroid, labelCookieAbtestRecommend, labelCookieBmAbsw,
          layoutCookieBmAbsw);
    }
    // id holds the first id that came back null. For example, with both btn_reset_cookie and
    // label_cookie_bm_absw absent, the message names btn_reset_cookie because it is looked up
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
