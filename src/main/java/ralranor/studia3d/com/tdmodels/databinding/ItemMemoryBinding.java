/*
 * Binds item_memory: a FrameLayout root with a LinearLayout button, a FrameLayout card, two
 * ImageViews and a TextView name. Every inflate goes through bind. bind requires all five ids,
 * checked in the order buttonNextMemory, card_view_image, imageView2, imageViewMemory, nameMemory,
 * and throws, naming the first one missing.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class ItemMemoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonNextMemory;

  /**
   * Typed as FrameLayout here, although item_library binds the same card_view_image id as a
   * CardView; CardView extends FrameLayout, so either view type fits this field.
   */
  @NonNull
  public final FrameLayout cardViewImage;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewMemory;

  @NonNull
  public final TextView nameMemory;

  private ItemMemoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonNextMemory, @NonNull FrameLayout cardViewImage,
      @NonNull ImageView imageView2, @NonNull ImageView imageViewMemory,
      @NonNull TextView nameMemory) {
    this.rootView = rootView;
    this.buttonNextMemory = buttonNextMemory;
    this.cardViewImage = cardViewImage;
    this.imageView2 = imageView2;
    this.imageViewMemory = imageViewMemory;
    this.nameMemory = nameMemory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind receives the item root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.buttonNextMemory;
      LinearLayout buttonNextMemory = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextMemory == null) {
        break missingId;
      }

      // The generic lookup is cast to FrameLayout at assignment; a view with this id that is
      // neither a FrameLayout nor a subclass throws ClassCastException.
      id = R.id.card_view_image;
      FrameLayout cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewMemory;
      ImageView imageViewMemory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMemory == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when the four earlier views all exist.
      id = R.id.nameMemory;
      TextView nameMemory = ViewBindings.findChildViewById(rootView, id);
      if (nameMemory == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast to succeed.
      return new ItemMemoryBinding((FrameLayout) rootView, buttonNextMemory, cardViewImage,
          imageView2, imageViewMemory, nameMemory);
    }
    // Example: if imageView2 and nameMemory are both absent, the message names imageView2, since
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
