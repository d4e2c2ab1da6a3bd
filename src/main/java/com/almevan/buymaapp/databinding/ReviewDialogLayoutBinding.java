/*
 * Holds the views of the review_dialog_layout layout: a LinearLayout root with three TextView
 * children, btn_inquiry, btn_postpone and btn_review, kept in public final fields. Inflation goes
 * through the three-argument inflate, which inflates detached, optionally attaches and delegates
 * to bind. bind fetches each child in that order and throws on the first one it cannot find.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ReviewDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnInquiry;

  @NonNull
  public final TextView btnPostpone;

  @NonNull
  public final TextView btnReview;

  /**
   * Private, so every instance comes from bind with all three views already confirmed non-null.
   */
  private ReviewDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnInquiry,
      @NonNull TextView btnPostpone, @NonNull TextView btnReview) {
    this.rootView = rootView;
    this.btnInquiry = btnInquiry;
    this.btnPostpone = btnPostpone;
    this.btnReview = btnReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Order matters only for the error: if btn_postpone and btn_review are both missing, the
    // message names btn_postpone.
    missingId: {
      id = R.id.btn_inquiry;
      TextView btnInquiry = ViewBindings.findChildViewById(rootView, id);
      if (btnInquiry == null) {
        break missingId;
      }

      id = R.id.btn_postpone;
      TextView btnPostpone = ViewBindings.findChildViewById(rootView, id);
      if (btnPostpone == null) {
        break missingId;
      }

      id = R.id.btn_review;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, the type that the field and getRoot use.
      return new ReviewDialogLayoutBinding((LinearLayout) rootView, btnInquiry, btnPostpone,
          btnReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
