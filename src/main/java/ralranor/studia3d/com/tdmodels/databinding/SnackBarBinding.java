/*
 * Binds the snack_bar layout, a LinearLayout root with two TextView children. inflate builds the
 * tree and calls bind. bind finds txtOne and then txtTwo by id, and a missing view stops it with a
 * NullPointerException that names the id.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class SnackBarBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout bindings, the root here is a LinearLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtTwo;

  private SnackBarBinding(@NonNull LinearLayout rootView, @NonNull TextView txtOne,
      @NonNull TextView txtTwo) {
    this.rootView = rootView;
    this.txtOne = txtOne;
    this.txtTwo = txtTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackBarBinding bind(@NonNull View rootView) {
    // If txtOne is found but txtTwo is not, id is still R.id.txtTwo when the block is left, and
    // the message names txtTwo.
    int id;
    missingId: {
      id = R.id.txtOne;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      id = R.id.txtTwo;
      TextView txtTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTwo == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-id message.
      return new SnackBarBinding((LinearLayout) rootView, txtOne, txtTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
