/*
 * Binds the ship-filter layout's views to typed fields so callers can reach the all, domestic and
 * foreign rows without repeated lookups. Each row has a text, a radio button, a divider and a
 * frame. Callers either use an inflate overload, which builds the layout and hands its root to
 * bind, or call bind on a root they already hold. bind looks up every required child by id in a
 * fixed order and stops at the first one that is absent. It then turns that id into a readable
 * name for the exception. The private constructor sets all the final fields once, and the instance
 * only holds those references.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class SearchFilterShipChildFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final AppCompatRadioButton allBtn;

  @NonNull
  public final View allDivider;

  @NonNull
  public final ConstraintLayout allFrame;

  @NonNull
  public final TextView domestic;

  @NonNull
  public final AppCompatRadioButton domesticBtn;

  @NonNull
  public final View domesticDivider;

  @NonNull
  public final ConstraintLayout domesticFrame;

  @NonNull
  public final View edgeSpacerTop;

  @NonNull
  public final TextView foreign;

  @NonNull
  public final AppCompatRadioButton foreignBtn;

  @NonNull
  public final View foreignDivider;

  @NonNull
  public final ConstraintLayout foreignFrame;

  @NonNull
  public final TextView header;

  /**
   * Private, so instances come only from bind, which has already checked every view it passes for
   * null.
   */
  private SearchFilterShipChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView all, @NonNull AppCompatRadioButton allBtn, @NonNull View allDivider,
      @NonNull ConstraintLayout allFrame, @NonNull TextView domestic,
      @NonNull AppCompatRadioButton domesticBtn, @NonNull View domesticDivider,
      @NonNull ConstraintLayout domesticFrame, @NonNull View edgeSpacerTop,
      @NonNull TextView foreign, @NonNull AppCompatRadioButton foreignBtn,
      @NonNull View foreignDivider, @NonNull ConstraintLayout foreignFrame,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.all = all;
    this.allBtn = allBtn;
    this.allDivider = allDivider;
    this.allFrame = allFrame;
    this.domestic = domestic;
    this.domesticBtn = domesticBtn;
    this.domesticDivider = domesticDivider;
    this.domesticFrame = domesticFrame;
    this.edgeSpacerTop = edgeSpacerTop;
    this.foreign = foreign;
    this.foreignBtn = foreignBtn;
    this.foreignDivider = foreignDivider;
    this.foreignFrame = foreignFrame;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static SearchFilterShipChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is not attached anywhere and its root layout parameters are not
    // resolved against a container, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterShipChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. If the inflater attached the view, it would return
    // parent instead of the inflated view, and bind would run against the wrong root. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_filter_ship_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterShipChildFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the view that was missing. For
    // example, if all and all_btn are found but all_divider is not, the message names all_divider.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_btn;
      AppCompatRadioButton allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.all_divider;
      View allDivider = ViewBindings.findChildViewById(rootView, id);
      if (allDivider == null) {
        break missingId;
      }

      id = R.id.all_frame;
      ConstraintLayout allFrame = ViewBindings.findChildViewById(rootView, id);
      if (allFrame == null) {
        break missingId;
      }

      id = R.id.domestic;
      TextView domestic = ViewBindings.findChildViewById(rootView, id);
      if (domestic == null) {
        break missingId;
      }

      id = R.id.domestic_btn;
      AppCompatRadioButton domesticBtn = ViewBindings.findChildViewById(rootView, id);
      if (domesticBtn == null) {
        break missingId;
      }

      id = R.id.domestic_divider;
      View domesticDivider = ViewBindings.findChildViewById(rootView, id);
      if (domesticDivider == null) {
        break missingId;
      }

      id = R.id.domestic_frame;
      ConstraintLayout domesticFrame = ViewBindings.findChildViewById(rootView, id);
      if (domesticFrame == null) {
        break missingId;
      }

      id = R.id.edge_spacer_top;
      View edgeSpacerTop = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerTop == null) {
        break missingId;
      }

      id = R.id.foreign;
      TextView foreign = ViewBindings.findChildViewById(rootView, id);
      if (foreign == null) {
        break missingId;
      }

      id = R.id.foreign_btn;
      AppCompatRadioButton foreignBtn = ViewBindings.findChildViewById(rootView, id);
      if (foreignBtn == null) {
        break missingId;
      }

      id = R.id.foreign_divider;
      View foreignDivider = ViewBindings.findChildViewById(rootView, id);
      if (foreignDivider == null) {
        break missingId;
      }

      id = R.id.foreign_frame;
      ConstraintLayout foreignFrame = ViewBindings.findChildViewById(rootView, id);
      if (foreignFrame == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      return new SearchFilterShipChildFragmentBinding((ConstraintLayout) rootView, all, allBtn,
          allDivider, allFrame, domestic, domesticBtn, domesticDivider, domesticFrame,
          edgeSpacerTop, foreign, foreignBtn, foreignDivider, foreignFrame, header);
    }
    // Reached only by a break out of the labeled block; getResourceName turns the numeric id into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so no throws clause is needed. Only the first absent view is
    // reported even when later ones are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
