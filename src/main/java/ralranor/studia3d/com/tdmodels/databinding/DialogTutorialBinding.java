/*
 * Binds the dialog_tutorial layout, whose root FrameLayout is itself the only exposed view,
 * tutorialParentLayout. bind performs no id lookups; it checks for a null root and casts it.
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

public final class DialogTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tutorialParentLayout;

  private DialogTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tutorialParentLayout) {
    this.rootView = rootView;
    this.tutorialParentLayout = tutorialParentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards only if attachToParent is true, so a null
    // parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.dialog_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null view; it throws before
    // the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout tutorialParentLayout = (FrameLayout) rootView;

    return new DialogTutorialBinding((FrameLayout) rootView, tutorialParentLayout);
  }
}
