/*
 * Binds the layout_bottom_indicator layout, which exposes no child views. The binding only keeps
 * the FrameLayout root, so inflate and bind amount to creating the tree and wrapping its root.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ralranor.studia3d.com.tdmodels.R;

public final class LayoutBottomIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutBottomIndicatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomIndicatorBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard. A null root fails here
    // with the message "rootView", and a root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBottomIndicatorBinding((FrameLayout) rootView);
  }
}
