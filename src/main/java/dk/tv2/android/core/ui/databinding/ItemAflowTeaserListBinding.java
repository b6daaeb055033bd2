/*
 * Binds item_aflow_teaser_list, a LinearLayout root with a single required title TextView. bind
 * looks the title up, reports its resource name if it is missing, and wraps root and title
 * together.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemAflowTeaserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teaserTitle;

  private ItemAflowTeaserListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teaserTitle) {
    this.rootView = rootView;
    this.teaserTitle = teaserTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowTeaserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on the parent, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_aflow_teaser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserListBinding bind(@NonNull View rootView) {
    int id = R.id.teaserTitle;
    // Searches the root and its descendants; the first match by id is taken.
    TextView teaserTitle = rootView.findViewById(id);
    if (teaserTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ItemAflowTeaserListBinding((LinearLayout) rootView, teaserTitle);
  }
}
