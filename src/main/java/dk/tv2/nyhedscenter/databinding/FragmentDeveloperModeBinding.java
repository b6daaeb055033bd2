/*
 * Binds the fragment_developer_mode layout: a ConstraintLayout root with a text input for a log
 * tag, its enclosing TextInputLayout, and a RecyclerView. inflate builds the tree and calls bind,
 * which looks the three children up in order and throws a NullPointerException naming the first
 * missing id.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.tv2.nyhedscenter.R;

public final class FragmentDeveloperModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText logTagTextInputEditText;

  @NonNull
  public final TextInputLayout logTagTextInputLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDeveloperModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText logTagTextInputEditText,
      @NonNull TextInputLayout logTagTextInputLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.logTagTextInputEditText = logTagTextInputEditText;
    this.logTagTextInputLayout = logTagTextInputLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets parent-derived layout params;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_developer_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextInputEditText logTagTextInputEditText = rootView.findViewById(R.id.logTagTextInputEditText);
      if (logTagTextInputEditText == null) {
        id = R.id.logTagTextInputEditText;
        break missingId;
      }

      TextInputLayout logTagTextInputLayout = rootView.findViewById(R.id.logTagTextInputLayout);
      if (logTagTextInputLayout == null) {
        id = R.id.logTagTextInputLayout;
        break missingId;
      }

      // The RecyclerView id is taken from the dk.tv2.player.mpx R class, not from this app's R.
      // Both the lookup and the failure message use that id, so the layout's list must carry it or
      // bind throws.
      RecyclerView recyclerView = rootView.findViewById(dk.tv2.player.mpx.R.id.recyclerView);
      if (recyclerView == null) {
        id = dk.tv2.player.mpx.R.id.recyclerView;
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; reached only when all
      // three views exist.
      return new FragmentDeveloperModeBinding((ConstraintLayout) rootView, logTagTextInputEditText,
          logTagTextInputLayout, recyclerView);
    }
    // getResourceName resolves the failing id, including one from the other R class, to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
