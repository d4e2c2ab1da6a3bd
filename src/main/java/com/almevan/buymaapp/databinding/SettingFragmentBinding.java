/*
 * Holds typed references to the views of the setting_fragment layout, whose root is a
 * NestedScrollView holding SwitchMaterial toggles, text views, container layouts and plain views.
 * Callers either inflate the layout through one of the inflate overloads or wrap an already
 * inflated root with bind, and both routes end in bind. bind looks up every view by id and builds
 * the instance only after all of them are found. A layout lacking any of these ids fails fast with
 * a NullPointerException naming the first missing one, so no field is null once an instance
 * exists.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingFragmentBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind narrows the view it was given to
   * NestedScrollView before storing it here.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SwitchMaterial almevanInformation;

  @NonNull
  public final TextView labelMailSetting;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final RelativeLayout mailSetting;

  @NonNull
  public final SwitchMaterial messageArrived;

  @NonNull
  public final TextView note;

  @NonNull
  public final SwitchMaterial pointExpiration;

  @NonNull
  public final SwitchMaterial priceDown;

  @NonNull
  public final SwitchMaterial purchaseExpire;

  @NonNull
  public final SwitchMaterial responseSell;

  @NonNull
  public final SwitchMaterial shippingAdvice;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling
   * this; the constructor only stores the references.
   */
  private SettingFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchMaterial almevanInformation, @NonNull TextView labelMailSetting,
      @NonNull LinearLayout layoutSettings, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull View line7, @NonNull View line8, @NonNull FrameLayout loading,
      @NonNull RelativeLayout mailSetting, @NonNull SwitchMaterial messageArrived,
      @NonNull TextView note, @NonNull SwitchMaterial pointExpiration,
      @NonNull SwitchMaterial priceDown, @NonNull SwitchMaterial purchaseExpire,
      @NonNull SwitchMaterial responseSell, @NonNull SwitchMaterial shippingAdvice,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.almevanInformation = almevanInformation;
    this.labelMailSetting = labelMailSetting;
    this.layoutSettings = layoutSettings;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.loading = loading;
    this.mailSetting = mailSetting;
    this.messageArrived = messageArrived;
    this.note = note;
    this.pointExpiration = pointExpiration;
    this.priceDown = priceDown;
    this.purchaseExpire = purchaseExpire;
    this.responseSell = responseSell;
    this.shippingAdvice = shippingAdvice;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no ViewGroup from which to
   * build layout params for the root; use the three-argument form when those params matter.
   */
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. With true, LayoutInflater.inflate would
    // return the parent rather than the layout root, and bind must receive the root. The parent is
    // still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent with a null parent ends
    // in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants hold the required ids, including a root inflated
   * elsewhere; each lookup searches below the root through ViewBindings.findChildViewById.
   */
  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A successful run leaves the block only through the return at its end. The code after the
    // block therefore runs only after a break, with id holding the id of the lookup that returned
    // null.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both note and title are absent,
      // only note is reported.
      id = R.id.almevan_information;
      SwitchMaterial almevanInformation = ViewBindings.findChildViewById(rootView, id);
      if (almevanInformation == null) {
        break missingId;
      }

      id = R.id.label_mail_setting;
      TextView labelMailSetting = ViewBindings.findChildViewById(rootView, id);
      if (labelMailSetting == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mail_setting;
      RelativeLayout mailSetting = ViewBindings.findChildViewById(rootView, id);
      if (mailSetting == null) {
        break missingId;
      }

      id = R.id.message_arrived;
      SwitchMaterial messageArrived = ViewBindings.findChildViewById(rootView, id);
      if (messageArrived == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.point_expiration;
      SwitchMaterial pointExpiration = ViewBindings.findChildViewById(rootView, id);
      if (pointExpiration == null) {
        break missingId;
      }

      id = R.id.price_down;
      SwitchMaterial priceDown = ViewBindings.findChildViewById(rootView, id);
      if (priceDown == null) {
        break missingId;
      }

      id = R.id.purchase_expire;
      SwitchMaterial purchaseExpire = ViewBindings.findChildViewById(rootView, id);
      if (purchaseExpire == null) {
        break missingId;
      }

      id = R.id.response_sell;
      SwitchMaterial responseSell = ViewBindings.findChildViewById(rootView, id);
      if (responseSell == null) {
        break missingId;
      }

      id = R.id.shipping_advice;
      SwitchMaterial shippingAdvice = ViewBindings.findChildViewById(rootView, id);
      if (shippingAdvice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new SettingFragmentBinding((NestedScrollView) rootView, almevanInformation,
          labelMailSetting, layoutSettings, line1, line2, line3, line4, line5, line6, line7, line8,
          loading, mailSetting, messageArrived, note, pointExpiration, priceDown, purchaseExpire,
          responseSell, shippingAdvice, title);
    }
    // Turns the int id into its resource name, of the form package:id/entry, for example ending in
    // id/label_mail_setting when that view is missing, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
