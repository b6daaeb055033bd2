/*
 * Binds fragment_info's five child views to typed fields. inflate reads the layout and passes its
 * root to bind. bind checks each id in order and returns a binding only when every view exists.
 * Otherwise it throws a NullPointerException naming the first missing id, so callers never receive
 * a binding with a null field.
 */
package dk.tv2.android.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.loginlibrary.R;

/**
 * View binding for fragment_info: an info term with its link and an OK button.
 */
public final class FragmentInfoBinding implements ViewBinding {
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
  public final Button acceptButton;

  private FragmentInfoBinding(@NonNull ScrollView rootView, @NonNull TextView headerTextView, @NonNull TextView dateTextView, @NonNull TextView contentTextView, @NonNull TextView consentLink, @NonNull Button acceptButton) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.dateTextView = dateTextView;
    this.contentTextView = contentTextView;
    this.consentLink = consentLink;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's root; the optional attach comes
    // after, and a null parent with true throws.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. A missing dateTextView stops the search after the second
    // of five, leaving contentTextView, consentLink and acceptButton unsearched.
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

      // The link gets a TextView type; a view of another type with this id would throw
      // ClassCastException here.
      id = R.id.consentLink;
      TextView consentLink = rootView.findViewById(id);
      if (consentLink == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      // The cast expects the root to be a ScrollView; any other root throws ClassCastException.
      return new FragmentInfoBinding((ScrollView) rootView, headerTextView, dateTextView, contentTextView, consentLink, acceptButton);
    }
    // id still holds the failed lookup's id, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
