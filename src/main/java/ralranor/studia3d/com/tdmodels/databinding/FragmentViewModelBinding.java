/*
 * Binds the view-model layout's children to typed fields under a RelativeLayout root. inflate
 * creates the tree from fragment_view_model and passes it to bind. bind finds each of ten children
 * by id in order and throws a NullPointerException naming the first one missing. Otherwise it
 * builds the instance through the private constructor. Unlike the settings, support and ticket
 * bindings, the root here is a RelativeLayout, so getRoot returns that type.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class FragmentViewModelBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so bind's cast fails with ClassCastException when the layout root is any
   * other class.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * This field and scaleBottom come from the underscored ids dim_view and scale_bottom, so their
   * field names do not match the layout ids.
   */
  @NonNull
  public final View dimView;

  @NonNull
  public final TextView scale;

  @NonNull
  public final RelativeLayout scaleBottom;

  @NonNull
  public final RelativeLayout viewLayout;

  /**
   * Only bind calls this, after every lookup has returned a view, so each final field holds a
   * found view.
   */
  private FragmentViewModelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonLibrary, @NonNull ImageView buttonMemory,
      @NonNull ImageView buttonMessage, @NonNull ImageView buttonProfile,
      @NonNull ImageView buttonShop, @NonNull ImageView buttonSupport, @NonNull View dimView,
      @NonNull TextView scale, @NonNull RelativeLayout scaleBottom,
      @NonNull RelativeLayout viewLayout) {
    this.rootView = rootView;
    this.buttonLibrary = buttonLibrary;
    this.buttonMemory = buttonMemory;
    this.buttonMessage = buttonMessage;
    this.buttonProfile = buttonProfile;
    this.buttonShop = buttonShop;
    this.buttonSupport = buttonSupport;
    this.dimView = dimView;
    this.scale = scale;
    this.scaleBottom = scaleBottom;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent. Passing true
    // for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_view_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, and each assignment casts the found view to the local's type,
   * so a matching id on a different view class throws ClassCastException.
   */
  @NonNull
  public static FragmentViewModelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the one not found.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first
    // missing view. For example, if only dim_view were absent, the error would name it after the
    // six buttons pass.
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

      id = R.id.dim_view;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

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

      id = R.id.viewLayout;
      RelativeLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      return new FragmentViewModelBinding((RelativeLayout) rootView, buttonLibrary, buttonMemory,
          buttonMessage, buttonProfile, buttonShop, buttonSupport, dimView, scale, scaleBottom,
          viewLayout);
    }
    // Reached only after a break, since the success path returns inside the block; getResourceName
    // gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
