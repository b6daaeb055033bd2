/*
 * Binds the select-section item layout, a ConstraintLayout root with a barrier, divider, icon,
 * switch, and title, to typed fields. The root is also exposed as settingsSectionItemLayout. The
 * inflate methods pass the inflated root to bind. bind resolves five children by id in order and
 * throws, naming the id, at the first one it cannot find.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemSelectSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SwitchCompat sectionSwitch;

  @NonNull
  public final ConstraintLayout settingsSectionItemLayout;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private; bind calls it only once every lookup is non-null, so all fields are non-null.
   */
  private ItemSelectSectionBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View divider, @NonNull ImageView ivIcon, @NonNull SwitchCompat sectionSwitch,
      @NonNull ConstraintLayout settingsSectionItemLayout, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.sectionSwitch = sectionSwitch;
    this.settingsSectionItemLayout = settingsSectionItemLayout;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the code below; the parent, if any, supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_select_section, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      // Barrier is a View subclass, so it is found like any child and must carry this id in the
      // layout, or binding fails.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.sectionSwitch;
      // The result is cast to SwitchCompat on assignment; a view with this id of another class
      // throws ClassCastException.
      SwitchCompat sectionSwitch = rootView.findViewById(id);
      if (sectionSwitch == null) {
        break missingId;
      }

      // The settings layout is the root itself, so it needs no lookup; a root of another type
      // throws ClassCastException.
      ConstraintLayout settingsSectionItemLayout = (ConstraintLayout) rootView;

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      return new ItemSelectSectionBinding((ConstraintLayout) rootView, barrier, divider, ivIcon,
          sectionSwitch, settingsSectionItemLayout, tvSectionTitle);
    }
    // Because lookups stop at the first gap, a missing barrier is reported even if other children
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
