/*
 * Binds R.layout.widget_section_news_big, a LinearLayout root that holds a ListView for content
 * and a ProgressBar. inflate creates the views, and bind checks both children by ID before it
 * builds the binding, so a returned binding has no null field. getRoot exposes the root, which is
 * otherwise kept private.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.nyhedscenter.R;

public final class WidgetSectionNewsBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView widgetContent;

  @NonNull
  public final ProgressBar widgetProgressBar;

  private WidgetSectionNewsBigBinding(@NonNull LinearLayout rootView,
      @NonNull ListView widgetContent, @NonNull ProgressBar widgetProgressBar) {
    this.rootView = rootView;
    this.widgetContent = widgetContent;
    this.widgetProgressBar = widgetProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSectionNewsBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSectionNewsBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does it afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_section_news_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSectionNewsBigBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and break out on the first null, and id then names that view.
    missingId: {
      id = R.id.widget_content;
      ListView widgetContent = rootView.findViewById(id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_progress_bar;
      ProgressBar widgetProgressBar = rootView.findViewById(id);
      if (widgetProgressBar == null) {
        break missingId;
      }

      // The cast requires that the root passed to bind is a LinearLayout.
      return new WidgetSectionNewsBigBinding((LinearLayout) rootView, widgetContent,
          widgetProgressBar);
    }
    // For example, a layout without widget_progress_bar leaves id at R.id.widget_progress_bar,
    // even though widget_content was found, so the message names the progress bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
