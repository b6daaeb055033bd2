/*
 * Wraps the no-content layout: a ConstraintLayout root holding a retry text, an error icon, a
 * guideline, a description and a title. Both inflate overloads end in bind, which finds each view
 * by id once and passes them all to the private constructor, so every field is set before an
 * instance is returned.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class LayoutNoContentBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot for callers to place in a hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView noContentDescription;

  @NonNull
  public final TextView noContentTitle;

  private LayoutNoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonRetry, @NonNull ImageView errorIcon, @NonNull Guideline guideline,
      @NonNull TextView noContentDescription, @NonNull TextView noContentTitle) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.errorIcon = errorIcon;
    this.guideline = guideline;
    this.noContentDescription = noContentDescription;
    this.noContentTitle = noContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind needs, while the
    // parent still supplies layout params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in this order and the first null ends them: if buttonRetry exists but errorIcon
    // does not, id stays R.id.errorIcon and the later views go unchecked.
    missingId: {
      id = R.id.buttonRetry;
      TextView buttonRetry = (TextView) rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = (ImageView) rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.noContentDescription;
      TextView noContentDescription = (TextView) rootView.findViewById(id);
      if (noContentDescription == null) {
        break missingId;
      }

      id = R.id.noContentTitle;
      TextView noContentTitle = (TextView) rootView.findViewById(id);
      if (noContentTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutNoContentBinding((ConstraintLayout) rootView, buttonRetry, errorIcon,
          guideline, noContentDescription, noContentTitle);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
