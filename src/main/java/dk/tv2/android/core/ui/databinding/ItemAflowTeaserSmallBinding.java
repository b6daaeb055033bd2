/*
 * Binds the item_aflow_teaser_small layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id, turns the label container into its own
 * LayoutTeaserLabelBinding, and builds the binding only when every lookup succeeds. As a result,
 * none of the public fields is ever null; a missing view makes bind throw a NullPointerException
 * that names its id.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemAflowTeaserSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View smallAflowTopDivider;

  @NonNull
  public final ImageView teaserImageView;

  /**
   * Holds a nested binding, not a raw view: bind passes the view found under
   * R.id.teaserLabelContainer to LayoutTeaserLabelBinding.bind and keeps the result.
   */
  @NonNull
  public final LayoutTeaserLabelBinding teaserLabelContainer;

  @NonNull
  public final TextView teaserTagline;

  @NonNull
  public final TextView teaserTitle;

  @NonNull
  public final ImageView teaserTypeIcon;

  private ItemAflowTeaserSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View smallAflowTopDivider, @NonNull ImageView teaserImageView,
      @NonNull LayoutTeaserLabelBinding teaserLabelContainer, @NonNull TextView teaserTagline,
      @NonNull TextView teaserTitle, @NonNull ImageView teaserTypeIcon) {
    this.rootView = rootView;
    this.smallAflowTopDivider = smallAflowTopDivider;
    this.teaserImageView = teaserImageView;
    this.teaserLabelContainer = teaserLabelContainer;
    this.teaserTagline = teaserTagline;
    this.teaserTitle = teaserTitle;
    this.teaserTypeIcon = teaserTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToParent false, so the parent only supplies layout parameters,
   * and is added afterwards when requested; passing true therefore needs a non-null parent, since
   * addView is called on it.
   */
  @NonNull
  public static ItemAflowTeaserSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_teaser_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserSmallBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call. Because
    // id always holds the last id tried, the message names the first missing view. For example, if
    // teaserImageView and teaserTitle are both absent, the error reports R.id.teaserImageView.
    missingId: {
      id = R.id.smallAflowTopDivider;
      View smallAflowTopDivider = rootView.findViewById(id);
      if (smallAflowTopDivider == null) {
        break missingId;
      }

      id = R.id.teaserImageView;
      ImageView teaserImageView = rootView.findViewById(id);
      if (teaserImageView == null) {
        break missingId;
      }

      id = R.id.teaserLabelContainer;
      View teaserLabelContainer = rootView.findViewById(id);
      if (teaserLabelContainer == null) {
        break missingId;
      }
      LayoutTeaserLabelBinding binding_teaserLabelContainer = LayoutTeaserLabelBinding.bind(teaserLabelContainer);

      id = R.id.teaserTagline;
      TextView teaserTagline = rootView.findViewById(id);
      if (teaserTagline == null) {
        break missingId;
      }

      id = R.id.teaserTitle;
      TextView teaserTitle = rootView.findViewById(id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.teaserTypeIcon;
      ImageView teaserTypeIcon = rootView.findViewById(id);
      if (teaserTypeIcon == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemAflowTeaserSmallBinding((ConstraintLayout) rootView, smallAflowTopDivider,
          teaserImageView, binding_teaserLabelContainer, teaserTagline, teaserTitle, teaserTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
