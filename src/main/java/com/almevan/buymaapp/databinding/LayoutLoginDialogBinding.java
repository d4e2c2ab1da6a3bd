/*
 * Binds the layout_login_dialog layout: its fifteen child views become typed final fields, and one
 * of them is a nested binding for an included layout instead of a raw view. Callers get an
 * instance from either inflate method, which inflates and then calls bind, or from bind directly
 * on a view inflated elsewhere. bind checks the children in a fixed order, stops at the first
 * absent one and throws, so an instance exists only when all children were found.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnLoginViaAmazon;

  /**
   * Holds the binding of the included layout rather than its root view; bind builds it from the
   * view found under btn_login_via_line.
   */
  @NonNull
  public final BtnLineLoginBinding btnLoginViaLine;

  @NonNull
  public final ImageView btnLoginViaRakuten;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ConstraintLayout layoutErrorMessage;

  @NonNull
  public final ConstraintLayout layoutFieldEmail;

  @NonNull
  public final ConstraintLayout layoutFieldPassword;

  @NonNull
  public final TextView linkLoginQa;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout rememberLink;

  /**
   * Typed as AppCompatCheckBox, so the checked state is read and set through the usual
   * CompoundButton methods; the same holds for visiblePasswordButton.
   */
  @NonNull
  public final AppCompatCheckBox savePassword;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatCheckBox visiblePasswordButton;

  /**
   * Private and reached only from bind, which passes the nested binding already built for the
   * included layout.
   */
  private LayoutLoginDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView btnLoginViaAmazon, @NonNull BtnLineLoginBinding btnLoginViaLine,
      @NonNull ImageView btnLoginViaRakuten, @NonNull EditText email, @NonNull TextView errorMsg,
      @NonNull ConstraintLayout layoutErrorMessage, @NonNull ConstraintLayout layoutFieldEmail,
      @NonNull ConstraintLayout layoutFieldPassword, @NonNull TextView linkLoginQa,
      @NonNull EditText password, @NonNull LinearLayout rememberLink,
      @NonNull AppCompatCheckBox savePassword, @NonNull TextView title,
      @NonNull AppCompatCheckBox visiblePasswordButton) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginViaAmazon = btnLoginViaAmazon;
    this.btnLoginViaLine = btnLoginViaLine;
    this.btnLoginViaRakuten = btnLoginViaRakuten;
    this.email = email;
    this.errorMsg = errorMsg;
    this.layoutErrorMessage = layoutErrorMessage;
    this.layoutFieldEmail = layoutFieldEmail;
    this.layoutFieldPassword = layoutFieldPassword;
    this.linkLoginQa = linkLoginQa;
    this.password = password;
    this.rememberLink = rememberLink;
    this.savePassword = savePassword;
    this.title = title;
    this.visiblePasswordButton = visiblePasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: with no parent, the layout_width and layout_height attributes of
    // the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root itself on the next line when
    // attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With email and password both present but title missing, every earlier check passes and id
    // holds R.id.title when the block is left.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_via_amazon;
      ImageView btnLoginViaAmazon = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginViaAmazon == null) {
        break missingId;
      }

      id = R.id.btn_login_via_line;
      // Looked up as a plain View because it is the root of an included layout. The null check
      // still runs first, so a missing include is reported under btn_login_via_line before the
      // nested bind is attempted.
      View btnLoginViaLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginViaLine == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from this call stops bind before the
      // later ids are checked.
      BtnLineLoginBinding binding_btnLoginViaLine = BtnLineLoginBinding.bind(btnLoginViaLine);

      id = R.id.btn_login_via_rakuten;
      ImageView btnLoginViaRakuten = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginViaRakuten == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.layout_error_message;
      ConstraintLayout layoutErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorMessage == null) {
        break missingId;
      }

      id = R.id.layout_field_email;
      ConstraintLayout layoutFieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFieldEmail == null) {
        break missingId;
      }

      id = R.id.layout_field_password;
      ConstraintLayout layoutFieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutFieldPassword == null) {
        break missingId;
      }

      id = R.id.link_login_qa;
      TextView linkLoginQa = ViewBindings.findChildViewById(rootView, id);
      if (linkLoginQa == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.remember_link;
      LinearLayout rememberLink = ViewBindings.findChildViewById(rootView, id);
      if (rememberLink == null) {
        break missingId;
      }

      id = R.id.save_password;
      AppCompatCheckBox savePassword = ViewBindings.findChildViewById(rootView, id);
      if (savePassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visible_password_button;
      AppCompatCheckBox visiblePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (visiblePasswordButton == null) {
        break missingId;
      }

      return new LayoutLoginDialogBinding((ConstraintLayout) rootView, btnLogin, btnLoginViaAmazon,
          binding_btnLoginViaLine, btnLoginViaRakuten, email, errorMsg, layoutErrorMessage,
          layoutFieldEmail, layoutFieldPassword, linkLoginQa, password, rememberLink, savePassword,
          title, visiblePasswordButton);
    }
    // Converts the integer id into its resource name, such as package:id/email, for the message.
    // The NullPointerException takes the place of a null return, so no half-built binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
