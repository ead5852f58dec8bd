/*
 * Binds item_instagram, a FrameLayout holding one ImageView, to typed fields. Callers either use
 * an inflate overload, which ends in bind, or pass an already inflated view straight to bind. The
 * only failure bind reports is a missing itemInstagramImage.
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

public final class ItemInstagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemInstagramImage;

  private ItemInstagramBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemInstagramImage) {
    this.rootView = rootView;
    this.itemInstagramImage = itemInstagramImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the item itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstagramBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Being the only lookup, this id is always the one named if the exception below is reached.
      id = R.id.itemInstagramImage;
      ImageView itemInstagramImage = ViewBindings.findChildViewById(rootView, id);
      if (itemInstagramImage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise ClassCastException is thrown after the
      // lookup succeeds.
      return new ItemInstagramBinding((FrameLayout) rootView, itemInstagramImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
