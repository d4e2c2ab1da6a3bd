/*
 * Binds the sokuwari layout: an image view, three plain text views, a price text view and a frame
 * reference. After inflation, bind resolves the children by ID in declaration order. The frame is
 * not a child: it is the root itself, cast to ConstraintLayout. As a result, getRoot and
 * sokuwariFrame return the same object.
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

public final class SokuwariBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout sokuwariFrame;

  @NonNull
  public final TextView sokuwariPriceDown;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private SokuwariBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout sokuwariFrame, @NonNull TextView sokuwariPriceDown,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.sokuwariFrame = sokuwariFrame;
    this.sokuwariPriceDown = sokuwariPriceDown;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SokuwariBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SokuwariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sokuwari, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SokuwariBinding bind(@NonNull View rootView) {
    int id;
    // Five child lookups can break out of this block: imageView, sokuwari_price_down, textView,
    // textView2 and textView3. The frame assignment between the first two cannot, so a
    // missing-view error never names the frame.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No ID search happens here. The root view is reused as the frame, so sokuwariFrame is
      // whatever view was passed to bind. If that root is not a ConstraintLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout sokuwariFrame = (ConstraintLayout) rootView;

      id = R.id.sokuwari_price_down;
      TextView sokuwariPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (sokuwariPriceDown == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new SokuwariBinding((ConstraintLayout) rootView, imageView, sokuwariFrame,
          sokuwariPriceDown, textView, textView2, textView3);
    }
    // id still holds the last ID assigned before the break. For example, if textView2 is absent,
    // the message names textView2 and textView3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
