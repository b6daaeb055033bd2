/*
 * Binds the portrait VOD controls layout, whose root is a FrameLayout, to typed fields for its
 * buttons, seek bar, thumbnail image and control group. An inflate overload builds a detached root
 * and can attach it; bind then resolves fourteen child ids in a fixed order. bind returns a
 * binding only when all fourteen are found, and otherwise throws NullPointerException with the
 * resource name of the first missing id. The rootLayout field is not looked up but cast from the
 * root, so it always refers to the same object as getRoot.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;
import dk.tv2.player.mobile.utils.seekbar.PlayerSeekBar;

public final class LayoutVodControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeVideoButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton playMuteButton;

  @NonNull
  public final ImageButton playPauseButton;

  /**
   * A ConstraintLayout Group refers to other views by id rather than containing them, so changing
   * it, for example its visibility, applies to each referenced view.
   */
  @NonNull
  public final Group playerControls;

  /**
   * Same object as the private root, set by casting rather than by an id lookup, so it can never
   * be reported as missing.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Typed as the project's PlayerSeekBar, so the view with this id must be that class or the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerSeekBar seekBar;

  /**
   * Declared as TextView, so code using it as a button gets only TextView members.
   */
  @NonNull
  public final TextView skipBackwardButton;

  @NonNull
  public final TextView skipForwardButton;

  @NonNull
  public final ImageButton subtitlesButton;

  @NonNull
  public final ImageView thumbsImageView;

  @NonNull
  public final ImageButton vodButton;

  private LayoutVodControlsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeVideoButton, @NonNull ConstraintLayout controlsLayout,
      @NonNull ImageButton fullscreenButton, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull ImageButton muteButton, @NonNull ImageButton playMuteButton,
      @NonNull ImageButton playPauseButton, @NonNull Group playerControls,
      @NonNull FrameLayout rootLayout, @NonNull PlayerSeekBar seekBar,
      @NonNull TextView skipBackwardButton, @NonNull TextView skipForwardButton,
      @NonNull ImageButton subtitlesButton, @NonNull ImageView thumbsImageView,
      @NonNull ImageButton vodButton) {
    this.rootView = rootView;
    this.closeVideoButton = closeVideoButton;
    this.controlsLayout = controlsLayout;
    this.fullscreenButton = fullscreenButton;
    this.mediaRouteButton = mediaRouteButton;
    this.muteButton = muteButton;
    this.playMuteButton = playMuteButton;
    this.playPauseButton = playPauseButton;
    this.playerControls = playerControls;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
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
  public static LayoutVodControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so that attachment happens through a separate addView
    // call; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_vod_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break always leaves id pointing at the view that
    // failed. For example, with only thumbsImageView missing, twelve lookups pass and the
    // thirteenth breaks with id set to R.id.thumbsImageView.
    missingId: {
      id = R.id.closeVideoButton;
      ImageButton closeVideoButton = rootView.findViewById(id);
      if (closeVideoButton == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = rootView.findViewById(id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageButton fullscreenButton = rootView.findViewById(id);
      if (fullscreenButton == null) {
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

      id = R.id.playerControls;
      Group playerControls = rootView.findViewById(id);
      if (playerControls == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a FrameLayout throws
      // ClassCastException after playerControls is found and before seekBar is searched for.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.seekBar;
      PlayerSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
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
      ImageButton subtitlesButton = rootView.findViewById(id);
      if (subtitlesButton == null) {
        break missingId;
      }

      id = R.id.thumbsImageView;
      ImageView thumbsImageView = rootView.findViewById(id);
      if (thumbsImageView == null) {
        break missingId;
      }

      id = R.id.vodButton;
      ImageButton vodButton = rootView.findViewById(id);
      if (vodButton == null) {
        break missingId;
      }

      // The same root goes in twice, once as the private root and once as rootLayout, matching the
      // two fields that hold it.
      return new LayoutVodControlsBinding((FrameLayout) rootView, closeVideoButton, controlsLayout,
          fullscreenButton, mediaRouteButton, muteButton, playMuteButton, playPauseButton,
          playerControls, rootLayout, seekBar, skipBackwardButton, skipForwardButton, subtitlesButton,
          thumbsImageView, vodButton);
    }
    // getResourceName resolves the int to a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
