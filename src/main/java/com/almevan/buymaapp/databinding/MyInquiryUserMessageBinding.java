/*
 * Binds the my_inquiry_user_message layout: a ConstraintLayout root holding a RecyclerView
 * userImageList and two TextViews, userMessageInsDate and userMessageText. Both inflate overloads
 * finish in bind. bind looks up the three ids in that order and constructs the binding only when
 * every one resolves, otherwise throwing with the missing id's resource name.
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

/**
 * A view binding for the {@code my_inquiry_user_message.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/androidx/constraintlayout/widget/ConstraintLayout">{@code
 * androidx.constraintlayout.widget.ConstraintLayout}</a>.
 *
 */
public final class MyInquiryUserMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first in bind, so a tree missing this and a later child reports this id.
   */
  @NonNull
  public final RecyclerView userImageList;

  @NonNull
  public final TextView userMessageInsDate;

  @NonNull
  public final TextView userMessageText;

  private MyInquiryUserMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView userImageList, @NonNull TextView userMessageInsDate,
      @NonNull TextView userMessageText) {
    this.rootView = rootView;
    this.userImageList = userImageList;
    this.userMessageInsDate = userMessageInsDate;
    this.userMessageText = userMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInquiryUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInquiryUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot, so attachment depends only on the explicit addView below,
    // while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.my_inquiry_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInquiryUserMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.user_image_list;
      RecyclerView userImageList = ViewBindings.findChildViewById(rootView, id);
      if (userImageList == null) {
        break missingId;
      }

      id = R.id.user_message_ins_date;
      TextView userMessageInsDate = ViewBindings.findChildViewById(rootView, id);
      if (userMessageInsDate == null) {
        break missingId;
      }

      id = R.id.user_message_text;
      TextView userMessageText = ViewBindings.findChildViewById(rootView, id);
      if (userMessageText == null) {
        break missingId;
      }

      // All three children are non-null here; a root that is not a ConstraintLayout throws
      // ClassCastException on the cast.
      return new MyInquiryUserMessageBinding((ConstraintLayout) rootView, userImageList,
          userMessageInsDate, userMessageText);
    }
    // Reached only by a break, so id is the one lookup that returned null, and getResourceName
    // turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
