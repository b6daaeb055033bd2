/*
 * Binds the fragment_my_tab_onboarding layout, a ConstraintLayout root with two AppCompatButtons,
 * an ImageView and two TextViews, to public fields. inflate builds the tree and passes its root to
 * bind. bind looks the five children up in the order the fields are declared. At the first one not
 * found, it throws a NullPointerException carrying that view's resource name, so only a fully
 * resolved set of views produces a binding.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.tv2.nyhedscenter.R;

public final class FragmentMyTabOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names keep the capitalised ids as written, so they start with an upper-case letter,
   * unlike the other bindings' fields.
   */
  @NonNull
  public final AppCompatButton BtnPersonalizationChooseSections;

  @NonNull
  public final AppCompatButton BtnPersonalizationLater;

  @NonNull
  public final ImageView ImgPersonalizationIcon;

  @NonNull
  public final TextView TxtPersonalizationSubtitle;

  @NonNull
  public final TextView TxtPersonalizationTitle;

  /**
   * Private; instances come only from bind, after each argument is checked non-null.
   */
  private FragmentMyTabOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton BtnPersonalizationChooseSections,
      @NonNull AppCompatButton BtnPersonalizationLater, @NonNull ImageView ImgPersonalizationIcon,
      @NonNull TextView TxtPersonalizationSubtitle, @NonNull TextView TxtPersonalizationTitle) {
    this.rootView = rootView;
    this.BtnPersonalizationChooseSections = BtnPersonalizationChooseSections;
    this.BtnPersonalizationLater = BtnPersonalizationLater;
    this.ImgPersonalizationIcon = ImgPersonalizationIcon;
    this.TxtPersonalizationSubtitle = TxtPersonalizationSubtitle;
    this.TxtPersonalizationTitle = TxtPersonalizationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTabOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTabOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params without attaching; attachToParent true
    // requires parent non-null.
    View root = inflater.inflate(R.layout.fragment_my_tab_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTabOnboardingBinding bind(@NonNull View rootView) {
    // Left unassigned until a lookup fails; the labeled break guarantees it is set before the
    // throw reads it.
    int id;
    missingId: {
      AppCompatButton BtnPersonalizationChooseSections = rootView.findViewById(R.id.BtnPersonalizationChooseSections);
      if (BtnPersonalizationChooseSections == null) {
        id = R.id.BtnPersonalizationChooseSections;
        break missingId;
      }

      AppCompatButton BtnPersonalizationLater = rootView.findViewById(R.id.BtnPersonalizationLater);
      if (BtnPersonalizationLater == null) {
        id = R.id.BtnPersonalizationLater;
        break missingId;
      }

      ImageView ImgPersonalizationIcon = rootView.findViewById(R.id.ImgPersonalizationIcon);
      if (ImgPersonalizationIcon == null) {
        id = R.id.ImgPersonalizationIcon;
        break missingId;
      }

      TextView TxtPersonalizationSubtitle = rootView.findViewById(R.id.TxtPersonalizationSubtitle);
      if (TxtPersonalizationSubtitle == null) {
        id = R.id.TxtPersonalizationSubtitle;
        break missingId;
      }

      TextView TxtPersonalizationTitle = rootView.findViewById(R.id.TxtPersonalizationTitle);
      if (TxtPersonalizationTitle == null) {
        id = R.id.TxtPersonalizationTitle;
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after all five lookups passed.
      return new FragmentMyTabOnboardingBinding((ConstraintLayout) rootView,
          BtnPersonalizationChooseSections, BtnPersonalizationLater, ImgPersonalizationIcon,
          TxtPersonalizationSubtitle, TxtPersonalizationTitle);
    }
    // Example: if only TxtPersonalizationTitle is missing, the first four lookups pass and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
