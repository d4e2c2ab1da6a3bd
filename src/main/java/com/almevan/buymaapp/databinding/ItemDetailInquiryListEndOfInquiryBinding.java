/*
 * Binds the item_detail_inquiry_list_end_of_inquiry layout, whose root ConstraintLayout also
 * serves as the end-of-list frame, with a single all_count text view looked up beneath it. Both
 * inflate methods lead into bind, which throws a NullPointerException naming all_count if that
 * view is absent.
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

public final class ItemDetailInquiryListEndOfInquiryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allCount;

  /**
   * Same object as rootView, so changing this frame's visibility or padding changes the binding's
   * root as well.
   */
  @NonNull
  public final ConstraintLayout endOfInquiryListFrame;

  private ItemDetailInquiryListEndOfInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allCount, @NonNull ConstraintLayout endOfInquiryListFrame) {
    this.rootView = rootView;
    this.allCount = allCount;
    this.endOfInquiryListFrame = endOfInquiryListFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailInquiryListEndOfInquiryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailInquiryListEndOfInquiryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_inquiry_list_end_of_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailInquiryListEndOfInquiryBinding bind(@NonNull View rootView) {
    // The root view doubles as the end-of-list frame.
    int id;
    missingId: {
      // Only all_count is searched for and the frame needs no lookup, so the failure path can only
      // report this ID.
      id = R.id.all_count;
      TextView allCount = ViewBindings.findChildViewById(rootView, id);
      if (allCount == null) {
        break missingId;
      }

      // The cast is unchecked. A root that is not a ConstraintLayout throws ClassCastException
      // here rather than the named-ID NullPointerException.
      ConstraintLayout endOfInquiryListFrame = (ConstraintLayout) rootView;

      return new ItemDetailInquiryListEndOfInquiryBinding((ConstraintLayout) rootView, allCount,
          endOfInquiryListFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
