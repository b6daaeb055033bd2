/*
 * Binds the fragment_home layout, whose root is itself a ViewPager, so homeViewPager and getRoot
 * name the same object and no id lookup happens.
 */
package dk.tv2.nyhedscenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import dk.tv2.nyhedscenter.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager homeViewPager;

  private FragmentHomeBinding(@NonNull ViewPager rootView, @NonNull ViewPager homeViewPager) {
    this.rootView = rootView;
    this.homeViewPager = homeViewPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but detached; attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The check is explicit because a cast of null would succeed silently and store null in both
    // fields; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager homeViewPager = (ViewPager) rootView;

    return new FragmentHomeBinding((ViewPager) rootView, homeViewPager);
  }
}
