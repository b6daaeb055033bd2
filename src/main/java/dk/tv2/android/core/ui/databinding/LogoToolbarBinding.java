/*
 * Binds the logo toolbar layout, whose root is a Toolbar holding a back-arrow image, a logo image
 * and a title text. bind collects these by id and takes the toolbar from the root itself; the
 * inflate overloads route through it, so the instance is complete when returned.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class LogoToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backArrowImageView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  private LogoToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backArrowImageView,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backArrowImageView = backArrowImageView;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view at the toolbar root, which bind casts;
    // addView attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.logo_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backArrowImageView;
      ImageView backArrowImageView = (ImageView) rootView.findViewById(id);
      if (backArrowImageView == null) {
        break missingId;
      }

      // Comes from the root, so no lookup or null check applies; a root that is not a Toolbar
      // throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      // Reached only when the back arrow was found; a missing logo leaves id at R.id.toolbar_logo
      // for the message.
      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) rootView.findViewById(id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LogoToolbarBinding((Toolbar) rootView, backArrowImageView, toolbar, toolbarLogo,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
