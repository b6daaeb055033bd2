/*
 * Binds the livedeck flow-teaser item layout to typed view references so callers can reach its
 * children without repeated lookups. The inflate methods build the layout with a LayoutInflater
 * and can add it to a parent. They then pass the root to bind, which resolves each child by id and
 * hands them all to the private constructor. The object keeps the root and the five children in
 * final fields. If a child is absent, binding stops with an exception that names the missing id.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

/**
 * Holds one bound copy of the layout; the titlebar field and getRoot return the same
 * ConstraintLayout object.
 */
public final class ItemFlowTeaserLivedeckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveDeckTeaserTitle;

  @NonNull
  public final ConstraintLayout livedeckHeadlineTitlebar;

  @NonNull
  public final RecyclerView livedeckListView;

  @NonNull
  public final TextView livedeckLiveItemsNumber;

  @NonNull
  public final TextView livedeckTvguideLink;

  @NonNull
  public final View smallTopDivider;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemFlowTeaserLivedeckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveDeckTeaserTitle, @NonNull ConstraintLayout livedeckHeadlineTitlebar,
      @NonNull RecyclerView livedeckListView, @NonNull TextView livedeckLiveItemsNumber,
      @NonNull TextView livedeckTvguideLink, @NonNull View smallTopDivider) {
    this.rootView = rootView;
    this.liveDeckTeaserTitle = liveDeckTeaserTitle;
    this.livedeckHeadlineTitlebar = livedeckHeadlineTitlebar;
    this.livedeckListView = livedeckListView;
    this.livedeckLiveItemsNumber = livedeckLiveItemsNumber;
    this.livedeckTvguideLink = livedeckTvguideLink;
    this.smallTopDivider = smallTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowTeaserLivedeckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowTeaserLivedeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; a non-null parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.item_flow_teaser_livedeck, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowTeaserLivedeckBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.liveDeckTeaserTitle;
      TextView liveDeckTeaserTitle = rootView.findViewById(id);
      if (liveDeckTeaserTitle == null) {
        break missingId;
      }

      // The titlebar is the root view itself, so it needs no lookup and cannot be missing; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout livedeckHeadlineTitlebar = (ConstraintLayout) rootView;

      id = R.id.livedeckListView;
      RecyclerView livedeckListView = rootView.findViewById(id);
      if (livedeckListView == null) {
        break missingId;
      }

      id = R.id.livedeckLiveItemsNumber;
      TextView livedeckLiveItemsNumber = rootView.findViewById(id);
      if (livedeckLiveItemsNumber == null) {
        break missingId;
      }

      id = R.id.livedeckTvguideLink;
      TextView livedeckTvguideLink = rootView.findViewById(id);
      if (livedeckTvguideLink == null) {
        break missingId;
      }

      id = R.id.smallTopDivider;
      View smallTopDivider = rootView.findViewById(id);
      if (smallTopDivider == null) {
        break missingId;
      }

      return new ItemFlowTeaserLivedeckBinding((ConstraintLayout) rootView, liveDeckTeaserTitle,
          livedeckHeadlineTitlebar, livedeckListView, livedeckLiveItemsNumber, livedeckTvguideLink,
          smallTopDivider);
    }
    // Reached only through a break, so id still holds the lookup that failed; for example, an
    // absent list view leaves R.id.livedeckListView here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
