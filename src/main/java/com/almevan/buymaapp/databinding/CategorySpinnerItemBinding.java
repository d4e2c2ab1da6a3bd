/*
 * Binds the category_spinner_item layout, a ConstraintLayout holding an image view and a title
 * text view, to typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves both children by ID in order and throws a NullPointerException naming the first
 * one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class CategorySpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spinnerCategoryChecked;

  @NonNull
  public final TextView spinnerCategoryTitle;

  private CategorySpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spinnerCategoryChecked, @NonNull TextView spinnerCategoryTitle) {
    this.rootView = rootView;
    this.spinnerCategoryChecked = spinnerCategoryChecked;
    this.spinnerCategoryTitle = spinnerCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it identifies exactly the
      // view that was missing.
      id = R.id.spinner_category_checked;
      ImageView spinnerCategoryChecked = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryChecked == null) {
        break missingId;
      }

      id = R.id.spinner_category_title;
      TextView spinnerCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, else a ClassCastException is
      // thrown.
      return new CategorySpinnerItemBinding((ConstraintLayout) rootView, spinnerCategoryChecked,
          spinnerCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
