/*
 * Binds the related-teaser item layout to typed fields: an image, a title, a type icon, and a
 * TimeTextView, under a ConstraintLayout root. The inflate methods hand the inflated root to bind.
 * bind resolves the four children by id in order and throws, naming the id, on the first one it
 * cannot find.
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
import dk.tv2.android.core.ui.view.custom.TimeTextView;

public final class ItemRelatedTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teaserImageView;

  @NonNull
  public final TextView teaserTitle;

  @NonNull
  public final ImageView teaserTypeIcon;

  @NonNull
  public final TimeTextView timeTextView;

  /**
   * Private; only bind builds instances, after each of the four lookups has succeeded.
   */
  private ItemRelatedTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView teaserImageView, @NonNull TextView teaserTitle,
      @NonNull ImageView teaserTypeIcon, @NonNull TimeTextView timeTextView) {
    this.rootView = rootView;
    this.teaserImageView = teaserImageView;
    this.teaserTitle = teaserTitle;
    this.teaserTypeIcon = teaserTypeIcon;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_related_teaser, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedTeaserBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.teaserImageView;
      ImageView teaserImageView = rootView.findViewById(id);
      if (teaserImageView == null) {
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

      id = R.id.timeTextView;
      // The generic findViewById result is cast to TimeTextView here, so a view with this id of
      // another class throws ClassCastException.
      TimeTextView timeTextView = rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemRelatedTeaserBinding((ConstraintLayout) rootView, teaserImageView, teaserTitle,
          teaserTypeIcon, timeTextView);
    }
    // For example, if teaserImageView and teaserTitle exist but teaserTypeIcon does not, id is
    // R.id.teaserTypeIcon and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
