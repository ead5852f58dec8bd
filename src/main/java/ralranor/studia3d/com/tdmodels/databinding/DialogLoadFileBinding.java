/*
 * Binds the dialog_load_file layout, keeping its LinearLayout root, the dialogOk FrameLayout and
 * the dialogRenameTitle TextView. inflate passes the inflated root to bind, which finds both
 * children by id and throws NullPointerException naming the first one missing.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class DialogLoadFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogOk;

  @NonNull
  public final TextView dialogRenameTitle;

  private DialogLoadFileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dialogOk,
      @NonNull TextView dialogRenameTitle) {
    this.rootView = rootView;
    this.dialogOk = dialogOk;
    this.dialogRenameTitle = dialogRenameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds by hand when asked; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_load_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadFileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that comes back null breaks to the code after the block with id still set to
    // that lookup, which the code there turns into a resource name for the message.
    missingId: {
      id = R.id.dialog_ok;
      FrameLayout dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_rename_title;
      TextView dialogRenameTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRenameTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes bind throw
      // ClassCastException.
      return new DialogLoadFileBinding((LinearLayout) rootView, dialogOk, dialogRenameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
