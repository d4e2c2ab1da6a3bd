/*
 * Binds the child search-filter layout's views and hands them out as final fields. inflate builds
 * the layout and passes its root to bind, which looks up each required view by id and builds the
 * object only when all twelve are found. A missing view makes bind throw NullPointerException
 * naming that resource, so a layout edit that drops or renames one of these ids fails at bind time
 * rather than at a later use of the field.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * View references for the child filter layout with three lists: the selected conditions, the
 * suggested ones and the selectable ones. Each of the first two has a Group that shows or hides its
 * label and list together.
 */
public final class SearchFilterChildFragmentWithSelectedListBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final View edgeSpacerTop;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView selectableList;

  @NonNull
  public final TextView selectableListLabel;

  @NonNull
  public final Group selectedGroup;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final TextView selectedListLabel;

  @NonNull
  public final Group suggestGroup;

  @NonNull
  public final RecyclerView suggestList;

  @NonNull
  public final TextView suggestListLabel;

  /**
   * Private, so bind is the only way in, and every field it sets has been found non-null.
   */
  private SearchFilterChildFragmentWithSelectedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull View edgeSpacerBottom, @NonNull View edgeSpacerTop,
      @NonNull TextView header, @NonNull RecyclerView selectableList,
      @NonNull TextView selectableListLabel, @NonNull Group selectedGroup,
      @NonNull RecyclerView selectedList, @NonNull TextView selectedListLabel,
      @NonNull Group suggestGroup, @NonNull RecyclerView suggestList,
      @NonNull TextView suggestListLabel) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.edgeSpacerTop = edgeSpacerTop;
    this.header = header;
    this.selectableList = selectableList;
    this.selectableListLabel = selectableListLabel;
    this.selectedGroup = selectedGroup;
    this.selectedList = selectedList;
    this.selectedListLabel = selectedListLabel;
    this.suggestGroup = suggestGroup;
    this.suggestList = suggestList;
    this.suggestListLabel = suggestListLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root keeps no parent layout params and is not attached.
   */
  @NonNull
  public static SearchFilterChildFragmentWithSelectedListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterChildFragmentWithSelectedListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_filter_child_fragment_with_selected_list, parent,
        false);
    // Inflating with false returns the layout's own root, which bind needs; inflating with true
    // would return the parent, so the view is added here by hand instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterChildFragmentWithSelectedListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error after the block can name it.
    int id;
    // The first view not found ends the block with id naming it.
    missingId: {
      // Lookups run in field order, each searching the root's descendants for the id.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.edge_spacer_top;
      View edgeSpacerTop = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerTop == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.selectable_list;
      RecyclerView selectableList = ViewBindings.findChildViewById(rootView, id);
      if (selectableList == null) {
        break missingId;
      }

      id = R.id.selectable_list_label;
      TextView selectableListLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectableListLabel == null) {
        break missingId;
      }

      id = R.id.selected_group;
      // A Group is itself a view in the hierarchy, so it is found like the others.
      Group selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.selected_list_label;
      TextView selectedListLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedListLabel == null) {
        break missingId;
      }

      id = R.id.suggest_group;
      Group suggestGroup = ViewBindings.findChildViewById(rootView, id);
      if (suggestGroup == null) {
        break missingId;
      }

      id = R.id.suggest_list;
      RecyclerView suggestList = ViewBindings.findChildViewById(rootView, id);
      if (suggestList == null) {
        break missingId;
      }

      id = R.id.suggest_list_label;
      TextView suggestListLabel = ViewBindings.findChildViewById(rootView, id);
      if (suggestListLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new SearchFilterChildFragmentWithSelectedListBinding((ConstraintLayout) rootView,
          confirm, edgeSpacerBottom, edgeSpacerTop, header, selectableList, selectableListLabel,
          selectedGroup, selectedList, selectedListLabel, suggestGroup, suggestList,
          suggestListLabel);
    }
    // Gives the full name, such as "com.almevan.buymaapp:id/confirm", so the message names the
    // layout id and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
