/*
 * Binds the radio controls layout to typed fields through inflate overloads that funnel into bind.
 * bind checks three children, stopButton and the other two, in a fixed order and throws on the
 * first one missing. Two members refer to the root itself: the private field that getRoot returns
 * and the public rootView field, both filled from the same cast.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;
import dk.tv2.player.mobile.utils.header.HeaderView;

public final class LayoutRadioControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageButton closeVideoButton;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton stopButton;

  private LayoutRadioControlsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageButton closeVideoButton, @NonNull HeaderView header,
      @NonNull View overlayView, @NonNull ConstraintLayout rootView,
      @NonNull ImageButton stopButton) {
    this.rootView_ = rootView_;
    this.closeVideoButton = closeVideoButton;
    this.header = header;
    this.overlayView = overlayView;
    this.rootView = rootView;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutRadioControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with layout params built for parent; it is attached only on
    // request, and a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.layout_radio_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // After a break, id holds the last id tried. If stopButton is missing, the three earlier
    // lookups succeed and the message names stopButton.
    missingId: {
      id = R.id.closeVideoButton;
      ImageButton closeVideoButton = rootView.findViewById(id);
      if (closeVideoButton == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      // No lookup happens here, so no id is checked. A root that is not a ConstraintLayout throws
      // ClassCastException at this step, before stopButton is searched for.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.stopButton;
      ImageButton stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      return new LayoutRadioControlsBinding((ConstraintLayout) rootView, closeVideoButton, header,
          overlayView, rootLayout, stopButton);
    }
    // The resource name, not the raw int, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
