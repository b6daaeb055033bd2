/*
 * Binds the large service message layout, whose root is a ServiceMessageLayoutBig containing a
 * close button, an inner ConstraintLayout, primary and secondary buttons, a text and a title. bind
 * looks up these six views by id in a fixed order, stops at the first missing one, and passes all
 * of them with the cast root to the private constructor. Both inflate overloads inflate
 * service_message_big and return through bind, so the final fields are set once.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;
import dk.tv2.android.core.ui.message.messageview.ServiceMessageLayoutBig;

public final class ServiceMessageBigBinding implements ViewBinding {
  @NonNull
  private final ServiceMessageLayoutBig rootView;

  @NonNull
  public final ImageButton serviceMessageClose;

  /**
   * Found by id, unlike rootView, which is the inflated root itself.
   */
  @NonNull
  public final ConstraintLayout serviceMessageLayoutBig;

  @NonNull
  public final AppCompatButton serviceMessagePrimaryButton;

  /**
   * Typed as TextView, so any TextView subclass with this id binds.
   */
  @NonNull
  public final TextView serviceMessageSecondaryButton;

  @NonNull
  public final TextView serviceMessageText;

  @NonNull
  public final TextView serviceMessageTitle;

  private ServiceMessageBigBinding(@NonNull ServiceMessageLayoutBig rootView,
      @NonNull ImageButton serviceMessageClose,
      @NonNull ConstraintLayout serviceMessageLayoutBig,
      @NonNull AppCompatButton serviceMessagePrimaryButton,
      @NonNull TextView serviceMessageSecondaryButton, @NonNull TextView serviceMessageText,
      @NonNull TextView serviceMessageTitle) {
    this.rootView = rootView;
    this.serviceMessageClose = serviceMessageClose;
    this.serviceMessageLayoutBig = serviceMessageLayoutBig;
    this.serviceMessagePrimaryButton = serviceMessagePrimaryButton;
    this.serviceMessageSecondaryButton = serviceMessageSecondaryButton;
    this.serviceMessageText = serviceMessageText;
    this.serviceMessageTitle = serviceMessageTitle;
  }

  @Override
  @NonNull
  public ServiceMessageLayoutBig getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceMessageBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceMessageBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view at the ServiceMessageLayoutBig root that bind
    // casts; a true attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.service_message_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceMessageBigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.service_message_close;
      // First lookup; if the close button is missing, id stays R.id.service_message_close and none
      // of the other five views is looked up.
      ImageButton serviceMessageClose = (ImageButton) rootView.findViewById(id);
      if (serviceMessageClose == null) {
        break missingId;
      }

      id = R.id.serviceMessageLayoutBig;
      ConstraintLayout serviceMessageLayoutBig = (ConstraintLayout) rootView.findViewById(id);
      if (serviceMessageLayoutBig == null) {
        break missingId;
      }

      id = R.id.service_message_primary_button;
      // A view with this id of another class fails the cast with ClassCastException instead of the
      // missing-view exception.
      AppCompatButton serviceMessagePrimaryButton = (AppCompatButton) rootView.findViewById(id);
      if (serviceMessagePrimaryButton == null) {
        break missingId;
      }

      id = R.id.service_message_secondary_button;
      TextView serviceMessageSecondaryButton = (TextView) rootView.findViewById(id);
      if (serviceMessageSecondaryButton == null) {
        break missingId;
      }

      id = R.id.service_message_text;
      TextView serviceMessageText = (TextView) rootView.findViewById(id);
      if (serviceMessageText == null) {
        break missingId;
      }

      id = R.id.service_message_title;
      TextView serviceMessageTitle = (TextView) rootView.findViewById(id);
      if (serviceMessageTitle == null) {
        break missingId;
      }

      // Reached only once all six lookups succeeded; a root of another class throws
      // ClassCastException here.
      return new ServiceMessageBigBinding((ServiceMessageLayoutBig) rootView, serviceMessageClose,
          serviceMessageLayoutBig, serviceMessagePrimaryButton, serviceMessageSecondaryButton,
          serviceMessageText, serviceMessageTitle);
    }
    // id still holds the failing lookup's id, which getResourceName turns into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
