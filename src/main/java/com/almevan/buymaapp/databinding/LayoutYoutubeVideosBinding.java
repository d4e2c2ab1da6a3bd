/*
 * Wraps the tree inflated from the layout_youtube_videos layout, exposing its ConstraintLayout
 * root, two ComposeView hosts and two TextView titles as final fields. The inflate overloads build
 * the tree and pass its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves all four children before constructing, so any returned binding holds every one of
 * them and stays tied to that one tree.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * A view binding for the {@code layout_youtube_videos.xml} Android layout resource file. For more
 * information, see
 * <a href="https://developer.android.com/reference/androidx/constraintlayout/widget/ConstraintLayout">{@code
 * androidx.constraintlayout.widget.ConstraintLayout}</a>.
 *
 */
public final class LayoutYoutubeVideosBinding implements ViewBinding {
  /**
   * Obtained in bind by casting the passed view to ConstraintLayout; getRoot hands back this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first in bind, so when several children are absent this id is the one named in the
   * exception.
   */
  @NonNull
  public final ComposeView layoutYoutubeShortsComposeView;

  @NonNull
  public final ComposeView layoutYoutubeVideosComposeView;

  @NonNull
  public final TextView titleYoutubeVideos;

  @NonNull
  public final TextView titleYoutubeVideosShorts;

  private LayoutYoutubeVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView layoutYoutubeShortsComposeView,
      @NonNull ComposeView layoutYoutubeVideosComposeView, @NonNull TextView titleYoutubeVideos,
      @NonNull TextView titleYoutubeVideosShorts) {
    this.rootView = rootView;
    this.layoutYoutubeShortsComposeView = layoutYoutubeShortsComposeView;
    this.layoutYoutubeVideosComposeView = layoutYoutubeVideosComposeView;
    this.titleYoutubeVideos = titleYoutubeVideos;
    this.titleYoutubeVideosShorts = titleYoutubeVideosShorts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static LayoutYoutubeVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYoutubeVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachment is wanted; a non-null parent still supplies
    // layout parameters, and attachment happens in the next step instead.
    View root = inflater.inflate(R.layout.layout_youtube_videos, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYoutubeVideosBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.layout_youtube_shorts_compose_view;
      ComposeView layoutYoutubeShortsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutubeShortsComposeView == null) {
        break missingId;
      }

      id = R.id.layout_youtube_videos_compose_view;
      ComposeView layoutYoutubeVideosComposeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutubeVideosComposeView == null) {
        break missingId;
      }

      id = R.id.title_youtube_videos;
      TextView titleYoutubeVideos = ViewBindings.findChildViewById(rootView, id);
      if (titleYoutubeVideos == null) {
        break missingId;
      }

      id = R.id.title_youtube_videos_shorts;
      TextView titleYoutubeVideosShorts = ViewBindings.findChildViewById(rootView, id);
      if (titleYoutubeVideosShorts == null) {
        break missingId;
      }

      return new LayoutYoutubeVideosBinding((ConstraintLayout) rootView,
          layoutYoutubeShortsComposeView, layoutYoutubeVideosComposeView, titleYoutubeVideos,
          titleYoutubeVideosShorts);
    }
    // Reached only through a break, with id holding the lookup that failed; for example, a layout
    // lacking title_youtube_videos produces that id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
