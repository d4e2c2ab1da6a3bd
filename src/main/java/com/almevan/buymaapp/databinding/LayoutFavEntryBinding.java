/*
 * Binds the favourites entry layout, a ConstraintLayout root with six looked-up children: a
 * button, a close icon, a ShapeableImageView and three text views. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind resolves each id in turn and returns a
 * holder only when all six are present. The first absent id, in lookup order, is reported by
 * resource name in a NullPointerException, so no partial binding is ever returned.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutFavEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFavEntry;

  @NonNull
  public final ImageView iconCloseFavEntry;

  @NonNull
  public final ShapeableImageView ivFavEntry;

  @NonNull
  public final TextView linkFavLogin;

  @NonNull
  public final TextView txtFavEntry;

  @NonNull
  public final TextView txtLoginUser;

  private LayoutFavEntryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFavEntry,
      @NonNull ImageView iconCloseFavEntry, @NonNull ShapeableImageView ivFavEntry,
      @NonNull TextView linkFavLogin, @NonNull TextView txtFavEntry,
      @NonNull TextView txtLoginUser) {
    this.rootView = rootView;
    this.btnFavEntry = btnFavEntry;
    this.iconCloseFavEntry = iconCloseFavEntry;
    this.ivFavEntry = ivFavEntry;
    this.linkFavLogin = linkFavLogin;
    this.txtFavEntry = txtFavEntry;
    this.txtLoginUser = txtLoginUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached and without a parent, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it from
    // returning parent itself.
    View root = inflater.inflate(R.layout.layout_fav_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavEntryBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Every path inside this block either returns or breaks out to the throw below, so reaching
    // the code after the block means a lookup failed.
    missingId: {
      id = R.id.btn_fav_entry;
      Button btnFavEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnFavEntry == null) {
        break missingId;
      }

      id = R.id.icon_close_fav_entry;
      ImageView iconCloseFavEntry = ViewBindings.findChildViewById(rootView, id);
      if (iconCloseFavEntry == null) {
        break missingId;
      }

      id = R.id.iv_fav_entry;
      ShapeableImageView ivFavEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivFavEntry == null) {
        break missingId;
      }

      id = R.id.link_fav_login;
      TextView linkFavLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkFavLogin == null) {
        break missingId;
      }

      id = R.id.txt_fav_entry;
      TextView txtFavEntry = ViewBindings.findChildViewById(rootView, id);
      if (txtFavEntry == null) {
        break missingId;
      }

      id = R.id.txt_login_user;
      TextView txtLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginUser == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. A root of another type fails
      // this cast with ClassCastException.
      return new LayoutFavEntryBinding((ConstraintLayout) rootView, btnFavEntry, iconCloseFavEntry,
          ivFavEntry, linkFavLogin, txtFavEntry, txtLoginUser);
    }
    // For example, if iv_fav_entry and txt_login_user are both absent, the lookups stop at
    // iv_fav_entry and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
