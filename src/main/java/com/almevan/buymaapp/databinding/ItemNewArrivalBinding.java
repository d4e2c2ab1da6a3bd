/*
 * Connects the item_new_arrival layout to a holder exposing its ConstraintLayout root and four
 * children: coupon, date and message texts and a shaped image. Calls flow from either inflate
 * overload into bind, which requires all four children. A holder is returned only when each lookup
 * succeeds; otherwise the first absent ID is reported in a NullPointerException.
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

public final class ItemNewArrivalBinding implements ViewBinding {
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

  /**
   * The fields are final and set once here, so a holder refers to the same view instances for its
   * whole life.
   */
  private ItemNewArrivalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardCoupon,
      @NonNull TextView cardDate, @NonNull ShapeableImageView cardImage,
      @NonNull TextView cardMessage) {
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
  public static ItemNewArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means inflation never attaches by itself; the optional addView below is the
    // only attach step, which keeps the root from being added twice.
    View root = inflater.inflate(R.layout.item_new_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewArrivalBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The order is card_coupon, card_date, card_image, card_message. With card_date missing, id
    // stays at card_date, and neither card_image nor card_message is searched.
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

      return new ItemNewArrivalBinding((ConstraintLayout) rootView, cardCoupon, cardDate, cardImage,
          cardMessage);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
