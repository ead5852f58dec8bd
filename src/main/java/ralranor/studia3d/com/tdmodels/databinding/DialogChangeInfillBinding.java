/*
 * Builds and holds typed references to the change-infill dialog's back text, next button, help
 * image, title and infill RecyclerView. inflate creates R.layout.dialog_change_infill and passes
 * the root to bind, which can also wrap a view built elsewhere. bind checks every child before
 * constructing, so all five public fields of a finished binding are non-null. The layout root is
 * kept privately and exposed only through getRoot.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class DialogChangeInfillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogChangeInfillBack;

  @NonNull
  public final Button dialogChangeInfillButtonNext;

  @NonNull
  public final ImageView dialogChangeInfillQuestions;

  @NonNull
  public final TextView dialogChangeInfillTitle;

  @NonNull
  public final RecyclerView recyclerViewInfill;

  private DialogChangeInfillBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogChangeInfillBack, @NonNull Button dialogChangeInfillButtonNext,
      @NonNull ImageView dialogChangeInfillQuestions, @NonNull TextView dialogChangeInfillTitle,
      @NonNull RecyclerView recyclerViewInfill) {
    this.rootView = rootView;
    this.dialogChangeInfillBack = dialogChangeInfillBack;
    this.dialogChangeInfillButtonNext = dialogChangeInfillButtonNext;
    this.dialogChangeInfillQuestions = dialogChangeInfillQuestions;
    this.dialogChangeInfillTitle = dialogChangeInfillTitle;
    this.recyclerViewInfill = recyclerViewInfill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeInfillBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeInfillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and inflate returns the layout root itself, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.dialog_change_infill, parent, false);
    // Calls addView on the parent, so a true flag with a null parent cannot work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeInfillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each required lookup first stores its id, so a break carries the failing one out of the
    // block. If the back text, next button and help image are found but the title is not, id is
    // R.id.dialog_change_infill_title at the throw.
    missingId: {
      id = R.id.dialog_change_infill_back;
      TextView dialogChangeInfillBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeInfillBack == null) {
        break missingId;
      }

      id = R.id.dialog_change_infill_button_next;
      Button dialogChangeInfillButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeInfillButtonNext == null) {
        break missingId;
      }

      id = R.id.dialog_change_infill_questions;
      ImageView dialogChangeInfillQuestions = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeInfillQuestions == null) {
        break missingId;
      }

      id = R.id.dialog_change_infill_title;
      TextView dialogChangeInfillTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeInfillTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_infill;
      RecyclerView recyclerViewInfill = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfill == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is cast to LinearLayout at this
      // point, so a root of another type throws ClassCastException rather than the missing-view
      // error.
      return new DialogChangeInfillBinding((LinearLayout) rootView, dialogChangeInfillBack,
          dialogChangeInfillButtonNext, dialogChangeInfillQuestions, dialogChangeInfillTitle,
          recyclerViewInfill);
    }
    // Only reached through a break; getResourceName gives the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
