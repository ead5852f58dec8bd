/*
 * Holds typed references to the count dialog's title, next button and the EditText where the count
 * is typed. inflate builds R.layout.dialog_change_count and passes the root to bind, which finds
 * all three children or throws. A finished binding therefore has no null field, and its root is
 * the LinearLayout that getRoot returns.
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

public final class DialogChangeCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogChangeCountTitle;

  @NonNull
  public final Button dialogChangeSizeButtonNext;

  @NonNull
  public final EditText dialogCountOrderEdit;

  private DialogChangeCountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogChangeCountTitle, @NonNull Button dialogChangeSizeButtonNext,
      @NonNull EditText dialogCountOrderEdit) {
    this.rootView = rootView;
    this.dialogChangeCountTitle = dialogChangeCountTitle;
    this.dialogChangeSizeButtonNext = dialogChangeSizeButtonNext;
    this.dialogCountOrderEdit = dialogCountOrderEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeCountBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the inflated root is what gets returned;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_change_count, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. If only the EditText is absent, id is
    // R.id.dialog_count_order_edit when control falls out of the block to the throw.
    missingId: {
      id = R.id.dialog_change_count_title;
      TextView dialogChangeCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeCountTitle == null) {
        break missingId;
      }

      id = R.id.dialog_change_size_button_next;
      Button dialogChangeSizeButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeSizeButtonNext == null) {
        break missingId;
      }

      id = R.id.dialog_count_order_edit;
      EditText dialogCountOrderEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogCountOrderEdit == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new DialogChangeCountBinding((LinearLayout) rootView, dialogChangeCountTitle,
          dialogChangeSizeButtonNext, dialogCountOrderEdit);
    }
    // getResourceName reports the failed id by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
