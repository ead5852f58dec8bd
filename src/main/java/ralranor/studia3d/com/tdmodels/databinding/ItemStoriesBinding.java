/*
 * Binds item_stories, a FrameLayout root with one ImageView and one TextView, to typed fields.
 * Both inflate overloads inflate detached, optionally add the view to the parent, then call bind.
 * bind looks up the image before the text and throws, naming the first one not found.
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

public final class ItemStoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemStoriesImage;

  @NonNull
  public final TextView itemStoriesText;

  private ItemStoriesBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemStoriesImage,
      @NonNull TextView itemStoriesText) {
    this.rootView = rootView;
    this.itemStoriesImage = itemStoriesImage;
    this.itemStoriesText = itemStoriesText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the returned root the story item; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoriesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The generic result is cast to ImageView at assignment; a view with this id of another type
      // throws ClassCastException.
      id = R.id.item_stories_image;
      ImageView itemStoriesImage = ViewBindings.findChildViewById(rootView, id);
      if (itemStoriesImage == null) {
        break missingId;
      }

      id = R.id.item_stories_text;
      TextView itemStoriesText = ViewBindings.findChildViewById(rootView, id);
      if (itemStoriesText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ItemStoriesBinding((FrameLayout) rootView, itemStoriesImage, itemStoriesText);
    }
    // If both views are missing, the message names item_stories_image, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
