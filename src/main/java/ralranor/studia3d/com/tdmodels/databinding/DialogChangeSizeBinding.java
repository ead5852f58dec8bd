/*
 * Builds and holds typed references to the size dialog: a next button, the dialogChangeSizeSm
 * text, a title, and three EditTexts for the X, Y and Z values. inflate creates
 * R.layout.dialog_change_size and passes the root to bind, which also accepts a view built
 * elsewhere. bind finds all six children or throws, so none of the public fields are ever null.
 * The order of lookups decides which id the error names when more than one view is absent.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class DialogChangeSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogChangeSizeButtonNext;

  @NonNull
  public final TextView dialogChangeSizeSm;

  @NonNull
  public final TextView dialogChangeSizeTitle;

  @NonNull
  public final EditText dialogChangeSizeXEdit;

  @NonNull
  public final EditText dialogChangeSizeYEdit;

  @NonNull
  public final EditText dialogChangeSizeZEdit;

  private DialogChangeSizeBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogChangeSizeButtonNext, @NonNull TextView dialogChangeSizeSm,
      @NonNull TextView dialogChangeSizeTitle, @NonNull EditText dialogChangeSizeXEdit,
      @NonNull EditText dialogChangeSizeYEdit, @NonNull EditText dialogChangeSizeZEdit) {
    this.rootView = rootView;
    this.dialogChangeSizeButtonNext = dialogChangeSizeButtonNext;
    this.dialogChangeSizeSm = dialogChangeSizeSm;
    this.dialogChangeSizeTitle = dialogChangeSizeTitle;
    this.dialogChangeSizeXEdit = dialogChangeSizeXEdit;
    this.dialogChangeSizeYEdit = dialogChangeSizeYEdit;
    this.dialogChangeSizeZEdit = dialogChangeSizeZEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives back a root without a parent, which the caller attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root its layout params, and inflate returns that
    // root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_change_size, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. If the button, dialogChangeSizeSm,
    // the title and the X field exist but the Y field does not, id is
    // R.id.dialog_change_size_y_edit at the throw, and the Z field is never searched.
    missingId: {
      id = R.id.dialog_change_size_button_next;
      Button dialogChangeSizeButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeSizeButtonNext == null) {
        break missingId;
      }

      id = R.id.dialog_change_size_sm;
      TextView dialogChangeSizeSm = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeSizeSm == null) {
        break missingId;
      }

      id = R.id.dialog_change_size_title;
      TextView dialogChangeSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeSizeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_change_size_x_edit;
      EditText dialogChangeSizeXEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeSizeXEdit == null) {
        break missingId;
      }

      id = R.id.dialog_change_size_y_edit;
      EditText dialogChangeSizeYEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeSizeYEdit == null) {
        break missingId;
      }

      id = R.id.dialog_change_size_z_edit;
      EditText dialogChangeSizeZEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeSizeZEdit == null) {
        break missingId;
      }

      // The root is cast here, after all six lookups, so a root of another type throws
      // ClassCastException at this point.
      return new DialogChangeSizeBinding((LinearLayout) rootView, dialogChangeSizeButtonNext,
          dialogChangeSizeSm, dialogChangeSizeTitle, dialogChangeSizeXEdit, dialogChangeSizeYEdit,
          dialogChangeSizeZEdit);
    }
    // Only reached by a break; getResourceName gives the readable name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
