/*
 * Binds the activity_main layout to typed references: the root ConstraintLayout plus eleven
 * required descendants, nine of them ComposeView slots, one CoordinatorLayout and one
 * FragmentContainerView. inflate builds the view tree and hands it to bind. bind looks up every
 * child by id and either returns a binding with all fields set or throws on the first absent id.
 * All fields are final, so a binding always refers to the tree it was created from.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.tv2.nyhedscenter.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null, because bind refuses to build a binding when its view is
   * not found.
   */
  @NonNull
  public final ComposeView bookmarkAnimationBox;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ComposeView liveBlogQuestionBottomSheet;

  @NonNull
  public final ComposeView loginDarkModeLoggedInBottomSheet;

  @NonNull
  public final ComposeView loginDarkModeNotLoggedInBottomSheet;

  @NonNull
  public final ComposeView loginFeatureBottomSheet;

  @NonNull
  public final ComposeView minifiedPlayer;

  @NonNull
  public final ComposeView podcastEpisodeBottomSheet;

  @NonNull
  public final ComposeView regionDialog;

  /**
   * Private so a binding is only made by bind, after every lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bookmarkAnimationBox, @NonNull ComposeView bottomNavigation,
      @NonNull CoordinatorLayout coordinator, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ComposeView liveBlogQuestionBottomSheet,
      @NonNull ComposeView loginDarkModeLoggedInBottomSheet,
      @NonNull ComposeView loginDarkModeNotLoggedInBottomSheet,
      @NonNull ComposeView loginFeatureBottomSheet, @NonNull ComposeView minifiedPlayer,
      @NonNull ComposeView podcastEpisodeBottomSheet, @NonNull ComposeView regionDialog) {
    this.rootView = rootView;
    this.bookmarkAnimationBox = bookmarkAnimationBox;
    this.bottomNavigation = bottomNavigation;
    this.coordinator = coordinator;
    this.fragmentContainer = fragmentContainer;
    this.liveBlogQuestionBottomSheet = liveBlogQuestionBottomSheet;
    this.loginDarkModeLoggedInBottomSheet = loginDarkModeLoggedInBottomSheet;
    this.loginDarkModeNotLoggedInBottomSheet = loginDarkModeNotLoggedInBottomSheet;
    this.loginFeatureBottomSheet = loginFeatureBottomSheet;
    this.minifiedPlayer = minifiedPlayer;
    this.podcastEpisodeBottomSheet = podcastEpisodeBottomSheet;
    this.regionDialog = regionDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching. The parent is still used to produce
    // layout params, but the inflated root itself is returned rather than the parent, and it is
    // added explicitly below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other view type makes the cast in the
   * return statement throw ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path. id always holds the id
    // of the lookup that just ran, so after a break it names the first missing view.
    missingId: {
      id = R.id.bookmarkAnimationBox;
      // findChildViewById searches below rootView, excluding rootView itself. A null result breaks
      // out at once, so later ids are never checked.
      ComposeView bookmarkAnimationBox = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkAnimationBox == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.liveBlogQuestionBottomSheet;
      ComposeView liveBlogQuestionBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (liveBlogQuestionBottomSheet == null) {
        break missingId;
      }

      id = R.id.loginDarkModeLoggedInBottomSheet;
      ComposeView loginDarkModeLoggedInBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (loginDarkModeLoggedInBottomSheet == null) {
        break missingId;
      }

      id = R.id.loginDarkModeNotLoggedInBottomSheet;
      ComposeView loginDarkModeNotLoggedInBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (loginDarkModeNotLoggedInBottomSheet == null) {
        break missingId;
      }

      id = R.id.loginFeatureBottomSheet;
      ComposeView loginFeatureBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (loginFeatureBottomSheet == null) {
        break missingId;
      }

      id = R.id.minifiedPlayer;
      ComposeView minifiedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (minifiedPlayer == null) {
        break missingId;
      }

      id = R.id.podcastEpisodeBottomSheet;
      ComposeView podcastEpisodeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (podcastEpisodeBottomSheet == null) {
        break missingId;
      }

      id = R.id.region_dialog;
      ComposeView regionDialog = ViewBindings.findChildViewById(rootView, id);
      if (regionDialog == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ActivityMainBinding((ConstraintLayout) rootView, bookmarkAnimationBox,
          bottomNavigation, coordinator, fragmentContainer, liveBlogQuestionBottomSheet,
          loginDarkModeLoggedInBottomSheet, loginDarkModeNotLoggedInBottomSheet,
          loginFeatureBottomSheet, minifiedPlayer, podcastEpisodeBottomSheet, regionDialog);
    }
    // Example: if minifiedPlayer is absent, the first eight lookups succeed and the ninth breaks
    // out with id set to R.id.minifiedPlayer. getResourceName then turns that id into a
    // package:id/minifiedPlayer style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
