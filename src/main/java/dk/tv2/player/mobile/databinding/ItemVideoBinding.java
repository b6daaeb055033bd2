/*
 * Binds a video list item layout, rooted in a ConstraintLayout, to typed fields for its duration
 * text, image, play icon, separator and title. inflate creates the layout and hands it to bind.
 * bind resolves each child by ID in order and throws a NullPointerException naming the first
 * missing one, so a returned binding always has every field set.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleTextView;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationTextView, @NonNull ImageView imageView,
      @NonNull ImageView playIcon, @NonNull View separator, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.imageView = imageView;
    this.playIcon = playIcon;
    this.separator = separator;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps root as the item's own view. With
    // attachToParent true and a null parent, addView would throw.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five children in declaration order, reassigning id before each lookup so the error
   * path reports the exact ID. For example, a missing playIcon yields R.id.playIcon even though
   * durationTextView and imageView were found.
   */
  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.durationTextView;
      TextView durationTextView = rootView.findViewById(id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view other than a
      // ConstraintLayout.
      return new ItemVideoBinding((ConstraintLayout) rootView, durationTextView, imageView,
          playIcon, separator, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
