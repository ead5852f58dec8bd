/*
 * Holds typed references to the views of the item_support layout so callers can reach them without
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up all seven required child views and constructs the binding only when every one is
 * found. Once built, the object does not change: the root and each child reference are final
 * fields, and getRoot returns the LinearLayout that callers attach or display.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class ItemSupportBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the incoming view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final LinearLayout itemSupportFilesLayout;

  @NonNull
  public final TextView itemSupportFilesTitle;

  @NonNull
  public final TextView itemSupportMessageModerator;

  @NonNull
  public final TextView itemSupportMessageUser;

  @NonNull
  public final LinearLayout itemSupportModeratorLayout;

  @NonNull
  public final LinearLayout itemSupportUserLayout;

  /**
   * Private so instances come only from bind, which passes only views it actually found.
   */
  private ItemSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDownload,
      @NonNull LinearLayout itemSupportFilesLayout, @NonNull TextView itemSupportFilesTitle,
      @NonNull TextView itemSupportMessageModerator, @NonNull TextView itemSupportMessageUser,
      @NonNull LinearLayout itemSupportModeratorLayout,
      @NonNull LinearLayout itemSupportUserLayout) {
    this.rootView = rootView;
    this.imageDownload = imageDownload;
    this.itemSupportFilesLayout = itemSupportFilesLayout;
    this.itemSupportFilesTitle = itemSupportFilesTitle;
    this.itemSupportMessageModerator = itemSupportMessageModerator;
    this.itemSupportMessageUser = itemSupportMessageUser;
    this.itemSupportModeratorLayout = itemSupportModeratorLayout;
    this.itemSupportUserLayout = itemSupportUserLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type, while the branch below decides whether to attach.
    View root = inflater.inflate(R.layout.item_support, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is reassigned before each one, so if several views are
      // missing only the first in this order is reported, from image_download through
      // item_support_user_layout.
      id = R.id.image_download;
      ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.item_support_files_layout;
      LinearLayout itemSupportFilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportFilesLayout == null) {
        break missingId;
      }

      id = R.id.item_support_files_title;
      TextView itemSupportFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportFilesTitle == null) {
        break missingId;
      }

      id = R.id.item_support_message_moderator;
      TextView itemSupportMessageModerator = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportMessageModerator == null) {
        break missingId;
      }

      id = R.id.item_support_message_user;
      TextView itemSupportMessageUser = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportMessageUser == null) {
        break missingId;
      }

      id = R.id.item_support_moderator_layout;
      LinearLayout itemSupportModeratorLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportModeratorLayout == null) {
        break missingId;
      }

      id = R.id.item_support_user_layout;
      LinearLayout itemSupportUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportUserLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemSupportBinding((LinearLayout) rootView, imageDownload, itemSupportFilesLayout,
          itemSupportFilesTitle, itemSupportMessageModerator, itemSupportMessageUser,
          itemSupportModeratorLayout, itemSupportUserLayout);
    }
    // getResourceName gives the full name, so a missing files title yields "Missing required view
    // with ID: " followed by a name in the form package:id/item_support_files_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
