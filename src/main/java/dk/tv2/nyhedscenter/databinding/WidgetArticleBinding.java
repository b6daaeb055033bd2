/*
 * Wraps a FrameLayout inflated from R.layout.widget_article and holds direct references to its ten
 * required child views, so callers read fields instead of repeating findViewById lookups. Both
 * inflate overloads build the view tree and hand it to bind, which resolves every ID in one place.
 * bind either returns a binding with every field set or throws, so no field is null once an
 * instance exists. The root itself stays private and is reached only through getRoot.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.nyhedscenter.R;

public final class WidgetArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout widgetArticleItem;

  @NonNull
  public final ImageView widgetImage;

  @NonNull
  public final FrameLayout widgetImageContainer;

  @NonNull
  public final FrameLayout widgetImageOverlay;

  @NonNull
  public final TextView widgetLabel;

  @NonNull
  public final ImageView widgetPlayIcon;

  @NonNull
  public final LinearLayout widgetTextContainer;

  @NonNull
  public final TextView widgetTime;

  @NonNull
  public final ImageView widgetTimeIcon;

  @NonNull
  public final TextView widgetTitle;

  private WidgetArticleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout widgetArticleItem, @NonNull ImageView widgetImage,
      @NonNull FrameLayout widgetImageContainer, @NonNull FrameLayout widgetImageOverlay,
      @NonNull TextView widgetLabel, @NonNull ImageView widgetPlayIcon,
      @NonNull LinearLayout widgetTextContainer, @NonNull TextView widgetTime,
      @NonNull ImageView widgetTimeIcon, @NonNull TextView widgetTitle) {
    this.rootView = rootView;
    this.widgetArticleItem = widgetArticleItem;
    this.widgetImage = widgetImage;
    this.widgetImageContainer = widgetImageContainer;
    this.widgetImageOverlay = widgetImageOverlay;
    this.widgetLabel = widgetLabel;
    this.widgetPlayIcon = widgetPlayIcon;
    this.widgetTextContainer = widgetTextContainer;
    this.widgetTime = widgetTime;
    this.widgetTimeIcon = widgetTimeIcon;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters for the root, and the caller must
    // attach the returned tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done afterwards by addView.
    // parent may be null only when attachToParent is false, because addView is called on it
    // directly otherwise.
    View root = inflater.inflate(R.layout.widget_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetArticleBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block, so the return inside it runs only when
    // all ten lookups succeed.
    missingId: {
      id = R.id.widget_article_item;
      FrameLayout widgetArticleItem = rootView.findViewById(id);
      if (widgetArticleItem == null) {
        break missingId;
      }

      id = R.id.widget_image;
      ImageView widgetImage = rootView.findViewById(id);
      if (widgetImage == null) {
        break missingId;
      }

      id = R.id.widget_image_container;
      FrameLayout widgetImageContainer = rootView.findViewById(id);
      if (widgetImageContainer == null) {
        break missingId;
      }

      id = R.id.widget_image_overlay;
      FrameLayout widgetImageOverlay = rootView.findViewById(id);
      if (widgetImageOverlay == null) {
        break missingId;
      }

      id = R.id.widget_label;
      TextView widgetLabel = rootView.findViewById(id);
      if (widgetLabel == null) {
        break missingId;
      }

      id = R.id.widget_play_icon;
      ImageView widgetPlayIcon = rootView.findViewById(id);
      if (widgetPlayIcon == null) {
        break missingId;
      }

      id = R.id.widget_text_container;
      LinearLayout widgetTextContainer = rootView.findViewById(id);
      if (widgetTextContainer == null) {
        break missingId;
      }

      id = R.id.widget_time;
      TextView widgetTime = rootView.findViewById(id);
      if (widgetTime == null) {
        break missingId;
      }

      id = R.id.widget_time_icon;
      ImageView widgetTimeIcon = rootView.findViewById(id);
      if (widgetTimeIcon == null) {
        break missingId;
      }

      id = R.id.widget_title;
      TextView widgetTitle = rootView.findViewById(id);
      if (widgetTitle == null) {
        break missingId;
      }

      // The cast requires that the view passed to bind is a FrameLayout. A root of another type
      // fails here with ClassCastException rather than with the missing-view error.
      return new WidgetArticleBinding((FrameLayout) rootView, widgetArticleItem, widgetImage,
          widgetImageContainer, widgetImageOverlay, widgetLabel, widgetPlayIcon, widgetTextContainer,
          widgetTime, widgetTimeIcon, widgetTitle);
    }
    // Reached only through a break. For example, if widget_time is absent, id still equals
    // R.id.widget_time and the message carries its full resource name. The views after it are
    // never checked, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
