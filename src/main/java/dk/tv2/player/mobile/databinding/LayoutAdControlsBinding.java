/*
 * Binds the portrait ad controls overlay, rooted in a FrameLayout, to typed fields. These cover
 * the ad progress bar, time-left text, controls container, the fullscreen, mute and play/pause
 * buttons, and a visibility control view. inflate builds the layout and passes it to bind, which
 * looks up each child by ID and throws a NullPointerException naming the first one not found.
 * rootLayout and getRoot refer to the same FrameLayout.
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

public final class LayoutAdControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar adProgressBar;

  @NonNull
  public final TextView adTimeLeftTextView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton playPauseButton;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field always equals
   * rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View visibilityControlElement;

  private LayoutAdControlsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar adProgressBar,
      @NonNull TextView adTimeLeftTextView, @NonNull ConstraintLayout controlsLayout,
      @NonNull ImageButton fullscreenButton, @NonNull ImageButton muteButton,
      @NonNull ImageButton playPauseButton, @NonNull FrameLayout rootLayout,
      @NonNull View visibilityControlElement) {
    this.rootView = rootView;
    this.adProgressBar = adProgressBar;
    this.adTimeLeftTextView = adTimeLeftTextView;
    this.controlsLayout = controlsLayout;
    this.fullscreenButton = fullscreenButton;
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
  public static LayoutAdControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root stays the overlay's own FrameLayout. Attaching is then optional
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ad_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow a fixed order and id is updated before each, so the exception names the first
   * missing view and later ones are never checked.
   */
  @NonNull
  public static LayoutAdControlsBinding bind(@NonNull View rootView) {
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

      // No lookup happens for rootLayout, so id is left at R.id.playPauseButton. If the root is
      // not a FrameLayout, the cast throws ClassCastException before visibilityControlElement is
      // checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.visibilityControlElement;
      View visibilityControlElement = rootView.findViewById(id);
      if (visibilityControlElement == null) {
        break missingId;
      }

      // Reached only after all seven looked-up children were found; rootView and rootLayout are
      // given the same object.
      return new LayoutAdControlsBinding((FrameLayout) rootView, adProgressBar, adTimeLeftTextView,
          controlsLayout, fullscreenButton, muteButton, playPauseButton, rootLayout,
          visibilityControlElement);
    }
    // Runs only after a break, with id holding the failing lookup's ID. For example, the message
    // ends in package:id/muteButton if only the mute button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
