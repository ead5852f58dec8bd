/*
 * Binds the measuring-system dialog layout to typed fields for its title, its radio group and the
 * two radio buttons inch and sm. The inflate overloads create the view tree and pass it to bind,
 * which finds the four children by id in order and builds the holder only when all of them are
 * present. The root must be a ConstraintLayout. An absent child ends binding with a
 * NullPointerException that names the resource.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class MeasuringSystemDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton inch;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton sm;

  @NonNull
  public final TextView title;

  private MeasuringSystemDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton inch, @NonNull RadioGroup radioGroup, @NonNull RadioButton sm,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.inch = inch;
    this.radioGroup = radioGroup;
    this.sm = sm;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasuringSystemDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasuringSystemDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps the resolution of layout parameters separate from
    // the attach step below. Passing attachToParent as true with a null parent cannot work.
    View root = inflater.inflate(R.layout.measuring_system_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasuringSystemDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    // Lookups run in the order inch, radioGroup, sm, title. The first one that returns null breaks
    // out with id still set to it, so a layout lacking both sm and title reports only sm.
    missingId: {
      id = R.id.inch;
      RadioButton inch = ViewBindings.findChildViewById(rootView, id);
      if (inch == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sm;
      RadioButton sm = ViewBindings.findChildViewById(rootView, id);
      if (sm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all four lookups have succeeded; a root
      // of a different type throws a ClassCastException at this point.
      return new MeasuringSystemDialogLayoutBinding((ConstraintLayout) rootView, inch, radioGroup,
          sm, title);
    }
    // getResourceName turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
