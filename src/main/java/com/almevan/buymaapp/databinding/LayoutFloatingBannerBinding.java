/*
 * Binds the floating banner layout. inflate builds the view tree, and bind looks up the close
 * icon, the inner ConstraintLayout and the banner text by id, pairing them with the FrameLayout
 * root. layerFloatingBanner is the root itself, so it and getRoot return the same view. If a child
 * is missing, bind stops at once with a NullPointerException naming the first absent id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutFloatingBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeFloatingBanner;

  @NonNull
  public final FrameLayout layerFloatingBanner;

  @NonNull
  public final ConstraintLayout layoutFloatingBanner;

  @NonNull
  public final TextView textFloatingBanner;

  private LayoutFloatingBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeFloatingBanner, @NonNull FrameLayout layerFloatingBanner,
      @NonNull ConstraintLayout layoutFloatingBanner, @NonNull TextView textFloatingBanner) {
    this.rootView = rootView;
    this.closeFloatingBanner = closeFloatingBanner;
    this.layerFloatingBanner = layerFloatingBanner;
    this.layoutFloatingBanner = layoutFloatingBanner;
    this.textFloatingBanner = textFloatingBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_floating_banner, parent, false);
    if (attachToParent) {
      // parent is required here, so a null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingBannerBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.close_floating_banner;
      ImageView closeFloatingBanner = ViewBindings.findChildViewById(rootView, id);
      if (closeFloatingBanner == null) {
        break missingId;
      }

      // The cast sits between the first and second lookups, so a wrong root type throws
      // ClassCastException only after close_floating_banner is found but before the other two ids
      // are checked.
      FrameLayout layerFloatingBanner = (FrameLayout) rootView;

      id = R.id.layout_floating_banner;
      ConstraintLayout layoutFloatingBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloatingBanner == null) {
        break missingId;
      }

      id = R.id.text_floating_banner;
      TextView textFloatingBanner = ViewBindings.findChildViewById(rootView, id);
      if (textFloatingBanner == null) {
        break missingId;
      }

      return new LayoutFloatingBannerBinding((FrameLayout) rootView, closeFloatingBanner,
          layerFloatingBanner, layoutFloatingBanner, textFloatingBanner);
    }
    // The lookup order decides which name is reported: close_floating_banner, then
    // layout_floating_banner, then text_floating_banner. If all three are missing,
    // close_floating_banner is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
