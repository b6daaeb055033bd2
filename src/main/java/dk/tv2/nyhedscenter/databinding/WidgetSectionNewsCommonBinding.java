/*
 * Binds R.layout.widget_section_news_common, whose RelativeLayout root holds a divider frame and
 * three text views. bind resolves the four child IDs in a fixed order and throws for the first one
 * missing, so a constructed binding has every field set. widgetLayoutCommon is the root itself
 * rather than a looked-up child, so it and getRoot refer to the same view.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.nyhedscenter.R;

public final class WidgetSectionNewsCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * R.id.divider is also used by the list-section binding, where it is a plain View. Each bind
   * searches only beneath its own root, so the two never resolve to each other's view.
   */
  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView widgetAppLink;

  @NonNull
  public final RelativeLayout widgetLayoutCommon;

  @NonNull
  public final TextView widgetSectionLink;

  @NonNull
  public final TextView widgetUpdated;

  private WidgetSectionNewsCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout divider, @NonNull TextView widgetAppLink,
      @NonNull RelativeLayout widgetLayoutCommon, @NonNull TextView widgetSectionLink,
      @NonNull TextView widgetUpdated) {
    this.rootView = rootView;
    this.divider = divider;
    this.widgetAppLink = widgetAppLink;
    this.widgetLayoutCommon = widgetLayoutCommon;
    this.widgetSectionLink = widgetSectionLink;
    this.widgetUpdated = widgetUpdated;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSectionNewsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSectionNewsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than to the inflater, so a null parent is accepted only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.widget_section_news_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSectionNewsCommonBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here and leaves id set to the view that was not found.
    missingId: {
      id = R.id.divider;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.widget_app_link;
      TextView widgetAppLink = rootView.findViewById(id);
      if (widgetAppLink == null) {
        break missingId;
      }

      // This step has no lookup or null check, because the root is reused directly. The cast
      // throws ClassCastException if bind receives anything other than a RelativeLayout.
      RelativeLayout widgetLayoutCommon = (RelativeLayout) rootView;

      id = R.id.widget_section_link;
      TextView widgetSectionLink = rootView.findViewById(id);
      if (widgetSectionLink == null) {
        break missingId;
      }

      id = R.id.widget_updated;
      TextView widgetUpdated = rootView.findViewById(id);
      if (widgetUpdated == null) {
        break missingId;
      }

      return new WidgetSectionNewsCommonBinding((RelativeLayout) rootView, divider, widgetAppLink,
          widgetLayoutCommon, widgetSectionLink, widgetUpdated);
    }
    // For example, if widget_section_link is missing, the lookups for divider and widget_app_link
    // have already succeeded, id equals R.id.widget_section_link, and its resource name is put in
    // the message. widget_updated is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
