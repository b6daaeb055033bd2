/*
 * Holds typed references to the landscape live-controls layout, which also carries a channel logo,
 * programme title and time, a volume seek bar and a recommendations control. Construction goes
 * inflate, then bind, then the private constructor. bind looks up all seventeen required children
 * by ID and stops at the first absent one, throwing with its resource name. Otherwise it passes
 * them to the constructor along with the root cast to FrameLayout. subtitlesButton and vodButton
 * have different view types here than in the portrait binding, so same-named fields of the two
 * bindings are not interchangeable.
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
import dk.tv2.player.mobile.utils.seekbar.LiveProgressBar;

public final class LayoutLiveControlsLandBinding implements ViewBinding {
  /**
   * This is the root of the bound tree, returned by getRoot() and also exposed as rootLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final FrameLayout channelLogoContainer;

  @NonNull
  public final ImageView channelLogoSvg;

  @NonNull
  public final TextView closeFullscreenButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final LiveProgressBar liveProgressBar;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton playMuteButton;

  @NonNull
  public final ImageButton playStopButton;

  @NonNull
  public final SeekBar playVolumeSeekBar;

  /**
   * A Group from ConstraintLayout has no drawing of its own and forwards visibility changes to its
   * referenced views.
   */
  @NonNull
  public final Group playerControls;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final TextView programTitle;

  /**
   * bind sets this from the root itself rather than finding it by ID, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView showRecommendationsButton;

  /**
   * This is a TextView here, unlike the ImageButton of the same name in the portrait binding.
   */
  @NonNull
  public final TextView subtitlesButton;

  @NonNull
  public final TextView vodButton;

  private LayoutLiveControlsLandBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView channelLogo, @NonNull FrameLayout channelLogoContainer,
      @NonNull ImageView channelLogoSvg, @NonNull TextView closeFullscreenButton,
      @NonNull ConstraintLayout controlsLayout, @NonNull LiveProgressBar liveProgressBar,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ImageButton muteButton,
      @NonNull ImageButton playMuteButton, @NonNull ImageButton playStopButton,
      @NonNull SeekBar playVolumeSeekBar, @NonNull Group playerControls,
      @NonNull TextView programTime, @NonNull TextView programTitle, @NonNull FrameLayout rootLayout,
      @NonNull TextView showRecommendationsButton, @NonNull TextView subtitlesButton,
      @NonNull TextView vodButton) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.channelLogoContainer = channelLogoContainer;
    this.channelLogoSvg = channelLogoSvg;
    this.closeFullscreenButton = closeFullscreenButton;
    this.controlsLayout = controlsLayout;
    this.liveProgressBar = liveProgressBar;
    this.mediaRouteButton = mediaRouteButton;
    this.muteButton = muteButton;
    this.playMuteButton = playMuteButton;
    this.playStopButton = playStopButton;
    this.playVolumeSeekBar = playVolumeSeekBar;
    this.playerControls = playerControls;
    this.programTime = programTime;
    this.programTitle = programTitle;
    this.rootLayout = rootLayout;
    this.showRecommendationsButton = showRecommendationsButton;
    this.subtitlesButton = subtitlesButton;
    this.vodButton = vodButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveControlsLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so there are no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveControlsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the result, with the parent
    // only supplying layout params. Attaching, when requested, is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_live_controls_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveControlsLandBinding bind(@NonNull View rootView) {
    // Records the ID being looked up at each step, so the throw after the block can name whichever
    // view was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw; falling through to the return
    // happens only once every lookup has found a view. With seventeen checks in a row only the
    // first missing ID is reported, so fixing it may reveal the next one on a later run.
    missingId: {
      id = R.id.channelLogo;
      ImageView channelLogo = rootView.findViewById(id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channelLogoContainer;
      FrameLayout channelLogoContainer = rootView.findViewById(id);
      if (channelLogoContainer == null) {
        break missingId;
      }

      id = R.id.channelLogoSvg;
      ImageView channelLogoSvg = rootView.findViewById(id);
      if (channelLogoSvg == null) {
        break missingId;
      }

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

      id = R.id.liveProgressBar;
      LiveProgressBar liveProgressBar = rootView.findViewById(id);
      if (liveProgressBar == null) {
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

      id = R.id.playStopButton;
      ImageButton playStopButton = rootView.findViewById(id);
      if (playStopButton == null) {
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

      id = R.id.programTime;
      TextView programTime = rootView.findViewById(id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.programTitle;
      TextView programTitle = rootView.findViewById(id);
      if (programTitle == null) {
        break missingId;
      }

      // Casting the root instead of searching means a non-FrameLayout root ends bind with
      // ClassCastException here. That happens after fourteen lookups have succeeded and before the
      // last three run.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.showRecommendationsButton;
      TextView showRecommendationsButton = rootView.findViewById(id);
      if (showRecommendationsButton == null) {
        break missingId;
      }

      id = R.id.subtitlesButton;
      TextView subtitlesButton = rootView.findViewById(id);
      if (subtitlesButton == null) {
        break missingId;
      }

      id = R.id.vodButton;
      TextView vodButton = rootView.findViewById(id);
      if (vodButton == null) {
        break missingId;
      }

      // rootView is cast again for the root field; the same cast succeeded above, so this one
      // cannot fail.
      return new LayoutLiveControlsLandBinding((FrameLayout) rootView, channelLogo,
          channelLogoContainer, channelLogoSvg, closeFullscreenButton, controlsLayout,
          liveProgressBar, mediaRouteButton, muteButton, playMuteButton, playStopButton,
          playVolumeSeekBar, playerControls, programTime, programTitle, rootLayout,
          showRecommendationsButton, subtitlesButton, vodButton);
    }
    // Reached only through a break. getResourceName gives the ID's package:type/entry name, which
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
