/*
 * Binds the landscape ad controls overlay, rooted in a FrameLayout. It mirrors the portrait ad
 * controls binding, but has a closeFullscreenButton typed as TextView in place of an image
 * fullscreen button. The other fields cover the ad progress bar, time-left text, controls
 * container, mute and play/pause buttons, and a visibility control view. inflate creates the
 * layout and calls bind, which resolves children by ID and throws a NullPointerException naming
 * the first missing one.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;

public final class LayoutAdControlsLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar adProgressBar;

  @NonNull
  public final TextView adTimeLeftTextView;

  /**
   * A TextView here, unlike the portrait binding's ImageButton fullscreenButton. The layout must
   * hold a TextView or subclass under this ID, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView closeFullscreenButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton playPauseButton;

  /**
   * Same object as rootView, assigned in bind without any ID lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View visibilityControlElement;

  private LayoutAdControlsLandBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar adProgressBar, @NonNull TextView adTimeLeftTextView,
      @NonNull TextView closeFullscreenButton, @NonNull ConstraintLayout controlsLayout,
      @NonNull ImageButton muteButton, @NonNull ImageButton playPauseButton,
      @NonNull FrameLayout rootLayout, @NonNull View visibilityControlElement) {
    this.rootView = rootView;
    this.adProgressBar = adProgressBar;
    this.adTimeLeftTextView = adTimeLeftTextView;
    this.closeFullscreenButton = closeFullscreenButton;
    this.controlsLayout = controlsLayout;
    this.muteButton = muteButton;
    this.playPauseButton = playPauseButton;
    this.rootLayout = rootLayout;
    this.visibilityControlElement = visibilityControlElement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdControlsLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdControlsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching set to false so root is the overlay itself. An attachToParent of
    // true then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ad_controls_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven ID lookups run in a fixed order, and id is updated before each so the error names the
   * view that actually failed. For example, a missing closeFullscreenButton stops the block before
   * controlsLayout is checked.
   */
  @NonNull
  public static LayoutAdControlsLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adProgressBar;
      ProgressBar adProgressBar = rootView.findViewById(id);
      if (adProgressBar == null) {
        break missingId;
      }

      id = R.id.adTimeLeftTextView;
      TextView adTimeLeftTextView = rootView.findViewById(id);
      if (adTimeLeftTextView == null) {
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

      id = R.id.muteButton;
      ImageButton muteButton = rootView.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      // The root is cast here without touching id. A non-FrameLayout root throws
      // ClassCastException rather than the missing-view exception.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.visibilityControlElement;
      View visibilityControlElement = rootView.findViewById(id);
      if (visibilityControlElement == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded; rootView and rootLayout receive the same
      // FrameLayout.
      return new LayoutAdControlsLandBinding((FrameLayout) rootView, adProgressBar,
          adTimeLeftTextView, closeFullscreenButton, controlsLayout, muteButton, playPauseButton,
          rootLayout, visibilityControlElement);
    }
    // id still holds the ID whose lookup returned null, which getResourceName turns into a
    // readable name such as package:id/closeFullscreenButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
