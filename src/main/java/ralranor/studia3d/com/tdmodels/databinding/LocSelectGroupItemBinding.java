/*
 * Binds a location group item layout, whose root ConstraintLayout holds two required text views.
 * The inflate overloads build the tree and pass it to bind, which looks up the two children by id
 * and also exposes the root as locSelectGroup. If either text view is absent, binding ends with a
 * NullPointerException that names that resource.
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

public final class LocSelectGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressdescTextView;

  /**
   * Refers to the root itself rather than to a child, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout locSelectGroup;

  @NonNull
  public final TextView moscowTextView;

  private LocSelectGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressdescTextView, @NonNull ConstraintLayout locSelectGroup,
      @NonNull TextView moscowTextView) {
    this.rootView = rootView;
    this.addressdescTextView = addressdescTextView;
    this.locSelectGroup = locSelectGroup;
    this.moscowTextView = moscowTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocSelectGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocSelectGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.loc_select_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocSelectGroupItemBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    // id tracks the view being looked up. For example, if addressdesc_text_view is found but
    // moscowTextView is not, the break leaves id at R.id.moscowTextView for the message.
    missingId: {
      id = R.id.addressdesc_text_view;
      TextView addressdescTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressdescTextView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is not updated and this step cannot break out
      // of the block.
      ConstraintLayout locSelectGroup = (ConstraintLayout) rootView;

      id = R.id.moscowTextView;
      TextView moscowTextView = ViewBindings.findChildViewById(rootView, id);
      if (moscowTextView == null) {
        break missingId;
      }

      return new LocSelectGroupItemBinding((ConstraintLayout) rootView, addressdescTextView,
          locSelectGroup, moscowTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
