/*
 * Binds the activity_video_payer layout: its root FrameLayout serves as both rootView and
 * layoutVideoPlayer, alongside a close ImageButton and a media3 PlayerView. inflate creates the
 * layout and calls bind; bind looks up player_close and then player_view, and throws naming the
 * first one that is missing.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

public final class ActivityVideoPayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutVideoPlayer;

  @NonNull
  public final ImageButton playerClose;

  @NonNull
  public final PlayerView playerView;

  private ActivityVideoPayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutVideoPlayer, @NonNull ImageButton playerClose,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.layoutVideoPlayer = layoutVideoPlayer;
    this.playerClose = playerClose;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching, when
    // requested, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_payer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // No lookup is needed here because the root is the layout_video_player view itself; it is
      // cast, and a root that is not a FrameLayout throws ClassCastException.
      FrameLayout layoutVideoPlayer = (FrameLayout) rootView;

      id = R.id.player_close;
      ImageButton playerClose = ViewBindings.findChildViewById(rootView, id);
      if (playerClose == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ActivityVideoPayerBinding((FrameLayout) rootView, layoutVideoPlayer, playerClose,
          playerView);
    }
    // If player_close is missing, player_view is never looked up and the message names
    // player_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
