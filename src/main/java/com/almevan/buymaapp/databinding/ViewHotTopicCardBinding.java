/*
 * Gives direct access to the four children of the R.layout.view_hot_topic_card layout: three
 * TextViews and a ShapeableImageView under a ConstraintLayout root. inflate builds the view from
 * the layout and delegates to bind. bind finds each child by ID and stops at the first one that is
 * absent. Otherwise it passes the root and the four views to the private constructor.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewHotTopicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardCoupon;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final ShapeableImageView cardImage;

  @NonNull
  public final TextView cardMessage;

  private ViewHotTopicCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardCoupon, @NonNull TextView cardDate,
      @NonNull ShapeableImageView cardImage, @NonNull TextView cardMessage) {
    this.rootView = rootView;
    this.cardCoupon = cardCoupon;
    this.cardDate = cardDate;
    this.cardImage = cardImage;
    this.cardMessage = cardMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotTopicCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotTopicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so it returns the layout's own root,
    // which is what bind must receive. Attaching is done by addView when attachToParent is true,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_hot_topic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotTopicCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.card_coupon;
      TextView cardCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cardCoupon == null) {
        break missingId;
      }

      id = R.id.card_date;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.card_image;
      ShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_message;
      TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout throws
      // ClassCastException here, even when all four children were found.
      return new ViewHotTopicCardBinding((ConstraintLayout) rootView, cardCoupon, cardDate,
          cardImage, cardMessage);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
