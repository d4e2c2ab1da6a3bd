/*
 * Binds the my_inquiry_shopper_message layout: a ConstraintLayout root holding a
 * ShapeableImageView shopperImage, a RecyclerView shopperImageList and two TextViews,
 * shopperMessageInsDate and shopperMessageText. inflate builds the tree and passes it to bind.
 * bind resolves the four ids in that order and returns a fully populated binding, or throws naming
 * the first id it could not find.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding for the {@code my_inquiry_shopper_message.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/androidx/constraintlayout/widget/ConstraintLayout">{@code
 * androidx.constraintlayout.widget.ConstraintLayout}</a>.
 *
 */
public final class MyInquiryShopperMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView from the Material Components library; a plain ImageView under
   * shopper_image would fail the typed lookup with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView shopperImage;

  @NonNull
  public final RecyclerView shopperImageList;

  @NonNull
  public final TextView shopperMessageInsDate;

  @NonNull
  public final TextView shopperMessageText;

  private MyInquiryShopperMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView shopperImage, @NonNull RecyclerView shopperImageList,
      @NonNull TextView shopperMessageInsDate, @NonNull TextView shopperMessageText) {
    this.rootView = rootView;
    this.shopperImage = shopperImage;
    this.shopperImageList = shopperImageList;
    this.shopperMessageInsDate = shopperMessageInsDate;
    this.shopperMessageText = shopperMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInquiryShopperMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInquiryShopperMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_inquiry_shopper_message, parent, false);
    // Requires parent to be non-null whenever this flag is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInquiryShopperMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.shopper_image;
      ShapeableImageView shopperImage = ViewBindings.findChildViewById(rootView, id);
      if (shopperImage == null) {
        break missingId;
      }

      id = R.id.shopper_image_list;
      RecyclerView shopperImageList = ViewBindings.findChildViewById(rootView, id);
      if (shopperImageList == null) {
        break missingId;
      }

      id = R.id.shopper_message_ins_date;
      TextView shopperMessageInsDate = ViewBindings.findChildViewById(rootView, id);
      if (shopperMessageInsDate == null) {
        break missingId;
      }

      id = R.id.shopper_message_text;
      TextView shopperMessageText = ViewBindings.findChildViewById(rootView, id);
      if (shopperMessageText == null) {
        break missingId;
      }

      // Constructed only after all four lookups return views; a root that is not a
      // ConstraintLayout throws ClassCastException on the cast.
      return new MyInquiryShopperMessageBinding((ConstraintLayout) rootView, shopperImage,
          shopperImageList, shopperMessageInsDate, shopperMessageText);
    }
    // For example, when only shopper_message_text is absent, the first three lookups pass, and
    // this line reports that fourth id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
