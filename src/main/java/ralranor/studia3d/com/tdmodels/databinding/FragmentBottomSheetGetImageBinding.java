/*
 * Binds the fragment_bottom_sheet_get_image layout, a LinearLayout root with two LinearLayout
 * children, camera and gallery. bind finds both by id, camera first, and throws
 * NullPointerException naming the first one absent, so a built instance always has both set.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class FragmentBottomSheetGetImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout camera;

  @NonNull
  public final LinearLayout gallery;

  private FragmentBottomSheetGetImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout camera, @NonNull LinearLayout gallery) {
    this.rootView = rootView;
    this.camera = camera;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetGetImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetGetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation uses the parent only for layout params. The root is added to parent
    // afterwards only when attachToParent is true, so parent may be null only when it is false.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_get_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetGetImageBinding bind(@NonNull View rootView) {
    int id;
    // If camera is missing, the break leaves id at R.id.camera and gallery is never looked up.
    missingId: {
      id = R.id.camera;
      LinearLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.gallery;
      LinearLayout gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      // Both children and the root are LinearLayouts; a different root type throws
      // ClassCastException at this cast.
      return new FragmentBottomSheetGetImageBinding((LinearLayout) rootView, camera, gallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
