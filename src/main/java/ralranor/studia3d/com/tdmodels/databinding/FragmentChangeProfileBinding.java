/*
 * Holds the inflated change-profile layout as its root LinearLayout plus a typed, non-null
 * reference to each of eight required child views. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or by calling bind on a view that already
 * carries this layout. bind looks up every child by id and builds the instance only when all are
 * found; otherwise it throws, so a constructed binding never has a missing view.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ralranor.studia3d.com.tdmodels.R;

public final class FragmentChangeProfileBinding implements ViewBinding {
  /**
   * This is the view bind received. bind casts it to LinearLayout, so a layout whose top view is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final Button buttonSaveProfile;

  /**
   * This is declared as TextView, so any TextView or subclass under this id binds.
   */
  @NonNull
  public final TextView buttonUploadImage;

  @NonNull
  public final EditText email;

  @NonNull
  public final CircleImageView iconProfile;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout profilePanel;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentChangeProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonBack, @NonNull Button buttonSaveProfile,
      @NonNull TextView buttonUploadImage, @NonNull EditText email,
      @NonNull CircleImageView iconProfile, @NonNull EditText name,
      @NonNull LinearLayout profilePanel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSaveProfile = buttonSaveProfile;
    this.buttonUploadImage = buttonUploadImage;
    this.email = email;
    this.iconProfile = iconProfile;
    this.name = name;
    this.profilePanel = profilePanel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it. Passing false makes inflate return
    // the layout's own root rather than parent, and that root is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_change_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching. A break therefore leaves id on the first view not found,
    // and no later lookups run.
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSaveProfile;
      Button buttonSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveProfile == null) {
        break missingId;
      }

      id = R.id.buttonUploadImage;
      TextView buttonUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadImage == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.iconProfile;
      CircleImageView iconProfile = ViewBindings.findChildViewById(rootView, id);
      if (iconProfile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profilePanel;
      LinearLayout profilePanel = ViewBindings.findChildViewById(rootView, id);
      if (profilePanel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentChangeProfileBinding((LinearLayout) rootView, buttonBack,
          buttonSaveProfile, buttonUploadImage, email, iconProfile, name, profilePanel,
          progressBar);
    }
    // getResourceName gives the full name of the stored id. For example, a missing
    // buttonSaveProfile is reported as package:id/buttonSaveProfile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
