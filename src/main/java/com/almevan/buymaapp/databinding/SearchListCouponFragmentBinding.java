/*
 * Binds the coupon list layout, whose only required child is a ListView, to a typed field. inflate
 * builds the layout and passes its root to bind. bind looks up that one child and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 *　クーポン
 */
public final class SearchListCouponFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView couponList;

  private SearchListCouponFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView couponList) {
    this.rootView = rootView;
    this.couponList = couponList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListCouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without container layout parameters; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the inflated view. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_list_coupon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListCouponFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.coupon_list;
      ListView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      // The cast runs only after couponList is found, so a wrong root type surfaces here as
      // ClassCastException.
      return new SearchListCouponFragmentBinding((ConstraintLayout) rootView, couponList);
    }
    // There is a single lookup, so id here can only be the coupon_list id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
