/*
 * Binds the promo teaser layout: four ImageViews (arrow, background, close, logo) and two
 * TextViews inside a ConstraintLayout root. inflate creates the layout and passes its own root to
 * bind. bind looks up the six ids in a fixed order and, on success, hands them to the private
 * constructor. A lookup that finds nothing stops the sequence, and the error names that id. Fields
 * are final, so one binding maps to one view tree.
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

public final class ItemAflowTeaserPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemAflowTeaserPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight, @NonNull ImageView backgroundImage,
      @NonNull ImageView closeButton, @NonNull ImageView logoImage,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.backgroundImage = backgroundImage;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps its return value as the layout root, whatever parent is
   * given. The manual addView below then attaches it only on request.
   */
  @NonNull
  public static ItemAflowTeaserPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_teaser_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks six ids in order and requires the root to be a ConstraintLayout. If closeButton is
   * missing, for example, the ids arrowRight and backgroundImage have already been found, and the
   * error names closeButton.
   */
  @NonNull
  public static ItemAflowTeaserPromoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.arrowRight;
      // The ImageView cast is applied at this assignment. A view of another class with this id
      // throws a ClassCastException instead of the missing-view error.
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed.
      return new ItemAflowTeaserPromoBinding((ConstraintLayout) rootView, arrowRight,
          backgroundImage, closeButton, logoImage, subtitleText, titleText);
    }
    // getResourceName turns the stored int id into a readable name such as package:id/titleText
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
