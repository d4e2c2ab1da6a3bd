/*
 * Wraps the style_haus_title layout, whose ConstraintLayout root holds two TextViews and an
 * ImageView, as a set of final fields. Inflation and binding are split so that one bind step
 * serves both a freshly inflated tree and a view the caller already holds. bind returns an object
 * only when every child is found and otherwise throws NullPointerException naming the first
 * missing id.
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

public final class StyleHausTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelFrom;

  @NonNull
  public final ImageView logoStyleHaus;

  @NonNull
  public final TextView titleStyleHaus;

  private StyleHausTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelFrom,
      @NonNull ImageView logoStyleHaus, @NonNull TextView titleStyleHaus) {
    this.rootView = rootView;
    this.labelFrom = labelFrom;
    this.logoStyleHaus = logoStyleHaus;
    this.titleStyleHaus = titleStyleHaus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleHausTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleHausTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation rather than by the inflater; attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.style_haus_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleHausTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so at any break id names exactly the view just
      // missed, which the resource lookup after the block turns into the error text.
      id = R.id.label_from;
      TextView labelFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.logo_style_haus;
      ImageView logoStyleHaus = ViewBindings.findChildViewById(rootView, id);
      if (logoStyleHaus == null) {
        break missingId;
      }

      id = R.id.title_style_haus;
      TextView titleStyleHaus = ViewBindings.findChildViewById(rootView, id);
      if (titleStyleHaus == null) {
        break missingId;
      }

      // Reached only when label_from, logo_style_haus and title_style_haus are all found; the root
      // must also be a ConstraintLayout for the cast to succeed.
      return new StyleHausTitleBinding((ConstraintLayout) rootView, labelFrom, logoStyleHaus,
          titleStyleHaus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
