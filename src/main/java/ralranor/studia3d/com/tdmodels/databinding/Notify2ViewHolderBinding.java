/*
 * Binds the notify2_view_holder layout. The inflate methods build the view tree and pass its root
 * to bind. bind looks up each required child by id in a fixed order and returns a binding that
 * holds typed references to them. The first id that is not found stops binding with a
 * NullPointerException naming that id, so a caller either gets every field set or no binding at
 * all.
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

public final class Notify2ViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contenttextView1Long;

  @NonNull
  public final TextView lonngCaptionTextView;

  /**
   * Declared as a plain View, so any view type that carries this id will bind here.
   */
  @NonNull
  public final View msgAreaConstraintLayout;

  /**
   * This is the root itself, cast to ConstraintLayout, so it is the same object that getRoot
   * returns rather than a separate child.
   */
  @NonNull
  public final ConstraintLayout notify2;

  private Notify2ViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contenttextView1Long, @NonNull TextView lonngCaptionTextView,
      @NonNull View msgAreaConstraintLayout, @NonNull ConstraintLayout notify2) {
    this.rootView = rootView;
    this.contenttextView1Long = contenttextView1Long;
    this.lonngCaptionTextView = lonngCaptionTextView;
    this.msgAreaConstraintLayout = msgAreaConstraintLayout;
    this.notify2 = notify2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Notify2ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Notify2ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false leaves attaching
    // to this method's own flag; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.notify2_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Notify2ViewHolderBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first missing view: if
    // the first lookup succeeds and the second returns null, the message names
    // lonng_caption_text_view.
    int id;
    missingId: {
      id = R.id.contenttext_view1_long;
      TextView contenttextView1Long = ViewBindings.findChildViewById(rootView, id);
      if (contenttextView1Long == null) {
        break missingId;
      }

      id = R.id.lonng_caption_text_view;
      TextView lonngCaptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (lonngCaptionTextView == null) {
        break missingId;
      }

      id = R.id.msg_area_constraint_layout;
      View msgAreaConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgAreaConstraintLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // child lookups have passed.
      ConstraintLayout notify2 = (ConstraintLayout) rootView;

      return new Notify2ViewHolderBinding((ConstraintLayout) rootView, contenttextView1Long,
          lonngCaptionTextView, msgAreaConstraintLayout, notify2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
