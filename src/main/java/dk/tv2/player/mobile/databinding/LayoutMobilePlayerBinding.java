/*
 * Binds the mobile player layout into typed fields: the player view, teaser image, retry button,
 * next-video progress and controls container. Unlike the other bindings in this package, its
 * inflate always attaches the layout into a required parent and binds against that parent. As a
 * result, getRoot() returns the caller's container rather than a view from the layout file.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

import dk.tv2.player.core.view.FixedRatioFrameLayout;
import dk.tv2.player.core.view.Tv2PlayerView;
import dk.tv2.player.mobile.R;

import java.util.Objects;

public final class LayoutMobilePlayerBinding implements ViewBinding {
  /**
   * This is a plain View and is never cast, since bind accepts any root; when it comes from
   * inflate it is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout controlsContainer;

  @NonNull
  public final CircularProgressBar nextVideoProgressBar;

  @NonNull
  public final ImageButton retryButton;

  @NonNull
  public final FixedRatioFrameLayout teaserImageLayout;

  @NonNull
  public final ImageView teaserImageView;

  @NonNull
  public final Tv2PlayerView tv2PlayerView;

  private LayoutMobilePlayerBinding(@NonNull View rootView,
      @NonNull FrameLayout controlsContainer,
      @NonNull CircularProgressBar nextVideoProgressBar, @NonNull ImageButton retryButton,
      @NonNull FixedRatioFrameLayout teaserImageLayout, @NonNull ImageView teaserImageView,
      @NonNull Tv2PlayerView tv2PlayerView) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.nextVideoProgressBar = nextVideoProgressBar;
    this.retryButton = retryButton;
    this.teaserImageLayout = teaserImageLayout;
    this.teaserImageView = teaserImageView;
    this.tv2PlayerView = tv2PlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobilePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation work.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent because parent is non-null. Its return value is
    // not needed, since bind works from parent.
    inflater.inflate(R.layout.layout_mobile_player, parent);
    // Binding the parent makes every lookup search the parent's whole subtree, including views it
    // held before this inflate.
    return bind(parent);
  }

  @NonNull
  public static LayoutMobilePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and the first null breaks to the throw, whose message names that
    // view's ID taken from id.
    missingId: {
      id = R.id.controlsContainer;
      FrameLayout controlsContainer = rootView.findViewById(id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.nextVideoProgressBar;
      CircularProgressBar nextVideoProgressBar = rootView.findViewById(id);
      if (nextVideoProgressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      ImageButton retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.teaserImageLayout;
      FixedRatioFrameLayout teaserImageLayout = rootView.findViewById(id);
      if (teaserImageLayout == null) {
        break missingId;
      }

      id = R.id.teaserImageView;
      ImageView teaserImageView = rootView.findViewById(id);
      if (teaserImageView == null) {
        break missingId;
      }

      id = R.id.tv2PlayerView;
      Tv2PlayerView tv2PlayerView = rootView.findViewById(id);
      if (tv2PlayerView == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type works as a root here.
      return new LayoutMobilePlayerBinding(rootView, controlsContainer, nextVideoProgressBar,
          retryButton, teaserImageLayout, teaserImageView, tv2PlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
