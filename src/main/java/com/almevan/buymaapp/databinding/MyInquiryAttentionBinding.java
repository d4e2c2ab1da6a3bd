/*
 * Binds the my_inquiry_attention layout, whose root is itself a TextView, so the root is the only
 * view held and there are no child lookups. inflate creates and optionally attaches the view, then
 * bind null-checks and casts it.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.almevan.buymaapp.R;

/**
 * A view binding for the {@code my_inquiry_attention.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/android/widget/TextView">{@code
 * android.widget.TextView}</a>.
 *
 */
public final class MyInquiryAttentionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MyInquiryAttentionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInquiryAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInquiryAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_inquiry_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInquiryAttentionBinding bind(@NonNull View rootView) {
    // Guards against a null passed in spite of the annotation, failing with a NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView, such as a layout wrapping one, throws ClassCastException
    // here.
    return new MyInquiryAttentionBinding((TextView) rootView);
  }
}
