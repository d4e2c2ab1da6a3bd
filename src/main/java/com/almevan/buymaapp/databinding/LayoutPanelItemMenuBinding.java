/*
 * Binds the item-menu panel, exposing three text entries (brand filter, exclude-brand filter and
 * item compare), a bottom spacer and an inner container. inflate builds the view tree and hands it
 * to bind, and bind resolves each ID and packs the results into a holder of final fields. The
 * container's field name follows its ID, layout_panel_confirm_evaluation.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPanelItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final TextView filterBrand;

  @NonNull
  public final TextView filterExcludeBrand;

  @NonNull
  public final TextView itemCompare;

  @NonNull
  public final LinearLayout layoutPanelConfirmEvaluation;

  private LayoutPanelItemMenuBinding(@NonNull LinearLayout rootView, @NonNull View edgeSpacerBottom,
      @NonNull TextView filterBrand, @NonNull TextView filterExcludeBrand,
      @NonNull TextView itemCompare, @NonNull LinearLayout layoutPanelConfirmEvaluation) {
    this.rootView = rootView;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.filterBrand = filterBrand;
    this.filterExcludeBrand = filterExcludeBrand;
    this.itemCompare = itemCompare;
    this.layoutPanelConfirmEvaluation = layoutPanelConfirmEvaluation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelItemMenuBinding bind(@NonNull View rootView) {
    // Each lookup goes through ViewBindings.findChildViewById, which searches only the root's
    // descendants, so an ID placed on the root itself would not be found. If rootView is not a
    // ViewGroup, every lookup returns null, and bind reports edge_spacer_bottom as missing rather
    // than failing at the cast.
    int id;
    missingId: {
      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.filter_brand;
      TextView filterBrand = ViewBindings.findChildViewById(rootView, id);
      if (filterBrand == null) {
        break missingId;
      }

      id = R.id.filter_exclude_brand;
      TextView filterExcludeBrand = ViewBindings.findChildViewById(rootView, id);
      if (filterExcludeBrand == null) {
        break missingId;
      }

      id = R.id.item_compare;
      TextView itemCompare = ViewBindings.findChildViewById(rootView, id);
      if (itemCompare == null) {
        break missingId;
      }

      id = R.id.layout_panel_confirm_evaluation;
      LinearLayout layoutPanelConfirmEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelConfirmEvaluation == null) {
        break missingId;
      }

      return new LayoutPanelItemMenuBinding((LinearLayout) rootView, edgeSpacerBottom, filterBrand,
          filterExcludeBrand, itemCompare, layoutPanelConfirmEvaluation);
    }
    // This line is reached only via a break. The message then reads "Missing required view with
    // ID: " followed by, for example, the package-qualified name of filter_brand when that text
    // view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent view raises the same NullPointerException type, so only the message tells which
    // view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
