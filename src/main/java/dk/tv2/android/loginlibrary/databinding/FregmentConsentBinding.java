/*
 * Binds fregment_consent's seven child views to typed fields. inflate reads the layout and passes
 * its root to bind. bind looks each view up by id in a fixed order and returns a binding only when
 * all are present. The first absent view stops the search and raises a NullPointerException naming
 * its resource, so no field of a returned binding is ever null.
 */
package dk.tv2.android.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.loginlibrary.R;

/**
 * View binding for fregment_consent: a consent term, its acceptance radio button, accept and logout.
 */
public final class FregmentConsentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView consentLink;

  @NonNull
  public final RadioButton acceptRadioButton;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button logoutButton;

  private FregmentConsentBinding(@NonNull ScrollView rootView, @NonNull TextView headerTextView, @NonNull TextView dateTextView, @NonNull TextView contentTextView, @NonNull TextView consentLink, @NonNull RadioButton acceptRadioButton, @NonNull Button acceptButton, @NonNull Button logoutButton) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.dateTextView = dateTextView;
    this.contentTextView = contentTextView;
    this.consentLink = consentLink;
    this.acceptRadioButton = acceptRadioButton;
    this.acceptButton = acceptButton;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FregmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes have no
    // parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FregmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout's root comes back rather than the parent.
    // addView then attaches it when asked, which throws for a null parent.
    View root = inflater.inflate(R.layout.fregment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FregmentConsentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed.
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.consentLink;
      TextView consentLink = rootView.findViewById(id);
      if (consentLink == null) {
        break missingId;
      }

      // The result is typed as RadioButton; a view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      id = R.id.acceptRadioButton;
      RadioButton acceptRadioButton = rootView.findViewById(id);
      if (acceptRadioButton == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      // logoutButton is searched last. Any earlier miss stops the search before it, so one message
      // reports only one missing id.
      id = R.id.logoutButton;
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ScrollView; any other root throws
      // ClassCastException.
      return new FregmentConsentBinding((ScrollView) rootView, headerTextView, dateTextView, contentTextView, consentLink, acceptRadioButton, acceptButton, logoutButton);
    }
    // A missing acceptButton gives a message ending with a name of the form
    // package:id/acceptButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
