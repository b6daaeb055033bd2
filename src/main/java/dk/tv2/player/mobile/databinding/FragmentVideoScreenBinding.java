/*
 * Binds the video screen fragment layout, whose root must be a ConstraintLayout, to a typed handle
 * with one final field per required child. The children are the player, title and description
 * texts, meta info, play-next and replay controls, the more-videos list and the scroll view.
 * Callers either inflate, which builds the layout and then binds it, or bind an existing view
 * directly. Each child is looked up by ID in a fixed order. The first one not found aborts binding
 * with a NullPointerException naming its resource.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;
import dk.tv2.player.mobile.embedded.MobilePlayerView;

public final class FragmentVideoScreenBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final View infoSeparator;

  @NonNull
  public final LinearLayout metaInfoContainer;

  @NonNull
  public final TextView moreVideosHeader;

  @NonNull
  public final ImageButton playNextImageButton;

  @NonNull
  public final TextView playNextVideoHeader;

  @NonNull
  public final TextView playNextVideoTitleTextView;

  @NonNull
  public final MobilePlayerView player;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View videoBackgroundView;

  private FragmentVideoScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull View infoSeparator,
      @NonNull LinearLayout metaInfoContainer, @NonNull TextView moreVideosHeader,
      @NonNull ImageButton playNextImageButton, @NonNull TextView playNextVideoHeader,
      @NonNull TextView playNextVideoTitleTextView, @NonNull MobilePlayerView player,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton replayButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleTextView,
      @NonNull View videoBackgroundView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.infoSeparator = infoSeparator;
    this.metaInfoContainer = metaInfoContainer;
    this.moreVideosHeader = moreVideosHeader;
    this.playNextImageButton = playNextImageButton;
    this.playNextVideoHeader = playNextVideoHeader;
    this.playNextVideoTitleTextView = playNextVideoTitleTextView;
    this.player = player;
    this.recyclerView = recyclerView;
    this.replayButton = replayButton;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.videoBackgroundView = videoBackgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the caller must add the returned
   * root to a container itself.
   */
  @NonNull
  public static FragmentVideoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params.
    // Attaching is done separately below so that root stays the inflated layout rather than
    // becoming the parent.
    View root = inflater.inflate(R.layout.fragment_video_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up by ID, and id holds the current ID so the error path can name it.
   * Lookups run in a fixed order, so when several views are missing only the first is reported.
   * For example, with descriptionTextView present but infoSeparator absent, the block breaks with
   * id equal to R.id.infoSeparator.
   */
  @NonNull
  public static FragmentVideoScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.infoSeparator;
      View infoSeparator = rootView.findViewById(id);
      if (infoSeparator == null) {
        break missingId;
      }

      id = R.id.metaInfoContainer;
      LinearLayout metaInfoContainer = rootView.findViewById(id);
      if (metaInfoContainer == null) {
        break missingId;
      }

      id = R.id.moreVideosHeader;
      TextView moreVideosHeader = rootView.findViewById(id);
      if (moreVideosHeader == null) {
        break missingId;
      }

      id = R.id.playNextImageButton;
      ImageButton playNextImageButton = rootView.findViewById(id);
      if (playNextImageButton == null) {
        break missingId;
      }

      id = R.id.playNextVideoHeader;
      TextView playNextVideoHeader = rootView.findViewById(id);
      if (playNextVideoHeader == null) {
        break missingId;
      }

      id = R.id.playNextVideoTitleTextView;
      TextView playNextVideoTitleTextView = rootView.findViewById(id);
      if (playNextVideoTitleTextView == null) {
        break missingId;
      }

      id = R.id.player;
      // Typed as MobilePlayerView. Because findViewById's result is cast on assignment, a view of
      // another class under this ID fails with ClassCastException here rather than yielding null.
      MobilePlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = rootView.findViewById(id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.videoBackgroundView;
      View videoBackgroundView = rootView.findViewById(id);
      if (videoBackgroundView == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentVideoScreenBinding((ConstraintLayout) rootView, descriptionTextView,
          infoSeparator, metaInfoContainer, moreVideosHeader, playNextImageButton,
          playNextVideoHeader, playNextVideoTitleTextView, player, recyclerView, replayButton,
          scrollView, titleTextView, videoBackgroundView);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null. The
    // message ends with that ID's resource name, such as package:id/infoSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
