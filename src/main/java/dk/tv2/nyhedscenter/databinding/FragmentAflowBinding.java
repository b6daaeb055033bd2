/*
 * Binds the fragment_aflow layout, whose SwipeRefreshLayout root wraps a RecyclerView list, a
 * no-content view, a skeleton ScrollView, a ViewStub and a skeleton light view. inflate creates
 * the tree and passes its root to bind. bind finds the five children by id in declaration order
 * and stops at the first missing one with a NullPointerException naming that resource.
 * swipeRefresh is not looked up: it is the root itself, so it and getRoot return the same object.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.nyhedscenter.R;

public final class FragmentAflowBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView aFlowList;

  @NonNull
  public final View layoutNoContent;

  @NonNull
  public final ScrollView scrollViewSkeleton;

  /**
   * Held as the ViewStub itself; once inflated, a stub replaces itself in the hierarchy, so this
   * reference then no longer sits in the tree.
   */
  @NonNull
  public final ViewStub skeletonLayoutStub;

  @NonNull
  public final View skeletonLightView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentAflowBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView aFlowList, @NonNull View layoutNoContent,
      @NonNull ScrollView scrollViewSkeleton, @NonNull ViewStub skeletonLayoutStub,
      @NonNull View skeletonLightView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.aFlowList = aFlowList;
    this.layoutNoContent = layoutNoContent;
    this.scrollViewSkeleton = scrollViewSkeleton;
    this.skeletonLayoutStub = skeletonLayoutStub;
    this.skeletonLightView = skeletonLightView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; with attachToParent true, a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_aflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAflowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView aFlowList = rootView.findViewById(R.id.aFlowList);
      if (aFlowList == null) {
        id = R.id.aFlowList;
        break missingId;
      }

      View layoutNoContent = rootView.findViewById(R.id.layoutNoContent);
      if (layoutNoContent == null) {
        id = R.id.layoutNoContent;
        break missingId;
      }

      ScrollView scrollViewSkeleton = rootView.findViewById(R.id.scrollViewSkeleton);
      if (scrollViewSkeleton == null) {
        id = R.id.scrollViewSkeleton;
        break missingId;
      }

      ViewStub skeletonLayoutStub = rootView.findViewById(R.id.skeletonLayoutStub);
      if (skeletonLayoutStub == null) {
        id = R.id.skeletonLayoutStub;
        break missingId;
      }

      View skeletonLightView = rootView.findViewById(R.id.skeletonLightView);
      if (skeletonLightView == null) {
        id = R.id.skeletonLightView;
        break missingId;
      }

      // Cast rather than found by id; a root of another type throws ClassCastException here, after
      // all five lookups passed.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentAflowBinding((SwipeRefreshLayout) rootView, aFlowList, layoutNoContent,
          scrollViewSkeleton, skeletonLayoutStub, skeletonLightView, swipeRefresh);
    }
    // The first failing lookup's id becomes a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
