/*
 * Binds the confirm_delete_following_ps_dialog layout, a ConstraintLayout root holding three
 * TextViews: cancel, deletePs and titleDialog. inflate builds the tree and hands the root to bind.
 * bind looks up each child in turn and either returns a holder with all three or throws on the
 * first id it lacks.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * Sets no text and no listeners; it only holds the three views that bind found.
 */
public final class ConfirmDeleteFollowingPsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView deletePs;

  @NonNull
  public final TextView titleDialog;

  private ConfirmDeleteFollowingPsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView deletePs, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.deletePs = deletePs;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDeleteFollowingPsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params; because attachToParent is false
    // here, the null-parent addView case of the other overload cannot arise.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDeleteFollowingPsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_delete_following_ps_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDeleteFollowingPsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete_ps;
      TextView deletePs = ViewBindings.findChildViewById(rootView, id);
      if (deletePs == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      return new ConfirmDeleteFollowingPsDialogBinding((ConstraintLayout) rootView, cancel,
          deletePs, titleDialog);
    }
    // id holds the last value assigned before the break, so the message names the first absent
    // view, for example title_dialog when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
