/*
 * Binds the app_update_dialog layout: two TextViews for update and postpone, a do-not-show-again
 * CheckBox, two description texts and a CardView, all inside a ConstraintLayout root. inflate
 * builds the layout and hands it to bind. bind looks up the six children in a fixed order and
 * either returns a binding with all of them set or throws with the resource name of the first one
 * missing.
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

/**
 * Nothing here reads or writes the checkbox state or sets listeners; the binding only hands out
 * the views.
 */
public final class AppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPostponeUpdate;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final CheckBox cbDoNotShowAgain;

  @NonNull
  public final TextView descUpdate1;

  @NonNull
  public final TextView descUpdate2;

  @NonNull
  public final CardView layoutUpdateDialog;

  private AppUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPostponeUpdate, @NonNull TextView btnUpdate,
      @NonNull CheckBox cbDoNotShowAgain, @NonNull TextView descUpdate1,
      @NonNull TextView descUpdate2, @NonNull CardView layoutUpdateDialog) {
    this.rootView = rootView;
    this.btnPostponeUpdate = btnPostponeUpdate;
    this.btnUpdate = btnUpdate;
    this.cbDoNotShowAgain = cbDoNotShowAgain;
    this.descUpdate1 = descUpdate1;
    this.descUpdate2 = descUpdate2;
    this.layoutUpdateDialog = layoutUpdateDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added afterwards by
    // parent.addView, which needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_postpone_update;
      TextView btnPostponeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnPostponeUpdate == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // If btn_postpone_update and btn_update are present but cb_do_not_show_again is absent, bind
      // stops here and the error names cb_do_not_show_again; the description and card lookups do
      // not run.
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

      id = R.id.layout_update_dialog;
      CardView layoutUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateDialog == null) {
        break missingId;
      }

      // The cast runs only after all six lookups have succeeded, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view error.
      return new AppUpdateDialogBinding((ConstraintLayout) rootView, btnPostponeUpdate, btnUpdate,
          cbDoNotShowAgain, descUpdate1, descUpdate2, layoutUpdateDialog);
    }
    // When this line is reached, id always holds one of the R.id values assigned above, so
    // getResourceName receives a real resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
