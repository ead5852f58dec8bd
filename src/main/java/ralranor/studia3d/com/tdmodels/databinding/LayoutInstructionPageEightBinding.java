/*
 * Gives typed access to the twenty-seven child views of the layout_instruction_page_eight layout,
 * whose root is a FrameLayout. inflate builds the view tree and passes its root to bind. bind
 * resolves each child by id in a fixed order, stops at the first one that is missing and throws
 * with that id's resource name. Only when every lookup succeeds does bind call the private
 * constructor, so every public field of a returned binding is non-null and stays fixed afterwards.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class LayoutInstructionPageEightBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the incoming view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView areaMetric;

  @NonNull
  public final CardView colorCardViewLayout;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView count2;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout createOrder;

  @NonNull
  public final TextView createOrderText;

  @NonNull
  public final ImageView infillImage;

  @NonNull
  public final LinearLayout infillLayout;

  @NonNull
  public final TextView infillText;

  /**
   * Typed as TableRow; the view with id linearLayout7 must be a TableRow, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TableRow linearLayout7;

  @NonNull
  public final LinearLayout linearLayoutOrderSettings;

  @NonNull
  public final ImageView materialImage;

  @NonNull
  public final LinearLayout materialLayout;

  @NonNull
  public final TextView materialText;

  /**
   * The id for this field is read from an R class in a different package than the app's.
   */
  @NonNull
  public final TextView name;

  /**
   * A TextView here, while the page-five binding types a view with the same R.id.scale_bottom id
   * as a RelativeLayout; each binding casts to its own layout's type.
   */
  @NonNull
  public final TextView scaleBottom;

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

  /**
   * Parameter order matches the field order and the lookup order in bind, so adding or removing a
   * view means changing all three together.
   */
  private LayoutInstructionPageEightBinding(@NonNull FrameLayout rootView, @NonNull TextView area,
      @NonNull TextView areaMetric, @NonNull CardView colorCardViewLayout,
      @NonNull ImageView colorImage, @NonNull LinearLayout colorLayout,
      @NonNull TextView colorText, @NonNull TextView count, @NonNull TextView count2,
      @NonNull LinearLayout countLayout, @NonNull LinearLayout createOrder,
      @NonNull TextView createOrderText, @NonNull ImageView infillImage,
      @NonNull LinearLayout infillLayout, @NonNull TextView infillText,
      @NonNull TableRow linearLayout7, @NonNull LinearLayout linearLayoutOrderSettings,
      @NonNull ImageView materialImage, @NonNull LinearLayout materialLayout,
      @NonNull TextView materialText, @NonNull TextView name, @NonNull TextView scaleBottom,
      @NonNull SeekBar seekBar, @NonNull TextView size, @NonNull LinearLayout sizeLayout,
      @NonNull TextView sizeTitle, @NonNull TextView volume, @NonNull TextView volumeMetric) {
    // Only stores references; no lookups or checks happen here.
    this.rootView = rootView;
    this.area = area;
    this.areaMetric = areaMetric;
    this.colorCardViewLayout = colorCardViewLayout;
    this.colorImage = colorImage;
    this.colorLayout = colorLayout;
    this.colorText = colorText;
    this.count = count;
    this.count2 = count2;
    this.countLayout = countLayout;
    this.createOrder = createOrder;
    this.createOrderText = createOrderText;
    this.infillImage = infillImage;
    this.infillLayout = infillLayout;
    this.infillText = infillText;
    this.linearLayout7 = linearLayout7;
    this.linearLayoutOrderSettings = linearLayoutOrderSettings;
    this.materialImage = materialImage;
    this.materialLayout = materialLayout;
    this.materialText = materialText;
    this.name = name;
    this.scaleBottom = scaleBottom;
    this.seekBar = seekBar;
    this.size = size;
    this.sizeLayout = sizeLayout;
    this.sizeTitle = sizeTitle;
    this.volume = volume;
    this.volumeMetric = volumeMetric;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind, so adding it to a container is what
    // displays all the bound children.
    return rootView;
  }

  @NonNull
  public static LayoutInstructionPageEightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no container layout params until it is attached later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstructionPageEightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to the addView branch.
    View root = inflater.inflate(R.layout.layout_instruction_page_eight, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstructionPageEightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The twenty-seven lookups run top to bottom. If, say, both infillImage and seekBar are
      // missing, the exception names infillImage, because the block is left at its check before
      // seekBar is tried.
      id = R.id.area;
      // findChildViewById returns the view as the declared type, so a view of another type under
      // this id throws ClassCastException at the assignment rather than returning null.
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.area_metric;
      TextView areaMetric = ViewBindings.findChildViewById(rootView, id);
      if (areaMetric == null) {
        break missingId;
      }

      id = R.id.colorCardViewLayout;
      // Looked up as the androidx CardView, so the layout must use that class or a subclass for
      // this id.
      CardView colorCardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorCardViewLayout == null) {
        break missingId;
      }

      id = R.id.colorImage;
      ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.colorText;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count2;
      TextView count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.countLayout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.createOrder;
      LinearLayout createOrder = ViewBindings.findChildViewById(rootView, id);
      if (createOrder == null) {
        break missingId;
      }

      id = R.id.createOrderText;
      TextView createOrderText = ViewBindings.findChildViewById(rootView, id);
      if (createOrderText == null) {
        break missingId;
      }

      id = R.id.infillImage;
      ImageView infillImage = ViewBindings.findChildViewById(rootView, id);
      if (infillImage == null) {
        break missingId;
      }

      id = R.id.infillLayout;
      LinearLayout infillLayout = ViewBindings.findChildViewById(rootView, id);
      if (infillLayout == null) {
        break missingId;
      }

      id = R.id.infillText;
      TextView infillText = ViewBindings.findChildViewById(rootView, id);
      if (infillText == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      TableRow linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayoutOrderSettings;
      LinearLayout linearLayoutOrderSettings = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOrderSettings == null) {
        break missingId;
      }

      id = R.id.materialImage;
      ImageView materialImage = ViewBindings.findChildViewById(rootView, id);
      if (materialImage == null) {
        break missingId;
      }

      id = R.id.materialLayout;
      LinearLayout materialLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialLayout == null) {
        break missingId;
      }

      id = R.id.materialText;
      TextView materialText = ViewBindings.findChildViewById(rootView, id);
      if (materialText == null) {
        break missingId;
      }

      // Unlike the other ids in this method, this one comes from an R class outside the app's
      // package; the lookup compares only the integer it yields.
      id = ru.evtatia.sdk.kassa.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scale_bottom;
      TextView scaleBottom = ViewBindings.findChildViewById(rootView, id);
      if (scaleBottom == null) {
        break missingId;
      }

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

      id = R.id.sizeTitle;
      TextView sizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sizeTitle == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // volume_metric is the last required view; passing this check means every constructor
      // argument has been set.
      id = R.id.volume_metric;
      TextView volumeMetric = ViewBindings.findChildViewById(rootView, id);
      if (volumeMetric == null) {
        break missingId;
      }

      // All lookups succeeded; the FrameLayout cast is the final check and throws
      // ClassCastException if the root element is of another type.
      return new LayoutInstructionPageEightBinding((FrameLayout) rootView, area, areaMetric,
          colorCardViewLayout, colorImage, colorLayout, colorText, count, count2, countLayout,
          createOrder, createOrderText, infillImage, infillLayout, infillText, linearLayout7,
          linearLayoutOrderSettings, materialImage, materialLayout, materialText, name, scaleBottom,
          seekBar, size, sizeLayout, sizeTitle, volume, volumeMetric);
    }
    // The message uses the full resource name; a missing seekBar, for example, yields "Missing
    // required view with ID: " followed by a name in the form package:id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
