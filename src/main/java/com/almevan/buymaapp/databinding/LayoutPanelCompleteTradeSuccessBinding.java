/*
 * Gives typed access to the trade-success panel: a post-review button, a review-point text view
 * and a bottom spacer. inflate creates the tree from layout_panel_complete_trade_success and
 * delegates to bind, which resolves the three views in order and builds the binding only when all
 * are present.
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

public final class LayoutPanelCompleteTradeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPostReview;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final TextView tvReviewPoint;

  private LayoutPanelCompleteTradeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPostReview, @NonNull View edgeSpacerBottom,
      @NonNull TextView tvReviewPoint) {
    this.rootView = rootView;
    this.btnPostReview = btnPostReview;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.tvReviewPoint = tvReviewPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelCompleteTradeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // layout_width and layout_height attributes are dropped and it gets default params when later
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelCompleteTradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_complete_trade_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelCompleteTradeSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_post_review;
      Button btnPostReview = ViewBindings.findChildViewById(rootView, id);
      if (btnPostReview == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.tvReviewPoint;
      TextView tvReviewPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewPoint == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutPanelCompleteTradeSuccessBinding((LinearLayout) rootView, btnPostReview,
          edgeSpacerBottom, tvReviewPoint);
    }
    // getResourceName turns the failing int ID into a readable name of the form package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
