/*
 * Binds item_page, a ConstraintLayout root with two FrameLayout buttons, an ImageView and a
 * TextView title. bind reuses the root as container and then looks up four children in order: left
 * button, right button, image, title. The first absent child stops binding with a
 * NullPointerException that names its id. Both inflate overloads inflate detached and then hand
 * the root to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class ItemPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout imageBtnLeft2;

  @NonNull
  public final FrameLayout imageBtnRight2;

  @NonNull
  public final ImageView imageViewMaterial;

  @NonNull
  public final TextView textViewMaterialTitle;

  private ItemPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout imageBtnLeft2, @NonNull FrameLayout imageBtnRight2,
      @NonNull ImageView imageViewMaterial, @NonNull TextView textViewMaterialTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageBtnLeft2 = imageBtnLeft2;
    this.imageBtnRight2 = imageBtnRight2;
    this.imageViewMaterial = imageViewMaterial;
    this.textViewMaterialTitle = textViewMaterialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps the returned root the page itself; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException, never the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_btn_left2;
      // The generic result is cast to FrameLayout at assignment; a view with this id of another
      // type throws ClassCastException.
      FrameLayout imageBtnLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnLeft2 == null) {
        break missingId;
      }

      id = R.id.image_btn_right2;
      FrameLayout imageBtnRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnRight2 == null) {
        break missingId;
      }

      id = R.id.image_view_material;
      ImageView imageViewMaterial = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMaterial == null) {
        break missingId;
      }

      id = R.id.text_view_material_title;
      TextView textViewMaterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaterialTitle == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new ItemPageBinding((ConstraintLayout) rootView, container, imageBtnLeft2,
          imageBtnRight2, imageViewMaterial, textViewMaterialTitle);
    }
    // Example: if image_view_material and text_view_material_title are both missing, the message
    // names image_view_material because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
