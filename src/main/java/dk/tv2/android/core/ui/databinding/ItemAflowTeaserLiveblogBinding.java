/*
 * Binds the live-blog teaser item layout, which mixes plain Android views with a MobilePlayerView,
 * a LiveTextView and a nested teaser-label layout. inflate creates the layout under an optional
 * parent and always hands the layout's own root to bind. bind resolves the children in declaration
 * order and stops at the first missing id. The included label layout is wrapped in its own
 * LayoutTeaserLabelBinding, so its inner views are reached through that object rather than through
 * fields here.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;
import dk.tv2.android.core.ui.util.widgets.live.LiveTextView;
import dk.tv2.player.mobile.embedded.MobilePlayerView;

public final class ItemAflowTeaserLiveblogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageVideoContainer;

  @NonNull
  public final ImageView liveblogTeaserImageView;

  @NonNull
  public final MobilePlayerView playerView;

  @NonNull
  public final ImageView redDotIcon;

  /**
   * This holds a binding object, not a view. Its getRoot is the view found under
   * R.id.teaserLabelContainer.
   */
  @NonNull
  public final LayoutTeaserLabelBinding teaserLabelContainer;

  @NonNull
  public final TextView teaserTagline;

  @NonNull
  public final LiveTextView teaserTitle;

  @NonNull
  public final ImageView teaserTypeIcon;

  @NonNull
  public final TextView textLabelLive;

  private ItemAflowTeaserLiveblogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageVideoContainer, @NonNull ImageView liveblogTeaserImageView,
      @NonNull MobilePlayerView playerView, @NonNull ImageView redDotIcon,
      @NonNull LayoutTeaserLabelBinding teaserLabelContainer, @NonNull TextView teaserTagline,
      @NonNull LiveTextView teaserTitle, @NonNull ImageView teaserTypeIcon,
      @NonNull TextView textLabelLive) {
    this.rootView = rootView;
    this.imageVideoContainer = imageVideoContainer;
    this.liveblogTeaserImageView = liveblogTeaserImageView;
    this.playerView = playerView;
    this.redDotIcon = redDotIcon;
    this.teaserLabelContainer = teaserLabelContainer;
    this.teaserTagline = teaserTagline;
    this.teaserTitle = teaserTitle;
    this.teaserTypeIcon = teaserTypeIcon;
    this.textLabelLive = textLabelLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserLiveblogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false inside inflate, so the returned view is the layout root rather than
   * the parent. Attaching happens afterwards only when asked, and then parent must be non-null.
   */
  @NonNull
  public static ItemAflowTeaserLiveblogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_teaser_liveblog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserLiveblogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.imageVideoContainer;
      FrameLayout imageVideoContainer = rootView.findViewById(id);
      if (imageVideoContainer == null) {
        break missingId;
      }

      id = R.id.liveblogTeaserImageView;
      ImageView liveblogTeaserImageView = rootView.findViewById(id);
      if (liveblogTeaserImageView == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The cast to MobilePlayerView happens here. If the layout declares this id on another view
      // type, a ClassCastException is thrown instead of the missing-view error.
      MobilePlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.redDotIcon;
      ImageView redDotIcon = rootView.findViewById(id);
      if (redDotIcon == null) {
        break missingId;
      }

      id = R.id.teaserLabelContainer;
      // This is found as a plain View because only its id is checked here. Its children are
      // resolved by the nested binding below.
      View teaserLabelContainer = rootView.findViewById(id);
      if (teaserLabelContainer == null) {
        break missingId;
      }
      // Runs as soon as the container is found, before teaserTagline and the later ids are
      // checked. Whatever this nested bind does with the label's own children therefore happens
      // first.
      LayoutTeaserLabelBinding binding_teaserLabelContainer = LayoutTeaserLabelBinding.bind(teaserLabelContainer);

      id = R.id.teaserTagline;
      TextView teaserTagline = rootView.findViewById(id);
      if (teaserTagline == null) {
        break missingId;
      }

      id = R.id.teaserTitle;
      // The LiveTextView type is enforced only by the cast at this assignment.
      LiveTextView teaserTitle = rootView.findViewById(id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.teaserTypeIcon;
      ImageView teaserTypeIcon = rootView.findViewById(id);
      if (teaserTypeIcon == null) {
        break missingId;
      }

      id = R.id.textLabelLive;
      TextView textLabelLive = rootView.findViewById(id);
      if (textLabelLive == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after every lookup has
      // succeeded. So a root of the wrong type is reported last.
      return new ItemAflowTeaserLiveblogBinding((ConstraintLayout) rootView, imageVideoContainer,
          liveblogTeaserImageView, playerView, redDotIcon, binding_teaserLabelContainer,
          teaserTagline, teaserTitle, teaserTypeIcon, textLabelLive);
    }
    // The id still holds the last value assigned before the break, which is the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
