/*
 * Binds the mute-controls layout, a mute button inside a controls layout under a FrameLayout root,
 * to typed fields. inflate builds the tree, and bind looks up the two children by ID, throwing
 * with the missing ID's name if either is absent.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;

public final class LayoutMuteControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton muteButton;

  /**
   * This is the same object as the root: bind casts the root into this field instead of searching
   * for it.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private LayoutMuteControlsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout controlsLayout, @NonNull ImageButton muteButton,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.muteButton = muteButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMuteControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMuteControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is what bind receives; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_mute_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMuteControlsBinding bind(@NonNull View rootView) {
    int id;
    // controlsLayout is checked before muteButton, so if both are absent the error names
    // controlsLayout.
    missingId: {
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

      // No lookup remains past this point, so the only failure left is a ClassCastException from a
      // non-FrameLayout root.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new LayoutMuteControlsBinding((FrameLayout) rootView, controlsLayout, muteButton,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
