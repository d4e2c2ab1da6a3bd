/*
 * Binds a LinearLayout-rooted dialog layout with two TextViews and two Buttons held in public
 * final fields. inflate creates and optionally attaches the root, then bind looks up msg,
 * negative, positive and sub_msg in that order. The private constructor is called only when all
 * four resolve, so every field of a returned binding is non-null. Otherwise the first missing ID
 * is reported in a NullPointerException.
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

public final class LayoutAskPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView subMsg;

  private LayoutAskPermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView msg,
      @NonNull Button negative, @NonNull Button positive, @NonNull TextView subMsg) {
    this.rootView = rootView;
    this.msg = msg;
    this.negative = negative;
    this.positive = positive;
    this.subMsg = subMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAskPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAskPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ask_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAskPermissionDialogBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after an early break it still holds the ID that
    // failed.
    int id;
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        // For example, with msg and negative present but positive absent, the block exits here and
        // sub_msg is never searched. The message then names R.id.positive's resource.
        break missingId;
      }

      id = R.id.sub_msg;
      TextView subMsg = ViewBindings.findChildViewById(rootView, id);
      if (subMsg == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type.
      return new LayoutAskPermissionDialogBinding((LinearLayout) rootView, msg, negative, positive,
          subMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
