/*
 * Binds the item_aflow_tvlisting layout: a ConstraintLayout root with a channel logo, a nested
 * blinking-dot binding, a notification image button, a progress bar, several text views and a text
 * view used as a button. inflate creates the tree and passes its root to bind. bind looks up each
 * child in field order, wrapping the liveIconImageView view in a BlinkingDotIconLayoutBinding as
 * it goes. The binding is created only after all nine lookups succeed; the first missing one
 * raises a NullPointerException that names its id.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemAflowTvlistingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelLogoImageView;

  /**
   * Holds a BlinkingDotIconLayoutBinding, not a view. bind passes the view found under
   * R.id.liveIconImageView to BlinkingDotIconLayoutBinding.bind and keeps the result.
   */
  @NonNull
  public final BlinkingDotIconLayoutBinding liveIconImageView;

  @NonNull
  public final ImageButton notificationButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sportNameTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView tournamentInfoTextView;

  @NonNull
  public final TextView tournamentTextView;

  /**
   * This is looked up as a TextView, so the field exposes only TextView methods, whatever subclass
   * the layout declares.
   */
  @NonNull
  public final TextView watchOnPlayButton;

  private ItemAflowTvlistingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelLogoImageView,
      @NonNull BlinkingDotIconLayoutBinding liveIconImageView,
      @NonNull ImageButton notificationButton, @NonNull ProgressBar progress,
      @NonNull TextView sportNameTextView, @NonNull TextView timeTextView,
      @NonNull TextView tournamentInfoTextView, @NonNull TextView tournamentTextView,
      @NonNull TextView watchOnPlayButton) {
    this.rootView = rootView;
    this.channelLogoImageView = channelLogoImageView;
    this.liveIconImageView = liveIconImageView;
    this.notificationButton = notificationButton;
    this.progress = progress;
    this.sportNameTextView = sportNameTextView;
    this.timeTextView = timeTextView;
    this.tournamentInfoTextView = tournamentInfoTextView;
    this.tournamentTextView = tournamentTextView;
    this.watchOnPlayButton = watchOnPlayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTvlistingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation, and the root is attached later
   * with addView. Passing attachToParent as true therefore needs a non-null parent.
   */
  @NonNull
  public static ItemAflowTvlistingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_tvlisting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTvlistingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the view that was not found. If,
    // for example, notificationButton is absent, the error reports R.id.notificationButton, and
    // the lookups after it never run.
    missingId: {
      id = R.id.channelLogoImageView;
      ImageView channelLogoImageView = rootView.findViewById(id);
      if (channelLogoImageView == null) {
        break missingId;
      }

      id = R.id.liveIconImageView;
      View liveIconImageView = rootView.findViewById(id);
      if (liveIconImageView == null) {
        break missingId;
      }
      // The nested bind runs between lookups, so anything it throws stops the remaining lookups
      // and propagates straight out, instead of reaching the missing-id message.
      BlinkingDotIconLayoutBinding binding_liveIconImageView = BlinkingDotIconLayoutBinding.bind(liveIconImageView);

      id = R.id.notificationButton;
      ImageButton notificationButton = rootView.findViewById(id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sportNameTextView;
      TextView sportNameTextView = rootView.findViewById(id);
      if (sportNameTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tournamentInfoTextView;
      TextView tournamentInfoTextView = rootView.findViewById(id);
      if (tournamentInfoTextView == null) {
        break missingId;
      }

      id = R.id.tournamentTextView;
      TextView tournamentTextView = rootView.findViewById(id);
      if (tournamentTextView == null) {
        break missingId;
      }

      id = R.id.watchOnPlayButton;
      TextView watchOnPlayButton = rootView.findViewById(id);
      if (watchOnPlayButton == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order. Five of them are TextViews, so
      // a swapped pair would compile yet bind the wrong views to the fields.
      return new ItemAflowTvlistingBinding((ConstraintLayout) rootView, channelLogoImageView,
          binding_liveIconImageView, notificationButton, progress, sportNameTextView, timeTextView,
          tournamentInfoTextView, tournamentTextView, watchOnPlayButton);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
