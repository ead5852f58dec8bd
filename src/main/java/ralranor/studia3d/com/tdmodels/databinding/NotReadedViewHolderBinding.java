/*
 * Binds the unread-message holder layout to typed fields for two text views and two plain Views.
 * The root ConstraintLayout is exposed both through getRoot and as notReaded. The inflate
 * overloads inflate the layout resource and pass the result to bind, which looks up the four
 * children by id. All fields are required, and the first absent child ends binding with a
 * NullPointerException that names its resource.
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

public final class NotReadedViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contenttextView1;

  /**
   * The same object as rootView; bind fills it from the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout notReaded;

  @NonNull
  public final TextView notreadedmsgtextView;

  /**
   * This field and view are both declared as plain View, so any view class with the matching id is
   * accepted.
   */
  @NonNull
  public final View recta81ConstraintLayout;

  @NonNull
  public final View view;

  private NotReadedViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contenttextView1, @NonNull ConstraintLayout notReaded,
      @NonNull TextView notreadedmsgtextView, @NonNull View recta81ConstraintLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.contenttextView1 = contenttextView1;
    this.notReaded = notReaded;
    this.notreadedmsgtextView = notreadedmsgtextView;
    this.recta81ConstraintLayout = recta81ConstraintLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotReadedViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotReadedViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout parameters; attachment follows the
    // flag below, and passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.not_readed_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotReadedViewHolderBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    // For example, if contenttext_view1 and notreadedmsgtext_view are found but
    // recta81_constraint_layout is absent, the break leaves id at that view and view is never
    // looked up.
    missingId: {
      id = R.id.contenttext_view1;
      TextView contenttextView1 = ViewBindings.findChildViewById(rootView, id);
      if (contenttextView1 == null) {
        break missingId;
      }

      // Taken from the root, so id keeps its previous value and this step cannot trigger the
      // error.
      ConstraintLayout notReaded = (ConstraintLayout) rootView;

      id = R.id.notreadedmsgtext_view;
      TextView notreadedmsgtextView = ViewBindings.findChildViewById(rootView, id);
      if (notreadedmsgtextView == null) {
        break missingId;
      }

      id = R.id.recta81_constraint_layout;
      View recta81ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (recta81ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new NotReadedViewHolderBinding((ConstraintLayout) rootView, contenttextView1,
          notReaded, notreadedmsgtextView, recta81ConstraintLayout, view);
    }
    // Reached only through a break; using the resource name makes the exception identify the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
