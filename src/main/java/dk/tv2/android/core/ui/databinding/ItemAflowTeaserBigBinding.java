/*
 * Binds the item_aflow_teaser_big layout, a ConstraintLayout with an image, a tagline, a
 * LiveTextView title and a type icon, to final typed fields. inflate creates the tree and always
 * ends in bind, and bind may also be called directly on a root that is already inflated. Lookups
 * go in field order inside a labeled block, and the first miss skips to a NullPointerException
 * that names the id.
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
import dk.tv2.android.core.ui.util.widgets.live.LiveTextView;

public final class ItemAflowTeaserBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teaserImageView;

  @NonNull
  public final TextView teaserTagline;

  @NonNull
  public final LiveTextView teaserTitle;

  @NonNull
  public final ImageView teaserTypeIcon;

  /**
   * Reached only from bind once all four children are found, so no field is ever null.
   */
  private ItemAflowTeaserBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView teaserImageView, @NonNull TextView teaserTagline,
      @NonNull LiveTextView teaserTitle, @NonNull ImageView teaserTypeIcon) {
    this.rootView = rootView;
    this.teaserImageView = teaserImageView;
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
  public static ItemAflowTeaserBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowTeaserBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is left to the check below; attachToParent
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_aflow_teaser_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserBigBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If teaserImageView and teaserTypeIcon are both absent, only teaserImageView is reported,
      // because the first break ends the block.
      id = R.id.teaserImageView;
      ImageView teaserImageView = rootView.findViewById(id);
      if (teaserImageView == null) {
        break missingId;
      }

      id = R.id.teaserTagline;
      TextView teaserTagline = rootView.findViewById(id);
      if (teaserTagline == null) {
        break missingId;
      }

      id = R.id.teaserTitle;
      // Requires a LiveTextView or subclass under this id; any other TextView fails the assignment
      // with ClassCastException.
      LiveTextView teaserTitle = rootView.findViewById(id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.teaserTypeIcon;
      ImageView teaserTypeIcon = rootView.findViewById(id);
      if (teaserTypeIcon == null) {
        break missingId;
      }

      return new ItemAflowTeaserBigBinding((ConstraintLayout) rootView, teaserImageView,
          teaserTagline, teaserTitle, teaserTypeIcon);
    }
    // getResourceName turns the integer id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
