/*
 * Exposes the spinner_feedback_topics layout as two text views and an image view under a
 * ConstraintLayout root. Callers inflate the layout, or pass an existing root to bind. bind then
 * looks up entry_feedback_topic, iv_select_topic and topic_feedback in that order. The first
 * absent view aborts binding with an exception that names it.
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

public final class SpinnerFeedbackTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entryFeedbackTopic;

  @NonNull
  public final ImageView ivSelectTopic;

  @NonNull
  public final TextView topicFeedback;

  private SpinnerFeedbackTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entryFeedbackTopic, @NonNull ImageView ivSelectTopic,
      @NonNull TextView topicFeedback) {
    this.rootView = rootView;
    this.entryFeedbackTopic = entryFeedbackTopic;
    this.ivSelectTopic = ivSelectTopic;
    this.topicFeedback = topicFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFeedbackTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFeedbackTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_feedback_topics, parent, false);
    // With attachToParent true, the root is appended through addView only after inflation. bind
    // then runs on a root that already sits in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFeedbackTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the three searches replaces id before it runs, which is what lets the code after
    // this block report the right view. Reordering an assignment after its lookup would name the
    // wrong ID.
    missingId: {
      id = R.id.entry_feedback_topic;
      TextView entryFeedbackTopic = ViewBindings.findChildViewById(rootView, id);
      if (entryFeedbackTopic == null) {
        break missingId;
      }

      id = R.id.iv_select_topic;
      ImageView ivSelectTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTopic == null) {
        break missingId;
      }

      id = R.id.topic_feedback;
      TextView topicFeedback = ViewBindings.findChildViewById(rootView, id);
      if (topicFeedback == null) {
        break missingId;
      }

      return new SpinnerFeedbackTopicsBinding((ConstraintLayout) rootView, entryFeedbackTopic,
          ivSelectTopic, topicFeedback);
    }
    // Only a break reaches this point. A successful bind returns from inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
