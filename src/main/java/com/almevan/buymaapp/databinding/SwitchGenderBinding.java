/*
 * Binds the switch_gender layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up the men and women text views among the root's
 * descendants and wraps them, with the root, in a new instance. If either view is absent, bind
 * throws instead of returning a partial binding, so an instance returned by bind holds both views.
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

public final class SwitchGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final TextView men;

  @Nullable
  public final TextView women;

  private SwitchGenderBinding(@NonNull ConstraintLayout rootView, @Nullable TextView men,
      @Nullable TextView women) {
    this.rootView = rootView;
    this.men = men;
    this.women = women;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply the root's layout params. It
    // also returns the inflated root itself rather than the parent, which is what bind needs;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.switch_gender, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchGenderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.men;
      TextView men = ViewBindings.findChildViewById(rootView, id);
      if (men == null) {
        break missingId;
      }

      id = R.id.women;
      TextView women = ViewBindings.findChildViewById(rootView, id);
      if (women == null) {
        break missingId;
      }

      return new SwitchGenderBinding((ConstraintLayout) rootView, men, women);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
