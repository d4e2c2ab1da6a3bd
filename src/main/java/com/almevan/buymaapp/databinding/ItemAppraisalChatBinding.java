/*
 * Holds typed references to the views of the item_appraisal_chat layout so callers can reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind can also be called directly on a tree inflated elsewhere. It finds eleven required
 * child views by id and passes them to the private constructor, which stores them in final fields.
 * The binding never changes once built, and getRoot returns the FrameLayout that bind received,
 * which is what a caller adds to the screen or list.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.almevan.buymaapp.R;

/**
 * Instances come only from bind because the constructor is private, so every field is set once an
 * object exists.
 */
public final class ItemAppraisalChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final ImageView chatArrowNext;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView chatSurveyAnswer;

  @NonNull
  public final TextView chatSurveyHelp;

  @NonNull
  public final TextView chatSurveyNotHelp;

  @NonNull
  public final TextView chatSurveyQuestion;

  @NonNull
  public final ConstraintLayout layoutChat;

  @NonNull
  public final RelativeLayout layoutChatMessage;

  @NonNull
  public final ConstraintLayout layoutChatSurvey;

  /**
   * Takes views that bind has already found and checked; it does no lookups of its own.
   */
  private ItemAppraisalChatBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animLoading, @NonNull ImageView chatArrowNext,
      @NonNull ImageView chatIcon, @NonNull TextView chatMessage, @NonNull TextView chatSurveyAnswer,
      @NonNull TextView chatSurveyHelp, @NonNull TextView chatSurveyNotHelp,
      @NonNull TextView chatSurveyQuestion, @NonNull ConstraintLayout layoutChat,
      @NonNull RelativeLayout layoutChatMessage, @NonNull ConstraintLayout layoutChatSurvey) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.chatArrowNext = chatArrowNext;
    this.chatIcon = chatIcon;
    this.chatMessage = chatMessage;
    this.chatSurveyAnswer = chatSurveyAnswer;
    this.chatSurveyHelp = chatSurveyHelp;
    this.chatSurveyNotHelp = chatSurveyNotHelp;
    this.chatSurveyQuestion = chatSurveyQuestion;
    this.layoutChat = layoutChat;
    this.layoutChatMessage = layoutChatMessage;
    this.layoutChatSurvey = layoutChatSurvey;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemAppraisalChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppraisalChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, while attachment
    // stays false here and is done by hand below.
    View root = inflater.inflate(R.layout.item_appraisal_chat, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so callers that
    // attach must pass a parent; the add also happens before bind, so a failing bind leaves the
    // root already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first missing view, checked in the order below;
   * for example, if chat_icon is absent, id still holds R.id.chat_icon when the block is left and
   * the message ends with that resource name.
   */
  @NonNull
  public static ItemAppraisalChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the view that was not
      // found.
      id = R.id.anim_loading;
      LottieAnimationView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.chat_arrow_next;
      ImageView chatArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (chatArrowNext == null) {
        break missingId;
      }

      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.chat_message;
      TextView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chat_survey_answer;
      TextView chatSurveyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (chatSurveyAnswer == null) {
        break missingId;
      }

      id = R.id.chat_survey_help;
      TextView chatSurveyHelp = ViewBindings.findChildViewById(rootView, id);
      if (chatSurveyHelp == null) {
        break missingId;
      }

      id = R.id.chat_survey_not_help;
      TextView chatSurveyNotHelp = ViewBindings.findChildViewById(rootView, id);
      if (chatSurveyNotHelp == null) {
        break missingId;
      }

      id = R.id.chat_survey_question;
      TextView chatSurveyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (chatSurveyQuestion == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      ConstraintLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_chat_message;
      RelativeLayout layoutChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatMessage == null) {
        break missingId;
      }

      id = R.id.layout_chat_survey;
      ConstraintLayout layoutChatSurvey = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatSurvey == null) {
        break missingId;
      }

      // The cast needs the bound tree's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after every child has been found.
      return new ItemAppraisalChatBinding((FrameLayout) rootView, animLoading, chatArrowNext,
          chatIcon, chatMessage, chatSurveyAnswer, chatSurveyHelp, chatSurveyNotHelp,
          chatSurveyQuestion, layoutChat, layoutChatMessage, layoutChatSurvey);
    }
    // Reached only by a break, this turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
