/*
 * Binds the my_inquiry_date layout: a ConstraintLayout root with a single TextView, insDate.
 * inflate creates the tree and hands it to bind. bind makes one lookup and either returns a
 * binding holding both views or throws a NullPointerException that names the missing id.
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

/**
 * A view binding for the {@code my_inquiry_date.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/androidx/constraintlayout/widget/ConstraintLayout">{@code
 * androidx.constraintlayout.widget.ConstraintLayout}</a>.
 *
 */
public final class MyInquiryDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView insDate;

  /**
   * Called only from bind after insDate has been found, so both fields are non-null for the life
   * of the instance.
   */
  private MyInquiryDateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView insDate) {
    this.rootView = rootView;
    this.insDate = insDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInquiryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInquiryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_inquiry_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInquiryDateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read which id was
    // being looked up.
    int id;
    missingId: {
      id = R.id.ins_date;
      TextView insDate = ViewBindings.findChildViewById(rootView, id);
      if (insDate == null) {
        break missingId;
      }

      return new MyInquiryDateBinding((ConstraintLayout) rootView, insDate);
    }
    // With a single lookup, the only way here is an absent ins_date, so the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
