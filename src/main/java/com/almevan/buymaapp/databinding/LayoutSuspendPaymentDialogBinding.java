/*
 * Binds the suspend payment dialog layout: a close image and two text views become typed fields.
 * bind looks up the three ids in order and throws NullPointerException naming the first one
 * missing. Both inflate overloads funnel into bind, so a holder built either way has all three
 * fields set.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class LayoutSuspendPaymentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView linkConfirmPsReply;

  @NonNull
  public final TextView titleCompletePaymentPending;

  private LayoutSuspendPaymentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView linkConfirmPsReply,
      @NonNull TextView titleCompletePaymentPending) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.linkConfirmPsReply = linkConfirmPsReply;
    this.titleCompletePaymentPending = titleCompletePaymentPending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuspendPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuspendPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root for bind; if attachToParent is true, the
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_suspend_payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuspendPaymentDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // The first missing child ends the search; with btn_close absent, neither text view is looked
    // up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.link_confirm_ps_reply;
      TextView linkConfirmPsReply = ViewBindings.findChildViewById(rootView, id);
      if (linkConfirmPsReply == null) {
        break missingId;
      }

      id = R.id.title_complete_payment_pending;
      TextView titleCompletePaymentPending = ViewBindings.findChildViewById(rootView, id);
      if (titleCompletePaymentPending == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutSuspendPaymentDialogBinding((ConstraintLayout) rootView, btnClose,
          linkConfirmPsReply, titleCompletePaymentPending);
    }
    // The full resource name of the failed id makes the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
