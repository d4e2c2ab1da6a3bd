/*
 * Wraps the complete-trade panel so callers reach its confirm button, confirm checkbox, bottom
 * spacer and inner container as typed fields. Either inflate builds the tree from
 * layout_panel_complete_trade and passes its root to bind, or bind is called directly on a tree
 * inflated elsewhere. Both paths end in the same lookups and the same failure when a view is
 * absent. The instance only holds references, so any state such as the checkbox's checked flag is
 * read from the views themselves.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPanelCompleteTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmCompleteTrade;

  @NonNull
  public final CheckBox cbConfirmCompleteTrade;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final LinearLayout layoutPanelCompleteTrade;

  private LayoutPanelCompleteTradeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmCompleteTrade, @NonNull CheckBox cbConfirmCompleteTrade,
      @NonNull View edgeSpacerBottom, @NonNull LinearLayout layoutPanelCompleteTrade) {
    this.rootView = rootView;
    this.btnConfirmCompleteTrade = btnConfirmCompleteTrade;
    this.cbConfirmCompleteTrade = cbConfirmCompleteTrade;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.layoutPanelCompleteTrade = layoutPanelCompleteTrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelCompleteTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelCompleteTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // rather than the new root. Passing parent still lets it build the root's layout params, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_panel_complete_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelCompleteTradeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it still names the
    // view that failed. For example, with both the button and checkbox missing, the error cites
    // btn_confirm_complete_trade because it is checked first.
    missingId: {
      id = R.id.btn_confirm_complete_trade;
      Button btnConfirmCompleteTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCompleteTrade == null) {
        break missingId;
      }

      id = R.id.cb_confirm_complete_trade;
      CheckBox cbConfirmCompleteTrade = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmCompleteTrade == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.layout_panel_complete_trade;
      LinearLayout layoutPanelCompleteTrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelCompleteTrade == null) {
        break missingId;
      }

      return new LayoutPanelCompleteTradeBinding((LinearLayout) rootView, btnConfirmCompleteTrade,
          cbConfirmCompleteTrade, edgeSpacerBottom, layoutPanelCompleteTrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
