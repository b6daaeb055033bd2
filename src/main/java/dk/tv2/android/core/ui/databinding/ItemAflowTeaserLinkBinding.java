/*
 * Binds item_aflow_teaser_link: a LinearLayout root holding one required Button. inflate builds
 * the tree and bind finds the button by id. If the button is absent, binding fails with a
 * NullPointerException that names the id.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemAflowTeaserLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button watchFullTvListingButton;

  private ItemAflowTeaserLinkBinding(@NonNull LinearLayout rootView,
      @NonNull Button watchFullTvListingButton) {
    this.rootView = rootView;
    this.watchFullTvListingButton = watchFullTvListingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowTeaserLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and attachment is done after inflation when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_aflow_teaser_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserLinkBinding bind(@NonNull View rootView) {
    int id = R.id.watchFullTvListingButton;
    // A view with this id that is not a Button fails the assignment with ClassCastException.
    Button watchFullTvListingButton = rootView.findViewById(id);
    if (watchFullTvListingButton == null) {
      // The message carries the full resource name, so the failing layout can be found from the
      // log.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ItemAflowTeaserLinkBinding((LinearLayout) rootView, watchFullTvListingButton);
  }
}
