/*
 * Wraps the search_top_cate_travel_banner layout, holding typed references to its badge, launch
 * icon, image, title and two extra text views plus its ConstraintLayout root. inflate builds the
 * layout and always routes the root through bind. bind checks seven ids in declaration order and
 * stops at the first absent one, reporting it by resource name in a NullPointerException. A
 * binding object therefore exists only with every field set. getRoot returns the root that bind
 * received.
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

public final class SearchTopCateTravelBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeNew;

  @NonNull
  public final ImageView iconLaunch;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTravelCateBanner;

  @NonNull
  public final TextView tv1TravelCateBanner;

  @NonNull
  public final TextView tv2TravelCateBanner;

  private SearchTopCateTravelBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeNew, @NonNull ImageView iconLaunch, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView titleTravelCateBanner,
      @NonNull TextView tv1TravelCateBanner, @NonNull TextView tv2TravelCateBanner) {
    this.rootView = rootView;
    this.badgeNew = badgeNew;
    this.iconLaunch = iconLaunch;
    this.image = image;
    this.title = title;
    this.titleTravelCateBanner = titleTravelCateBanner;
    this.tv1TravelCateBanner = tv1TravelCateBanner;
    this.tv2TravelCateBanner = tv2TravelCateBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopCateTravelBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and its
    // layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopCateTravelBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply matching layout params; attaching
    // is a separate step, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.search_top_cate_travel_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopCateTravelBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block acting as an early exit: each null result breaks here with id set to the
    // failing lookup, so the throw after the block reports that view.
    missingId: {
      id = R.id.badge_new;
      TextView badgeNew = ViewBindings.findChildViewById(rootView, id);
      if (badgeNew == null) {
        break missingId;
      }

      id = R.id.icon_launch;
      ImageView iconLaunch = ViewBindings.findChildViewById(rootView, id);
      if (iconLaunch == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      // The title and title_travel_cate_banner ids are checked separately, and each must be
      // present for the binding to be built.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_travel_cate_banner;
      TextView titleTravelCateBanner = ViewBindings.findChildViewById(rootView, id);
      if (titleTravelCateBanner == null) {
        break missingId;
      }

      id = R.id.tv1_travel_cate_banner;
      TextView tv1TravelCateBanner = ViewBindings.findChildViewById(rootView, id);
      if (tv1TravelCateBanner == null) {
        break missingId;
      }

      id = R.id.tv2_travel_cate_banner;
      TextView tv2TravelCateBanner = ViewBindings.findChildViewById(rootView, id);
      if (tv2TravelCateBanner == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SearchTopCateTravelBannerBinding((ConstraintLayout) rootView, badgeNew, iconLaunch,
          image, title, titleTravelCateBanner, tv1TravelCateBanner, tv2TravelCateBanner);
    }
    // getResourceName converts the saved int id to its package:type/entry name, so a missing
    // badge_new gives a message ending in id/badge_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
