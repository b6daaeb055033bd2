/*
 * Keeps typed references to every view in the live teaser item layout, so callers reach each child
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The root must be a ConstraintLayout, and the headline title
 * bar reference is that root itself, not a separate child. Every field is final and set once in
 * the private constructor, so an instance describes exactly one view tree.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemAflowTeaserLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final TextView liveTeaserTitle;

  @NonNull
  public final TextView liveTitleTextView;

  @NonNull
  public final ConstraintLayout livedeckConstraint;

  /**
   * This is the same object as rootView, because bind stores the root here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout livedeckHeadlineTitlebar;

  @NonNull
  public final ImageView livedeckPlayButton;

  @NonNull
  public final TextView programTimeTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View smallTopDivider;

  @NonNull
  public final TextView tvguideLink;

  private ItemAflowTeaserLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveImage, @NonNull TextView liveTeaserTitle,
      @NonNull TextView liveTitleTextView, @NonNull ConstraintLayout livedeckConstraint,
      @NonNull ConstraintLayout livedeckHeadlineTitlebar, @NonNull ImageView livedeckPlayButton,
      @NonNull TextView programTimeTextView, @NonNull ProgressBar progressBar,
      @NonNull View smallTopDivider, @NonNull TextView tvguideLink) {
    this.rootView = rootView;
    this.liveImage = liveImage;
    this.liveTeaserTitle = liveTeaserTitle;
    this.liveTitleTextView = liveTitleTextView;
    this.livedeckConstraint = livedeckConstraint;
    this.livedeckHeadlineTitlebar = livedeckHeadlineTitlebar;
    this.livedeckPlayButton = livedeckPlayButton;
    this.programTimeTextView = programTimeTextView;
    this.progressBar = progressBar;
    this.smallTopDivider = smallTopDivider;
    this.tvguideLink = tvguideLink;
  }

  /**
   * Returns the view that was handed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static ItemAflowTeaserLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowTeaserLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater uses parent only to build layout
    // params. If it were true, inflate would return the parent, and bind would search the wrong
    // root.
    View root = inflater.inflate(R.layout.item_aflow_teaser_live, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that is already inflated, as long as its root is a ConstraintLayout.
   * findViewById searches all descendants of rootView, not only its direct children.
   */
  @NonNull
  public static ItemAflowTeaserLiveBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.liveImage;
      // The generic result of findViewById is cast at this assignment. A view with this id but a
      // different type therefore fails with a ClassCastException and never reaches the null check.
      ImageView liveImage = rootView.findViewById(id);
      if (liveImage == null) {
        break missingId;
      }

      id = R.id.liveTeaserTitle;
      TextView liveTeaserTitle = rootView.findViewById(id);
      if (liveTeaserTitle == null) {
        break missingId;
      }

      id = R.id.liveTitleTextView;
      TextView liveTitleTextView = rootView.findViewById(id);
      if (liveTitleTextView == null) {
        break missingId;
      }

      id = R.id.livedeckConstraint;
      ConstraintLayout livedeckConstraint = rootView.findViewById(id);
      if (livedeckConstraint == null) {
        break missingId;
      }

      // No id is looked up for the title bar; the root is reused. If the root is not a
      // ConstraintLayout, this cast fails before any later lookup runs.
      ConstraintLayout livedeckHeadlineTitlebar = (ConstraintLayout) rootView;

      id = R.id.livedeckPlayButton;
      ImageView livedeckPlayButton = rootView.findViewById(id);
      if (livedeckPlayButton == null) {
        break missingId;
      }

      id = R.id.programTimeTextView;
      TextView programTimeTextView = rootView.findViewById(id);
      if (programTimeTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.smallTopDivider;
      View smallTopDivider = rootView.findViewById(id);
      if (smallTopDivider == null) {
        break missingId;
      }

      id = R.id.tvguideLink;
      TextView tvguideLink = rootView.findViewById(id);
      if (tvguideLink == null) {
        break missingId;
      }

      return new ItemAflowTeaserLiveBinding((ConstraintLayout) rootView, liveImage, liveTeaserTitle,
          liveTitleTextView, livedeckConstraint, livedeckHeadlineTitlebar, livedeckPlayButton,
          programTimeTextView, progressBar, smallTopDivider, tvguideLink);
    }
    // For example, if only progressBar is absent, every earlier lookup succeeds and id holds
    // R.id.progressBar. The message then ends with its full resource name, in the form
    // package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
