/*
 * Wraps the breaking teaser label layout, whose FrameLayout root contains a BreakingNewsLabel.
 * Both inflate overloads feed bind, which checks for the label by id and builds the instance
 * through the private constructor.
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

public final class LayoutTeaserBreakingLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final FrameLayout label;

  @NonNull
  public final BreakingNewsLabel teaserLabel;

  private LayoutTeaserBreakingLabelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout label, @NonNull BreakingNewsLabel teaserLabel) {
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
  public static LayoutTeaserBreakingLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeaserBreakingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; attaching,
    // when asked, is done by addView just after.
    View root = inflater.inflate(R.layout.layout_teaser_breaking_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeaserBreakingLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here; only one view is looked
      // up below, so a failure always reports R.id.teaserLabel.
      FrameLayout label = (FrameLayout) rootView;

      id = R.id.teaserLabel;
      BreakingNewsLabel teaserLabel = (BreakingNewsLabel) rootView.findViewById(id);
      if (teaserLabel == null) {
        break missingId;
      }

      return new LayoutTeaserBreakingLabelBinding((FrameLayout) rootView, label, teaserLabel);
    }
    // Resource name of the missing id, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
