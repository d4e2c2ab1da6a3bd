/*
 * Binds the view_line_banner layout, a LinearLayout root containing one image view. inflate builds
 * the tree and bind looks up iv_line_banner, returning the binding or throwing if that view is
 * absent.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ViewLineBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLineBanner;

  private ViewLineBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLineBanner) {
    this.rootView = rootView;
    this.ivLineBanner = ivLineBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific layout
    // parameters. Placing it in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_line_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineBannerBinding bind(@NonNull View rootView) {
    int id;
    // The only possible break is for iv_line_banner, so the error path always names that ID.
    missingId: {
      id = R.id.iv_line_banner;
      ImageView ivLineBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLineBanner == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the root to be that type. getRoot returns this same
      // reference.
      return new ViewLineBannerBinding((LinearLayout) rootView, ivLineBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
