/*
 * Inflates or wraps the item_color layout and keeps typed references to its three image views and
 * its root FrameLayout, so callers avoid repeated id lookups. Both inflate overloads end in bind.
 * bind checks each required id in a fixed order and either returns a binding whose fields never
 * change or throws, naming the first id it could not find. The root FrameLayout is held twice, as
 * rootView and as itemColorParentLayout.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemColorImage;

  @NonNull
  public final ImageView itemColorImageSelectDark;

  @NonNull
  public final ImageView itemColorImageSelectLight;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final FrameLayout itemColorParentLayout;

  private ItemColorBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemColorImage,
      @NonNull ImageView itemColorImageSelectDark, @NonNull ImageView itemColorImageSelectLight,
      @NonNull FrameLayout itemColorParentLayout) {
    this.rootView = rootView;
    this.itemColorImage = itemColorImage;
    this.itemColorImageSelectDark = itemColorImageSelectDark;
    this.itemColorImageSelectLight = itemColorImageSelectLight;
    this.itemColorParentLayout = itemColorParentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating detached and then calling addView keeps the returned view the item root,
    // not the parent, while a given parent still supplies layout params; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.item_color_image;
      ImageView itemColorImage = ViewBindings.findChildViewById(rootView, id);
      if (itemColorImage == null) {
        break missingId;
      }

      id = R.id.item_color_image_select_dark;
      ImageView itemColorImageSelectDark = ViewBindings.findChildViewById(rootView, id);
      if (itemColorImageSelectDark == null) {
        break missingId;
      }

      id = R.id.item_color_image_select_light;
      ImageView itemColorImageSelectLight = ViewBindings.findChildViewById(rootView, id);
      if (itemColorImageSelectLight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException is
      // thrown here instead of the missing-view message.
      FrameLayout itemColorParentLayout = (FrameLayout) rootView;

      return new ItemColorBinding((FrameLayout) rootView, itemColorImage, itemColorImageSelectDark,
          itemColorImageSelectLight, itemColorParentLayout);
    }
    // Checks run image, then dark, then light, so if both select views are missing the message
    // names item_color_image_select_dark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
