/*
 * Binds the landscape VOD controls layout, whose root is a FrameLayout, to typed fields. These
 * include header texts, a parental rating image, a volume SeekBar, a PlayerSeekBar and several
 * text-based controls. An inflate overload builds a detached root, optionally attaches it, and
 * passes it to bind. bind resolves eighteen child ids in a fixed order and throws
 * NullPointerException naming the first one missing. rootLayout is filled by casting the root, not
 * by a lookup, so it always refers to the same object getRoot returns.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;
import dk.tv2.player.mobile.utils.seekbar.PlayerSeekBar;

public final class LayoutVodControlsLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, as are subtitlesButton, vodButton, showRecommendationsButton and both skip
   * controls; only the mute and play controls here are ImageButton.
   */
  @NonNull
  public final TextView closeFullscreenButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageView parentalRatingImageView;

  @NonNull
  public final ImageButton playMuteButton;

  @NonNull
  public final ImageButton playPauseButton;

  /**
   * A plain SeekBar, a different type from the PlayerSeekBar in seekBar; each lookup must match
   * its declared type or the implicit cast throws ClassCastException.
   */
  @NonNull
  public final SeekBar playVolumeSeekBar;

  /**
   * A ConstraintLayout Group references other views by id, so properties such as visibility set on
   * it apply to every referenced view.
   */
  @NonNull
  public final Group playerControls;

  /**
   * Not looked up: bind sets it by casting the root, so it and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The project's PlayerSeekBar type; the view behind R.id.seekBar must be an instance of it.
   */
  @NonNull
  public final PlayerSeekBar seekBar;

  @NonNull
  public final TextView showRecommendationsButton;

  @NonNull
  public final TextView skipBackwardButton;

  @NonNull
  public final TextView skipForwardButton;

  @NonNull
  public final TextView subtitlesButton;

  @NonNull
  public final ImageView thumbsImageView;

  @NonNull
  public final TextView vodButton;

  private LayoutVodControlsLandBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closeFullscreenButton, @NonNull ConstraintLayout controlsLayout,
      @NonNull TextView headerSubtitle, @NonNull TextView headerTitle,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ImageButton muteButton,
      @NonNull ImageView parentalRatingImageView, @NonNull ImageButton playMuteButton,
      @NonNull ImageButton playPauseButton, @NonNull SeekBar playVolumeSeekBar,
      @NonNull Group playerControls, @NonNull FrameLayout rootLayout, @NonNull PlayerSeekBar seekBar,
      @NonNull TextView showRecommendationsButton, @NonNull TextView skipBackwardButton,
      @NonNull TextView skipForwardButton, @NonNull TextView subtitlesButton,
      @NonNull ImageView thumbsImageView, @NonNull TextView vodButton) {
    this.rootView = rootView;
    this.closeFullscreenButton = closeFullscreenButton;
    this.controlsLayout = controlsLayout;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.mediaRouteButton = mediaRouteButton;
    this.muteButton = muteButton;
    this.parentalRatingImageView = parentalRatingImageView;
    this.playMuteButton = playMuteButton;
    this.playPauseButton = playPauseButton;
    this.playVolumeSeekBar = playVolumeSeekBar;
    this.playerControls = playerControls;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.showRecommendationsButton = showRecommendationsButton;
    this.skipBackwardButton = skipBackwardButton;
    this.skipForwardButton = skipForwardButton;
    this.subtitlesButton = subtitlesButton;
    this.thumbsImageView = thumbsImageView;
    this.vodButton = vodButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodControlsLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodControlsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params here, because attach is false. Attachment, if
    // requested, happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vod_controls_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodControlsLandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being searched when a break occurs. For example, if only vodButton is
    // missing, seventeen lookups pass, the eighteenth breaks, and the message names vodButton's
    // resource.
    missingId: {
      id = R.id.closeFullscreenButton;
      TextView closeFullscreenButton = rootView.findViewById(id);
      if (closeFullscreenButton == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = rootView.findViewById(id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      TextView headerSubtitle = rootView.findViewById(id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      MediaRouteButton mediaRouteButton = rootView.findViewById(id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.muteButton;
      ImageButton muteButton = rootView.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.parentalRatingImageView;
      ImageView parentalRatingImageView = rootView.findViewById(id);
      if (parentalRatingImageView == null) {
        break missingId;
      }

      id = R.id.playMuteButton;
      ImageButton playMuteButton = rootView.findViewById(id);
      if (playMuteButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playVolumeSeekBar;
      SeekBar playVolumeSeekBar = rootView.findViewById(id);
      if (playVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.playerControls;
      Group playerControls = rootView.findViewById(id);
      if (playerControls == null) {
        break missingId;
      }

      // The cast runs after playerControls is found and before seekBar is looked up, so a wrong
      // root type surfaces at that point rather than at the start.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.seekBar;
      PlayerSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.showRecommendationsButton;
      TextView showRecommendationsButton = rootView.findViewById(id);
      if (showRecommendationsButton == null) {
        break missingId;
      }

      id = R.id.skipBackwardButton;
      TextView skipBackwardButton = rootView.findViewById(id);
      if (skipBackwardButton == null) {
        break missingId;
      }

      id = R.id.skipForwardButton;
      TextView skipForwardButton = rootView.findViewById(id);
      if (skipForwardButton == null) {
        break missingId;
      }

      id = R.id.subtitlesButton;
      TextView subtitlesButton = rootView.findViewById(id);
      if (subtitlesButton == null) {
        break missingId;
      }

      id = R.id.thumbsImageView;
      ImageView thumbsImageView = rootView.findViewById(id);
      if (thumbsImageView == null) {
        break missingId;
      }

      id = R.id.vodButton;
      TextView vodButton = rootView.findViewById(id);
      if (vodButton == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as rootLayout, so both fields reference
      // one object.
      return new LayoutVodControlsLandBinding((FrameLayout) rootView, closeFullscreenButton,
          controlsLayout, headerSubtitle, headerTitle, mediaRouteButton, muteButton,
          parentalRatingImageView, playMuteButton, playPauseButton, playVolumeSeekBar,
          playerControls, rootLayout, seekBar, showRecommendationsButton, skipBackwardButton,
          skipForwardButton, subtitlesButton, thumbsImageView, vodButton);
    }
    // Converts the failing int id into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
