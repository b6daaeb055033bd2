/*
 * Binds the views of the article_fragment layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate builds the view tree and hands its root to bind, or a caller
 * passes an already inflated root straight to bind. bind casts the root, then looks up eleven
 * child views by id in a fixed order. It constructs the binding only when every one is found; the
 * first missing view aborts with a NullPointerException naming its resource. The root also serves
 * as articleContainer, so both fields hold one object.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.tv2.nyhedscenter.R;
import dk.tv2.nyhedscenter.article.ArticleWebView;

public final class ArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout articleContainer;

  @NonNull
  public final ConstraintLayout articleScrollContent;

  @NonNull
  public final ArticleWebView articleWebView;

  @NonNull
  public final ContentLoadingProgressBar articleWebViewProgressBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llNativeTopLayout;

  @NonNull
  public final FrameLayout nativeTopLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout outer;

  @NonNull
  public final RecyclerView relatedArticlesLayout;

  @NonNull
  public final ScrollView scrollViewSkeleton;

  @NonNull
  public final View skeletonLightView;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument it receives has
   * already been checked non-null.
   */
  private ArticleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleContainer, @NonNull ConstraintLayout articleScrollContent,
      @NonNull ArticleWebView articleWebView,
      @NonNull ContentLoadingProgressBar articleWebViewProgressBar,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llNativeTopLayout,
      @NonNull FrameLayout nativeTopLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull FrameLayout outer, @NonNull RecyclerView relatedArticlesLayout,
      @NonNull ScrollView scrollViewSkeleton, @NonNull View skeletonLightView) {
    this.rootView = rootView;
    this.articleContainer = articleContainer;
    this.articleScrollContent = articleScrollContent;
    this.articleWebView = articleWebView;
    this.articleWebViewProgressBar = articleWebViewProgressBar;
    this.linearLayout = linearLayout;
    this.llNativeTopLayout = llNativeTopLayout;
    this.nativeTopLayout = nativeTopLayout;
    this.nestedScrollView = nestedScrollView;
    this.outer = outer;
    this.relatedArticlesLayout = relatedArticlesLayout;
    this.scrollViewSkeleton = scrollViewSkeleton;
    this.skeletonLightView = skeletonLightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached; attaching is done below by hand.
    View root = inflater.inflate(R.layout.article_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the block is left early it names the view
    // that was not found.
    int id;
    missingId: {
      // Throws ClassCastException here if the layout's root element is not a ConstraintLayout.
      ConstraintLayout articleContainer = (ConstraintLayout) rootView;

      // Here id is set before each lookup rather than in the failure branch; either way it matches
      // the view that just failed when the break is taken.
      id = R.id.article_scroll_content;
      ConstraintLayout articleScrollContent = rootView.findViewById(R.id.article_scroll_content);
      if (articleScrollContent == null) {
        break missingId;
      }

      id = R.id.article_web_view;
      ArticleWebView articleWebView = rootView.findViewById(R.id.article_web_view);
      if (articleWebView == null) {
        break missingId;
      }

      id = R.id.articleWebViewProgressBar;
      ContentLoadingProgressBar articleWebViewProgressBar = rootView.findViewById(R.id.articleWebViewProgressBar);
      if (articleWebViewProgressBar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llNativeTopLayout;
      LinearLayout llNativeTopLayout = rootView.findViewById(R.id.llNativeTopLayout);
      if (llNativeTopLayout == null) {
        break missingId;
      }

      id = R.id.nativeTopLayout;
      FrameLayout nativeTopLayout = rootView.findViewById(R.id.nativeTopLayout);
      if (nativeTopLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.outer;
      FrameLayout outer = rootView.findViewById(R.id.outer);
      if (outer == null) {
        break missingId;
      }

      id = R.id.relatedArticlesLayout;
      RecyclerView relatedArticlesLayout = rootView.findViewById(R.id.relatedArticlesLayout);
      if (relatedArticlesLayout == null) {
        break missingId;
      }

      id = R.id.scrollViewSkeleton;
      ScrollView scrollViewSkeleton = rootView.findViewById(R.id.scrollViewSkeleton);
      if (scrollViewSkeleton == null) {
        break missingId;
      }

      id = R.id.skeletonLightView;
      View skeletonLightView = rootView.findViewById(R.id.skeletonLightView);
      if (skeletonLightView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is passed twice, once as rootView
      // and once as articleContainer.
      return new ArticleFragmentBinding((ConstraintLayout) rootView, articleContainer,
          articleScrollContent, articleWebView, articleWebViewProgressBar, linearLayout,
          llNativeTopLayout, nativeTopLayout, nestedScrollView, outer, relatedArticlesLayout,
          scrollViewSkeleton, skeletonLightView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // with no such resource would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
