/*
 * Binds the item_aflow_teaser_breaking_title layout: a ConstraintLayout root and one required
 * TextView for a section title. inflate produces the tree and bind looks up that single child.
 * With only one view there is no labeled block, and a missing view is reported on the spot.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemAflowTeaserBreakingTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTeaserSectionTitle;

  private ItemAflowTeaserBreakingTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTeaserSectionTitle) {
    this.rootView = rootView;
    this.tvTeaserSectionTitle = tvTeaserSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserBreakingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowTeaserBreakingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_aflow_teaser_breaking_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserBreakingTitleBinding bind(@NonNull View rootView) {
    // findViewById checks the root itself as well as its descendants, so the id may sit on either.
    int id = R.id.tvTeaserSectionTitle;
    TextView tvTeaserSectionTitle = rootView.findViewById(id);
    if (tvTeaserSectionTitle == null) {
      // getResourceName gives the readable resource name for the id, used in the error text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ItemAflowTeaserBreakingTitleBinding((ConstraintLayout) rootView,
        tvTeaserSectionTitle);
  }
}
