/*
 * Wraps the dialog_habrid layout and holds its root LinearLayout plus the three EditText children
 * h, l and w. Both inflate methods end in bind, which looks each child up by id in order and
 * throws on the first one that is absent, so a built instance always has all three fields set.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class DialogHabridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText h;

  @NonNull
  public final EditText l;

  @NonNull
  public final EditText w;

  private DialogHabridBinding(@NonNull LinearLayout rootView, @NonNull EditText h,
      @NonNull EditText l, @NonNull EditText w) {
    this.rootView = rootView;
    this.h = h;
    this.l = l;
    this.w = w;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root from it. Adding happens on the
    // next line, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_habrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabridBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out leaves it naming the missing view; if h and l
    // are found but w is not, the message carries w's resource name.
    missingId: {
      id = R.id.h;
      EditText h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.l;
      EditText l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.w;
      EditText w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      return new DialogHabridBinding((LinearLayout) rootView, h, l, w);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
