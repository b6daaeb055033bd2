/*
 * Binds the service-message teaser layout: a close icon, an edit button, a header, a message text
 * and the wrapping ConstraintLayout. inflate creates the layout and calls bind on its root. bind
 * looks up four children in order, then reuses the root as the wrapper instead of searching for
 * it. A missing child is reported through a NullPointerException that carries its resource name.
 * Because the wrapper field and getRoot return the same object, changes made through either affect
 * the same view.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemAflowTeaserServiceMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final Button editNewsButton;

  @NonNull
  public final TextView messageHeaderTextView;

  @NonNull
  public final TextView serviceMessageTextView;

  /**
   * This is the same object as rootView, because bind assigns the root here instead of looking up
   * a child id.
   */
  @NonNull
  public final ConstraintLayout wrapperConstraintLayout;

  private ItemAflowTeaserServiceMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull Button editNewsButton,
      @NonNull TextView messageHeaderTextView, @NonNull TextView serviceMessageTextView,
      @NonNull ConstraintLayout wrapperConstraintLayout) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.editNewsButton = editNewsButton;
    this.messageHeaderTextView = messageHeaderTextView;
    this.serviceMessageTextView = serviceMessageTextView;
    this.wrapperConstraintLayout = wrapperConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserServiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false in the inflater call so that bind receives the layout root and not the
   * parent. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ItemAflowTeaserServiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_teaser_service_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserServiceMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.editNewsButton;
      // This must be a Button or a subclass of it. The cast at this assignment throws a
      // ClassCastException for any other view type with this id.
      Button editNewsButton = rootView.findViewById(id);
      if (editNewsButton == null) {
        break missingId;
      }

      id = R.id.messageHeaderTextView;
      TextView messageHeaderTextView = rootView.findViewById(id);
      if (messageHeaderTextView == null) {
        break missingId;
      }

      id = R.id.serviceMessageTextView;
      TextView serviceMessageTextView = rootView.findViewById(id);
      if (serviceMessageTextView == null) {
        break missingId;
      }

      // The wrapper needs no lookup and no null check, because it is the root itself. Only a root
      // that is not a ConstraintLayout makes this cast fail.
      ConstraintLayout wrapperConstraintLayout = (ConstraintLayout) rootView;

      return new ItemAflowTeaserServiceMessageBinding((ConstraintLayout) rootView, closeImageView,
          editNewsButton, messageHeaderTextView, serviceMessageTextView, wrapperConstraintLayout);
    }
    // The id can only be one of the four looked-up children, because the wrapper step never
    // breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
