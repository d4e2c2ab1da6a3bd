/*
 * Wraps the notification-permission guide dialog layout and gives typed access to its button,
 * image, text, spacer and bottom frame. Both inflate overloads feed the inflated root to bind,
 * which can also bind an existing root. bind checks five children in order and fails on the first
 * one missing, so a built instance never holds a null view. One field, layoutNotificationDialog,
 * is the root itself, so it and getRoot return the same object.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutGuideNotificationPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final ImageView ivDeviceNotification;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutNotificationDialog;

  @NonNull
  public final TextView textNotificationDialog;

  private LayoutGuideNotificationPermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull View edgeSpacerBottom,
      @NonNull ImageView ivDeviceNotification, @NonNull FrameLayout layoutBottom,
      @NonNull ConstraintLayout layoutNotificationDialog, @NonNull TextView textNotificationDialog) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.ivDeviceNotification = ivDeviceNotification;
    this.layoutBottom = layoutBottom;
    this.layoutNotificationDialog = layoutNotificationDialog;
    this.textNotificationDialog = textNotificationDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideNotificationPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the XML layout params are not resolved against any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideNotificationPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater can derive parent-specific layout params without
    // attaching. parent must be non-null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.layout_guide_notification_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideNotificationPermissionDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null lookup jumps past the return with id left at the failed id, so the exception names
    // only the first missing view.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.iv_device_notification;
      ImageView ivDeviceNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNotification == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, not the root itself,
      // so the root's own id cannot be found that way and the root is cast instead. This step does
      // no lookup and cannot break out.
      ConstraintLayout layoutNotificationDialog = (ConstraintLayout) rootView;

      id = R.id.text_notification_dialog;
      TextView textNotificationDialog = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationDialog == null) {
        break missingId;
      }

      return new LayoutGuideNotificationPermissionDialogBinding((ConstraintLayout) rootView, btnNext,
          edgeSpacerBottom, ivDeviceNotification, layoutBottom, layoutNotificationDialog,
          textNotificationDialog);
    }
    // getResourceName turns the int id into a "package:type/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
