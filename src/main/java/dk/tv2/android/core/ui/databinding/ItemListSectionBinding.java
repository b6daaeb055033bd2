/*
 * Binds the list-section item layout to typed fields: a divider, an icon, a title text view, and
 * the root ConstraintLayout, which is exposed both as the root and as sectionAddLayout. The
 * inflate methods delegate to bind. bind looks up the three children by id and throws on the first
 * one that is missing.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemListSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout sectionAddLayout;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private; bind is the only path that builds an instance, so every field is non-null.
   */
  private ItemListSectionBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout sectionAddLayout,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.sectionAddLayout = sectionAddLayout;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the root's layout params only; attaching, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.item_list_section, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // sectionAddLayout is the root itself, so it needs no id lookup; a root of another type
      // fails with ClassCastException.
      ConstraintLayout sectionAddLayout = (ConstraintLayout) rootView;

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      return new ItemListSectionBinding((ConstraintLayout) rootView, divider, ivIcon,
          sectionAddLayout, tvSectionTitle);
    }
    // With divider present but the icon absent, id is R.id.ivIcon when the break lands here, and
    // that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
