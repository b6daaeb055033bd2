/*
 * Binds the item_aflow_teaser_versus layout, whose children include two mirrored left and right
 * sets of image, name, value, percentage-sign and bar views, plus uncertainty texts, a source
 * line, a button and a nested label. inflate builds the tree and passes its root to bind. bind
 * resolves the twenty required children in a fixed order and builds the binding only when all of
 * them are present; the first absent one ends the lookups with a NullPointerException that names
 * its id. The root is stored twice, as rootView and as versusMainConstraintLayout, so both refer
 * to one object.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;
import dk.tv2.android.core.ui.util.widgets.live.LiveTextView;

public final class ItemAflowTeaserVersusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * chartBar is looked up as a ConstraintLayout, so the view under that id must be one; otherwise
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout chartBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ImageView leftCandidateImage;

  @NonNull
  public final TextView leftCandidateNameText;

  @NonNull
  public final TextView leftCandidatePercentageSign;

  @NonNull
  public final TextView leftCandidateValueText;

  /**
   * The bar views are kept as plain View, so only View methods such as layout params and
   * background are available without a cast.
   */
  @NonNull
  public final View leftSideBarChart;

  @NonNull
  public final ImageView rightCandidateImage;

  @NonNull
  public final TextView rightCandidateNameText;

  @NonNull
  public final TextView rightCandidatePercentageSign;

  @NonNull
  public final TextView rightCandidateValueText;

  @NonNull
  public final View rightSideBarChart;

  /**
   * showMore is found under R.id.show_more, whose spelling differs from the field name, so
   * renaming either side means updating the lookup in bind.
   */
  @NonNull
  public final Button showMore;

  @NonNull
  public final TextView sourceTextView;

  /**
   * Typed as LiveTextView, so the view under R.id.teaserTitle in this layout must be that class,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final LiveTextView teaserTitle;

  @NonNull
  public final TextView uncertaintyNumberTextView;

  @NonNull
  public final TextView uncertaintyQuestionMarkTextView;

  @NonNull
  public final TextView uncertaintyTextTextView;

  /**
   * Holds the LayoutTeaserLabelBinding built from the view under R.id.versusLabel, not that view
   * itself.
   */
  @NonNull
  public final LayoutTeaserLabelBinding versusLabel;

  /**
   * This is the same object as rootView and getRoot(), not a separate child, which is why it is
   * never looked up by id.
   */
  @NonNull
  public final ConstraintLayout versusMainConstraintLayout;

  private ItemAflowTeaserVersusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartBar, @NonNull View divider, @NonNull ImageView infoButton,
      @NonNull ImageView leftCandidateImage, @NonNull TextView leftCandidateNameText,
      @NonNull TextView leftCandidatePercentageSign, @NonNull TextView leftCandidateValueText,
      @NonNull View leftSideBarChart, @NonNull ImageView rightCandidateImage,
      @NonNull TextView rightCandidateNameText, @NonNull TextView rightCandidatePercentageSign,
      @NonNull TextView rightCandidateValueText, @NonNull View rightSideBarChart,
      @NonNull Button showMore, @NonNull TextView sourceTextView, @NonNull LiveTextView teaserTitle,
      @NonNull TextView uncertaintyNumberTextView, @NonNull TextView uncertaintyQuestionMarkTextView,
      @NonNull TextView uncertaintyTextTextView, @NonNull LayoutTeaserLabelBinding versusLabel,
      @NonNull ConstraintLayout versusMainConstraintLayout) {
    this.rootView = rootView;
    this.chartBar = chartBar;
    this.divider = divider;
    this.infoButton = infoButton;
    this.leftCandidateImage = leftCandidateImage;
    this.leftCandidateNameText = leftCandidateNameText;
    this.leftCandidatePercentageSign = leftCandidatePercentageSign;
    this.leftCandidateValueText = leftCandidateValueText;
    this.leftSideBarChart = leftSideBarChart;
    this.rightCandidateImage = rightCandidateImage;
    this.rightCandidateNameText = rightCandidateNameText;
    this.rightCandidatePercentageSign = rightCandidatePercentageSign;
    this.rightCandidateValueText = rightCandidateValueText;
    this.rightSideBarChart = rightSideBarChart;
    this.showMore = showMore;
    this.sourceTextView = sourceTextView;
    this.teaserTitle = teaserTitle;
    this.uncertaintyNumberTextView = uncertaintyNumberTextView;
    this.uncertaintyQuestionMarkTextView = uncertaintyQuestionMarkTextView;
    this.uncertaintyTextTextView = uncertaintyTextTextView;
    this.versusLabel = versusLabel;
    this.versusMainConstraintLayout = versusMainConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAflowTeaserVersusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only during inflation; attaching is done by addView.
   * With attachToParent true and a null parent, the addView call fails.
   */
  @NonNull
  public static ItemAflowTeaserVersusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aflow_teaser_versus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAflowTeaserVersusBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id is overwritten before each one, so a break leaves id
    // on the view that failed. For example, if chartBar is found but divider is not, the break
    // happens with id equal to R.id.divider, and the message names that entry.
    missingId: {
      id = R.id.chartBar;
      ConstraintLayout chartBar = rootView.findViewById(id);
      if (chartBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.leftCandidateImage;
      ImageView leftCandidateImage = rootView.findViewById(id);
      if (leftCandidateImage == null) {
        break missingId;
      }

      id = R.id.leftCandidateNameText;
      TextView leftCandidateNameText = rootView.findViewById(id);
      if (leftCandidateNameText == null) {
        break missingId;
      }

      id = R.id.leftCandidatePercentageSign;
      TextView leftCandidatePercentageSign = rootView.findViewById(id);
      if (leftCandidatePercentageSign == null) {
        break missingId;
      }

      id = R.id.leftCandidateValueText;
      TextView leftCandidateValueText = rootView.findViewById(id);
      if (leftCandidateValueText == null) {
        break missingId;
      }

      id = R.id.leftSideBarChart;
      View leftSideBarChart = rootView.findViewById(id);
      if (leftSideBarChart == null) {
        break missingId;
      }

      id = R.id.rightCandidateImage;
      ImageView rightCandidateImage = rootView.findViewById(id);
      if (rightCandidateImage == null) {
        break missingId;
      }

      id = R.id.rightCandidateNameText;
      TextView rightCandidateNameText = rootView.findViewById(id);
      if (rightCandidateNameText == null) {
        break missingId;
      }

      id = R.id.rightCandidatePercentageSign;
      TextView rightCandidatePercentageSign = rootView.findViewById(id);
      if (rightCandidatePercentageSign == null) {
        break missingId;
      }

      id = R.id.rightCandidateValueText;
      TextView rightCandidateValueText = rootView.findViewById(id);
      if (rightCandidateValueText == null) {
        break missingId;
      }

      id = R.id.rightSideBarChart;
      View rightSideBarChart = rootView.findViewById(id);
      if (rightSideBarChart == null) {
        break missingId;
      }

      id = R.id.show_more;
      Button showMore = rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.sourceTextView;
      TextView sourceTextView = rootView.findViewById(id);
      if (sourceTextView == null) {
        break missingId;
      }

      id = R.id.teaserTitle;
      LiveTextView teaserTitle = rootView.findViewById(id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.id.uncertaintyNumberTextView;
      TextView uncertaintyNumberTextView = rootView.findViewById(id);
      if (uncertaintyNumberTextView == null) {
        break missingId;
      }

      id = R.id.uncertaintyQuestionMarkTextView;
      TextView uncertaintyQuestionMarkTextView = rootView.findViewById(id);
      if (uncertaintyQuestionMarkTextView == null) {
        break missingId;
      }

      id = R.id.uncertaintyTextTextView;
      TextView uncertaintyTextTextView = rootView.findViewById(id);
      if (uncertaintyTextTextView == null) {
        break missingId;
      }

      // LayoutTeaserLabelBinding.bind runs only after this null check. Anything it throws
      // propagates straight out of this method, instead of reaching the missing-id message below.
      id = R.id.versusLabel;
      View versusLabel = rootView.findViewById(id);
      if (versusLabel == null) {
        break missingId;
      }
      LayoutTeaserLabelBinding binding_versusLabel = LayoutTeaserLabelBinding.bind(versusLabel);

      // The main layout is the root view itself.
      ConstraintLayout versusMainConstraintLayout = (ConstraintLayout) rootView;

      // The arguments must follow the constructor's parameter order. Many of them are TextViews,
      // so swapping two would still compile but put the wrong views in the fields.
      return new ItemAflowTeaserVersusBinding((ConstraintLayout) rootView, chartBar, divider,
          infoButton, leftCandidateImage, leftCandidateNameText, leftCandidatePercentageSign,
          leftCandidateValueText, leftSideBarChart, rightCandidateImage, rightCandidateNameText,
          rightCandidatePercentageSign, rightCandidateValueText, rightSideBarChart, showMore,
          sourceTextView, teaserTitle, uncertaintyNumberTextView, uncertaintyQuestionMarkTextView,
          uncertaintyTextTextView, binding_versusLabel, versusMainConstraintLayout);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry. If the id has no resource name, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
