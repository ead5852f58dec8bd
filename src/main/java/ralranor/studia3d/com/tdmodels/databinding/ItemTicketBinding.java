/*
 * Binds the item_ticket layout to typed fields. inflate creates the view tree, then bind finds the
 * date text, the image and the name text under the FrameLayout root, or fails at once with the
 * first missing id.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTicketDate;

  @NonNull
  public final ImageView itemTicketImage;

  @NonNull
  public final TextView itemTicketName;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ItemTicketBinding(@NonNull FrameLayout rootView, @NonNull TextView itemTicketDate,
      @NonNull ImageView itemTicketImage, @NonNull TextView itemTicketName) {
    this.rootView = rootView;
    this.itemTicketDate = itemTicketDate;
    this.itemTicketImage = itemTicketImage;
    this.itemTicketName = itemTicketName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens below,
    // and only when requested.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run date, image, name; if both image and name are missing, the exception names
      // item_ticket_image, because id still holds that value when the block is left.
      id = R.id.item_ticket_date;
      TextView itemTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketDate == null) {
        break missingId;
      }

      id = R.id.item_ticket_image;
      ImageView itemTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketImage == null) {
        break missingId;
      }

      id = R.id.item_ticket_name;
      TextView itemTicketName = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, or it throws
      // ClassCastException.
      return new ItemTicketBinding((FrameLayout) rootView, itemTicketDate, itemTicketImage,
          itemTicketName);
    }
    // Runs only after a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
