/*
 * Binds the my_inquiry_attension layout, whose root is itself a single TextView, so the binding
 * holds only that root and makes no child lookups. Both inflate overloads end in bind.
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

public final class MyInquiryAttensionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MyInquiryAttensionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInquiryAttensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInquiryAttensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_inquiry_attension, parent, false);
    // With attachToParent true and a null parent, addView throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInquiryAttensionBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here; a root that is not a TextView fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MyInquiryAttensionBinding((TextView) rootView);
  }
}
