/*
 * Builds and holds typed references to the views of the change-color dialog layout: a back text, a
 * next button, a help image, a title and a RecyclerView. inflate creates the layout from
 * R.layout.dialog_change_color and hands the new root to bind, and bind can also be called on a
 * view that already exists. bind looks up each required child before constructing anything, so a
 * finished instance never has a null field. colorSheet is not looked up by id: it is the root view
 * itself.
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

public final class DialogChangeColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root to fill it.
   */
  @NonNull
  public final LinearLayout colorSheet;

  @NonNull
  public final TextView dialogChangeColorBack;

  @NonNull
  public final Button dialogChangeColorButtonNext;

  @NonNull
  public final ImageView dialogChangeColorQuestions;

  @NonNull
  public final TextView dialogChangeColorTitle;

  @NonNull
  public final RecyclerView recyclerViewColor;

  private DialogChangeColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colorSheet, @NonNull TextView dialogChangeColorBack,
      @NonNull Button dialogChangeColorButtonNext, @NonNull ImageView dialogChangeColorQuestions,
      @NonNull TextView dialogChangeColorTitle, @NonNull RecyclerView recyclerViewColor) {
    this.rootView = rootView;
    this.colorSheet = colorSheet;
    this.dialogChangeColorBack = dialogChangeColorBack;
    this.dialogChangeColorButtonNext = dialogChangeColorButtonNext;
    this.dialogChangeColorQuestions = dialogChangeColorQuestions;
    this.dialogChangeColorTitle = dialogChangeColorTitle;
    this.recyclerViewColor = recyclerViewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root, which the caller must add to a window or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still giving false lets it supply layout params, and inflate
    // returns the new root instead of the parent, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_change_color, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeColorBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException instead of the missing-view error.
    LinearLayout colorSheet = (LinearLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the last id tried, and a break leaves the block with it still set. If the
    // back text and next button are found but the help image is not, id is
    // R.id.dialog_change_color_questions at the throw.
    missingId: {
      id = R.id.dialog_change_color_back;
      TextView dialogChangeColorBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeColorBack == null) {
        break missingId;
      }

      id = R.id.dialog_change_color_button_next;
      Button dialogChangeColorButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeColorButtonNext == null) {
        break missingId;
      }

      id = R.id.dialog_change_color_questions;
      ImageView dialogChangeColorQuestions = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeColorQuestions == null) {
        break missingId;
      }

      id = R.id.dialog_change_color_title;
      TextView dialogChangeColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeColorTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_color;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      return new DialogChangeColorBinding((LinearLayout) rootView, colorSheet, dialogChangeColorBack,
          dialogChangeColorButtonNext, dialogChangeColorQuestions, dialogChangeColorTitle,
          recyclerViewColor);
    }
    // Reached only after a required lookup failed; getResourceName turns the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
