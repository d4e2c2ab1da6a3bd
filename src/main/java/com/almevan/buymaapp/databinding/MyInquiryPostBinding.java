/*
 * Binds the my_inquiry_post layout: a ConstraintLayout root holding two ImageViews, postButton and
 * selectImage, an AppCompatEditText postText, a RecyclerView uploadImages and a plain View named
 * view. inflate creates the tree and hands its root to bind. bind checks the five ids in
 * declaration order and constructs the binding only once every one of them resolves.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * A view binding for the {@code my_inquiry_post.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/androidx/constraintlayout/widget/ConstraintLayout">{@code
 * androidx.constraintlayout.widget.ConstraintLayout}</a>.
 *
 */
public final class MyInquiryPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView postButton;

  /**
   * Typed as AppCompatEditText, so a layout that puts a different class under post_text fails with
   * ClassCastException at lookup rather than being reported as missing.
   */
  @NonNull
  public final AppCompatEditText postText;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final RecyclerView uploadImages;

  /**
   * Held as a plain View, so any view class under R.id.view satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View view;

  private MyInquiryPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView postButton,
      @NonNull AppCompatEditText postText, @NonNull ImageView selectImage,
      @NonNull RecyclerView uploadImages, @NonNull View view) {
    this.rootView = rootView;
    this.postButton = postButton;
    this.postText = postText;
    this.selectImage = selectImage;
    this.uploadImages = uploadImages;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInquiryPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInquiryPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given; the parent then only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.my_inquiry_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInquiryPostBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.post_button;
      ImageView postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_text;
      AppCompatEditText postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.select_image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.upload_images;
      RecyclerView uploadImages = ViewBindings.findChildViewById(rootView, id);
      if (uploadImages == null) {
        break missingId;
      }

      // Checked last, so a tree missing both this and an earlier child reports the earlier one.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All five children are non-null at this point; the root cast throws ClassCastException if
      // the passed view is not a ConstraintLayout.
      return new MyInquiryPostBinding((ConstraintLayout) rootView, postButton, postText,
          selectImage, uploadImages, view);
    }
    // id still holds whichever of the five lookups broke out of the block, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
