/*
 * Binds the views of the small next-video layout to typed fields, so callers reach them without
 * looking them up by id. An inflate overload inflates the layout and hands its root to bind.
 * Callers can also call bind directly on a root that already holds the layout. bind looks up each
 * required child in a fixed order, then either returns a fully filled binding or throws naming the
 * first id it could not find.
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

/**
 * Every field is final and set once in the private constructor, which only bind reaches, and only
 * after every lookup has returned non-null.
 */
public final class LayoutNextVideoSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelNextButton;

  @NonNull
  public final TextView nextVideoHeader;

  @NonNull
  public final ImageView nextVideoImageView;

  @NonNull
  public final View nextVideoOverlay;

  @NonNull
  public final TextView nextVideoTitleTextView;

  @NonNull
  public final ImageView playNextButton;

  @NonNull
  public final CircularProgressBar progressNext;

  private LayoutNextVideoSmallBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutNextVideoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNextVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent while the root stays detached. The next step attaches it, and a null parent with
    // attachToParent true throws NullPointerException at that step.
    View root = inflater.inflate(R.layout.layout_next_video_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNextVideoSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. For example, if nextVideoOverlay is absent, the first three checks
    // pass and id is R.id.nextVideoOverlay when the break runs.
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

      // The lookups all searched under rootView, so every child handed in here belongs to the same
      // tree as the root.
      return new LayoutNextVideoSmallBinding((ConstraintLayout) rootView, cancelNextButton,
          nextVideoHeader, nextVideoImageView, nextVideoOverlay, nextVideoTitleTextView,
          playNextButton, progressNext);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
