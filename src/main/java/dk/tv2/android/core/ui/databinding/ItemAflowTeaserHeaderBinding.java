/*
 * Binds the item_aflow_teaser_header layout, whose root is itself the header title TextView, so no
 * child lookup happens. inflate creates the TextView and bind wraps it, and getRoot and
 * headerTitleTextView return the same object.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemAflowTeaserHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTitleTextView;

  private ItemAflowTeaserHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView headerTitleTextView) {
    this.rootView = rootView;
    this.headerTitleTextView = headerTitleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAflowTeaserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_aflow_teaser_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserHeaderBinding bind(@NonNull View rootView) {
    // Only a null root fails here, with the message rootView; any other root goes on to the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView, since the layout root doubles as
    // the title.
    TextView headerTitleTextView = (TextView) rootView;

    return new ItemAflowTeaserHeaderBinding((TextView) rootView, headerTitleTextView);
  }
}
