/*
 * Binds R.layout.widget_section_news_small, a LinearLayout root that holds previous and next image
 * buttons, an article title, a content LinearLayout and a ProgressBar. inflate builds the tree and
 * passes it to bind, which looks up the five children in order and throws on the first one
 * missing, so a returned binding never has a null field. The root view is held privately and
 * reached through getRoot.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.nyhedscenter.R;

public final class WidgetSectionNewsSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton widgetArticleNext;

  @NonNull
  public final ImageButton widgetArticlePrevious;

  @NonNull
  public final TextView widgetArticleTitle;

  /**
   * R.id.widget_content is bound as a LinearLayout here but as a ListView in the big-section
   * binding. Each lookup searches only its own root, so which type applies depends on the layout
   * that was inflated.
   */
  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final ProgressBar widgetProgressBar;

  private WidgetSectionNewsSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton widgetArticleNext, @NonNull ImageButton widgetArticlePrevious,
      @NonNull TextView widgetArticleTitle, @NonNull LinearLayout widgetContent,
      @NonNull ProgressBar widgetProgressBar) {
    this.rootView = rootView;
    this.widgetArticleNext = widgetArticleNext;
    this.widgetArticlePrevious = widgetArticlePrevious;
    this.widgetArticleTitle = widgetArticleTitle;
    this.widgetContent = widgetContent;
    this.widgetProgressBar = widgetProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSectionNewsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSectionNewsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and addView does it afterwards, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_section_news_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSectionNewsSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, so id keeps the ID that failed and the
    // constructor is never reached.
    missingId: {
      id = R.id.widget_article_next;
      ImageButton widgetArticleNext = rootView.findViewById(id);
      if (widgetArticleNext == null) {
        break missingId;
      }

      id = R.id.widget_article_previous;
      ImageButton widgetArticlePrevious = rootView.findViewById(id);
      if (widgetArticlePrevious == null) {
        break missingId;
      }

      id = R.id.widget_article_title;
      TextView widgetArticleTitle = rootView.findViewById(id);
      if (widgetArticleTitle == null) {
        break missingId;
      }

      id = R.id.widget_content;
      LinearLayout widgetContent = rootView.findViewById(id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_progress_bar;
      ProgressBar widgetProgressBar = rootView.findViewById(id);
      if (widgetProgressBar == null) {
        break missingId;
      }

      // The cast requires that the root handed to bind is a LinearLayout, and it throws
      // ClassCastException otherwise.
      return new WidgetSectionNewsSmallBinding((LinearLayout) rootView, widgetArticleNext,
          widgetArticlePrevious, widgetArticleTitle, widgetContent, widgetProgressBar);
    }
    // For example, a layout that lacks widget_article_previous stops the lookups at the second
    // step with id equal to R.id.widget_article_previous. The title, content and progress bar
    // lookups do not run, and the message names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
