/*
 * Wraps the home campaign item layout, exposing its image, title and a plain view as fields. The
 * inflate overloads inflate the item and pass the root to bind. bind requires all three children
 * and throws on the first absent one, so every field of a constructed instance is non-null.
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

public final class LayoutHomeCampaignItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView campaignImage;

  @NonNull
  public final TextView campaignTitle;

  /**
   * Typed as plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View nextToCampaign;

  private LayoutHomeCampaignItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView campaignImage, @NonNull TextView campaignTitle,
      @NonNull View nextToCampaign) {
    this.rootView = rootView;
    this.campaignImage = campaignImage;
    this.campaignTitle = campaignTitle;
    this.nextToCampaign = nextToCampaign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent-specific layout params are built without attaching. parent
    // must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_home_campaign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCampaignItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // On a failed lookup, control leaves this block with id still set to that view's id, so the
    // message names only the first missing view.
    missingId: {
      id = R.id.campaign_image;
      ShapeableImageView campaignImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignImage == null) {
        break missingId;
      }

      id = R.id.campaign_title;
      TextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      id = R.id.next_to_campaign;
      View nextToCampaign = ViewBindings.findChildViewById(rootView, id);
      if (nextToCampaign == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a missing child is reported before a
      // wrong root type.
      return new LayoutHomeCampaignItemBinding((ConstraintLayout) rootView, campaignImage,
          campaignTitle, nextToCampaign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
