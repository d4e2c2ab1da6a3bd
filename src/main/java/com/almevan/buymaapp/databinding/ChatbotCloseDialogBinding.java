/*
 * Exposes five required children of the chatbot_close_dialog layout as typed fields over a
 * ConstraintLayout root: a confirm text view, a checkbox, two description text views and a
 * CardView container. Both inflate overloads produce the root and pass it to bind. bind resolves
 * the children one by one and creates the binding only when all five are present.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ChatbotCloseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCloseConfirm;

  @NonNull
  public final CheckBox cbDoNotShowAgain;

  @NonNull
  public final TextView descUpdate1;

  @NonNull
  public final TextView descUpdate2;

  @NonNull
  public final CardView layoutChatbotCloseDialog;

  private ChatbotCloseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCloseConfirm, @NonNull CheckBox cbDoNotShowAgain,
      @NonNull TextView descUpdate1, @NonNull TextView descUpdate2,
      @NonNull CardView layoutChatbotCloseDialog) {
    this.rootView = rootView;
    this.btnCloseConfirm = btnCloseConfirm;
    this.cbDoNotShowAgain = cbDoNotShowAgain;
    this.descUpdate1 = descUpdate1;
    this.descUpdate2 = descUpdate2;
    this.layoutChatbotCloseDialog = layoutChatbotCloseDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatbotCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout here, so bind always receives the layout root; when
    // attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.chatbot_close_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatbotCloseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: the confirm button, the checkbox, the two descriptions, then
    // the card. The first absent view stops the block, so if only desc_update_2 were missing, id
    // would be R.id.desc_update_2 and the message would name that resource.
    missingId: {
      id = R.id.btn_close_confirm;
      TextView btnCloseConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseConfirm == null) {
        break missingId;
      }

      id = R.id.cb_do_not_show_again;
      CheckBox cbDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDoNotShowAgain == null) {
        break missingId;
      }

      id = R.id.desc_update_1;
      TextView descUpdate1 = ViewBindings.findChildViewById(rootView, id);
      if (descUpdate1 == null) {
        break missingId;
      }

      id = R.id.desc_update_2;
      TextView descUpdate2 = ViewBindings.findChildViewById(rootView, id);
      if (descUpdate2 == null) {
        break missingId;
      }

      id = R.id.layout_chatbot_close_dialog;
      CardView layoutChatbotCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatbotCloseDialog == null) {
        break missingId;
      }

      return new ChatbotCloseDialogBinding((ConstraintLayout) rootView, btnCloseConfirm,
          cbDoNotShowAgain, descUpdate1, descUpdate2, layoutChatbotCloseDialog);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
