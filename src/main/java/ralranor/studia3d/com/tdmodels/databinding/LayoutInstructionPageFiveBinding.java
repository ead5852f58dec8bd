/*
 * Binds the layout_instruction_page_five layout, whose root is a LinearLayout, to typed fields for
 * six image buttons and two optional views. inflate builds the tree and hands it to bind. bind
 * requires the six button images and throws with the first missing id, but accepts the scale text
 * and the scale_bottom container even when they are absent. Callers can therefore use the button
 * fields directly but must check scale and scaleBottom for null before touching them.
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

public final class LayoutInstructionPageFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonLibrary;

  @NonNull
  public final ImageView buttonMemory;

  @NonNull
  public final ImageView buttonMessage;

  @NonNull
  public final ImageView buttonProfile;

  @NonNull
  public final ImageView buttonShop;

  @NonNull
  public final ImageView buttonSupport;

  /**
   * Null when no view with this id is found under the root; bind does not throw for it.
   */
  @Nullable
  public final TextView scale;

  /**
   * Same id as the scale_bottom TextView in the page-eight binding, but typed here as
   * RelativeLayout and allowed to be null.
   */
  @Nullable
  public final RelativeLayout scaleBottom;

  private LayoutInstructionPageFiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonLibrary, @NonNull ImageView buttonMemory,
      @NonNull ImageView buttonMessage, @NonNull ImageView buttonProfile,
      @NonNull ImageView buttonShop, @NonNull ImageView buttonSupport, @Nullable TextView scale,
      @Nullable RelativeLayout scaleBottom) {
    this.rootView = rootView;
    this.buttonLibrary = buttonLibrary;
    this.buttonMemory = buttonMemory;
    this.buttonMessage = buttonMessage;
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
  public static LayoutInstructionPageFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstructionPageFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment is handled by the branch
    // below.
    View root = inflater.inflate(R.layout.layout_instruction_page_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstructionPageFiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The six required lookups run in this order; a failure at button_shop, for instance, throws
      // before button_support or either optional view is looked up.
      id = R.id.button_library;
      ImageView buttonLibrary = ViewBindings.findChildViewById(rootView, id);
      if (buttonLibrary == null) {
        break missingId;
      }

      id = R.id.button_memory;
      ImageView buttonMemory = ViewBindings.findChildViewById(rootView, id);
      if (buttonMemory == null) {
        break missingId;
      }

      id = R.id.button_message;
      ImageView buttonMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessage == null) {
        break missingId;
      }

      id = R.id.button_profile;
      ImageView buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.button_shop;
      ImageView buttonShop = ViewBindings.findChildViewById(rootView, id);
      if (buttonShop == null) {
        break missingId;
      }

      id = R.id.button_support;
      ImageView buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      // These two views are optional and may be null.
      id = ru.evtatia.sdk.auth.R.id.scale;
      // The id assigned just above comes from an R class in another package; whatever this lookup
      // returns, null included, goes straight to the constructor.
      TextView scale = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scale_bottom;
      RelativeLayout scaleBottom = ViewBindings.findChildViewById(rootView, id);

      // id now holds the scale_bottom id, but it only matters on the throw path, which this return
      // bypasses.
      return new LayoutInstructionPageFiveBinding((LinearLayout) rootView, buttonLibrary,
          buttonMemory, buttonMessage, buttonProfile, buttonShop, buttonSupport, scale,
          scaleBottom);
    }
    // Reached only through a break in one of the six button checks, so the reported id is always a
    // button id, never scale or scale_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
