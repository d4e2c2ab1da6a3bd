/*
 * Binds the review item layout, holding the root and twenty child views: label and text pairs with
 * their Group helpers, nickname, rating text and image, date, a delimiter, an image RecyclerView,
 * a nested ConstraintLayout and related-item views. Instances come only from bind, reached
 * directly or through inflate; it searches the root's descendants for each id in alphabetical
 * order of id name and either returns a binding with every field set or throws naming the first id
 * it could not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract with
   * the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on it
   * shows or hides those views together.
   */
  @NonNull
  public final Group colorSizeGroup;

  @NonNull
  public final TextView colorSizeLabel;

  @NonNull
  public final TextView colorSizeText;

  @NonNull
  public final Group impressionGroup;

  @NonNull
  public final TextView impressionLabel;

  @NonNull
  public final TextView impressionText;

  /**
   * A nested container; lookups below still search from the outer root, so any descendant of
   * rootView is found whether or not it sits inside this container.
   */
  @NonNull
  public final ConstraintLayout layoutTypeRelated;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView rating;

  @NonNull
  public final ImageView ratingImg;

  @NonNull
  public final ShapeableImageView relatedItemImage;

  @NonNull
  public final TextView relatedItemPrice;

  @NonNull
  public final TextView relatedItemTitle;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final View reviewDelimiter;

  /**
   * The binding only holds this RecyclerView; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView reviewImages;

  @NonNull
  public final Group sizeFeelingGroup;

  @NonNull
  public final TextView sizeFeelingLabel;

  @NonNull
  public final TextView sizeFeelingText;

  @NonNull
  public final TextView titleRelatedItems;

  /**
   * Private, so every instance comes from bind and has passed all twenty lookups.
   */
  private ItemReviewBinding(@NonNull ConstraintLayout rootView, @NonNull Group colorSizeGroup,
      @NonNull TextView colorSizeLabel, @NonNull TextView colorSizeText,
      @NonNull Group impressionGroup, @NonNull TextView impressionLabel,
      @NonNull TextView impressionText, @NonNull ConstraintLayout layoutTypeRelated,
      @NonNull TextView nickname, @NonNull TextView rating, @NonNull ImageView ratingImg,
      @NonNull ShapeableImageView relatedItemImage, @NonNull TextView relatedItemPrice,
      @NonNull TextView relatedItemTitle, @NonNull TextView reviewDate,
      @NonNull View reviewDelimiter, @NonNull RecyclerView reviewImages,
      @NonNull Group sizeFeelingGroup, @NonNull TextView sizeFeelingLabel,
      @NonNull TextView sizeFeelingText, @NonNull TextView titleRelatedItems) {
    this.rootView = rootView;
    this.colorSizeGroup = colorSizeGroup;
    this.colorSizeLabel = colorSizeLabel;
    this.colorSizeText = colorSizeText;
    this.impressionGroup = impressionGroup;
    this.impressionLabel = impressionLabel;
    this.impressionText = impressionText;
    this.layoutTypeRelated = layoutTypeRelated;
    this.nickname = nickname;
    this.rating = rating;
    this.ratingImg = ratingImg;
    this.relatedItemImage = relatedItemImage;
    this.relatedItemPrice = relatedItemPrice;
    this.relatedItemTitle = relatedItemTitle;
    this.reviewDate = reviewDate;
    this.reviewDelimiter = reviewDelimiter;
    this.reviewImages = reviewImages;
    this.sizeFeelingGroup = sizeFeelingGroup;
    this.sizeFeelingLabel = sizeFeelingLabel;
    this.sizeFeelingText = sizeFeelingText;
    this.titleRelatedItems = titleRelatedItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the failing view; if nickname
    // is missing, the seven lookups before it succeed, id holds R.id.nickname and the exception
    // names that resource.
    missingId: {
      id = R.id.color_size_group;
      Group colorSizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorSizeGroup == null) {
        break missingId;
      }

      id = R.id.color_size_label;
      TextView colorSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorSizeLabel == null) {
        break missingId;
      }

      id = R.id.color_size_text;
      TextView colorSizeText = ViewBindings.findChildViewById(rootView, id);
      if (colorSizeText == null) {
        break missingId;
      }

      id = R.id.impression_group;
      Group impressionGroup = ViewBindings.findChildViewById(rootView, id);
      if (impressionGroup == null) {
        break missingId;
      }

      id = R.id.impression_label;
      TextView impressionLabel = ViewBindings.findChildViewById(rootView, id);
      if (impressionLabel == null) {
        break missingId;
      }

      id = R.id.impression_text;
      TextView impressionText = ViewBindings.findChildViewById(rootView, id);
      if (impressionText == null) {
        break missingId;
      }

      id = R.id.layout_type_related;
      // findChildViewById returns whatever type the variable asks for, so a view of another class
      // under this id throws ClassCastException at this assignment rather than later at use.
      ConstraintLayout layoutTypeRelated = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeRelated == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_img;
      ImageView ratingImg = ViewBindings.findChildViewById(rootView, id);
      if (ratingImg == null) {
        break missingId;
      }

      id = R.id.related_item_image;
      ShapeableImageView relatedItemImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedItemImage == null) {
        break missingId;
      }

      id = R.id.related_item_price;
      TextView relatedItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (relatedItemPrice == null) {
        break missingId;
      }

      id = R.id.related_item_title;
      TextView relatedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedItemTitle == null) {
        break missingId;
      }

      id = R.id.review_date;
      TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.review_delimiter;
      View reviewDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (reviewDelimiter == null) {
        break missingId;
      }

      id = R.id.review_images;
      // Typed as RecyclerView, so the layout must declare that class or a subclass under this id.
      RecyclerView reviewImages = ViewBindings.findChildViewById(rootView, id);
      if (reviewImages == null) {
        break missingId;
      }

      id = R.id.size_feeling_group;
      Group sizeFeelingGroup = ViewBindings.findChildViewById(rootView, id);
      if (sizeFeelingGroup == null) {
        break missingId;
      }

      id = R.id.size_feeling_label;
      TextView sizeFeelingLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeFeelingLabel == null) {
        break missingId;
      }

      id = R.id.size_feeling_text;
      TextView sizeFeelingText = ViewBindings.findChildViewById(rootView, id);
      if (sizeFeelingText == null) {
        break missingId;
      }

      id = R.id.title_related_items;
      TextView titleRelatedItems = ViewBindings.findChildViewById(rootView, id);
      if (titleRelatedItems == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout is detected only after
      // all twenty children have been found.
      return new ItemReviewBinding((ConstraintLayout) rootView, colorSizeGroup, colorSizeLabel,
          colorSizeText, impressionGroup, impressionLabel, impressionText, layoutTypeRelated,
          nickname, rating, ratingImg, relatedItemImage, relatedItemPrice, relatedItemTitle,
          reviewDate, reviewDelimiter, reviewImages, sizeFeelingGroup, sizeFeelingLabel,
          sizeFeelingText, titleRelatedItems);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
