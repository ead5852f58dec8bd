/*
 * Binds the views of the view_sett_bottom_sheet layout, whose root is a RelativeLayout, to public
 * final fields so callers use typed references instead of lookups. Both inflate overloads inflate
 * that layout and pass the root to bind. bind fills bottomSheet with the root itself and finds
 * each of the other 34 views by id in one fixed sequence. If any lookup returns null it leaves the
 * labeled block and throws a NullPointerException naming that id, so no instance ever exists with
 * a field unset. The private constructor only copies the already-checked views into fields.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class ViewSettBottomSheetBinding implements ViewBinding {
  /**
   * Private; the same RelativeLayout is exposed through getRoot and through the public bottomSheet
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView areaMetric;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * A child NestedScrollView found by its own id, a different view from the root bottomSheet
   * despite the similar name.
   */
  @NonNull
  public final NestedScrollView bottomSheet1;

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

  /**
   * Looked up under its own id, independently of count; bind needs both to be present.
   */
  @NonNull
  public final TextView count2;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout createOrder;

  @NonNull
  public final TextView createOrderText;

  @NonNull
  public final TextView format;

  @NonNull
  public final ImageView infillImage;

  @NonNull
  public final LinearLayout infillLayout;

  @NonNull
  public final TextView infillText;

  /**
   * Typed as TableRow, so the view under this id must be a TableRow, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TableRow linearLayout7;

  @NonNull
  public final LinearLayout linearLayoutInsta;

  @NonNull
  public final LinearLayout linearLayoutOrderSettings;

  @NonNull
  public final ImageView materialImage;

  @NonNull
  public final LinearLayout materialLayout;

  @NonNull
  public final TextView materialText;

  @NonNull
  public final TextView name;

  /**
   * bind only finds this RecyclerView; nothing here gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewInstagram;

  @NonNull
  public final TextView scaleBottom;

  /**
   * bind only finds this SeekBar; nothing here sets its range, progress or listener.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView size;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final TextView sizeTitle;

  @NonNull
  public final TextView textAboutCompany;

  @NonNull
  public final TextView textNameCompany;

  @NonNull
  public final TextView textTermsCompany;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView volumeMetric;

  /**
   * Arguments arrive in the same order that bind passes them; many share a type such as TextView
   * or LinearLayout, so swapping two in either place still compiles but wires the wrong view to a
   * field.
   */
  private ViewSettBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull TextView area,
      @NonNull TextView areaMetric, @NonNull RelativeLayout bottomSheet,
      @NonNull NestedScrollView bottomSheet1, @NonNull CardView colorCardViewLayout,
      @NonNull ImageView colorImage, @NonNull LinearLayout colorLayout,
      @NonNull TextView colorText, @NonNull TextView count, @NonNull TextView count2,
      @NonNull LinearLayout countLayout, @NonNull LinearLayout createOrder,
      @NonNull TextView createOrderText, @NonNull TextView format, @NonNull ImageView infillImage,
      @NonNull LinearLayout infillLayout, @NonNull TextView infillText,
      @NonNull TableRow linearLayout7, @NonNull LinearLayout linearLayoutInsta,
      @NonNull LinearLayout linearLayoutOrderSettings, @NonNull ImageView materialImage,
      @NonNull LinearLayout materialLayout, @NonNull TextView materialText, @NonNull TextView name,
      @NonNull RecyclerView recyclerViewInstagram, @NonNull TextView scaleBottom,
      @NonNull SeekBar seekBar, @NonNull TextView size, @NonNull LinearLayout sizeLayout,
      @NonNull TextView sizeTitle, @NonNull TextView textAboutCompany,
      @NonNull TextView textNameCompany, @NonNull TextView textTermsCompany,
      @NonNull TextView volume, @NonNull TextView volumeMetric) {
    // Plain assignments with no checks, because bind rejects any null view before it reaches this
    // constructor.
    this.rootView = rootView;
    this.area = area;
    this.areaMetric = areaMetric;
    this.bottomSheet = bottomSheet;
    this.bottomSheet1 = bottomSheet1;
    this.colorCardViewLayout = colorCardViewLayout;
    this.colorImage = colorImage;
    this.colorLayout = colorLayout;
    this.colorText = colorText;
    this.count = count;
    this.count2 = count2;
    this.countLayout = countLayout;
    this.createOrder = createOrder;
    this.createOrderText = createOrderText;
    this.format = format;
    this.infillImage = infillImage;
    this.infillLayout = infillLayout;
    this.infillText = infillText;
    this.linearLayout7 = linearLayout7;
    this.linearLayoutInsta = linearLayoutInsta;
    this.linearLayoutOrderSettings = linearLayoutOrderSettings;
    this.materialImage = materialImage;
    this.materialLayout = materialLayout;
    this.materialText = materialText;
    this.name = name;
    this.recyclerViewInstagram = recyclerViewInstagram;
    this.scaleBottom = scaleBottom;
    this.seekBar = seekBar;
    this.size = size;
    this.sizeLayout = sizeLayout;
    this.sizeTitle = sizeTitle;
    this.textAboutCompany = textAboutCompany;
    this.textNameCompany = textNameCompany;
    this.textTermsCompany = textTermsCompany;
    this.volume = volume;
    this.volumeMetric = volumeMetric;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params;
    // attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_sett_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettBottomSheetBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one
      // reached is reported; for example, with both area and volume absent, the message names
      // area.
      id = R.id.area;
      // findChildViewById searches below rootView and returns null when no child has the id; a
      // view of another type under the id fails this assignment with ClassCastException.
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.area_metric;
      TextView areaMetric = ViewBindings.findChildViewById(rootView, id);
      if (areaMetric == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException and the
      // remaining lookups never run.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.bottom_sheet1;
      NestedScrollView bottomSheet1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet1 == null) {
        break missingId;
      }

      // The R.id constants mix camel case and underscores; each has to match the id spelled in the
      // layout exactly, or its lookup returns null.
      id = R.id.colorCardViewLayout;
      CardView colorCardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorCardViewLayout == null) {
        break missingId;
      }

      id = R.id.color_image;
      ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.color_layout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.color_text;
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

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      // createOrder and createOrderText are separate ids of different types, a LinearLayout and a
      // TextView; both are required.
      id = R.id.create_order;
      LinearLayout createOrder = ViewBindings.findChildViewById(rootView, id);
      if (createOrder == null) {
        break missingId;
      }

      id = R.id.create_order_text;
      TextView createOrderText = ViewBindings.findChildViewById(rootView, id);
      if (createOrderText == null) {
        break missingId;
      }

      id = R.id.format;
      TextView format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.infill_image;
      ImageView infillImage = ViewBindings.findChildViewById(rootView, id);
      if (infillImage == null) {
        break missingId;
      }

      id = R.id.infill_layout;
      LinearLayout infillLayout = ViewBindings.findChildViewById(rootView, id);
      if (infillLayout == null) {
        break missingId;
      }

      id = R.id.infill_text;
      TextView infillText = ViewBindings.findChildViewById(rootView, id);
      if (infillText == null) {
        break missingId;
      }

      // The id is named like a LinearLayout, but the cast on assignment requires a TableRow.
      id = R.id.linearLayout7;
      TableRow linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linear_layout_insta;
      LinearLayout linearLayoutInsta = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInsta == null) {
        break missingId;
      }

      id = R.id.linearLayoutOrderSettings;
      LinearLayout linearLayoutOrderSettings = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOrderSettings == null) {
        break missingId;
      }

      id = R.id.material_image;
      ImageView materialImage = ViewBindings.findChildViewById(rootView, id);
      if (materialImage == null) {
        break missingId;
      }

      id = R.id.material_layout;
      LinearLayout materialLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialLayout == null) {
        break missingId;
      }

      id = R.id.material_text;
      TextView materialText = ViewBindings.findChildViewById(rootView, id);
      if (materialText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Only the children of rootView are searched, so a view with this id in another inflated
      // layout does not count.
      id = R.id.recycler_view_instagram;
      RecyclerView recyclerViewInstagram = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInstagram == null) {
        break missingId;
      }

      id = R.id.scale_bottom;
      TextView scaleBottom = ViewBindings.findChildViewById(rootView, id);
      if (scaleBottom == null) {
        break missingId;
      }

      // A missing SeekBar here is reported by name, just like a missing TextView; no view type is
      // optional.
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

      id = R.id.size_layout;
      LinearLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.size_title;
      TextView sizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sizeTitle == null) {
        break missingId;
      }

      // The three company text views are independent lookups; any one missing stops bind.
      id = R.id.text_about_company;
      TextView textAboutCompany = ViewBindings.findChildViewById(rootView, id);
      if (textAboutCompany == null) {
        break missingId;
      }

      id = R.id.textNameCompany;
      TextView textNameCompany = ViewBindings.findChildViewById(rootView, id);
      if (textNameCompany == null) {
        break missingId;
      }

      id = R.id.text_terms_company;
      TextView textTermsCompany = ViewBindings.findChildViewById(rootView, id);
      if (textTermsCompany == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Last lookup; passing it means all 34 children were found.
      id = R.id.volume_metric;
      TextView volumeMetric = ViewBindings.findChildViewById(rootView, id);
      if (volumeMetric == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root appears twice in the arguments, once
      // as rootView and once as bottomSheet.
      return new ViewSettBottomSheetBinding((RelativeLayout) rootView, area, areaMetric,
          bottomSheet, bottomSheet1, colorCardViewLayout, colorImage, colorLayout, colorText, count,
          count2, countLayout, createOrder, createOrderText, format, infillImage, infillLayout,
          infillText, linearLayout7, linearLayoutInsta, linearLayoutOrderSettings, materialImage,
          materialLayout, materialText, name, recyclerViewInstagram, scaleBottom, seekBar, size,
          sizeLayout, sizeTitle, textAboutCompany, textNameCompany, textTermsCompany, volume,
          volumeMetric);
    }
    // Converts the failed int id into its resource name, so the exception says which view is
    // missing instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
