/*
 * Binds the item_aflow_teaser_video layout's image, tagline, LiveTextView title and type icon to
 * final fields. inflate builds the tree from the layout and hands its root to bind. bind resolves
 * the four children in order and constructs the binding only after all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemAflowTeaserVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teaserImageView;

  @NonNull
  public final TextView teaserTagline;

  /**
   * Typed as LiveTextView, so the R.id.teaserTitle view in this layout must be that class. The
   * small teaser binding reads the same id as a plain TextView.
   */
  @NonNull
  public final LiveTextView teaserTitle;

  @NonNull
  public final ImageView teaserTypeIcon;

  private ItemAflowTeaserVideoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAflowTeaserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching lets the parent supply layout parameters. When attachToParent is
   * true, the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemAflowTeaserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_teaser_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserVideoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    // For example, a missing teaserTagline leaves id at R.id.teaserTagline, and the exception
    // below reports that name.
    missingId: {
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
      LiveTextView teaserTitle = rootView.findViewById(id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.teaserTypeIcon;
      ImageView teaserTypeIcon = rootView.findViewById(id);
      if (teaserTypeIcon == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws a
      // ClassCastException before the binding is returned.
      return new ItemAflowTeaserVideoBinding((ConstraintLayout) rootView, teaserImageView,
          teaserTagline, teaserTitle, teaserTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
