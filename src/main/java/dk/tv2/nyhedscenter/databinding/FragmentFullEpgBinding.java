/*
 * Binds the fragment_full_epg layout, a ConstraintLayout root with one RecyclerView, exposing the
 * list as a field. inflate builds the tree and hands it to bind, which throws a
 * NullPointerException with the resource name if the list is absent.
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

import dk.tv2.nyhedscenter.R;

public final class FragmentFullEpgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFullEpgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; attaching is manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_full_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullEpgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up with the id from the dk.tv2.player.mpx R class, the same id used in the failure
      // message.
      RecyclerView recyclerView = rootView.findViewById(dk.tv2.player.mpx.R.id.recyclerView);
      if (recyclerView == null) {
        id = dk.tv2.player.mpx.R.id.recyclerView;
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentFullEpgBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
