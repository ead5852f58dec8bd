/*
 * Binds the toolbar_white_w layout, whose root view is the Toolbar. inflate builds the tree and
 * calls bind. bind checks for null, casts the root, and stores the same object both as the root
 * and as the toolbar field.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ralranor.studia3d.com.tdmodels.R;

public final class ToolbarWhiteWBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Holds the root itself, so this field and getRoot() always return the same instance.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarWhiteWBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWhiteWBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWhiteWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_white_w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWhiteWBinding bind(@NonNull View rootView) {
    // This explicit check turns a null root into a NullPointerException with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens in this method, so the only ways it can fail are a null root or a root
    // that is not a Toolbar.
    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarWhiteWBinding((Toolbar) rootView, toolbar);
  }
}
