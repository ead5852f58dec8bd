/*
 * Wraps the item_infill layout: a FrameLayout root with one required TextView. bind reuses the
 * root as itemInfillParentLayout, so only the text view needs a lookup. That text view's id is
 * therefore the only id the missing-view message can name.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class ItemInfillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout itemInfillParentLayout;

  @NonNull
  public final TextView itemInfillText;

  private ItemInfillBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemInfillParentLayout, @NonNull TextView itemInfillText) {
    this.rootView = rootView;
    this.itemInfillParentLayout = itemInfillParentLayout;
    this.itemInfillText = itemInfillText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the item root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_infill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfillBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException, not the missing-view message.
      FrameLayout itemInfillParentLayout = (FrameLayout) rootView;

      // id is assigned only here, so the exception path below always reports item_infill_text.
      id = R.id.item_infill_text;
      TextView itemInfillText = ViewBindings.findChildViewById(rootView, id);
      if (itemInfillText == null) {
        break missingId;
      }

      return new ItemInfillBinding((FrameLayout) rootView, itemInfillParentLayout, itemInfillText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
