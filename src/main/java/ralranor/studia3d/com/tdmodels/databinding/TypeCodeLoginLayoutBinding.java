/*
 * Binds the views of the type_code_login_layout layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates that layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order and builds an instance only when
 * every lookup succeeds. The first missing id ends the search and is reported by resource name in
 * a NullPointerException. All fields are final and set once in the private constructor, so an
 * instance always holds a full set of views taken from one root.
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

public final class TypeCodeLoginLayoutBinding implements ViewBinding {
  /**
   * Private, but callers reach the same ConstraintLayout through getRoot or through
   * constraintLayoutConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accepttextView;

  @NonNull
  public final TextView backTextView;

  @NonNull
  public final Button butLayoutCodeVerify;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutConstraintLayout;

  @NonNull
  public final ImageView countre78Image;

  @NonNull
  public final EditText enterCodeeditText;

  /**
   * Declared as plain View, so any view type found under this id is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View line19ConstraintLayout;

  @NonNull
  public final ConstraintLayout okButtonGroupConstraintLayout;

  @NonNull
  public final TextView recoveryPassTextView;

  @NonNull
  public final ImageView recta78ImageView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private TypeCodeLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accepttextView, @NonNull TextView backTextView,
      @NonNull Button butLayoutCodeVerify,
      @NonNull ConstraintLayout constraintLayoutConstraintLayout,
      @NonNull ImageView countre78Image, @NonNull EditText enterCodeeditText,
      @NonNull View line19ConstraintLayout,
      @NonNull ConstraintLayout okButtonGroupConstraintLayout,
      @NonNull TextView recoveryPassTextView, @NonNull ImageView recta78ImageView) {
    this.rootView = rootView;
    this.accepttextView = accepttextView;
    this.backTextView = backTextView;
    this.butLayoutCodeVerify = butLayoutCodeVerify;
    this.constraintLayoutConstraintLayout = constraintLayoutConstraintLayout;
    this.countre78Image = countre78Image;
    this.enterCodeeditText = enterCodeeditText;
    this.line19ConstraintLayout = line19ConstraintLayout;
    this.okButtonGroupConstraintLayout = okButtonGroupConstraintLayout;
    this.recoveryPassTextView = recoveryPassTextView;
    this.recta78ImageView = recta78ImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeCodeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeCodeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params;
    // attaching happens through addView below, and attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.type_code_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeCodeLoginLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.accepttext_view;
      // findChildViewById searches below rootView and returns null when no child has the id; a
      // view of another type under the id fails the assignment with ClassCastException.
      TextView accepttextView = ViewBindings.findChildViewById(rootView, id);
      if (accepttextView == null) {
        break missingId;
      }

      id = R.id.back_text_view;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.but_layout_code_verify;
      Button butLayoutCodeVerify = ViewBindings.findChildViewById(rootView, id);
      if (butLayoutCodeVerify == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout here, or this cast throws ClassCastException
      // before any later lookup runs.
      ConstraintLayout constraintLayoutConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.countre_78_image;
      ImageView countre78Image = ViewBindings.findChildViewById(rootView, id);
      if (countre78Image == null) {
        break missingId;
      }

      id = R.id.enter_codeeditText;
      EditText enterCodeeditText = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeeditText == null) {
        break missingId;
      }

      id = R.id.line19_constraint_layout;
      View line19ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (line19ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.ok_button_group_constraint_layout;
      ConstraintLayout okButtonGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (okButtonGroupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.recoveryPass_text_view;
      TextView recoveryPassTextView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPassTextView == null) {
        break missingId;
      }

      id = R.id.recta78_image_view;
      ImageView recta78ImageView = ViewBindings.findChildViewById(rootView, id);
      if (recta78ImageView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view; the root is passed twice,
      // as rootView and as constraintLayoutConstraintLayout.
      return new TypeCodeLoginLayoutBinding((ConstraintLayout) rootView, accepttextView,
          backTextView, butLayoutCodeVerify, constraintLayoutConstraintLayout, countre78Image,
          enterCodeeditText, line19ConstraintLayout, okButtonGroupConstraintLayout,
          recoveryPassTextView, recta78ImageView);
    }
    // Turns the failed int id into its resource name, so the message names the missing view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
