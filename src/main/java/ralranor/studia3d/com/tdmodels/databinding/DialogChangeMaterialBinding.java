/*
 * Builds and holds typed references to the change-material dialog: back text, next button, title,
 * two FrameLayout buttons on the left and right, several plain Views, a help image, an inner
 * ConstraintLayout and a ViewPager2. inflate creates R.layout.dialog_change_material and passes
 * the root to bind. bind checks each required child before constructing. imageViewBottomPre is the
 * single lookup that may fail without an error, so it is the one field a caller must null-check.
 * constraintLayoutConstraintLayout is the root itself, not a looked-up child.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ralranor.studia3d.com.tdmodels.R;

public final class DialogChangeMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutConstraintLayout;

  @NonNull
  public final TextView dialogChangeMaterialBack;

  @NonNull
  public final Button dialogChangeMaterialButtonNext;

  @NonNull
  public final TextView dialogChangeMaterialTitle;

  @NonNull
  public final FrameLayout imageBtnLeft;

  @NonNull
  public final FrameLayout imageBtnRight;

  /**
   * Typed only as View, so callers get no widget-specific methods without their own cast.
   */
  @NonNull
  public final View imageViewBottom;

  /**
   * May be null: bind stores whatever the lookup returns and never breaks on it.
   */
  @Nullable
  public final View imageViewBottomPre;

  @NonNull
  public final ImageView imageViewQuestions;

  @NonNull
  public final View topViewGroup;

  @NonNull
  public final ConstraintLayout viewConstraintLayout;

  @NonNull
  public final ViewPager2 viewPagerMaterial;

  private DialogChangeMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutConstraintLayout,
      @NonNull TextView dialogChangeMaterialBack, @NonNull Button dialogChangeMaterialButtonNext,
      @NonNull TextView dialogChangeMaterialTitle, @NonNull FrameLayout imageBtnLeft,
      @NonNull FrameLayout imageBtnRight, @NonNull View imageViewBottom,
      @Nullable View imageViewBottomPre, @NonNull ImageView imageViewQuestions,
      @NonNull View topViewGroup, @NonNull ConstraintLayout viewConstraintLayout,
      @NonNull ViewPager2 viewPagerMaterial) {
    this.rootView = rootView;
    this.constraintLayoutConstraintLayout = constraintLayoutConstraintLayout;
    this.dialogChangeMaterialBack = dialogChangeMaterialBack;
    this.dialogChangeMaterialButtonNext = dialogChangeMaterialButtonNext;
    this.dialogChangeMaterialTitle = dialogChangeMaterialTitle;
    this.imageBtnLeft = imageBtnLeft;
    this.imageBtnRight = imageBtnRight;
    this.imageViewBottom = imageViewBottom;
    this.imageViewBottomPre = imageViewBottomPre;
    this.imageViewQuestions = imageViewQuestions;
    this.topViewGroup = topViewGroup;
    this.viewConstraintLayout = viewConstraintLayout;
    this.viewPagerMaterial = viewPagerMaterial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached, so placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the return value stays the inflated root that
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_change_material, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeMaterialBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException first.
    ConstraintLayout constraintLayoutConstraintLayout = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id holds the last id tried, and a break exits with it. If everything up to imageBtnRight is
    // found but image_view_bottom is not, id is R.id.image_view_bottom at the throw.
    missingId: {
      id = R.id.dialog_change_material_back;
      TextView dialogChangeMaterialBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeMaterialBack == null) {
        break missingId;
      }

      id = R.id.dialog_change_material_button_next;
      Button dialogChangeMaterialButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeMaterialButtonNext == null) {
        break missingId;
      }

      id = R.id.dialog_change_material_title;
      TextView dialogChangeMaterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogChangeMaterialTitle == null) {
        break missingId;
      }

      id = R.id.image_btn_left;
      FrameLayout imageBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnLeft == null) {
        break missingId;
      }

      id = R.id.image_btn_right;
      FrameLayout imageBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnRight == null) {
        break missingId;
      }

      id = R.id.image_view_bottom;
      View imageViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottom == null) {
        break missingId;
      }

      id = R.id.image_view_bottom_pre;
      // No null check, so a missing view passes through as null to the constructor.
      View imageViewBottomPre = ViewBindings.findChildViewById(rootView, id);

      // Overwrites the optional id before the next required check, so the error message can never
      // name image_view_bottom_pre.
      id = R.id.image_view_questions;
      ImageView imageViewQuestions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuestions == null) {
        break missingId;
      }

      id = R.id.topViewGroup;
      View topViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (topViewGroup == null) {
        break missingId;
      }

      id = R.id.view_constraint_layout;
      // Found by id, so it is a different ConstraintLayout from the root.
      ConstraintLayout viewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewConstraintLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_material;
      ViewPager2 viewPagerMaterial = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMaterial == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; imageViewBottomPre may still be null
      // here.
      return new DialogChangeMaterialBinding((ConstraintLayout) rootView,
          constraintLayoutConstraintLayout, dialogChangeMaterialBack, dialogChangeMaterialButtonNext,
          dialogChangeMaterialTitle, imageBtnLeft, imageBtnRight, imageViewBottom, imageViewBottomPre,
          imageViewQuestions, topViewGroup, viewConstraintLayout, viewPagerMaterial);
    }
    // getResourceName turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
