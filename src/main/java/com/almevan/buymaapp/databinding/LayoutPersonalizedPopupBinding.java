/*
 * Binds the layout_personalized_popup layout to typed fields. inflate builds the tree and hands
 * its root to bind, which finds six required children by ID, reuses the root itself as
 * layoutPersonalizedPopup and passes all of them to the private constructor. The first child not
 * found ends bind with a NullPointerException naming its resource, so a returned binding never
 * holds a null field.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutPersonalizedPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPersonalized;

  @NonNull
  public final ImageView iconClosePersonalized;

  @NonNull
  public final ShapeableImageView imagePersonalized;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind takes it from the root
   * rather than from an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutPersonalizedPopup;

  @NonNull
  public final FrameLayout layoutWishCoupon;

  @NonNull
  public final TextView titlePersonalized;

  @NonNull
  public final TextView txtPersonalized;

  private LayoutPersonalizedPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPersonalized, @NonNull ImageView iconClosePersonalized,
      @NonNull ShapeableImageView imagePersonalized,
      @NonNull RelativeLayout layoutPersonalizedPopup, @NonNull FrameLayout layoutWishCoupon,
      @NonNull TextView titlePersonalized, @NonNull TextView txtPersonalized) {
    this.rootView = rootView;
    this.btnPersonalized = btnPersonalized;
    this.iconClosePersonalized = iconClosePersonalized;
    this.imagePersonalized = imagePersonalized;
    this.layoutPersonalizedPopup = layoutPersonalizedPopup;
    this.layoutWishCoupon = layoutWishCoupon;
    this.titlePersonalized = titlePersonalized;
    this.txtPersonalized = txtPersonalized;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalizedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached and without parent LayoutParams, by delegating with a null
    // parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalizedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_personalized_popup, parent, false);
    // Attaching is a separate addView step after inflation, so a true attachToParent needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order only affects which ID is reported. If btn_personalized and icon_close_personalized are
   * present but image_personalized is absent, the message names image_personalized, whatever else
   * is missing.
   */
  @NonNull
  public static LayoutPersonalizedPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_personalized;
      Button btnPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalized == null) {
        break missingId;
      }

      id = R.id.icon_close_personalized;
      ImageView iconClosePersonalized = ViewBindings.findChildViewById(rootView, id);
      if (iconClosePersonalized == null) {
        break missingId;
      }

      id = R.id.image_personalized;
      ShapeableImageView imagePersonalized = ViewBindings.findChildViewById(rootView, id);
      if (imagePersonalized == null) {
        break missingId;
      }

      // No lookup at this step: id keeps R.id.image_personalized and no break can happen here, and
      // the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutPersonalizedPopup = (RelativeLayout) rootView;

      id = R.id.layout_wish_coupon;
      FrameLayout layoutWishCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutWishCoupon == null) {
        break missingId;
      }

      id = R.id.title_personalized;
      TextView titlePersonalized = ViewBindings.findChildViewById(rootView, id);
      if (titlePersonalized == null) {
        break missingId;
      }

      id = R.id.txt_personalized;
      TextView txtPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalized == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; rootView and layoutPersonalizedPopup are
      // passed as the same object.
      return new LayoutPersonalizedPopupBinding((RelativeLayout) rootView, btnPersonalized,
          iconClosePersonalized, imagePersonalized, layoutPersonalizedPopup, layoutWishCoupon,
          titlePersonalized, txtPersonalized);
    }
    // Turns the ID left by the break into its resource name; an ID unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
