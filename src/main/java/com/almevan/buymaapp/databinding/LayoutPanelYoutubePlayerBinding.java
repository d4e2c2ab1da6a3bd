/*
 * Binds the views of the layout_panel_youtube_player layout to final fields so callers can reach
 * them without their own ID lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by ID, casts the root to LinearLayout and hands
 * everything to the private constructor. A lookup that returns null stops bind at once with a
 * NullPointerException naming the missing resource, so a returned binding has every field filled.
 * The instance only keeps references and never changes the views it holds.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.card.MaterialCardView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class LayoutPanelYoutubePlayerBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; each public field below is found by an
   * ID lookup under this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomOverlay;

  @NonNull
  public final ImageView btnPlayerClose;

  @NonNull
  public final ConstraintLayout layoutPanelControl;

  @NonNull
  public final ConstraintLayout layoutPanelYoutubeContentsHeader;

  @NonNull
  public final ConstraintLayout panelYoutubeContents;

  @NonNull
  public final ImageView panelYoutubeContentsBar;

  @NonNull
  public final TextView panelYoutubeContentsTitle;

  @NonNull
  public final TextView panelYoutubeCountView;

  @NonNull
  public final TextView panelYoutubeDesc;

  /**
   * Declared as the player library's YouTubePlayerView, so the view with this ID must be that
   * class or a subclass, or bind fails on the cast; binding the view starts no playback.
   */
  @NonNull
  public final YouTubePlayerView panelYoutubePlayer;

  @NonNull
  public final MaterialCardView panelYoutubePlayerCard;

  @NonNull
  public final ScrollView panelYoutubeSv;

  @NonNull
  public final TextView panelYoutubeTitle;

  @NonNull
  public final TextView panelYoutubeUpdated;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument as given and
   * checks nothing itself, relying on bind having rejected nulls.
   */
  private LayoutPanelYoutubePlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomOverlay, @NonNull ImageView btnPlayerClose,
      @NonNull ConstraintLayout layoutPanelControl,
      @NonNull ConstraintLayout layoutPanelYoutubeContentsHeader,
      @NonNull ConstraintLayout panelYoutubeContents, @NonNull ImageView panelYoutubeContentsBar,
      @NonNull TextView panelYoutubeContentsTitle, @NonNull TextView panelYoutubeCountView,
      @NonNull TextView panelYoutubeDesc, @NonNull YouTubePlayerView panelYoutubePlayer,
      @NonNull MaterialCardView panelYoutubePlayerCard, @NonNull ScrollView panelYoutubeSv,
      @NonNull TextView panelYoutubeTitle, @NonNull TextView panelYoutubeUpdated) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.btnPlayerClose = btnPlayerClose;
    this.layoutPanelControl = layoutPanelControl;
    this.layoutPanelYoutubeContentsHeader = layoutPanelYoutubeContentsHeader;
    this.panelYoutubeContents = panelYoutubeContents;
    this.panelYoutubeContentsBar = panelYoutubeContentsBar;
    this.panelYoutubeContentsTitle = panelYoutubeContentsTitle;
    this.panelYoutubeCountView = panelYoutubeCountView;
    this.panelYoutubeDesc = panelYoutubeDesc;
    this.panelYoutubePlayer = panelYoutubePlayer;
    this.panelYoutubePlayerCard = panelYoutubePlayerCard;
    this.panelYoutubeSv = panelYoutubeSv;
    this.panelYoutubeTitle = panelYoutubeTitle;
    this.panelYoutubeUpdated = panelYoutubeUpdated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned unattached, and no parent
   * supplies LayoutParams for it.
   */
  @NonNull
  public static LayoutPanelYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always called with attachToRoot false, so it returns the layout's own root,
   * which bind needs, rather than the parent; the parent still provides LayoutParams.
   */
  @NonNull
  public static LayoutPanelYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_youtube_player, parent, false);
    // The view is attached only after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks required children in a fixed order and reports only the first one that is missing. For
   * example, if bottom_overlay and btn_player_close are found but layout_panel_control is not, id
   * still holds R.id.layout_panel_control when the block is left, and the message names that
   * resource even if later views are missing too.
   */
  @NonNull
  public static LayoutPanelYoutubePlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names exactly the view that was
      // not found.
      id = R.id.bottom_overlay;
      ConstraintLayout bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.btn_player_close;
      ImageView btnPlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerClose == null) {
        break missingId;
      }

      id = R.id.layout_panel_control;
      ConstraintLayout layoutPanelControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelControl == null) {
        break missingId;
      }

      id = R.id.layout_panel_youtube_contents_header;
      ConstraintLayout layoutPanelYoutubeContentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelYoutubeContentsHeader == null) {
        break missingId;
      }

      id = R.id.panel_youtube_contents;
      ConstraintLayout panelYoutubeContents = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubeContents == null) {
        break missingId;
      }

      id = R.id.panel_youtube_contents_bar;
      ImageView panelYoutubeContentsBar = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubeContentsBar == null) {
        break missingId;
      }

      id = R.id.panel_youtube_contents_title;
      TextView panelYoutubeContentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubeContentsTitle == null) {
        break missingId;
      }

      id = R.id.panel_youtube_count_view;
      TextView panelYoutubeCountView = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubeCountView == null) {
        break missingId;
      }

      id = R.id.panel_youtube_desc;
      TextView panelYoutubeDesc = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubeDesc == null) {
        break missingId;
      }

      id = R.id.panel_youtube_player;
      YouTubePlayerView panelYoutubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubePlayer == null) {
        break missingId;
      }

      id = R.id.panel_youtube_player_card;
      MaterialCardView panelYoutubePlayerCard = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubePlayerCard == null) {
        break missingId;
      }

      id = R.id.panel_youtube_sv;
      ScrollView panelYoutubeSv = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubeSv == null) {
        break missingId;
      }

      id = R.id.panel_youtube_title;
      TextView panelYoutubeTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubeTitle == null) {
        break missingId;
      }

      id = R.id.panel_youtube_updated;
      TextView panelYoutubeUpdated = ViewBindings.findChildViewById(rootView, id);
      if (panelYoutubeUpdated == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout.
      return new LayoutPanelYoutubePlayerBinding((LinearLayout) rootView, bottomOverlay,
          btnPlayerClose, layoutPanelControl, layoutPanelYoutubeContentsHeader,
          panelYoutubeContents, panelYoutubeContentsBar, panelYoutubeContentsTitle,
          panelYoutubeCountView, panelYoutubeDesc, panelYoutubePlayer, panelYoutubePlayerCard,
          panelYoutubeSv, panelYoutubeTitle, panelYoutubeUpdated);
    }
    // Converts the numeric ID into its full package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout child surfaces as a NullPointerException that carries the resource name,
    // although nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
