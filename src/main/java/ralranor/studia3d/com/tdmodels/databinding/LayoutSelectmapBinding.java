/*
 * Binds the select-map layout, whose root is a ConstraintLayout, to typed fields for its nine
 * child views and for the root itself, so callers can use them without further lookups. The
 * inflate overloads build the tree from the layout resource and pass it to bind. bind looks up
 * each child by id in a fixed order, recording the id before each lookup, and builds the holder
 * only when every view is found. The first absent view ends binding with a NullPointerException
 * that names its resource; none of the fields here is nullable.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class LayoutSelectmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backTextView;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup; callers that
   * need a subtype must cast.
   */
  @NonNull
  public final View bgImageView;

  @NonNull
  public final ConstraintLayout buttonConstraintLayout;

  /**
   * The same object as rootView, not a separate child: bind assigns it from the root without a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutConstraintLayout;

  @NonNull
  public final TextView destinationTextView;

  @NonNull
  public final TextView fulladdressTextView;

  @NonNull
  public final ConstraintLayout groupInfoConstraintLayout;

  @NonNull
  public final TextView moscowTextView;

  @NonNull
  public final ImageView pickImageView;

  @NonNull
  public final Button readyButton;

  private LayoutSelectmapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backTextView,
      @NonNull View bgImageView, @NonNull ConstraintLayout buttonConstraintLayout,
      @NonNull ConstraintLayout constraintLayoutConstraintLayout,
      @NonNull TextView destinationTextView, @NonNull TextView fulladdressTextView,
      @NonNull ConstraintLayout groupInfoConstraintLayout, @NonNull TextView moscowTextView,
      @NonNull ImageView pickImageView, @NonNull Button readyButton) {
    this.rootView = rootView;
    this.backTextView = backTextView;
    this.bgImageView = bgImageView;
    this.buttonConstraintLayout = buttonConstraintLayout;
    this.constraintLayoutConstraintLayout = constraintLayoutConstraintLayout;
    this.destinationTextView = destinationTextView;
    this.fulladdressTextView = fulladdressTextView;
    this.groupInfoConstraintLayout = groupInfoConstraintLayout;
    this.moscowTextView = moscowTextView;
    this.pickImageView = pickImageView;
    this.readyButton = readyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root's layout parameters
    // are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout
    // parameters from the parent, while the flag below decides attachment. Passing attachToParent
    // as true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_selectmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding runs after the optional addView, the returned holder refers to the same
    // views that are now in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSelectmapBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    // A break skips the return below with id still holding the absent view's id. For example, if
    // only destination_text_view is missing, the first three checks pass, id becomes
    // R.id.destination_text_view, and the message reports that name.
    missingId: {
      id = R.id.backTextView;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.bg_image_view;
      View bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.button_constraint_layout;
      ConstraintLayout buttonConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonConstraintLayout == null) {
        break missingId;
      }

      // The root fills this field, so no lookup is made and id stays unchanged; this step can
      // never be the one named in the error.
      ConstraintLayout constraintLayoutConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.destination_text_view;
      TextView destinationTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationTextView == null) {
        break missingId;
      }

      id = R.id.fulladdressTextView;
      TextView fulladdressTextView = ViewBindings.findChildViewById(rootView, id);
      if (fulladdressTextView == null) {
        break missingId;
      }

      id = R.id.group_info_constraint_layout;
      ConstraintLayout groupInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.moscowTextView;
      TextView moscowTextView = ViewBindings.findChildViewById(rootView, id);
      if (moscowTextView == null) {
        break missingId;
      }

      id = R.id.pickImageView;
      ImageView pickImageView = ViewBindings.findChildViewById(rootView, id);
      if (pickImageView == null) {
        break missingId;
      }

      id = R.id.ready_button;
      Button readyButton = ViewBindings.findChildViewById(rootView, id);
      if (readyButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null views. The root is cast again
      // here for the rootView field.
      return new LayoutSelectmapBinding((ConstraintLayout) rootView, backTextView, bgImageView,
          buttonConstraintLayout, constraintLayoutConstraintLayout, destinationTextView,
          fulladdressTextView, groupInfoConstraintLayout, moscowTextView, pickImageView,
          readyButton);
    }
    // Executed only after a break, when id holds the id of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
