/*
 * Binds the views of the layout_vod_next_land layout to typed fields, including a related-videos
 * header and a RecyclerView, so callers avoid repeated id lookups. inflate inflates the layout
 * without letting the inflater attach it, adds it to the parent only when asked, and then hands
 * the root to bind. bind checks each required child in a fixed order and wraps nextVideo in a
 * LayoutNextVideoBinding. It throws a NullPointerException with the resource name of the first
 * missing id. The root view must be a FrameLayout.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;

public final class LayoutVodNextLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeRelatedVideosButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final LayoutNextVideoBinding nextVideo;

  @NonNull
  public final TextView relatedVideosHeader;

  @NonNull
  public final RecyclerView relatedVideosRecyclerView;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Only bind calls this, so every field has been found before an instance exists.
   */
  private LayoutVodNextLandBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeRelatedVideosButton, @NonNull ConstraintLayout controlsLayout,
      @NonNull LayoutNextVideoBinding nextVideo, @NonNull TextView relatedVideosHeader,
      @NonNull RecyclerView relatedVideosRecyclerView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.closeRelatedVideosButton = closeRelatedVideosButton;
    this.controlsLayout = controlsLayout;
    this.nextVideo = nextVideo;
    this.relatedVideosHeader = relatedVideosHeader;
    this.relatedVideosRecyclerView = relatedVideosRecyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodNextLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodNextLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the parent, if given, still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.layout_vod_next_land, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodNextLandBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.closeRelatedVideosButton;
      ImageButton closeRelatedVideosButton = rootView.findViewById(id);
      if (closeRelatedVideosButton == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = rootView.findViewById(id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.nextVideo;
      View nextVideo = rootView.findViewById(id);
      if (nextVideo == null) {
        break missingId;
      }
      // The nested bind runs before relatedVideosHeader is checked, so a missing child inside
      // nextVideo is reported before any missing related-videos views.
      LayoutNextVideoBinding binding_nextVideo = LayoutNextVideoBinding.bind(nextVideo);

      id = R.id.relatedVideosHeader;
      TextView relatedVideosHeader = rootView.findViewById(id);
      if (relatedVideosHeader == null) {
        break missingId;
      }

      id = R.id.relatedVideosRecyclerView;
      RecyclerView relatedVideosRecyclerView = rootView.findViewById(id);
      if (relatedVideosRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; this field and rootView refer
      // to the same view.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new LayoutVodNextLandBinding((FrameLayout) rootView, closeRelatedVideosButton,
          controlsLayout, binding_nextVideo, relatedVideosHeader, relatedVideosRecyclerView,
          rootLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names the missing
    // view, for example relatedVideosRecyclerView if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
