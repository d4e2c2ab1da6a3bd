/*
 * Binds the user_info_fragment layout, whose root is a NestedScrollView holding three
 * RelativeLayout rows, two LinearLayout groups and a title TextView. inflate creates the tree and
 * passes it to bind. bind finds the six children in a fixed order and either builds the binding or
 * throws with the name of the first id not found. The fields are final, so reflecting a changed
 * layout needs a new bind call.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class UserInfoFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so a layout whose top element is another type throws
   * ClassCastException there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout basicInfoSetting;

  @NonNull
  public final RelativeLayout creditCardInfo;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final RelativeLayout logout;

  @NonNull
  public final TextView title;

  private UserInfoFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout basicInfoSetting, @NonNull RelativeLayout creditCardInfo,
      @NonNull LinearLayout layoutLogout, @NonNull LinearLayout layoutSettings,
      @NonNull RelativeLayout logout, @NonNull TextView title) {
    this.rootView = rootView;
    this.basicInfoSetting = basicInfoSetting;
    this.creditCardInfo = creditCardInfo;
    this.layoutLogout = layoutLogout;
    this.layoutSettings = layoutSettings;
    this.logout = logout;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; a true attachToParent adds the root to parent afterward.
    View root = inflater.inflate(R.layout.user_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, with basic_info_setting and credit_card_info
    // present but layout_logout missing, the block exits with id equal to R.id.layout_logout.
    missingId: {
      id = R.id.basic_info_setting;
      RelativeLayout basicInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoSetting == null) {
        break missingId;
      }

      id = R.id.credit_card_info;
      RelativeLayout creditCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInfo == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      LinearLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.logout;
      RelativeLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UserInfoFragmentBinding((NestedScrollView) rootView, basicInfoSetting,
          creditCardInfo, layoutLogout, layoutSettings, logout, title);
    }
    // The resource name, not the number, goes into the message, which makes it easy to match
    // against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
