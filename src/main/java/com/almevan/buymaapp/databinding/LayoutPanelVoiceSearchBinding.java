/*
 * Wraps the layout_panel_voice_search resource in an object whose public final fields point at ten
 * required child views, with getRoot returning the LinearLayout root. inflate produces the tree,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the children one by
 * one and either constructs the binding or throws, naming the first missing id. The constructor is
 * private and only bind calls it, so each child field has passed a null check before it is stored.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class LayoutPanelVoiceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final ProgressBar effectMicOnline;

  @NonNull
  public final ImageView effectVoice;

  @NonNull
  public final TextView labelVoiceSearch;

  @NonNull
  public final ConstraintLayout layoutLabelVoiceSearch;

  @NonNull
  public final FrameLayout layoutMic;

  @NonNull
  public final ConstraintLayout layoutPanelConfirmEvaluation;

  @NonNull
  public final TextView subLabelVoiceSearch;

  @NonNull
  public final TextView titleVoiceSearch;

  private LayoutPanelVoiceSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMic,
      @NonNull View edgeSpacerBottom, @NonNull ProgressBar effectMicOnline,
      @NonNull ImageView effectVoice, @NonNull TextView labelVoiceSearch,
      @NonNull ConstraintLayout layoutLabelVoiceSearch, @NonNull FrameLayout layoutMic,
      @NonNull ConstraintLayout layoutPanelConfirmEvaluation,
      @NonNull TextView subLabelVoiceSearch, @NonNull TextView titleVoiceSearch) {
    this.rootView = rootView;
    this.btnMic = btnMic;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.effectMicOnline = effectMicOnline;
    this.effectVoice = effectVoice;
    this.labelVoiceSearch = labelVoiceSearch;
    this.layoutLabelVoiceSearch = layoutLabelVoiceSearch;
    this.layoutMic = layoutMic;
    this.layoutPanelConfirmEvaluation = layoutPanelConfirmEvaluation;
    this.subLabelVoiceSearch = subLabelVoiceSearch;
    this.titleVoiceSearch = titleVoiceSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelVoiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelVoiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; addView below does
    // the attaching. attachToParent true with a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.layout_panel_voice_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelVoiceSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks to the error path, with id already set to that lookup's id.
    missingId: {
      id = R.id.btn_mic;
      ImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.effect_mic_online;
      // The generic result is cast to ProgressBar on assignment, so a non-ProgressBar view with
      // this id throws ClassCastException instead of reaching the missing-view message.
      ProgressBar effectMicOnline = ViewBindings.findChildViewById(rootView, id);
      if (effectMicOnline == null) {
        break missingId;
      }

      id = R.id.effect_voice;
      ImageView effectVoice = ViewBindings.findChildViewById(rootView, id);
      if (effectVoice == null) {
        break missingId;
      }

      id = R.id.label_voice_search;
      TextView labelVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (labelVoiceSearch == null) {
        break missingId;
      }

      id = R.id.layout_label_voice_search;
      ConstraintLayout layoutLabelVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabelVoiceSearch == null) {
        break missingId;
      }

      id = R.id.layout_mic;
      FrameLayout layoutMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMic == null) {
        break missingId;
      }

      id = R.id.layout_panel_confirm_evaluation;
      // Looked up by its own id like the other children, so this ConstraintLayout is a different
      // view from layoutLabelVoiceSearch and from the LinearLayout root.
      ConstraintLayout layoutPanelConfirmEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelConfirmEvaluation == null) {
        break missingId;
      }

      id = R.id.sub_label_voice_search;
      TextView subLabelVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (subLabelVoiceSearch == null) {
        break missingId;
      }

      id = R.id.title_voice_search;
      TextView titleVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (titleVoiceSearch == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is deferred until all ten lookups succeed, so missing
      // children are reported first. A root of another type then throws ClassCastException.
      return new LayoutPanelVoiceSearchBinding((LinearLayout) rootView, btnMic, edgeSpacerBottom,
          effectMicOnline, effectVoice, labelVoiceSearch, layoutLabelVoiceSearch, layoutMic,
          layoutPanelConfirmEvaluation, subLabelVoiceSearch, titleVoiceSearch);
    }
    // Example: if btn_mic is missing, id is left at btn_mic and the message ends with its
    // qualified name, package:id/btn_mic; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
