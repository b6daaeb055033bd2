/*
 * Binds the radio player layout by inflating its content straight into a given parent. The parent
 * then acts as the binding's root, and bind finds controlsContainer and teaserImageView beneath
 * it. A missing child ends in NullPointerException naming its id.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;

public final class LayoutRadioPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout controlsContainer;

  @NonNull
  public final ImageView teaserImageView;

  private LayoutRadioPlayerBinding(@NonNull View rootView,
      @NonNull FrameLayout controlsContainer, @NonNull ImageView teaserImageView) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.teaserImageView = teaserImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory here because the content is attached to it; the explicit check fails
    // fast with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the children now live
    // under parent, which is what gets bound.
    inflater.inflate(R.layout.layout_radio_player, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRadioPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If teaserImageView is missing, controlsContainer was already found, id is
    // R.id.teaserImageView, and its resource name goes into the exception.
    missingId: {
      id = R.id.controlsContainer;
      FrameLayout controlsContainer = rootView.findViewById(id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.teaserImageView;
      ImageView teaserImageView = rootView.findViewById(id);
      if (teaserImageView == null) {
        break missingId;
      }

      return new LayoutRadioPlayerBinding(rootView, controlsContainer, teaserImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
