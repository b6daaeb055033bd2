/*
 * Binds fragment_permission's text, check box and two buttons to typed fields. inflate reads the
 * layout and hands the root to bind. bind finds each view by id in order and constructs the
 * binding only after all four are found. The first absent view raises a NullPointerException
 * carrying its resource name.
 */
package dk.tv2.android.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.loginlibrary.R;

/**
 * View binding for fragment_permission: the permission dialog's text, check box and two buttons.
 */
public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CheckBox permissionCheckBox;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button acceptButton;

  private FragmentPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionTextView, @NonNull CheckBox permissionCheckBox, @NonNull Button cancelButton, @NonNull Button acceptButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.permissionCheckBox = permissionCheckBox;
    this.cancelButton = cancelButton;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root comes back. addView attaches afterwards when
    // asked and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The result is typed as CheckBox, so a view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.permissionCheckBox;
      CheckBox permissionCheckBox = rootView.findViewById(id);
      if (permissionCheckBox == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new FragmentPermissionBinding((LinearLayout) rootView, descriptionTextView, permissionCheckBox, cancelButton, acceptButton);
    }
    // If cancelButton is absent, the message ends with its name of the form
    // package:id/cancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
