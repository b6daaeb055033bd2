/*
 * Binds the activity video screen layout to a typed handle that exposes its single fragment
 * container. Unlike the other bindings here, inflate adds the layout's content straight into the
 * given parent and then binds that parent, so the parent becomes the root. bind throws a
 * NullPointerException naming the missing view's resource when the container is absent.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;

public final class ActivityVideoScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityVideoScreenBinding(@NonNull View rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_video_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityVideoScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path while id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityVideoScreenBinding(rootView, fragmentContainer);
    }
    // getResourceName turns the numeric ID into a readable name for the message, such as
    // package:id/fragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
