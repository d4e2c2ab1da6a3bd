/*
 * Binds the menu_checklist layout, whose FrameLayout root holds a TextView checklistCount and an
 * ImageView checklistIcon. Both inflate overloads end in bind. bind resolves checklist_count and
 * then checklist_icon beneath the root and constructs the binding only once both are found.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * A view binding for the {@code menu_checklist.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/android/widget/FrameLayout">{@code
 * android.widget.FrameLayout}</a>.
 *
 */
public final class MenuChecklistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checklistCount;

  @NonNull
  public final ImageView checklistIcon;

  /**
   * Only bind calls this, after both lookups have returned non-null views of the declared types.
   */
  private MenuChecklistBinding(@NonNull FrameLayout rootView, @NonNull TextView checklistCount,
      @NonNull ImageView checklistIcon) {
    this.rootView = rootView;
    this.checklistCount = checklistCount;
    this.checklistIcon = checklistIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_checklist, parent, false);
    // Needs a non-null parent when true, since addView is invoked on it without a check; the root
    // joins the end of the parent's child list.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuChecklistBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.checklist_count;
      TextView checklistCount = ViewBindings.findChildViewById(rootView, id);
      if (checklistCount == null) {
        break missingId;
      }

      id = R.id.checklist_icon;
      ImageView checklistIcon = ViewBindings.findChildViewById(rootView, id);
      if (checklistIcon == null) {
        break missingId;
      }

      return new MenuChecklistBinding((FrameLayout) rootView, checklistCount, checklistIcon);
    }
    // The id left over from the failed lookup is turned into its resource name; a missing
    // checklist_icon means checklist_count was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
