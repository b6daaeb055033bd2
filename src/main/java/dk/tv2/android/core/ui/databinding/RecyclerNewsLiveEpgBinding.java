/*
 * Binds a list row for the news live EPG layout: a ConstraintLayout root with start-time and title
 * texts and two plain views used as a progress bar and its background. bind resolves all four by
 * id in order and passes them to the private constructor; the inflate overloads inflate
 * recycler_news_live_epg and go through bind.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class RecyclerNewsLiveEpgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsliveStartTimeText;

  @NonNull
  public final TextView newsliveTitleText;

  /**
   * Typed as View, not a progress widget, so any view type with this id is accepted.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final View progressBarBackground;

  private RecyclerNewsLiveEpgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newsliveStartTimeText, @NonNull TextView newsliveTitleText,
      @NonNull View progressBar, @NonNull View progressBarBackground) {
    this.rootView = rootView;
    this.newsliveStartTimeText = newsliveStartTimeText;
    this.newsliveTitleText = newsliveTitleText;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerNewsLiveEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerNewsLiveEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.recycler_news_live_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerNewsLiveEpgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.newslive_start_time_text;
      TextView newsliveStartTimeText = (TextView) rootView.findViewById(id);
      if (newsliveStartTimeText == null) {
        break missingId;
      }

      id = R.id.newslive_title_text;
      TextView newsliveTitleText = (TextView) rootView.findViewById(id);
      if (newsliveTitleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // No cast here, so unlike the text views a mismatched view type cannot throw; only a missing
      // id fails.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // If the progress bar exists but its background does not, id ends as
      // R.id.progress_bar_background and that name goes into the exception.
      id = R.id.progress_bar_background;
      View progressBarBackground = rootView.findViewById(id);
      if (progressBarBackground == null) {
        break missingId;
      }

      return new RecyclerNewsLiveEpgBinding((ConstraintLayout) rootView, newsliveStartTimeText,
          newsliveTitleText, progressBar, progressBarBackground);
    }
    // getResourceName gives the full package:type/entry name for the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
