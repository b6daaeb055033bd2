/*
 * Binds the fragment_datepicker_tvguide layout, a LinearLayoutCompat root holding a
 * FragmentContainerView and a RecyclerView. inflate builds the tree and delegates to bind, which
 * checks both children and throws a NullPointerException naming the first one absent.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.tv2.nyhedscenter.R;

public final class FragmentDatepickerTvguideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView tvguideDateFragmentContainer;

  /**
   * The field name is derived from the snake_case id tvguide_date_layout, while the other child
   * uses a camelCase id; bind must look each up by its own id.
   */
  @NonNull
  public final RecyclerView tvguideDateLayout;

  private FragmentDatepickerTvguideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView tvguideDateFragmentContainer,
      @NonNull RecyclerView tvguideDateLayout) {
    this.rootView = rootView;
    this.tvguideDateFragmentContainer = tvguideDateFragmentContainer;
    this.tvguideDateLayout = tvguideDateLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatepickerTvguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatepickerTvguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only; addView below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_datepicker_tvguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatepickerTvguideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FragmentContainerView tvguideDateFragmentContainer = rootView.findViewById(R.id.tvguideDateFragmentContainer);
      if (tvguideDateFragmentContainer == null) {
        id = R.id.tvguideDateFragmentContainer;
        break missingId;
      }

      // Checked after the container, so if both are missing the message names
      // tvguideDateFragmentContainer.
      RecyclerView tvguideDateLayout = rootView.findViewById(R.id.tvguide_date_layout);
      if (tvguideDateLayout == null) {
        id = R.id.tvguide_date_layout;
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after both lookups
      // passed.
      return new FragmentDatepickerTvguideBinding((LinearLayoutCompat) rootView,
          tvguideDateFragmentContainer, tvguideDateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
