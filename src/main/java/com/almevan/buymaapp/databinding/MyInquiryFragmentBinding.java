/*
 * Binds the my_inquiry_fragment layout: a ConstraintLayout root holding two RecyclerViews,
 * imageListInsideDevice and myInquiryList, a TextView imageSelectComplete and a nested
 * ConstraintLayout imageSelectFrame. inflate builds the tree and passes its root to bind. bind
 * resolves the four children in declaration order, then either constructs the binding with all of
 * them or throws naming the first id it could not find.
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
 * A view binding for the {@code my_inquiry_fragment.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/androidx/constraintlayout/widget/ConstraintLayout">{@code
 * androidx.constraintlayout.widget.ConstraintLayout}</a>.
 *
 */
public final class MyInquiryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imageListInsideDevice;

  @NonNull
  public final TextView imageSelectComplete;

  /**
   * A ConstraintLayout found by id beneath the root, distinct from rootView; both are held as
   * separate references.
   */
  @NonNull
  public final ConstraintLayout imageSelectFrame;

  @NonNull
  public final RecyclerView myInquiryList;

  private MyInquiryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imageListInsideDevice, @NonNull TextView imageSelectComplete,
      @NonNull ConstraintLayout imageSelectFrame, @NonNull RecyclerView myInquiryList) {
    this.rootView = rootView;
    this.imageListInsideDevice = imageListInsideDevice;
    this.imageSelectComplete = imageSelectComplete;
    this.imageSelectFrame = imageSelectFrame;
    this.myInquiryList = myInquiryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInquiryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInquiryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout parameters here; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.my_inquiry_fragment, parent, false);
    // A true flag with a null parent fails with NullPointerException on addView rather than being
    // ignored.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInquiryFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.image_list_inside_device;
      RecyclerView imageListInsideDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageListInsideDevice == null) {
        break missingId;
      }

      id = R.id.image_select_complete;
      TextView imageSelectComplete = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectComplete == null) {
        break missingId;
      }

      id = R.id.image_select_frame;
      ConstraintLayout imageSelectFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectFrame == null) {
        break missingId;
      }

      id = R.id.my_inquiry_list;
      RecyclerView myInquiryList = ViewBindings.findChildViewById(rootView, id);
      if (myInquiryList == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the passed view is not a ConstraintLayout.
      return new MyInquiryFragmentBinding((ConstraintLayout) rootView, imageListInsideDevice,
          imageSelectComplete, imageSelectFrame, myInquiryList);
    }
    // For example, a tree with both lists but no image_select_complete breaks on the second
    // lookup, so that id's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
