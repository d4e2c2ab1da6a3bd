/*
 * Binds the maintenance_dialog_fragment layout: a ConstraintLayout root with three TextView
 * children, finishButton, message and title. inflate creates the tree and routes it through bind.
 * bind looks the three ids up in that order and either builds the binding with all of them or
 * throws, so callers never get a partly filled instance.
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

/**
 * A view binding for the {@code maintenance_dialog_fragment.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/androidx/constraintlayout/widget/ConstraintLayout">{@code
 * androidx.constraintlayout.widget.ConstraintLayout}</a>.
 *
 */
public final class MaintenanceDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView finishButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private MaintenanceDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView finishButton, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maintenance_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the shared error
    // path, with id still set to the missing view's id.
    missingId: {
      id = R.id.finish_button;
      TextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // passed view is not a ConstraintLayout.
      return new MaintenanceDialogFragmentBinding((ConstraintLayout) rootView, finishButton,
          message, title);
    }
    // For example, if R.id.message is absent, the finish_button lookup passes, the message lookup
    // breaks, and the exception names the message id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
