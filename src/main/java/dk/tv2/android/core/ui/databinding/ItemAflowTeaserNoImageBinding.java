/*
 * Binds the teaser layout that has no image. It holds the nested label layout, a top divider, an
 * image placeholder and a LiveTextView title. inflate creates the layout and calls bind on its own
 * root. bind checks four ids in order and wraps the included label view in a
 * LayoutTeaserLabelBinding before checking the rest. The first id that is absent is reported by
 * resource name in a NullPointerException.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;
import dk.tv2.android.core.ui.util.widgets.live.LiveTextView;

public final class ItemAflowTeaserNoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the nested binding for the view with id include, not the view itself; its root is
   * available through getRoot.
   */
  @NonNull
  public final LayoutTeaserLabelBinding include;

  @NonNull
  public final View noImageTopDivider;

  /**
   * This is typed as plain View, so any view kind carrying this id satisfies the lookup.
   */
  @NonNull
  public final View teaserImageView;

  @NonNull
  public final LiveTextView teaserTitle;

  private ItemAflowTeaserNoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTeaserLabelBinding include, @NonNull View noImageTopDivider,
      @NonNull View teaserImageView, @NonNull LiveTextView teaserTitle) {
    this.rootView = rootView;
    this.include = include;
    this.noImageTopDivider = noImageTopDivider;
    this.teaserImageView = teaserImageView;
    this.teaserTitle = teaserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any parent is used only for layout params during inflation. The root is added to it afterwards
   * only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ItemAflowTeaserNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_teaser_no_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserNoImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before noImageTopDivider is looked up. So the label layout's handling
      // of its own children comes first.
      LayoutTeaserLabelBinding binding_include = LayoutTeaserLabelBinding.bind(include);

      id = R.id.noImageTopDivider;
      View noImageTopDivider = rootView.findViewById(id);
      if (noImageTopDivider == null) {
        break missingId;
      }

      id = R.id.teaserImageView;
      View teaserImageView = rootView.findViewById(id);
      if (teaserImageView == null) {
        break missingId;
      }

      id = R.id.teaserTitle;
      LiveTextView teaserTitle = rootView.findViewById(id);
      if (teaserTitle == null) {
        break missingId;
      }

      // The constructor receives the nested binding rather than the raw include view found above.
      return new ItemAflowTeaserNoImageBinding((ConstraintLayout) rootView, binding_include,
          noImageTopDivider, teaserImageView, teaserTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
