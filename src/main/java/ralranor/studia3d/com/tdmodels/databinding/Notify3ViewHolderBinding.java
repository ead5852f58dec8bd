/*
 * Binds the notify3_view_holder layout to typed fields. Either inflate method builds the views and
 * calls bind on the root. bind checks three required children in a fixed order and reads the root
 * as a ConstraintLayout. The first child that is missing aborts binding with a
 * NullPointerException that carries the full resource name of its id.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class Notify3ViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captiontextViewtwolines;

  @NonNull
  public final TextView contenttextViewtwolines;

  /**
   * Typed only as View, so binding does not depend on which widget class the layout uses for this
   * id.
   */
  @NonNull
  public final View msgAreaConstraintLayout;

  /**
   * Refers to the root view itself, so it is identical to getRoot() and is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout notify3;

  private Notify3ViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView captiontextViewtwolines, @NonNull TextView contenttextViewtwolines,
      @NonNull View msgAreaConstraintLayout, @NonNull ConstraintLayout notify3) {
    this.rootView = rootView;
    this.captiontextViewtwolines = captiontextViewtwolines;
    this.contenttextViewtwolines = contenttextViewtwolines;
    this.msgAreaConstraintLayout = msgAreaConstraintLayout;
    this.notify3 = notify3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Notify3ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Notify3ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a view is added to parent at most once, through
    // addView below; that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notify3_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Notify3ViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so whichever lookup breaks out of the block
    // leaves its own id here for the error message below.
    int id;
    missingId: {
      id = R.id.captiontext_viewtwolines;
      TextView captiontextViewtwolines = ViewBindings.findChildViewById(rootView, id);
      if (captiontextViewtwolines == null) {
        break missingId;
      }

      id = R.id.contenttext_viewtwolines;
      // A view with this id but of another class would fail with ClassCastException on this
      // assignment rather than with the missing-id exception.
      TextView contenttextViewtwolines = ViewBindings.findChildViewById(rootView, id);
      if (contenttextViewtwolines == null) {
        break missingId;
      }

      id = R.id.msg_area_constraint_layout;
      View msgAreaConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgAreaConstraintLayout == null) {
        break missingId;
      }

      // Taken from the cast root and not by id, so a missing id cannot come from this step.
      ConstraintLayout notify3 = (ConstraintLayout) rootView;

      return new Notify3ViewHolderBinding((ConstraintLayout) rootView, captiontextViewtwolines,
          contenttextViewtwolines, msgAreaConstraintLayout, notify3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
