/*
 * Binds the two child views of the spinner_review_size_feeling layout, a TextView and an
 * ImageView, to typed fields next to their ConstraintLayout root; inflate builds the view tree and
 * hands it to bind, which either returns a fully filled object or throws at the first missing
 * view.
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

public final class SpinnerReviewSizeFeelingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSizeFeeling;

  @NonNull
  public final ImageView ivPullDown;

  private SpinnerReviewSizeFeelingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSizeFeeling, @NonNull ImageView ivPullDown) {
    this.rootView = rootView;
    this.itemSizeFeeling = itemSizeFeeling;
    this.ivPullDown = ivPullDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerReviewSizeFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attachment, so the root gets no
    // layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerReviewSizeFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, while false
    // leaves attaching to the addView below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.spinner_review_size_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerReviewSizeFeelingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_size_feeling;
      TextView itemSizeFeeling = ViewBindings.findChildViewById(rootView, id);
      if (itemSizeFeeling == null) {
        break missingId;
      }

      id = R.id.iv_pull_down;
      ImageView ivPullDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPullDown == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when both children were found.
      return new SpinnerReviewSizeFeelingBinding((ConstraintLayout) rootView, itemSizeFeeling,
          ivPullDown);
    }
    // For example, if item_size_feeling is found but iv_pull_down is not, id still holds
    // R.id.iv_pull_down at the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
