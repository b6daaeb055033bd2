/*
 * Binds R.layout.widget_item_list_section, whose ConstraintLayout root holds a divider, an icon
 * and a title text. inflate builds the tree, and bind resolves each required child by ID, throwing
 * on the first one that is absent, so every field of an instance is set. sectionAddLayout is not
 * looked up: it is the root itself, so it and getRoot return the same object.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.nyhedscenter.R;

public final class WidgetItemListSectionBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sectionAddLayout;

  @NonNull
  public final TextView tvSectionTitle;

  private WidgetItemListSectionBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivIcon, @NonNull androidx.constraintlayout.widget.ConstraintLayout sectionAddLayout,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.sectionAddLayout = sectionAddLayout;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so a non-null parent is needed
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_item_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemListSectionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block and leaves id set to the ID that failed.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This step has no lookup and no null check, because the root view is reused as
      // sectionAddLayout. The cast throws ClassCastException if bind receives anything other than
      // a ConstraintLayout.
      androidx.constraintlayout.widget.ConstraintLayout sectionAddLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.tv_section_title;
      TextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      return new WidgetItemListSectionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, divider, ivIcon,
          sectionAddLayout, tvSectionTitle);
    }
    // id is the first ID not found. For example, if divider is found but the icon is missing, id
    // is R.id.iv_icon, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
