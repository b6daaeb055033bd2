/*
 * Binds the small service message layout: a ServiceMessageLayoutSmall root with a close button, an
 * inner ConstraintLayout, a text and an icon. bind finds the four views by id in order, stopping
 * at the first missing one, and the inflate overloads inflate service_message_small and go through
 * bind, so a returned instance always has every field set.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;
import dk.tv2.android.core.ui.message.messageview.ServiceMessageLayoutSmall;

public final class ServiceMessageSmallBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot exposes it with its ServiceMessageLayoutSmall type.
   */
  @NonNull
  private final ServiceMessageLayoutSmall rootView;

  @NonNull
  public final ImageButton serviceMessageClose;

  /**
   * Looked up by id, separate from the root reference held in rootView.
   */
  @NonNull
  public final ConstraintLayout serviceMessageLayoutSmall;

  @NonNull
  public final TextView serviceMessageText;

  @NonNull
  public final ImageView smallServiceMessageIcon;

  private ServiceMessageSmallBinding(@NonNull ServiceMessageLayoutSmall rootView,
      @NonNull ImageButton serviceMessageClose,
      @NonNull ConstraintLayout serviceMessageLayoutSmall, @NonNull TextView serviceMessageText,
      @NonNull ImageView smallServiceMessageIcon) {
    this.rootView = rootView;
    this.serviceMessageClose = serviceMessageClose;
    this.serviceMessageLayoutSmall = serviceMessageLayoutSmall;
    this.serviceMessageText = serviceMessageText;
    this.smallServiceMessageIcon = smallServiceMessageIcon;
  }

  @Override
  @NonNull
  public ServiceMessageLayoutSmall getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceMessageSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceMessageSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false; with a null parent
    // no container layout params are applied.
    View root = inflater.inflate(R.layout.service_message_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceMessageSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Shares its id name with the big layout's close button, so the resource name in a failure
      // message does not by itself tell which layout failed.
      id = R.id.service_message_close;
      ImageButton serviceMessageClose = (ImageButton) rootView.findViewById(id);
      if (serviceMessageClose == null) {
        break missingId;
      }

      id = R.id.serviceMessageLayoutSmall;
      ConstraintLayout serviceMessageLayoutSmall = (ConstraintLayout) rootView.findViewById(id);
      if (serviceMessageLayoutSmall == null) {
        break missingId;
      }

      id = R.id.service_message_text;
      TextView serviceMessageText = (TextView) rootView.findViewById(id);
      if (serviceMessageText == null) {
        break missingId;
      }

      id = R.id.small_service_message_icon;
      // Last lookup; if only the icon is missing, id ends as R.id.small_service_message_icon.
      ImageView smallServiceMessageIcon = (ImageView) rootView.findViewById(id);
      if (smallServiceMessageIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a
      // ServiceMessageLayoutSmall.
      return new ServiceMessageSmallBinding((ServiceMessageLayoutSmall) rootView,
          serviceMessageClose, serviceMessageLayoutSmall, serviceMessageText,
          smallServiceMessageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
