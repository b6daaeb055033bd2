/*
 * Binds the show-more row layout, a FrameLayout root holding one Button. The inflate overloads
 * inflate recycler_show_more_button and pass the root to bind, which finds the button and builds
 * the instance.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class RecyclerShowMoreButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with id show_more; since the root is cast to FrameLayout and this view to Button,
   * they are distinct views.
   */
  @NonNull
  public final Button showMore;

  private RecyclerShowMoreButtonBinding(@NonNull FrameLayout rootView, @NonNull Button showMore) {
    this.rootView = rootView;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerShowMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerShowMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_show_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerShowMoreButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.show_more;
      // With a single lookup, a failure always reports R.id.show_more.
      Button showMore = (Button) rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      return new RecyclerShowMoreButtonBinding((FrameLayout) rootView, showMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
