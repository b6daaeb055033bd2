/*
 * Binds the views of the layout_vod_next layout to typed fields so callers reach them without
 * repeated id lookups. Callers either use inflate, which inflates the layout, optionally adds it
 * to a parent and then binds it, or call bind on an existing root. bind resolves each required
 * child by id and wraps the nextVideo child in its own LayoutNextVideoSmallBinding. It throws a
 * NullPointerException naming the first id that is absent. The root must be a FrameLayout and is
 * held both as rootView and rootLayout.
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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;
import dk.tv2.player.mobile.utils.header.HeaderView;

public final class LayoutVodNextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeRelatedVideosButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LayoutNextVideoSmallBinding nextVideo;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; the fields are
   * therefore never null.
   */
  private LayoutVodNextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeRelatedVideosButton, @NonNull ConstraintLayout controlsLayout,
      @NonNull HeaderView header, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull LayoutNextVideoSmallBinding nextVideo, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.closeRelatedVideosButton = closeRelatedVideosButton;
    this.controlsLayout = controlsLayout;
    this.header = header;
    this.mediaRouteButton = mediaRouteButton;
    this.nextVideo = nextVideo;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodNextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so attaching happens only through
    // the explicit addView below; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_vod_next, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodNextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.closeRelatedVideosButton;
      ImageButton closeRelatedVideosButton = rootView.findViewById(id);
      if (closeRelatedVideosButton == null) {
        // Jumps past the return to the throw, with id still holding this view's id so the message
        // names the right view.
        break missingId;
      }

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = rootView.findViewById(id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      MediaRouteButton mediaRouteButton = rootView.findViewById(id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.nextVideo;
      View nextVideo = rootView.findViewById(id);
      if (nextVideo == null) {
        break missingId;
      }
      // The nested binding does its own lookups inside the nextVideo view and can throw for its
      // own missing children.
      LayoutNextVideoSmallBinding binding_nextVideo = LayoutNextVideoSmallBinding.bind(nextVideo);

      // The cast throws ClassCastException if the root is not a FrameLayout; rootLayout and
      // rootView end up as the same object.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new LayoutVodNextBinding((FrameLayout) rootView, closeRelatedVideosButton,
          controlsLayout, header, mediaRouteButton, binding_nextVideo, rootLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, if
    // header is absent, the message names the header id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
