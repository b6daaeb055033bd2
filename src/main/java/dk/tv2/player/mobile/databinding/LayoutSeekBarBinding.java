/*
 * Binds the seek bar layout by inflating it into a required parent, then binding that parent as
 * the root. bind finds the duration text, the SeekBar and the position text, in that order. The
 * first one missing causes a NullPointerException naming its resource.
 */
package dk.tv2.player.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dk.tv2.player.mobile.R;

public final class LayoutSeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final TextView positionTextView;

  private LayoutSeekBarBinding(@NonNull View rootView, @NonNull TextView durationTextView,
      @NonNull SeekBar playerSeekBar, @NonNull TextView positionTextView) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.playerSeekBar = playerSeekBar;
    this.positionTextView = positionTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is attached directly to parent; a null parent fails
    // with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the content to parent, so
    // parent is the view that bind then searches.
    inflater.inflate(R.layout.layout_seek_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSeekBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so the exception always names the earliest missing view.
    // Example: if both playerSeekBar and positionTextView are absent, only playerSeekBar is
    // reported.
    missingId: {
      id = R.id.durationTextView;
      TextView durationTextView = rootView.findViewById(id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.playerSeekBar;
      SeekBar playerSeekBar = rootView.findViewById(id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.positionTextView;
      TextView positionTextView = rootView.findViewById(id);
      if (positionTextView == null) {
        break missingId;
      }

      return new LayoutSeekBarBinding(rootView, durationTextView, playerSeekBar, positionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
