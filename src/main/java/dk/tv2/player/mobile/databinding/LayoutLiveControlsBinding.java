/*
 * Gives typed references to the views of the live-controls layout, so callers use fields instead
 * of repeated lookups. Both inflate overloads build the tree and pass its root to bind. bind
 * resolves each required child by ID in a fixed order, then either builds the holder or throws
 * naming the first ID it did not find. bind also casts the root to FrameLayout and exposes it both
 * through getRoot() and as rootLayout.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;
import dk.tv2.player.mobile.utils.seekbar.LiveProgressBar;

public final class LayoutLiveControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeVideoButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final LiveProgressBar liveProgressBar;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageButton playMuteButton;

  @NonNull
  public final ImageButton playStopButton;

  /**
   * A ConstraintLayout Group draws nothing itself but passes visibility changes on to the views it
   * references.
   */
  @NonNull
  public final Group playerControls;

  /**
   * bind fills this with the root view itself rather than by an ID lookup, so it is the same
   * object getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageButton subtitlesButton;

  /**
   * This is a LinearLayout here, whereas the landscape binding's vodButton is a TextView.
   */
  @NonNull
  public final LinearLayout vodButton;

  private LayoutLiveControlsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeVideoButton, @NonNull ConstraintLayout controlsLayout,
      @NonNull ImageButton fullscreenButton, @NonNull LiveProgressBar liveProgressBar,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ImageButton muteButton,
      @NonNull View overlayView, @NonNull ImageButton playMuteButton,
      @NonNull ImageButton playStopButton, @NonNull Group playerControls,
      @NonNull FrameLayout rootLayout, @NonNull ImageButton subtitlesButton,
      @NonNull LinearLayout vodButton) {
    this.rootView = rootView;
    this.closeVideoButton = closeVideoButton;
    this.controlsLayout = controlsLayout;
    this.fullscreenButton = fullscreenButton;
    this.liveProgressBar = liveProgressBar;
    this.mediaRouteButton = mediaRouteButton;
    this.muteButton = muteButton;
    this.overlayView = overlayView;
    this.playMuteButton = playMuteButton;
    this.playStopButton = playStopButton;
    this.playerControls = playerControls;
    this.rootLayout = rootLayout;
    this.subtitlesButton = subtitlesButton;
    this.vodButton = vodButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout's own root
    // and the parent only supplies layout params; addView then attaches it. A true attachToParent
    // with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_live_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveControlsBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before searching, so after a break it names the missing view
    // for the error message.
    int id;
    // This labelled block is the single failure exit: a null lookup breaks to the throw below, and
    // only a full set reaches the constructor. Lookups run in this order, so when several views
    // are missing the first is reported. For example, with muteButton and vodButton both absent
    // the message names muteButton.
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

      id = R.id.overlayView;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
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

      id = R.id.playerControls;
      Group playerControls = rootView.findViewById(id);
      if (playerControls == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a FrameLayout throws ClassCastException
      // here, before the subtitle and VOD checks run.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.subtitlesButton;
      ImageButton subtitlesButton = rootView.findViewById(id);
      if (subtitlesButton == null) {
        break missingId;
      }

      id = R.id.vodButton;
      LinearLayout vodButton = rootView.findViewById(id);
      if (vodButton == null) {
        break missingId;
      }

      return new LayoutLiveControlsBinding((FrameLayout) rootView, closeVideoButton, controlsLayout,
          fullscreenButton, liveProgressBar, mediaRouteButton, muteButton, overlayView,
          playMuteButton, playStopButton, playerControls, rootLayout, subtitlesButton, vodButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
