/*
 * Binds the item inquiry screen's view tree, whose root is a LayeredCoordinatorLayout, to typed
 * fields. Both inflate overloads end in bind, which looks up six descendant views in a fixed order
 * and uses the root itself for one more field before building the holder. The first missing view
 * stops the process with a NullPointerException naming its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.LayeredCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ItemDetailInqueryFragmentBinding implements ViewBinding {
  @NonNull
  private final LayeredCoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final AppBarLayout inquiryForItemFrame;

  @NonNull
  public final RecyclerView inquiryListView;

  /**
   * Holds the same object as rootView, so this field and getRoot return one and the same view.
   */
  @NonNull
  public final LayeredCoordinatorLayout itemDetailInquiryRoot;

  @NonNull
  public final ConstraintLayout noInquiry;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private ItemDetailInqueryFragmentBinding(@NonNull LayeredCoordinatorLayout rootView,
      @NonNull ImageView imageView3, @NonNull AppBarLayout inquiryForItemFrame,
      @NonNull RecyclerView inquiryListView,
      @NonNull LayeredCoordinatorLayout itemDetailInquiryRoot, @NonNull ConstraintLayout noInquiry,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.inquiryForItemFrame = inquiryForItemFrame;
    this.inquiryListView = inquiryListView;
    this.itemDetailInquiryRoot = itemDetailInquiryRoot;
    this.noInquiry = noInquiry;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LayeredCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailInqueryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailInqueryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned root is the inflated view rather
    // than the parent; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_detail_inquery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailInqueryFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.inquiry_for_item_frame;
      AppBarLayout inquiryForItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (inquiryForItemFrame == null) {
        break missingId;
      }

      id = R.id.inquiry_list_view;
      RecyclerView inquiryListView = ViewBindings.findChildViewById(rootView, id);
      if (inquiryListView == null) {
        break missingId;
      }

      // The root stands in for this field instead of a lookup, so no null check or break follows;
      // the cast throws ClassCastException if the root is another type.
      LayeredCoordinatorLayout itemDetailInquiryRoot = (LayeredCoordinatorLayout) rootView;

      id = R.id.no_inquiry;
      ConstraintLayout noInquiry = ViewBindings.findChildViewById(rootView, id);
      if (noInquiry == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so both root fields refer to
      // the same view.
      return new ItemDetailInqueryFragmentBinding((LayeredCoordinatorLayout) rootView, imageView3,
          inquiryForItemFrame, inquiryListView, itemDetailInquiryRoot, noInquiry, textView5,
          textView6);
    }
    // Reached only by a break, with id still set to the view that was not found; e.g. a missing
    // no_inquiry yields a message ending in :id/no_inquiry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
