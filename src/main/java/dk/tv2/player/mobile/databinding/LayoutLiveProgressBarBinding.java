/*
 * Binds the three views of the live progress bar layout, a progress bar with position and duration
 * labels, to typed fields. inflate creates the tree and bind resolves each view by ID, throwing
 * with the first missing ID's name.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;

public final class LayoutLiveProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView positionTextView;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutLiveProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationTextView, @NonNull TextView positionTextView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.positionTextView = positionTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is what gets bound. An
    // attachToParent of true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_live_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after the block; id then holds that lookup's ID, so the
    // message names the missing view.
    missingId: {
      id = R.id.durationTextView;
      TextView durationTextView = rootView.findViewById(id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.positionTextView;
      TextView positionTextView = rootView.findViewById(id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups succeed, so a root of another type
      // throws ClassCastException only when every child was found.
      return new LayoutLiveProgressBarBinding((ConstraintLayout) rootView, durationTextView,
          positionTextView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
