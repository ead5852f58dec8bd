/*
 * Binds the dialog_photo layout, rooted in a ConstraintLayout, to its blur image, three text
 * actions, the inner dialog LinearLayout and a nested bottom indicator binding. bind looks up the
 * children in a fixed order, wraps the bottomIndicator view with
 * LayoutBottomIndicatorBinding.bind, and throws NullPointerException naming the first id it cannot
 * find. The root field refers to the same view as rootView, so getRoot() and root return one
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurImage;

  @NonNull
  public final LayoutBottomIndicatorBinding bottomIndicator;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView chooseFromGallery;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView takePhoto;

  private DialogPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blurImage,
      @NonNull LayoutBottomIndicatorBinding bottomIndicator, @NonNull TextView cancel,
      @NonNull TextView chooseFromGallery, @NonNull LinearLayout dialog,
      @NonNull ConstraintLayout root, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.blurImage = blurImage;
    this.bottomIndicator = bottomIndicator;
    this.cancel = cancel;
    this.chooseFromGallery = chooseFromGallery;
    this.dialog = dialog;
    this.root = root;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation here; the view is added afterwards when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it set to the missing view's id for the
    // message below.
    missingId: {
      id = R.id.blurImage;
      ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.bottomIndicator;
      View bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }
      // The found view is handed to LayoutBottomIndicatorBinding.bind, and any exception from
      // there leaves this method before the remaining views are checked.
      LayoutBottomIndicatorBinding binding_bottomIndicator = LayoutBottomIndicatorBinding.bind(bottomIndicator);

      // This id is read from ru.evtatia.sdk.kassa.payments.R, not this app's R. The lookup
      // succeeds only if the layout uses that same id value.
      id = ru.evtatia.sdk.kassa.payments.R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.choose_from_gallery;
      TextView chooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromGallery == null) {
        break missingId;
      }

      id = R.id.dialog;
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // The root field needs no lookup: it is rootView itself, cast the same way as in the
      // constructor call below.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // Every required view was found by now; a root that is not a ConstraintLayout would already
      // have thrown ClassCastException at the cast above.
      return new DialogPhotoBinding((ConstraintLayout) rootView, blurImage, binding_bottomIndicator,
          cancel, chooseFromGallery, dialog, root, takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
