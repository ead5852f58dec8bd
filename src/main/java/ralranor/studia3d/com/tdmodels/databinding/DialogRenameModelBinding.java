/*
 * Binds the dialog_rename_model layout: a LinearLayout root with ok and cancel FrameLayouts and
 * optional title, delete title, edit text and message views. The four optional fields may be null,
 * so callers must check them before use. The two buttons are non-null in any instance bind
 * returns. bind throws NullPointerException only for a missing button, naming that button's id.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class DialogRenameModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final TextView dialogDeleteTitle;

  @NonNull
  public final FrameLayout dialogRenameCancel;

  @Nullable
  public final EditText dialogRenameEditText;

  @NonNull
  public final FrameLayout dialogRenameOk;

  @Nullable
  public final TextView dialogRenameTitle;

  @Nullable
  public final TextView message;

  private DialogRenameModelBinding(@NonNull LinearLayout rootView,
      @Nullable TextView dialogDeleteTitle, @NonNull FrameLayout dialogRenameCancel,
      @Nullable EditText dialogRenameEditText, @NonNull FrameLayout dialogRenameOk,
      @Nullable TextView dialogRenameTitle, @Nullable TextView message) {
    this.rootView = rootView;
    this.dialogDeleteTitle = dialogDeleteTitle;
    this.dialogRenameCancel = dialogRenameCancel;
    this.dialogRenameEditText = dialogRenameEditText;
    this.dialogRenameOk = dialogRenameOk;
    this.dialogRenameTitle = dialogRenameTitle;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_rename_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the cancel and ok buttons are required; the other views may be absent.
      id = R.id.dialog_delete_title;
      // There is no null check, so a missing delete title is stored as null, and id is overwritten
      // by the next lookup.
      TextView dialogDeleteTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dialog_rename_cancel;
      FrameLayout dialogRenameCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRenameCancel == null) {
        break missingId;
      }

      id = R.id.dialog_rename_editText;
      // Kept even if null, so dialogRenameEditText is null when the layout lacks this view.
      EditText dialogRenameEditText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dialog_rename_ok;
      FrameLayout dialogRenameOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogRenameOk == null) {
        break missingId;
      }

      id = R.id.dialog_rename_title;
      TextView dialogRenameTitle = ViewBindings.findChildViewById(rootView, id);

      // This id comes from a library's R class rather than this app's; a layout without a view
      // under that id leaves message null.
      id = com.chad.library.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);

      return new DialogRenameModelBinding((LinearLayout) rootView, dialogDeleteTitle,
          dialogRenameCancel, dialogRenameEditText, dialogRenameOk, dialogRenameTitle, message);
    }
    // id is the cancel or ok button's id here, since only those two lookups break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
