/*
 * Wraps the notification-channel guide dialog layout and exposes four required child views as
 * final fields. Both inflate overloads end in bind, and bind can also be called directly on a root
 * inflated elsewhere. A finished instance therefore never holds a null view, because bind throws
 * before constructing if any child is missing.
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

public final class LayoutGuideNotificationChannelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnGotoNotificationSetting;

  @NonNull
  public final ImageView ivGuideNotification;

  @NonNull
  public final TextView msgAskNotificationChannel;

  private LayoutGuideNotificationChannelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnGotoNotificationSetting,
      @NonNull ImageView ivGuideNotification, @NonNull TextView msgAskNotificationChannel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGotoNotificationSetting = btnGotoNotificationSetting;
    this.ivGuideNotification = ivGuideNotification;
    this.msgAskNotificationChannel = msgAskNotificationChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideNotificationChannelDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideNotificationChannelDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds layout params suited to that parent
    // while leaving attachment to the next step. parent must be non-null whenever attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_guide_notification_channel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideNotificationChannelDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still holding the id being searched. Only the first
    // missing view, in field order, is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_goto_notification_setting;
      Button btnGotoNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoNotificationSetting == null) {
        break missingId;
      }

      id = R.id.iv_guide_notification;
      ImageView ivGuideNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideNotification == null) {
        break missingId;
      }

      id = R.id.msg_ask_notification_channel;
      TextView msgAskNotificationChannel = ViewBindings.findChildViewById(rootView, id);
      if (msgAskNotificationChannel == null) {
        break missingId;
      }

      return new LayoutGuideNotificationChannelDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnGotoNotificationSetting, ivGuideNotification, msgAskNotificationChannel);
    }
    // Turns the int id into a readable "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
