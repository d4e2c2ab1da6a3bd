/*
 * Wraps the views of the engage_sign_up_dialog layout in one object, with a typed, non-null field
 * for each view, so callers need no findViewById calls or casts. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up every view by ID and is the only path to the
 * private constructor. A binding is built only when all nineteen child views exist and the root is
 * a ConstraintLayout; otherwise bind throws. The object only holds references and keeps no other
 * state.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class EngageSignUpDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, whose return type
   * narrows the ViewBinding contract to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWalkThroughEntry;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountYen;

  /**
   * Typed as a plain View, so only View methods can be used here without a cast.
   */
  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ImageView ivDeviceEvent;

  @NonNull
  public final ImageView ivDeviceNoEvent;

  @NonNull
  public final ConstraintLayout layoutEntryEvent;

  @NonNull
  public final ConstraintLayout layoutEntryNoEvent;

  @NonNull
  public final Button linkWalkThroughLogin;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoNoEvent;

  @NonNull
  public final TextView objectAction;

  @NonNull
  public final TextView qualifier;

  @NonNull
  public final ImageView qualifierLeft;

  @NonNull
  public final ImageView qualifierRight;

  @NonNull
  public final TextView skipSignUp;

  @NonNull
  public final ImageView welcome;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   * Every field is final and assigned once here.
   */
  private EngageSignUpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWalkThroughEntry, @NonNull TextView discount,
      @NonNull TextView discountYen, @NonNull View edgeSpacerBottom, @NonNull TextView endDate,
      @NonNull TextView explanation, @NonNull ImageView ivDeviceEvent,
      @NonNull ImageView ivDeviceNoEvent, @NonNull ConstraintLayout layoutEntryEvent,
      @NonNull ConstraintLayout layoutEntryNoEvent, @NonNull Button linkWalkThroughLogin,
      @NonNull ImageView logo, @NonNull ImageView logoNoEvent, @NonNull TextView objectAction,
      @NonNull TextView qualifier, @NonNull ImageView qualifierLeft,
      @NonNull ImageView qualifierRight, @NonNull TextView skipSignUp, @NonNull ImageView welcome) {
    this.rootView = rootView;
    this.btnWalkThroughEntry = btnWalkThroughEntry;
    this.discount = discount;
    this.discountYen = discountYen;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.endDate = endDate;
    this.explanation = explanation;
    this.ivDeviceEvent = ivDeviceEvent;
    this.ivDeviceNoEvent = ivDeviceNoEvent;
    this.layoutEntryEvent = layoutEntryEvent;
    this.layoutEntryNoEvent = layoutEntryNoEvent;
    this.linkWalkThroughLogin = linkWalkThroughLogin;
    this.logo = logo;
    this.logoNoEvent = logoNoEvent;
    this.objectAction = objectAction;
    this.qualifier = qualifier;
    this.qualifierLeft = qualifierLeft;
    this.qualifierRight = qualifierRight;
    this.skipSignUp = skipSignUp;
    this.welcome = welcome;
  }

  /**
   * Returns the same root on every call, because the field is final.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout_* attributes therefore get no
   * parent to become LayoutParams for, and the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static EngageSignUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to turn the root's layout_* attributes into
   * LayoutParams of the right type. Attachment is always false there and happens afterwards
   * through addView, so inflation finishes before the view joins the parent.
   */
  @NonNull
  public static EngageSignUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.engage_sign_up_dialog, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by resource ID, in alphabetical order of field name, using
   * ViewBindings.findChildViewById, which searches the views under rootView. Each ID is stored in
   * id before its lookup, so when a lookup breaks out of the labeled block, id names the view that
   * was not found.
   */
  @NonNull
  public static EngageSignUpDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // id is declared before the labeled block so it stays in scope after a break, which jumps to
    // the lines following the block.
    missingId: {
      id = R.id.btn_walk_through_entry;
      Button btnWalkThroughEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnWalkThroughEntry == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_yen;
      TextView discountYen = ViewBindings.findChildViewById(rootView, id);
      if (discountYen == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.iv_device_event;
      ImageView ivDeviceEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceEvent == null) {
        break missingId;
      }

      id = R.id.iv_device_no_event;
      ImageView ivDeviceNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNoEvent == null) {
        break missingId;
      }

      id = R.id.layout_entry_event;
      ConstraintLayout layoutEntryEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntryEvent == null) {
        break missingId;
      }

      id = R.id.layout_entry_no_event;
      ConstraintLayout layoutEntryNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntryNoEvent == null) {
        break missingId;
      }

      id = R.id.link_walk_through_login;
      Button linkWalkThroughLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkWalkThroughLogin == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_no_event;
      ImageView logoNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (logoNoEvent == null) {
        break missingId;
      }

      id = R.id.object_action;
      TextView objectAction = ViewBindings.findChildViewById(rootView, id);
      if (objectAction == null) {
        break missingId;
      }

      id = R.id.qualifier;
      TextView qualifier = ViewBindings.findChildViewById(rootView, id);
      if (qualifier == null) {
        break missingId;
      }

      id = R.id.qualifier_left;
      ImageView qualifierLeft = ViewBindings.findChildViewById(rootView, id);
      if (qualifierLeft == null) {
        break missingId;
      }

      id = R.id.qualifier_right;
      ImageView qualifierRight = ViewBindings.findChildViewById(rootView, id);
      if (qualifierRight == null) {
        break missingId;
      }

      id = R.id.skip_sign_up;
      TextView skipSignUp = ViewBindings.findChildViewById(rootView, id);
      if (skipSignUp == null) {
        break missingId;
      }

      id = R.id.welcome;
      ImageView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new EngageSignUpDialogBinding((ConstraintLayout) rootView, btnWalkThroughEntry,
          discount, discountYen, edgeSpacerBottom, endDate, explanation, ivDeviceEvent,
          ivDeviceNoEvent, layoutEntryEvent, layoutEntryNoEvent, linkWalkThroughLogin, logo,
          logoNoEvent, objectAction, qualifier, qualifierLeft, qualifierRight, skipSignUp, welcome);
    }
    // Example: if the layout lacks discount_yen, the first two lookups succeed and the third
    // breaks with id set to R.id.discount_yen. The message then ends with that ID's full name, in
    // the form package:id/discount_yen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
