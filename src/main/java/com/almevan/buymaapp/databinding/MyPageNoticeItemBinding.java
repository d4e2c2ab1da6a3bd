/*
 * Gives typed access to the notice item layout. inflate builds it and bind resolves two children
 * by id: an arrow image and a text view. They are kept in final fields with the RelativeLayout
 * root. A missing child makes bind throw a NullPointerException naming its resource.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class MyPageNoticeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView myPageNoticeText;

  private MyPageNoticeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView myPageNoticeText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.myPageNoticeText = myPageNoticeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.my_page_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageNoticeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The arrow is checked first, so when both children are absent the error names the arrow.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.my_page_notice_text;
      TextView myPageNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (myPageNoticeText == null) {
        break missingId;
      }

      // Casting here means a root that is not a RelativeLayout fails with ClassCastException,
      // after both children were found.
      return new MyPageNoticeItemBinding((RelativeLayout) rootView, arrow, myPageNoticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
