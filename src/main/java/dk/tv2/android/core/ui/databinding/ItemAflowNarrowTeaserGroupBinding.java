/*
 * Binds the views of the item_aflow_narrow_teaser_group layout to typed fields, so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id, casts it and passes all of them to the private
 * constructor. A required view that cannot be found ends binding with a NullPointerException
 * naming its resource id, so a binding that is returned holds every field.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemAflowNarrowTeaserGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final FrameLayout sectionFrame;

  @NonNull
  public final LinearLayout sectionTeaser;

  @NonNull
  public final LinearLayout sectionTeaserLayout;

  /**
   * Private, so instances come only from bind and only after every lookup has succeeded.
   */
  private ItemAflowNarrowTeaserGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull FrameLayout sectionFrame,
      @NonNull LinearLayout sectionTeaser, @NonNull LinearLayout sectionTeaserLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.sectionFrame = sectionFrame;
    this.sectionTeaser = sectionTeaser;
    this.sectionTeaserLayout = sectionTeaserLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowNarrowTeaserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowNarrowTeaserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while false keeps it
    // detached, and attaching happens below only on request. With attachToParent true the parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_aflow_narrow_teaser_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowNarrowTeaserGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run in this order, so with both sectionFrame and sectionTeaser absent the error
      // names sectionFrame, the first one that failed.
      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.sectionFrame;
      FrameLayout sectionFrame = rootView.findViewById(id);
      if (sectionFrame == null) {
        break missingId;
      }

      id = R.id.sectionTeaser;
      LinearLayout sectionTeaser = rootView.findViewById(id);
      if (sectionTeaser == null) {
        break missingId;
      }

      // The root view itself is the section teaser layout.
      LinearLayout sectionTeaserLayout = (LinearLayout) rootView;

      // rootView is cast to LinearLayout above and again here, so a root of another type throws
      // ClassCastException before any binding exists, and both root and sectionTeaserLayout end up
      // as the same object.
      return new ItemAflowNarrowTeaserGroupBinding((LinearLayout) rootView, backgroundImage,
          sectionFrame, sectionTeaser, sectionTeaserLayout);
    }
    // Reached only through a break, so id still holds the last id tried, which is the one whose
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
