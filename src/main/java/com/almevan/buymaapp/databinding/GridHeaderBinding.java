/*
 * Binds the grid_header layout, exposing banner images, labels, spacer views and two
 * ConstraintLayouts. bind looks up eight descendants in a fixed order and takes headerBanner from
 * the root itself. The first id not found aborts with a NullPointerException carrying its resource
 * name, so a returned binding has no null field.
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

public final class GridHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found among the descendants, unlike headerBanner, which is the root.
   */
  @NonNull
  public final ConstraintLayout bannerRegisterFavBrand;

  @NonNull
  public final ImageView bannerTop;

  @NonNull
  public final TextView favBrandBannerName;

  @NonNull
  public final ConstraintLayout headerBanner;

  @NonNull
  public final ImageView icFavBrand;

  @NonNull
  public final View marginBottom;

  @NonNull
  public final View marginMiddle;

  @NonNull
  public final View marginTop;

  @NonNull
  public final TextView tvRegisterFavBrand;

  private GridHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerRegisterFavBrand, @NonNull ImageView bannerTop,
      @NonNull TextView favBrandBannerName, @NonNull ConstraintLayout headerBanner,
      @NonNull ImageView icFavBrand, @NonNull View marginBottom, @NonNull View marginMiddle,
      @NonNull View marginTop, @NonNull TextView tvRegisterFavBrand) {
    this.rootView = rootView;
    this.bannerRegisterFavBrand = bannerRegisterFavBrand;
    this.bannerTop = bannerTop;
    this.favBrandBannerName = favBrandBannerName;
    this.headerBanner = headerBanner;
    this.icFavBrand = icFavBrand;
    this.marginBottom = marginBottom;
    this.marginMiddle = marginMiddle;
    this.marginTop = marginTop;
    this.tvRegisterFavBrand = tvRegisterFavBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML layout_ attributes on the root yield no LayoutParams until the view is
   * added to a container.
   */
  @NonNull
  public static GridHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; when attachToParent is true,
    // addView attaches it and parent must then be non-null.
    View root = inflater.inflate(R.layout.grid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each lookup sets id before testing, so a break reports the id just tried. For example, a
    // missing margin_middle reports margin_middle, while margin_top and tv_register_fav_brand are
    // never checked.
    missingId: {
      id = R.id.banner_register_fav_brand;
      ConstraintLayout bannerRegisterFavBrand = ViewBindings.findChildViewById(rootView, id);
      if (bannerRegisterFavBrand == null) {
        break missingId;
      }

      id = R.id.banner_top;
      ImageView bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.fav_brand_banner_name;
      TextView favBrandBannerName = ViewBindings.findChildViewById(rootView, id);
      if (favBrandBannerName == null) {
        break missingId;
      }

      // Assigned from the root without a check because it is the root; findChildViewById starts at
      // the root's children and could not return it.
      ConstraintLayout headerBanner = (ConstraintLayout) rootView;

      id = R.id.ic_fav_brand;
      ImageView icFavBrand = ViewBindings.findChildViewById(rootView, id);
      if (icFavBrand == null) {
        break missingId;
      }

      id = R.id.margin_bottom;
      View marginBottom = ViewBindings.findChildViewById(rootView, id);
      if (marginBottom == null) {
        break missingId;
      }

      id = R.id.margin_middle;
      View marginMiddle = ViewBindings.findChildViewById(rootView, id);
      if (marginMiddle == null) {
        break missingId;
      }

      id = R.id.margin_top;
      View marginTop = ViewBindings.findChildViewById(rootView, id);
      if (marginTop == null) {
        break missingId;
      }

      id = R.id.tv_register_fav_brand;
      TextView tvRegisterFavBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterFavBrand == null) {
        break missingId;
      }

      // headerBanner and the first argument are the same object; the cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new GridHeaderBinding((ConstraintLayout) rootView, bannerRegisterFavBrand, bannerTop,
          favBrandBannerName, headerBanner, icFavBrand, marginBottom, marginMiddle, marginTop,
          tvRegisterFavBrand);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
