/*
 * Provides typed access to the four child views of the suggest_list_data layout, an ImageView and
 * three TextViews, inside a ConstraintLayout root. inflate produces the tree and passes it to
 * bind, which resolves each child by id and hands all four to the private constructor. A missing
 * child stops bind with a NullPointerException naming its id, so a returned instance has every
 * field set.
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

public final class SuggestListDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView searchType;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView title;

  private SuggestListDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView searchType, @NonNull TextView subText, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.searchType = searchType;
    this.subText = subText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestListDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take that parent's layout
    // params; the explicit addView then attaches it only when attachToParent is true, and a null
    // parent fails in that case.
    View root = inflater.inflate(R.layout.suggest_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestListDataBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Overwriting id before each lookup keeps it pointing at the view being searched for, so the
      // break carries the right id into the message.
      id = R.id.search_type;
      TextView searchType = ViewBindings.findChildViewById(rootView, id);
      if (searchType == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // even with all four children present.
      return new SuggestListDataBinding((ConstraintLayout) rootView, image, searchType, subText,
          title);
    }
    // For example, with image and search_type present but sub_text absent, the break leaves id at
    // R.id.sub_text, title is never looked up, and the message ends with sub_text's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
