/*
 * Binds the first notification holder layout to typed fields for a caption text view, a content
 * text view and a message-area View. The root ConstraintLayout is also exposed as notify1. The
 * inflate overloads build the tree from the layout resource and pass it to bind, which finds the
 * three children by id in order. An absent child ends binding with a NullPointerException that
 * names its resource.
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

public final class Notify1ViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captiontextView;

  @NonNull
  public final TextView contenttextView1;

  /**
   * Declared as a plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View msgAreaConstraintLayout;

  /**
   * Refers to the root, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout notify1;

  private Notify1ViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView captiontextView, @NonNull TextView contenttextView1,
      @NonNull View msgAreaConstraintLayout, @NonNull ConstraintLayout notify1) {
    this.rootView = rootView;
    this.captiontextView = captiontextView;
    this.contenttextView1 = contenttextView1;
    this.msgAreaConstraintLayout = msgAreaConstraintLayout;
    this.notify1 = notify1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Notify1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Notify1ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching depends on the flag below, which
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.notify1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Notify1ViewHolderBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    // If the caption text view is found but contenttext_view1 is not, the break leaves id at
    // R.id.contenttext_view1 and msg_area_constraint_layout is never looked up.
    missingId: {
      id = R.id.captiontext_view;
      TextView captiontextView = ViewBindings.findChildViewById(rootView, id);
      if (captiontextView == null) {
        break missingId;
      }

      id = R.id.contenttext_view1;
      TextView contenttextView1 = ViewBindings.findChildViewById(rootView, id);
      if (contenttextView1 == null) {
        break missingId;
      }

      id = R.id.msg_area_constraint_layout;
      View msgAreaConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgAreaConstraintLayout == null) {
        break missingId;
      }

      // Assigned last, from the root and with no lookup, so it cannot cause the missing-view
      // error. A root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout notify1 = (ConstraintLayout) rootView;

      return new Notify1ViewHolderBinding((ConstraintLayout) rootView, captiontextView,
          contenttextView1, msgAreaConstraintLayout, notify1);
    }
    // Reached only after a break, with id holding the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
