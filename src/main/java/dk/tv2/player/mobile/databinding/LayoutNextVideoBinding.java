/*
 * Binds the next-video layout to typed fields: a title and header, a preview image with an
 * overlay, play and cancel controls and a circular progress indicator. inflate creates the tree
 * and passes its root to bind, which finds the seven children by ID in a fixed order. bind then
 * either constructs the holder with the root cast to ConstraintLayout or throws naming the first
 * missing ID.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

import dk.tv2.player.mobile.R;

public final class LayoutNextVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelNextButton;

  @NonNull
  public final TextView nextVideoHeader;

  @NonNull
  public final ImageView nextVideoImageView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View nextVideoOverlay;

  @NonNull
  public final TextView nextVideoTitleTextView;

  /**
   * This is an ImageView rather than an ImageButton like cancelNextButton.
   */
  @NonNull
  public final ImageView playNextButton;

  /**
   * CircularProgressBar comes from the com.budiyev circularprogressbar library, not the platform
   * ProgressBar.
   */
  @NonNull
  public final CircularProgressBar progressNext;

  private LayoutNextVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelNextButton, @NonNull TextView nextVideoHeader,
      @NonNull ImageView nextVideoImageView, @NonNull View nextVideoOverlay,
      @NonNull TextView nextVideoTitleTextView, @NonNull ImageView playNextButton,
      @NonNull CircularProgressBar progressNext) {
    this.rootView = rootView;
    this.cancelNextButton = cancelNextButton;
    this.nextVideoHeader = nextVideoHeader;
    this.nextVideoImageView = nextVideoImageView;
    this.nextVideoOverlay = nextVideoOverlay;
    this.nextVideoTitleTextView = nextVideoTitleTextView;
    this.playNextButton = playNextButton;
    this.progressNext = progressNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. Attaching
    // happens through addView, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_next_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNextVideoBinding bind(@NonNull View rootView) {
    // Set to each lookup's ID before the search, so it identifies the missing view when a break
    // leaves the block.
    int id;
    missingId: {
      id = R.id.cancelNextButton;
      ImageButton cancelNextButton = rootView.findViewById(id);
      if (cancelNextButton == null) {
        break missingId;
      }

      id = R.id.nextVideoHeader;
      TextView nextVideoHeader = rootView.findViewById(id);
      if (nextVideoHeader == null) {
        break missingId;
      }

      id = R.id.nextVideoImageView;
      ImageView nextVideoImageView = rootView.findViewById(id);
      if (nextVideoImageView == null) {
        break missingId;
      }

      id = R.id.nextVideoOverlay;
      View nextVideoOverlay = rootView.findViewById(id);
      if (nextVideoOverlay == null) {
        break missingId;
      }

      id = R.id.nextVideoTitleTextView;
      TextView nextVideoTitleTextView = rootView.findViewById(id);
      if (nextVideoTitleTextView == null) {
        break missingId;
      }

      id = R.id.playNextButton;
      ImageView playNextButton = rootView.findViewById(id);
      if (playNextButton == null) {
        break missingId;
      }

      id = R.id.progressNext;
      CircularProgressBar progressNext = rootView.findViewById(id);
      if (progressNext == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the ConstraintLayout cast is the one step
      // here that can still fail.
      return new LayoutNextVideoBinding((ConstraintLayout) rootView, cancelNextButton,
          nextVideoHeader, nextVideoImageView, nextVideoOverlay, nextVideoTitleTextView,
          playNextButton, progressNext);
    }
    // getResourceName maps the numeric ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
