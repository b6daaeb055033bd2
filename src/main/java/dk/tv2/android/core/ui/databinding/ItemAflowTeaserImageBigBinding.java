/*
 * Binds item_aflow_teaser_image_big, a ConstraintLayout teaser with an image, a tagline, a title,
 * a type icon and an included label layout. inflate hands the root to bind. bind resolves include3
 * first and wraps it in a LayoutTeaserLabelBinding, then checks the other four views in field
 * order. The first view not found ends the labeled block and is named in a NullPointerException,
 * so on success every field is non-null.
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

public final class ItemAflowTeaserImageBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding instead of a raw view, so callers reach the label's own views through
   * it.
   */
  @NonNull
  public final LayoutTeaserLabelBinding include3;

  @NonNull
  public final ImageView teaserImageView;

  @NonNull
  public final TextView teaserTagline;

  @NonNull
  public final TextView teaserTitle;

  @NonNull
  public final ImageView teaserTypeIcon;

  private ItemAflowTeaserImageBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTeaserLabelBinding include3, @NonNull ImageView teaserImageView,
      @NonNull TextView teaserTagline, @NonNull TextView teaserTitle,
      @NonNull ImageView teaserTypeIcon) {
    this.rootView = rootView;
    this.include3 = include3;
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
  public static ItemAflowTeaserImageBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowTeaserImageBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.item_aflow_teaser_image_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserImageBigBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.include3;
      // Looked up as a plain View, because typing the included root is left to
      // LayoutTeaserLabelBinding, which receives it next.
      View include3 = rootView.findViewById(id);
      if (include3 == null) {
        break missingId;
      }
      // The nested binding is built before the remaining checks, so its bind runs even when a
      // later view is missing and the whole call then throws.
      LayoutTeaserLabelBinding binding_include3 = LayoutTeaserLabelBinding.bind(include3);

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
      // Here the title is a plain TextView, unlike the LiveTextView in the big teaser bindings.
      TextView teaserTitle = rootView.findViewById(id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.teaserTypeIcon;
      ImageView teaserTypeIcon = rootView.findViewById(id);
      if (teaserTypeIcon == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the nested binding goes in place of the raw
      // include view.
      return new ItemAflowTeaserImageBigBinding((ConstraintLayout) rootView, binding_include3,
          teaserImageView, teaserTagline, teaserTitle, teaserTypeIcon);
    }
    // id holds whichever lookup broke out, including include3 if the label layout itself was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
