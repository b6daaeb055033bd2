/*
 * Gives typed access to the teaser label layout: a FrameLayout root and the BreakingNewsLabel
 * inside it. The inflate overloads inflate layout_teaser_label and pass its root to bind, which
 * fills both public fields before returning.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;
import dk.tv2.android.core.ui.util.widgets.BreakingNewsLabel;

public final class LayoutTeaserLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, so label and getRoot() return one view.
   */
  @NonNull
  public final FrameLayout label;

  @NonNull
  public final BreakingNewsLabel teaserLabel;

  private LayoutTeaserLabelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout label,
      @NonNull BreakingNewsLabel teaserLabel) {
    this.rootView = rootView;
    this.label = label;
    this.teaserLabel = teaserLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeaserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeaserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which is what bind
    // expects; parent, if given, only shapes the layout params here.
    View root = inflater.inflate(R.layout.layout_teaser_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeaserLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails this cast with ClassCastException before any
      // lookup.
      FrameLayout label = (FrameLayout) rootView;

      id = R.id.teaserLabel;
      // findViewById also searches the root's descendants, so the label can sit at any depth.
      BreakingNewsLabel teaserLabel = (BreakingNewsLabel) rootView.findViewById(id);
      if (teaserLabel == null) {
        break missingId;
      }

      return new LayoutTeaserLabelBinding((FrameLayout) rootView, label, teaserLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
