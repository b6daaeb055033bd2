/*
 * Binds the landscape episodes overlay, rooted in a FrameLayout, to typed fields for a close
 * button, a controls container, a recommendations list and a season button. inflate builds the
 * layout and passes it to bind. bind looks up the four children by ID and throws a
 * NullPointerException naming the first one missing. rootLayout is the root itself.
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

public final class LayoutEpisodesLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeRecommendationsButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final RecyclerView recommendationsRecyclerView;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Typed as TextView, so whatever the layout puts under this ID must be a TextView or subclass.
   */
  @NonNull
  public final TextView seasonButton;

  private LayoutEpisodesLandBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeRecommendationsButton,
      @NonNull ConstraintLayout controlsLayout,
      @NonNull RecyclerView recommendationsRecyclerView, @NonNull FrameLayout rootLayout,
      @NonNull TextView seasonButton) {
    this.rootView = rootView;
    this.closeRecommendationsButton = closeRecommendationsButton;
    this.controlsLayout = controlsLayout;
    this.recommendationsRecyclerView = recommendationsRecyclerView;
    this.rootLayout = rootLayout;
    this.seasonButton = seasonButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpisodesLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpisodesLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the overlay's FrameLayout. Attaching with attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_episodes_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order. For example, a missing recommendationsRecyclerView breaks
   * with id equal to R.id.recommendationsRecyclerView, and seasonButton is never checked.
   */
  @NonNull
  public static LayoutEpisodesLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeRecommendationsButton;
      ImageButton closeRecommendationsButton = rootView.findViewById(id);
      if (closeRecommendationsButton == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = rootView.findViewById(id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.recommendationsRecyclerView;
      RecyclerView recommendationsRecyclerView = rootView.findViewById(id);
      if (recommendationsRecyclerView == null) {
        break missingId;
      }

      // rootLayout needs no lookup. This cast and the one in the constructor call throw
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.seasonButton;
      TextView seasonButton = rootView.findViewById(id);
      if (seasonButton == null) {
        break missingId;
      }

      return new LayoutEpisodesLandBinding((FrameLayout) rootView, closeRecommendationsButton,
          controlsLayout, recommendationsRecyclerView, rootLayout, seasonButton);
    }
    // Reached only by a break, so id names the first child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
