/*
 * Gives typed access to the views of the layout_instruction_page_six layout. The inflate overloads
 * create the tree and pass its root to bind, which searches for each view by id. bind passes the
 * views to the private constructor only if all six image buttons are found. scale and the
 * scale_bottom container are optional and stay null when the layout lacks them.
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

public final class LayoutInstructionPageSixBinding implements ViewBinding {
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
   * Null when no view with R.id.scale exists under the root, so callers must check before use.
   */
  @Nullable
  public final TextView scale;

  /**
   * Null when no view with R.id.scale_bottom exists under the root.
   */
  @Nullable
  public final RelativeLayout scaleBottom;

  private LayoutInstructionPageSixBinding(@NonNull LinearLayout rootView,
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
  public static LayoutInstructionPageSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstructionPageSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which bind needs. parent, if non-null,
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.layout_instruction_page_six, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstructionPageSixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup writes its id before searching. A break then leaves id on the first
    // missing required view, and the following views are skipped.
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

      // These two lookups have no null check. A missing scale or scale_bottom is stored as null
      // rather than ending the bind.
      id = R.id.scale;
      TextView scale = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scale_bottom;
      RelativeLayout scaleBottom = ViewBindings.findChildViewById(rootView, id);

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new LayoutInstructionPageSixBinding((LinearLayout) rootView, buttonLibrary,
          buttonMemory, buttonMessage, buttonProfile, buttonShop, buttonSupport, scale,
          scaleBottom);
    }
    // Looks up the resource name of the failing id, for example package:id/buttonMessage when that
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
