/*
 * Binds the instruction page layout, whose root is a LinearLayout, to typed fields for its six
 * image buttons and two optional views, so callers do not have to look them up again. Either
 * inflate overload builds the view tree from the layout resource and passes it to bind. bind can
 * also be called directly on a tree inflated elsewhere; it finds each child by id and builds the
 * final-field holder. If a required child cannot be found, bind throws a NullPointerException that
 * names the resource, whereas scale and scaleBottom are stored as null when absent.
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

public final class LayoutInstructionPageTwoBinding implements ViewBinding {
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
   * May be null: bind stores whatever the lookup returns without checking it, so callers must test
   * this field, and scaleBottom, before use.
   */
  @Nullable
  public final TextView scale;

  @Nullable
  public final RelativeLayout scaleBottom;

  private LayoutInstructionPageTwoBinding(@NonNull LinearLayout rootView,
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
  public static LayoutInstructionPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstructionPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters; attaching
    // is left to the flag below. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_instruction_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstructionPageTwoBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    // For example, if buttonLibrary and buttonMemory are found but buttonMessage is absent, the
    // break leaves id at R.id.buttonMessage, and buttonProfile, buttonShop and buttonSupport are
    // never looked up.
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

      // These two lookups have no null check, so their id assignments never reach the error path,
      // and a missing scale or scale_bottom is simply stored as null.
      id = R.id.scale;
      TextView scale = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scale_bottom;
      RelativeLayout scaleBottom = ViewBindings.findChildViewById(rootView, id);

      return new LayoutInstructionPageTwoBinding((LinearLayout) rootView, buttonLibrary,
          buttonMemory, buttonMessage, buttonProfile, buttonShop, buttonSupport, scale,
          scaleBottom);
    }
    // Runs only after a required lookup breaks out of the block, because a successful bind returns
    // inside it. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
