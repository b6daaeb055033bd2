/*
 * Binds the shortcut teaser layout: an inner ConstraintLayout for editing, an edit icon and an
 * icon text label, all under a ConstraintLayout root. inflate creates the layout and passes its
 * own root to bind. bind resolves the three children in order and throws a NullPointerException
 * with the resource name of the first one missing.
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

public final class ItemAflowTeaserShortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a separate child looked up by its own id, distinct from rootView, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout editConstraintLayout;

  @NonNull
  public final ImageView editImageView;

  @NonNull
  public final TextView iconTextTextView;

  private ItemAflowTeaserShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editConstraintLayout, @NonNull ImageView editImageView,
      @NonNull TextView iconTextTextView) {
    this.rootView = rootView;
    this.editConstraintLayout = editConstraintLayout;
    this.editImageView = editImageView;
    this.iconTextTextView = iconTextTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowTeaserShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root. Attaching is done by addView only
    // when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_aflow_teaser_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserShortcutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.editConstraintLayout;
      // findViewById searches the whole subtree, so this nested ConstraintLayout may sit at any
      // depth below the root.
      ConstraintLayout editConstraintLayout = rootView.findViewById(id);
      if (editConstraintLayout == null) {
        break missingId;
      }

      id = R.id.editImageView;
      ImageView editImageView = rootView.findViewById(id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.iconTextTextView;
      TextView iconTextTextView = rootView.findViewById(id);
      if (iconTextTextView == null) {
        break missingId;
      }

      return new ItemAflowTeaserShortcutBinding((ConstraintLayout) rootView, editConstraintLayout,
          editImageView, iconTextTextView);
    }
    // For example, if only iconTextTextView is missing, the first two lookups succeed and the
    // message names iconTextTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
