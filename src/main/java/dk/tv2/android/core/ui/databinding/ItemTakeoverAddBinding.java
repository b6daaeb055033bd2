/*
 * Binds a layout whose root FrameLayout is its only bound view, exposed both through getRoot and
 * as outer. bind does no id lookups and fails only on a null root or one that is not a
 * FrameLayout.
 */
package dk.tv2.android.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.tv2.android.core.ui.R;

public final class ItemTakeoverAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout outer;

  private ItemTakeoverAddBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout outer) {
    this.rootView = rootView;
    this.outer = outer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTakeoverAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTakeoverAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.item_takeover_add, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTakeoverAddBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a null root from producing a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // outer is the root view, not a child found by id.
    FrameLayout outer = (FrameLayout) rootView;

    return new ItemTakeoverAddBinding((FrameLayout) rootView, outer);
  }
}
