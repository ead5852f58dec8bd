/*
 * Builds and holds typed references to the delete-model dialog's cancel and OK frames, plus four
 * views that may be absent: a delete title, a rename EditText, a rename title and a message text.
 * inflate creates R.layout.dialog_delete_model and passes the root to bind. Only the two frames
 * are required, so bind can throw only for one of them. Callers must null-check the other four
 * fields.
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

public final class DialogDeleteModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogDeleteCancel;

  @NonNull
  public final FrameLayout dialogDeleteOk;

  /**
   * Null when the inflated layout has no such view, because bind does not check it.
   */
  @Nullable
  public final TextView dialogDeleteTitle;

  @Nullable
  public final EditText dialogRenameEditText;

  @Nullable
  public final TextView dialogRenameTitle;

  /**
   * Its id comes from com.chad.library.R, not the app's own R class.
   */
  @Nullable
  public final TextView message;

  private DialogDeleteModelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogDeleteCancel, @NonNull FrameLayout dialogDeleteOk,
      @Nullable TextView dialogDeleteTitle, @Nullable EditText dialogRenameEditText,
      @Nullable TextView dialogRenameTitle, @Nullable TextView message) {
    this.rootView = rootView;
    this.dialogDeleteCancel = dialogDeleteCancel;
    this.dialogDeleteOk = dialogDeleteOk;
    this.dialogDeleteTitle = dialogDeleteTitle;
    this.dialogRenameEditText = dialogRenameEditText;
    this.dialogRenameTitle = dialogRenameTitle;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteModelBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the layout root is returned for bind.
    View root = inflater.inflate(R.layout.dialog_delete_model, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Both required lookups come first, so a break can only carry dialog_delete_cancel or
    // dialog_delete_ok to the throw.
    missingId: {
      id = R.id.dialog_delete_cancel;
      FrameLayout dialogDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteCancel == null) {
        break missingId;
      }

      id = R.id.dialog_delete_ok;
      FrameLayout dialogDeleteOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteOk == null) {
        break missingId;
      }

      // The four optional lookups below reassign id but never break, so their results, null or
      // not, go straight to the constructor.
      id = R.id.dialog_delete_title;
      TextView dialogDeleteTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dialog_rename_edit_text;
      EditText dialogRenameEditText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dialog_rename_title;
      TextView dialogRenameTitle = ViewBindings.findChildViewById(rootView, id);

      id = com.chad.library.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException once
      // both frames are found.
      return new DialogDeleteModelBinding((LinearLayout) rootView, dialogDeleteCancel, dialogDeleteOk,
          dialogDeleteTitle, dialogRenameEditText, dialogRenameTitle, message);
    }
    // getResourceName names whichever required frame was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
