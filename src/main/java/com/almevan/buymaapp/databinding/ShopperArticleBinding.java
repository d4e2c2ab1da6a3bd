/*
 * Binds the shopper_article layout, rooted in a ConstraintLayout, to two ShapeableImageView fields
 * and two TextView fields. The inflate overloads inflate the layout and delegate to bind, which
 * resolves each view by id in declaration order. It constructs the binding only when all four
 * views are present; otherwise it throws a NullPointerException whose message carries the resource
 * name of the first missing id.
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

public final class ShopperArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView articleImage;

  @NonNull
  public final ShapeableImageView shopperImage;

  @NonNull
  public final TextView shopperNickname;

  @NonNull
  public final TextView title;

  private ShopperArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView articleImage, @NonNull ShapeableImageView shopperImage,
      @NonNull TextView shopperNickname, @NonNull TextView title) {
    this.rootView = rootView;
    this.articleImage = articleImage;
    this.shopperImage = shopperImage;
    this.shopperNickname = shopperNickname;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopperArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params and is never allowed to attach, so
   * bind receives the layout root. Attachment, if requested, happens through addView and needs a
   * non-null parent.
   */
  @NonNull
  public static ShopperArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopper_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopperArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from any failed lookup skips the return and lands on the throw below, with id still
    // set to that lookup's id. For instance, a missing shopper_image stops the block before
    // shopper_nickname and title are looked up.
    missingId: {
      id = R.id.article_image;
      ShapeableImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.shopper_image;
      ShapeableImageView shopperImage = ViewBindings.findChildViewById(rootView, id);
      if (shopperImage == null) {
        break missingId;
      }

      id = R.id.shopper_nickname;
      TextView shopperNickname = ViewBindings.findChildViewById(rootView, id);
      if (shopperNickname == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShopperArticleBinding((ConstraintLayout) rootView, articleImage, shopperImage,
          shopperNickname, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
