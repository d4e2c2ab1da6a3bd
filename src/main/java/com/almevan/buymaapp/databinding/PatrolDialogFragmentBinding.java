/*
 * Binds patrol_dialog_fragment to a holder with cancel, entry and login buttons and a title text
 * under a LinearLayout root. inflate creates the tree and forwards it to bind, which requires all
 * four children. bind returns a holder only when every lookup succeeds, and otherwise throws for
 * the first absent ID.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class PatrolDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button entryButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only once all four views have been found, so no field is ever null.
   */
  private PatrolDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button entryButton, @NonNull Button loginButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.entryButton = entryButton;
    this.loginButton = loginButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatrolDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatrolDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root without attaching it; attaching
    // happens only through the branch below.
    View root = inflater.inflate(R.layout.patrol_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatrolDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // cancel_button, entry_button, login_button and title are searched in that order. A missing
    // login_button, for example, ends the block with id set to it and leaves title unchecked.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.entry_button;
      Button entryButton = ViewBindings.findChildViewById(rootView, id);
      if (entryButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root of patrol_dialog_fragment to be a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new PatrolDialogFragmentBinding((LinearLayout) rootView, cancelButton, entryButton,
          loginButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
