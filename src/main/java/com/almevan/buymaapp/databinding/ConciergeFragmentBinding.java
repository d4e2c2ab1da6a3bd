/*
 * Binds the concierge_fragment layout, whose root is a NestedScrollView, to a small holder with
 * its two RelativeLayout children. inflate creates the tree and passes its root to bind. bind
 * finds both children by id and returns the holder only when both exist; otherwise it throws,
 * naming the first missing id.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ConciergeFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout conciergeInquiry;

  @NonNull
  public final RelativeLayout guideAlmevanConcierge;

  private ConciergeFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout conciergeInquiry,
      @NonNull RelativeLayout guideAlmevanConcierge) {
    this.rootView = rootView;
    this.conciergeInquiry = conciergeInquiry;
    this.guideAlmevanConcierge = guideAlmevanConcierge;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConciergeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConciergeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done by the next lines, so the
    // returned root is the inflated view, not parent.
    View root = inflater.inflate(R.layout.concierge_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConciergeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // concierge_inquiry is checked first, so if both ids are absent the message names it.
    missingId: {
      id = R.id.concierge_inquiry;
      RelativeLayout conciergeInquiry = ViewBindings.findChildViewById(rootView, id);
      if (conciergeInquiry == null) {
        break missingId;
      }

      id = R.id.guide_almevan_concierge;
      RelativeLayout guideAlmevanConcierge = ViewBindings.findChildViewById(rootView, id);
      if (guideAlmevanConcierge == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if bind receives a root of another
      // type.
      return new ConciergeFragmentBinding((NestedScrollView) rootView, conciergeInquiry,
          guideAlmevanConcierge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
