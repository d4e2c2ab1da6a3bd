/*
 * Binds the login-guide panel, which offers a go-to-login button, a go-to-signup button, a
 * description text and a bottom spacer inside an inner container. The static entry points form one
 * chain: the one-argument inflate calls the three-argument form, which inflates
 * layout_panel_guide_login, optionally adds it to the parent, and then calls bind. bind either
 * returns a fully populated binding or throws, so every public field is non-null once an instance
 * exists.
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

public final class LayoutPanelGuideLoginBinding implements ViewBinding {
  /**
   * The root is private so callers go through getRoot, which returns it as a LinearLayout rather
   * than the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGotoLogin;

  @NonNull
  public final Button btnGotoSignup;

  @NonNull
  public final TextView descLogin;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final LinearLayout layoutPanelGuideLogin;

  private LayoutPanelGuideLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGotoLogin, @NonNull Button btnGotoSignup, @NonNull TextView descLogin,
      @NonNull View edgeSpacerBottom, @NonNull LinearLayout layoutPanelGuideLogin) {
    this.rootView = rootView;
    this.btnGotoLogin = btnGotoLogin;
    this.btnGotoSignup = btnGotoSignup;
    this.descLogin = descLogin;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.layoutPanelGuideLogin = layoutPanelGuideLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelGuideLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelGuideLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_guide_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelGuideLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, btn_goto_login through layout_panel_guide_login, and stop at the
    // first absent view; later views are not searched once one is missing.
    missingId: {
      id = R.id.btn_goto_login;
      Button btnGotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoLogin == null) {
        break missingId;
      }

      id = R.id.btn_goto_signup;
      Button btnGotoSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSignup == null) {
        break missingId;
      }

      id = R.id.desc_login;
      TextView descLogin = ViewBindings.findChildViewById(rootView, id);
      if (descLogin == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.layout_panel_guide_login;
      LinearLayout layoutPanelGuideLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelGuideLogin == null) {
        break missingId;
      }

      // All five child references are passed together, so the constructor never sees a partial
      // set.
      return new LayoutPanelGuideLoginBinding((LinearLayout) rootView, btnGotoLogin, btnGotoSignup,
          descLogin, edgeSpacerBottom, layoutPanelGuideLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
