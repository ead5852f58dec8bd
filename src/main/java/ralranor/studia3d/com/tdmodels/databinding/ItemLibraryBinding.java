/*
 * Binds item_library, a FrameLayout row with a card, a checkbox, three text views, an open button,
 * a label, a container and a thumbnail, to public typed fields. The inflate overloads inflate
 * detached, optionally add the view to the parent, and pass the root to bind. bind resolves nine
 * ids in field order, taking one of them from a library's R class rather than the app's. It
 * returns a binding only when all nine exist, and otherwise throws, naming the first missing id.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class ItemLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardViewImage;

  /**
   * Found through an id from a library's R class, not the app's.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView metaTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView openBtn;

  @NonNull
  public final TextView openLabel;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final ImageView thumbnail;

  private ItemLibraryBinding(@NonNull FrameLayout rootView, @NonNull CardView cardViewImage,
      @NonNull CheckBox checkbox, @NonNull TextView dateTextView, @NonNull TextView metaTextView,
      @NonNull TextView nameTextView, @NonNull ImageView openBtn, @NonNull TextView openLabel,
      @NonNull LinearLayout openLayout, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.cardViewImage = cardViewImage;
    this.checkbox = checkbox;
    this.dateTextView = dateTextView;
    this.metaTextView = metaTextView;
    this.nameTextView = nameTextView;
    this.openBtn = openBtn;
    this.openLabel = openLabel;
    this.openLayout = openLayout;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-derived layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means bind gets the row root, not the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, which fixes which id a
      // partial layout reports.
      id = R.id.card_view_image;
      CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      // This id is taken from a library's R class; the layout's checkbox must carry that same
      // integer id, or this lookup returns null and bind throws.
      id = com.chad.library.R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      // findChildViewById's generic result is cast at assignment, so a view with this id that is
      // not a TextView throws ClassCastException rather than the missing-view message.
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.meta_text_view;
      TextView metaTextView = ViewBindings.findChildViewById(rootView, id);
      if (metaTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.open_btn;
      ImageView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.open_label;
      TextView openLabel = ViewBindings.findChildViewById(rootView, id);
      if (openLabel == null) {
        break missingId;
      }

      id = R.id.open_layout;
      LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      // thumbnail is checked last, so a layout missing both thumbnail and open_btn reports
      // open_btn.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Only the root is cast; cardViewImage is a separate CardView child found by id.
      return new ItemLibraryBinding((FrameLayout) rootView, cardViewImage, checkbox, dateTextView,
          metaTextView, nameTextView, openBtn, openLabel, openLayout, thumbnail);
    }
    // The message carries the full resource name of the first missing id, for example one ending
    // in id/card_view_image when the card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
