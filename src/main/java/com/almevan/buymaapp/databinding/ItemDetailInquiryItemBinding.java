/*
 * Holds typed references to the views of the item_detail_inquiry_item layout so callers can skip
 * repeated ID lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which resolves ten child
 * views in a fixed order and only then calls the private constructor. If any child is absent, bind
 * stops there and throws a NullPointerException naming the missing ID, so an instance exists only
 * when every field is non-null.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are final and set once by the constructor, which only bind calls, so none of them is null
 * on a built instance.
 */
public final class ItemDetailInquiryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachedFilename;

  @NonNull
  public final ShapeableImageView authorImage;

  @NonNull
  public final TextView authorNickname;

  @NonNull
  public final TextView body;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView expandThread;

  /**
   * A ConstraintLayout positioning helper, looked up like any other view, so the binding also
   * fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView insertDate;

  @NonNull
  public final RecyclerView itemImageList;

  @NonNull
  public final TextView labelAttachedFile;

  private ItemDetailInquiryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachedFilename, @NonNull ShapeableImageView authorImage,
      @NonNull TextView authorNickname, @NonNull TextView body, @NonNull View divider,
      @NonNull TextView expandThread, @NonNull Guideline guideline, @NonNull TextView insertDate,
      @NonNull RecyclerView itemImageList, @NonNull TextView labelAttachedFile) {
    this.rootView = rootView;
    this.attachedFilename = attachedFilename;
    this.authorImage = authorImage;
    this.authorNickname = authorNickname;
    this.body = body;
    this.divider = divider;
    this.expandThread = expandThread;
    this.guideline = guideline;
    this.insertDate = insertDate;
    this.itemImageList = itemImageList;
    this.labelAttachedFile = labelAttachedFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root is not attached and gets no layout params generated
   * from a parent.
   */
  @NonNull
  public static ItemDetailInquiryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailInquiryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // addView does the attaching so that the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.item_detail_inquiry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailInquiryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The success path returns from inside this block, so control reaches the code after it only
    // through a break, with id still holding the ID that failed.
    missingId: {
      id = R.id.attached_filename;
      TextView attachedFilename = ViewBindings.findChildViewById(rootView, id);
      if (attachedFilename == null) {
        break missingId;
      }

      id = R.id.author_image;
      ShapeableImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.author_nickname;
      TextView authorNickname = ViewBindings.findChildViewById(rootView, id);
      if (authorNickname == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expand_thread;
      TextView expandThread = ViewBindings.findChildViewById(rootView, id);
      if (expandThread == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.insert_date;
      TextView insertDate = ViewBindings.findChildViewById(rootView, id);
      if (insertDate == null) {
        break missingId;
      }

      id = R.id.item_image_list;
      RecyclerView itemImageList = ViewBindings.findChildViewById(rootView, id);
      if (itemImageList == null) {
        break missingId;
      }

      id = R.id.label_attached_file;
      TextView labelAttachedFile = ViewBindings.findChildViewById(rootView, id);
      if (labelAttachedFile == null) {
        break missingId;
      }

      // A ClassCastException here means the layout's root element is not a ConstraintLayout, even
      // though every child lookup succeeded.
      return new ItemDetailInquiryItemBinding((ConstraintLayout) rootView, attachedFilename,
          authorImage, authorNickname, body, divider, expandThread, guideline, insertDate,
          itemImageList, labelAttachedFile);
    }
    // getResourceName yields a "package:type/entry" name. For example, if body is absent, id
    // equals R.id.body and the message ends with ":id/body".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
