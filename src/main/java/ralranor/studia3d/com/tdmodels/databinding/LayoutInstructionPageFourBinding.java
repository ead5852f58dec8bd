/*
 * Gives typed access to the views of the layout_instruction_page_four layout. Both inflate
 * overloads build the view tree and pass its root to bind, which can also be called on a tree
 * inflated elsewhere. bind looks up each view by id, stops at the first required one it cannot
 * find, and otherwise hands all the views to the private constructor. The six image buttons are
 * required, while the scale text and the scale_bottom container may be absent and then stay null.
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

public final class LayoutInstructionPageFourBinding implements ViewBinding {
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
   * Null when the bound tree has no view with R.id.scale, so callers must check before use.
   */
  @Nullable
  public final TextView scale;

  /**
   * Null when the bound tree has no view with R.id.scale_bottom.
   */
  @Nullable
  public final RelativeLayout scaleBottom;

  private LayoutInstructionPageFourBinding(@NonNull LinearLayout rootView,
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
  public static LayoutInstructionPageFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstructionPageFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent; parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_instruction_page_four, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstructionPageFourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup first stores its id in id. A break therefore leaves id naming the first
    // missing required view, and no later views are looked up.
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

      id = R.id.buttonMessage;
      ImageView buttonMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessage == null) {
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

      // Neither this lookup nor the next one is checked, so a missing view passes through as null
      // instead of stopping the bind.
      id = R.id.scale;
      TextView scale = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scale_bottom;
      RelativeLayout scaleBottom = ViewBindings.findChildViewById(rootView, id);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutInstructionPageFourBinding((LinearLayout) rootView, buttonLibrary,
          buttonMemory, buttonMessage, buttonProfile, buttonShop, buttonSupport, scale,
          scaleBottom);
    }
    // Resolves the id left by the break to its resource name. For example, a missing buttonShop
    // gives a name of the form package:id/buttonShop in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
