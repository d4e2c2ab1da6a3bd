/*
 * Binds the gender_selector_dialog layout: inflate builds the view tree and hands its root to
 * bind, which collects eight descendants by id and uses the root itself as layoutSelectGender.
 * Lookups run in the listed order, and the first absent id ends binding with a
 * NullPointerException naming it, so every public field of a returned object is non-null.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class GenderSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnForMen;

  @NonNull
  public final ImageView btnForWomen;

  @NonNull
  public final Button btnToEntryLogin;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutSelectGender;

  @NonNull
  public final TextView textGuide;

  @NonNull
  public final TextView textMen;

  @NonNull
  public final TextView textWomen;

  /**
   * Private; bind is its only caller.
   */
  private GenderSelectorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnForMen, @NonNull ImageView btnForWomen,
      @NonNull Button btnToEntryLogin, @NonNull View edgeSpacerBottom,
      @NonNull FrameLayout layoutBottom, @NonNull ConstraintLayout layoutSelectGender,
      @NonNull TextView textGuide, @NonNull TextView textMen, @NonNull TextView textWomen) {
    this.rootView = rootView;
    this.btnForMen = btnForMen;
    this.btnForWomen = btnForWomen;
    this.btnToEntryLogin = btnToEntryLogin;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.layoutBottom = layoutBottom;
    this.layoutSelectGender = layoutSelectGender;
    this.textGuide = textGuide;
    this.textMen = textMen;
    this.textWomen = textWomen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams during inflation. Attaching is left to
    // addView so that inflate returns the layout root rather than the parent, and bind sees the
    // same root in both cases.
    View root = inflater.inflate(R.layout.gender_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectorDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // A failed lookup jumps past the return to the error code, with id still set to the id just
    // tried.
    missingId: {
      id = R.id.btn_for_men;
      ImageView btnForMen = ViewBindings.findChildViewById(rootView, id);
      if (btnForMen == null) {
        break missingId;
      }

      id = R.id.btn_for_women;
      ImageView btnForWomen = ViewBindings.findChildViewById(rootView, id);
      if (btnForWomen == null) {
        break missingId;
      }

      id = R.id.btn_to_entry_login;
      Button btnToEntryLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToEntryLogin == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // No lookup or null check: this field is the root view itself, the same object as rootView,
      // because findChildViewById never matches the view it starts from.
      ConstraintLayout layoutSelectGender = (ConstraintLayout) rootView;

      id = R.id.text_guide;
      TextView textGuide = ViewBindings.findChildViewById(rootView, id);
      if (textGuide == null) {
        break missingId;
      }

      id = R.id.text_men;
      TextView textMen = ViewBindings.findChildViewById(rootView, id);
      if (textMen == null) {
        break missingId;
      }

      id = R.id.text_women;
      TextView textWomen = ViewBindings.findChildViewById(rootView, id);
      if (textWomen == null) {
        break missingId;
      }

      // layoutSelectGender and the first argument are one ConstraintLayout, so the binding holds
      // it twice. The cast fails with ClassCastException for any other root type.
      return new GenderSelectorDialogBinding((ConstraintLayout) rootView, btnForMen, btnForWomen,
          btnToEntryLogin, edgeSpacerBottom, layoutBottom, layoutSelectGender, textGuide, textMen,
          textWomen);
    }
    // The numeric id becomes its resource name here, giving a readable message for the single view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
