/*
 * Binds the my_page_banner_item layout, a CardView root holding one ImageView exposed as
 * myPageBanner. Inflate builds the root detached, adds it to the parent only when asked, then
 * hands it to bind, which finds the image by ID and throws, naming the ID, if it is absent.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class MyPageBannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Public and final, so callers set the banner image through this field while the binding never
   * changes which view it refers to.
   */
  @NonNull
  public final ImageView myPageBanner;

  private MyPageBannerItemBinding(@NonNull CardView rootView, @NonNull ImageView myPageBanner) {
    this.rootView = rootView;
    this.myPageBanner = myPageBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_page_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageBannerItemBinding bind(@NonNull View rootView) {
    // The lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.my_page_banner;
      ImageView myPageBanner = ViewBindings.findChildViewById(rootView, id);
      if (myPageBanner == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type fails at this cast even when the image
      // view was found.
      return new MyPageBannerItemBinding((CardView) rootView, myPageBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
