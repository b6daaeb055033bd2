/*
 * Binds the message teaser layout, whose only required child is the teaserMessage text view inside
 * a ConstraintLayout root. inflate creates the layout and passes the root to bind, which either
 * returns a binding or throws with the missing id's resource name.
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

public final class ItemAflowTeaserMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView teaserMessage;

  private ItemAflowTeaserMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView teaserMessage) {
    this.rootView = rootView;
    this.teaserMessage = teaserMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowTeaserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_teaser_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains a TextView with id teaserMessage somewhere
   * beneath it.
   */
  @NonNull
  public static ItemAflowTeaserMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.teaserMessage;
      TextView teaserMessage = rootView.findViewById(id);
      if (teaserMessage == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws even though the lookup succeeded.
      return new ItemAflowTeaserMessageBinding((ConstraintLayout) rootView, teaserMessage);
    }
    // Here the only possible value of id is R.id.teaserMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
