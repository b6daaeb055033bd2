/*
 * Binds the item_aflow_teaser_title layout, whose only required child is the section title text
 * view. inflate builds the tree and hands its root to bind. bind returns a binding only if
 * tvTeaserSectionTitle is found, and otherwise throws a NullPointerException that names that id.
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

public final class ItemAflowTeaserTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTeaserSectionTitle;

  private ItemAflowTeaserTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAflowTeaserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the root is inflated
   * without attaching and then added with addView.
   */
  @NonNull
  public static ItemAflowTeaserTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_teaser_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTeaserSectionTitle;
      TextView tvTeaserSectionTitle = rootView.findViewById(id);
      if (tvTeaserSectionTitle == null) {
        break missingId;
      }

      // This cast requires the root passed in to be a ConstraintLayout, or it throws a
      // ClassCastException.
      return new ItemAflowTeaserTitleBinding((ConstraintLayout) rootView, tvTeaserSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
