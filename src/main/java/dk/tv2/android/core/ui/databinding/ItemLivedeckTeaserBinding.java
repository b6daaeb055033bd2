/*
 * Binds the livedeck teaser item layout to typed references for its nine children: channel image,
 * nested constraint layout, image carousel pager, label, play button, program time, progress bar,
 * reminder icon, and title. The inflate methods build the layout and pass the root to bind. bind
 * looks up the children in a fixed order and passes them to the private constructor. The first
 * absent child ends binding with an exception naming its id, and later children are not checked.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import dk.tv2.android.core.ui.R;

/**
 * Every child here comes from an id lookup; no field besides rootView is the root itself.
 */
public final class ItemLivedeckTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelImageView;

  @NonNull
  public final ConstraintLayout livedeckConstraint;

  @NonNull
  public final ViewPager2 livedeckImageCarousel;

  @NonNull
  public final TextView livedeckLabel;

  @NonNull
  public final ImageView livedeckPlayButton;

  @NonNull
  public final TextView programTimeTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView reminderImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind calls it only after all nine lookups return non-null.
   */
  private ItemLivedeckTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelImageView, @NonNull ConstraintLayout livedeckConstraint,
      @NonNull ViewPager2 livedeckImageCarousel, @NonNull TextView livedeckLabel,
      @NonNull ImageView livedeckPlayButton, @NonNull TextView programTimeTextView,
      @NonNull ProgressBar progressBar, @NonNull ImageView reminderImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.channelImageView = channelImageView;
    this.livedeckConstraint = livedeckConstraint;
    this.livedeckImageCarousel = livedeckImageCarousel;
    this.livedeckLabel = livedeckLabel;
    this.livedeckPlayButton = livedeckPlayButton;
    this.programTimeTextView = programTimeTextView;
    this.progressBar = progressBar;
    this.reminderImageView = reminderImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivedeckTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivedeckTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the parent, when present, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_livedeck_teaser, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivedeckTeaserBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so only the earliest gap is reported; if both progressBar and
      // titleTextView are absent, the message names progressBar.
      id = R.id.channelImageView;
      ImageView channelImageView = rootView.findViewById(id);
      if (channelImageView == null) {
        break missingId;
      }

      id = R.id.livedeckConstraint;
      // Resolved by id rather than taken from the root, unlike the layouts whose root doubles as a
      // field.
      ConstraintLayout livedeckConstraint = rootView.findViewById(id);
      if (livedeckConstraint == null) {
        break missingId;
      }

      id = R.id.livedeckImageCarousel;
      // findViewById's generic return is cast to ViewPager2 on assignment; a view with this id of
      // another class throws ClassCastException.
      ViewPager2 livedeckImageCarousel = rootView.findViewById(id);
      if (livedeckImageCarousel == null) {
        break missingId;
      }

      id = R.id.livedeckLabel;
      TextView livedeckLabel = rootView.findViewById(id);
      if (livedeckLabel == null) {
        break missingId;
      }

      id = R.id.livedeckPlayButton;
      ImageView livedeckPlayButton = rootView.findViewById(id);
      if (livedeckPlayButton == null) {
        break missingId;
      }

      id = R.id.programTimeTextView;
      TextView programTimeTextView = rootView.findViewById(id);
      if (programTimeTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reminderImageView;
      ImageView reminderImageView = rootView.findViewById(id);
      if (reminderImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ItemLivedeckTeaserBinding((ConstraintLayout) rootView, channelImageView,
          livedeckConstraint, livedeckImageCarousel, livedeckLabel, livedeckPlayButton,
          programTimeTextView, progressBar, reminderImageView, titleTextView);
    }
    // id is whichever lookup broke out; the message combines a fixed prefix with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
