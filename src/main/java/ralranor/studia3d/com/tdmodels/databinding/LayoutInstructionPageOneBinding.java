/*
 * Gives typed access to the views of the layout_instruction_page_one layout. The inflate overloads
 * build the tree and pass it to bind, which finds each view by id and passes them to the private
 * constructor. All seven lookups are required: five image buttons, the scale text and the
 * scale_bottom container. If any one is missing, bind throws instead of returning a partial
 * binding.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

/**
 * Only bind reaches the private constructor, so no field of an instance is ever null.
 */
public final class LayoutInstructionPageOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonLibrary;

  @NonNull
  public final ImageView buttonMemory;

  @NonNull
  public final ImageView buttonProfile;

  @NonNull
  public final ImageView buttonShop;

  @NonNull
  public final ImageView buttonSupport;

  /**
   * Unlike the scale field on the other instruction pages, this one is required, and bind rejects
   * a tree without it.
   */
  @NonNull
  public final TextView scale;

  @NonNull
  public final RelativeLayout scaleBottom;

  private LayoutInstructionPageOneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonLibrary, @NonNull ImageView buttonMemory,
      @NonNull ImageView buttonProfile, @NonNull ImageView buttonShop,
      @NonNull ImageView buttonSupport, @NonNull TextView scale,
      @NonNull RelativeLayout scaleBottom) {
    this.rootView = rootView;
    this.buttonLibrary = buttonLibrary;
    this.buttonMemory = buttonMemory;
    this.buttonProfile = buttonProfile;
    this.buttonShop = buttonShop;
    this.buttonSupport = buttonSupport;
    this.scale = scale;
    this.scaleBottom = scaleBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstructionPageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstructionPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its own root. parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_instruction_page_one, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstructionPageOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the first
    // required view that was not found.
    missingId: {
      id = R.id.buttonLibrary;
      ImageView buttonLibrary = ViewBindings.findChildViewById(rootView, id);
      if (buttonLibrary == null) {
        break missingId;
      }

      id = R.id.buttonMemory;
      ImageView buttonMemory = ViewBindings.findChildViewById(rootView, id);
      if (buttonMemory == null) {
        break missingId;
      }

      id = R.id.buttonProfile;
      ImageView buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.buttonShop;
      ImageView buttonShop = ViewBindings.findChildViewById(rootView, id);
      if (buttonShop == null) {
        break missingId;
      }

      id = R.id.buttonSupport;
      ImageView buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      // The lookups for scale and scale_bottom are null-checked here, so a layout variant without
      // them fails the bind.
      id = R.id.scale;
      TextView scale = ViewBindings.findChildViewById(rootView, id);
      if (scale == null) {
        break missingId;
      }

      id = R.id.scale_bottom;
      RelativeLayout scaleBottom = ViewBindings.findChildViewById(rootView, id);
      if (scaleBottom == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutInstructionPageOneBinding((LinearLayout) rootView, buttonLibrary,
          buttonMemory, buttonProfile, buttonShop, buttonSupport, scale, scaleBottom);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/scale for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
