/*
 * Binds the retype_pass_layout screen, which holds two EditText fields, a Button, text and image
 * views, and two plain views. inflate creates the tree and delegates to bind. bind looks up ten
 * children by id in a fixed order, and it takes the root ConstraintLayout directly without any
 * lookup. If any lookup returns null, the labelled block is left and a NullPointerException
 * reports the id that was last assigned, which is the first one missing in that order. On success,
 * every field refers to a view inside the same root.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class RetypePassLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butRectaConstraintLayout;

  @NonNull
  public final TextView cancelTextView;

  /**
   * Not a child: bind fills this field with the root view, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayoutConstraintLayout;

  @NonNull
  public final ImageView countre172ImageView;

  @NonNull
  public final EditText enternewpasseditText;

  /**
   * Both of these line fields are plain View references, so any widget class with these ids
   * satisfies bind.
   */
  @NonNull
  public final View line17ConstraintLayout;

  @NonNull
  public final View line18ConstraintLayout;

  @NonNull
  public final EditText newpassRetryText;

  /**
   * Typed as ConstraintLayout, so a view with this id of another class makes bind throw
   * ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final ConstraintLayout okButtonGroupConstraintLayout;

  @NonNull
  public final TextView recoverpasstextView;

  @NonNull
  public final ImageView recta73ImageView;

  private RetypePassLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button butRectaConstraintLayout, @NonNull TextView cancelTextView,
      @NonNull ConstraintLayout constraintLayoutConstraintLayout,
      @NonNull ImageView countre172ImageView, @NonNull EditText enternewpasseditText,
      @NonNull View line17ConstraintLayout, @NonNull View line18ConstraintLayout,
      @NonNull EditText newpassRetryText, @NonNull ConstraintLayout okButtonGroupConstraintLayout,
      @NonNull TextView recoverpasstextView, @NonNull ImageView recta73ImageView) {
    this.rootView = rootView;
    this.butRectaConstraintLayout = butRectaConstraintLayout;
    this.cancelTextView = cancelTextView;
    this.constraintLayoutConstraintLayout = constraintLayoutConstraintLayout;
    this.countre172ImageView = countre172ImageView;
    this.enternewpasseditText = enternewpasseditText;
    this.line17ConstraintLayout = line17ConstraintLayout;
    this.line18ConstraintLayout = line18ConstraintLayout;
    this.newpassRetryText = newpassRetryText;
    this.okButtonGroupConstraintLayout = okButtonGroupConstraintLayout;
    this.recoverpasstextView = recoverpasstextView;
    this.recta73ImageView = recta73ImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetypePassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetypePassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the later addView does, and only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.retype_pass_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetypePassLayoutBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup target; the error path after the block depends on
    // this to name the failing view.
    int id;
    missingId: {
      id = R.id.but_recta_constraint_layout;
      Button butRectaConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (butRectaConstraintLayout == null) {
        break missingId;
      }

      id = R.id.cancel_text_view;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      // This step between lookups leaves id unchanged, so it has no effect on which id an error
      // message reports.
      ConstraintLayout constraintLayoutConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.countre172_image_view;
      ImageView countre172ImageView = ViewBindings.findChildViewById(rootView, id);
      if (countre172ImageView == null) {
        break missingId;
      }

      id = R.id.enternewpasseditText;
      EditText enternewpasseditText = ViewBindings.findChildViewById(rootView, id);
      if (enternewpasseditText == null) {
        break missingId;
      }

      id = R.id.line17_constraint_layout;
      View line17ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (line17ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.line18_constraint_layout;
      View line18ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (line18ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.newpass_retry_text;
      EditText newpassRetryText = ViewBindings.findChildViewById(rootView, id);
      if (newpassRetryText == null) {
        break missingId;
      }

      id = R.id.ok_button_group_constraint_layout;
      // The generic lookup infers ConstraintLayout from this declaration, so the type check
      // happens on this assignment.
      ConstraintLayout okButtonGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (okButtonGroupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.recoverpasstext_view;
      TextView recoverpasstextView = ViewBindings.findChildViewById(rootView, id);
      if (recoverpasstextView == null) {
        break missingId;
      }

      id = R.id.recta73_image_view;
      ImageView recta73ImageView = ViewBindings.findChildViewById(rootView, id);
      if (recta73ImageView == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the private root and once as
      // constraintLayoutConstraintLayout, so both fields share one object.
      return new RetypePassLayoutBinding((ConstraintLayout) rootView, butRectaConstraintLayout,
          cancelTextView, constraintLayoutConstraintLayout, countre172ImageView,
          enternewpasseditText, line17ConstraintLayout, line18ConstraintLayout, newpassRetryText,
          okButtonGroupConstraintLayout, recoverpasstextView, recta73ImageView);
    }
    // getResourceName gives the full form, for example
    // "ralranor.studia3d.com.tdmodels:id/cancel_text_view" when the cancel view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised only on the path out of the labelled block, and that path is reached
    // only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
