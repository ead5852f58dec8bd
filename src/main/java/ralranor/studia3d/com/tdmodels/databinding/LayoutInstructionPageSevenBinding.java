/*
 * Gives typed access to the views of the layout_instruction_page_seven layout. The inflate
 * overloads build the tree and pass it to bind, which looks up each view by id in a fixed order
 * and passes them to the private constructor. Sixteen lookups are required, including the
 * navigation buttons, the area and volume text with their metric labels, the seek bar and the size
 * views. Only scale and the R.id.scale_bottom container may be missing and then stay null. The
 * first required view found missing aborts the bind with a NullPointerException.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class LayoutInstructionPageSevenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView areaMetric;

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
   * Bound as a TableRow whatever its name suggests. A view of another type under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TableRow linearLayout7;

  @NonNull
  public final TextView name;

  /**
   * Null when the tree has no R.id.scale view, so callers must check it.
   */
  @Nullable
  public final TextView scale;

  /**
   * This TextView comes from the numeric id used in bind, not from R.id.scale_bottom. It is
   * required.
   */
  @NonNull
  public final TextView scaleBottom;

  /**
   * Holds the optional RelativeLayout found under R.id.scale_bottom. It is null when that view is
   * absent.
   */
  @Nullable
  public final RelativeLayout scaleBottom1;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView size;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final TextView sizeTitle;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView volumeMetric;

  private LayoutInstructionPageSevenBinding(@NonNull LinearLayout rootView, @NonNull TextView area,
      @NonNull TextView areaMetric, @NonNull ImageView buttonLibrary,
      @NonNull ImageView buttonMemory, @NonNull ImageView buttonProfile,
      @NonNull ImageView buttonShop, @NonNull ImageView buttonSupport,
      @NonNull TableRow linearLayout7, @NonNull TextView name, @Nullable TextView scale,
      @NonNull TextView scaleBottom, @Nullable RelativeLayout scaleBottom1,
      @NonNull SeekBar seekBar, @NonNull TextView size, @NonNull LinearLayout sizeLayout,
      @NonNull TextView sizeTitle, @NonNull TextView volume, @NonNull TextView volumeMetric) {
    this.rootView = rootView;
    this.area = area;
    this.areaMetric = areaMetric;
    this.buttonLibrary = buttonLibrary;
    this.buttonMemory = buttonMemory;
    this.buttonProfile = buttonProfile;
    this.buttonShop = buttonShop;
    this.buttonSupport = buttonSupport;
    this.linearLayout7 = linearLayout7;
    this.name = name;
    this.scale = scale;
    this.scaleBottom = scaleBottom;
    this.scaleBottom1 = scaleBottom1;
    this.seekBar = seekBar;
    this.size = size;
    this.sizeLayout = sizeLayout;
    this.sizeTitle = sizeTitle;
    this.volume = volume;
    this.volumeMetric = volumeMetric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstructionPageSevenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstructionPageSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. parent only
    // contributes layout parameters here.
    View root = inflater.inflate(R.layout.layout_instruction_page_seven, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true cannot be attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstructionPageSevenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id of each lookup is stored before the search, so a break leaves id naming the first
    // missing required view. Views later in the order are then not searched.
    missingId: {
      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.area_metric;
      TextView areaMetric = ViewBindings.findChildViewById(rootView, id);
      if (areaMetric == null) {
        break missingId;
      }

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

      id = R.id.linearLayout7;
      TableRow linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This lookup is not null-checked, so a missing scale is passed on as null.
      id = R.id.scale;
      TextView scale = ViewBindings.findChildViewById(rootView, id);

      // The lookup uses a numeric literal instead of an R.id field. The null check and the failure
      // message work the same way, with getResourceName resolving the number below.
      id = 2131362686;
      TextView scaleBottom = ViewBindings.findChildViewById(rootView, id);
      if (scaleBottom == null) {
        break missingId;
      }

      // This lookup is not checked either. The resulting view, possibly null, becomes scaleBottom1
      // because the name scaleBottom is already taken by the TextView above.
      id = R.id.scale_bottom;
      RelativeLayout scaleBottom1 = ViewBindings.findChildViewById(rootView, id);

      // The remaining six lookups, from seekBar to volumeMetric, are required like the ones before
      // scale.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.sizeLayout;
      LinearLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.size_title;
      TextView sizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sizeTitle == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volume_metric;
      TextView volumeMetric = ViewBindings.findChildViewById(rootView, id);
      if (volumeMetric == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new LayoutInstructionPageSevenBinding((LinearLayout) rootView, area, areaMetric,
          buttonLibrary, buttonMemory, buttonProfile, buttonShop, buttonSupport, linearLayout7,
          name, scale, scaleBottom, scaleBottom1, seekBar, size, sizeLayout, sizeTitle, volume,
          volumeMetric);
    }
    // Converts the id left by the break into its resource name. For example, a missing seekBar
    // gives package:id/seekBar in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
