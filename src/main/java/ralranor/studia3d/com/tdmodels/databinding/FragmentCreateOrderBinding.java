/*
 * Binds the create-order layout: the root ConstraintLayout plus forty typed, non-null references
 * to views inside it. An instance comes from inflate, which inflates the layout and passes its
 * root to bind, or from bind on a view that already carries this layout. bind resolves every id in
 * one fixed sequence and constructs the binding only when all resolve, so code holding an instance
 * can use any field without null checks. The first missing id aborts the whole bind with a
 * NullPointerException that names it.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class FragmentCreateOrderBinding implements ViewBinding {
  /**
   * This is the top view as handed to bind. bind casts it to ConstraintLayout only after every
   * child lookup succeeds, so a wrong root type surfaces as ClassCastException, not as a
   * missing-id error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as plain View despite its name, so any view class with this id binds. Callers
   * must cast it before using ConstraintLayout-specific methods.
   */
  @NonNull
  public final View addresRectaConstraintLayout;

  @NonNull
  public final ConstraintLayout addressInfoConstraintLayout;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final ConstraintLayout aptGroupConstraintLayout;

  /**
   * The view under this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView back;

  /**
   * This is also a TextView even though its name starts with button. Click listeners on it are set
   * through ordinary View methods.
   */
  @NonNull
  public final TextView buttonChangeNameModel;

  @NonNull
  public final ConstraintLayout clayout1;

  /**
   * The layout must hold an ImageView or a subclass under this id.
   */
  @NonNull
  public final ImageView color;

  @NonNull
  public final ConstraintLayout commentGroupConstraintLayout;

  /**
   * This is bound as EditText despite the TextView suffix, so the view under this id must be an
   * EditText. EditText extends TextView, so TextView methods also apply.
   */
  @NonNull
  public final EditText commentaryTextView;

  @NonNull
  public final ImageView dConeImageView;

  @NonNull
  public final ConstraintLayout deliveryGroupConstraintLayout;

  @NonNull
  public final TextView deliveryServiceTextView;

  @NonNull
  public final EditText editTextEditText;

  @NonNull
  public final EditText editTextFourEditText;

  @NonNull
  public final EditText editTextThreeEditText;

  @NonNull
  public final EditText editTextTwoEditText;

  @NonNull
  public final ConstraintLayout entranceGroupConstraintLayout;

  /**
   * This is one of two Button fields; the other is icMinimapImageView.
   */
  @NonNull
  public final Button getPrice;

  @NonNull
  public final ConstraintLayout group10ConstraintLayout;

  @NonNull
  public final ConstraintLayout group11ConstraintLayout;

  @NonNull
  public final ConstraintLayout group12ConstraintLayout;

  @NonNull
  public final ConstraintLayout homephoneGroupConstraintLayout;

  @NonNull
  public final ImageView icCommentarryImageView;

  /**
   * The layout has a separate id for this ConstraintLayout and for icMinimapImageView. Each is
   * looked up on its own, the group first.
   */
  @NonNull
  public final ConstraintLayout icMinimapImageGroup;

  /**
   * This is typed Button although its name ends in ImageView, so a plain ImageView under this id
   * fails the cast in bind.
   */
  @NonNull
  public final Button icMinimapImageView;

  @NonNull
  public final TextView moscowTextView;

  @NonNull
  public final TextView price;

  /**
   * The other bindings here use the same field name and id. Each binding searches only beneath its
   * own root, so the shared id does not clash across layouts.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView pushkinStreet89TextView;

  @NonNull
  public final ConstraintLayout stageGroupConstraintLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleCountModel;

  @NonNull
  public final TextView titleFillingModel;

  @NonNull
  public final TextView titleMaterialColorModel;

  @NonNull
  public final TextView titleMaterialModel;

  @NonNull
  public final TextView titleNameModel;

  @NonNull
  public final TextView titleSizeModel;

  @NonNull
  public final TextView totalTextView;

  @NonNull
  public final TextView weWorkWithTheFolTextView;

  private FragmentCreateOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addresRectaConstraintLayout,
      @NonNull ConstraintLayout addressInfoConstraintLayout, @NonNull TextView addressTextView,
      @NonNull ConstraintLayout aptGroupConstraintLayout, @NonNull TextView back,
      @NonNull TextView buttonChangeNameModel, @NonNull ConstraintLayout clayout1,
      @NonNull ImageView color, @NonNull ConstraintLayout commentGroupConstraintLayout,
      @NonNull EditText commentaryTextView, @NonNull ImageView dConeImageView,
      @NonNull ConstraintLayout deliveryGroupConstraintLayout,
      @NonNull TextView deliveryServiceTextView, @NonNull EditText editTextEditText,
      @NonNull EditText editTextFourEditText, @NonNull EditText editTextThreeEditText,
      @NonNull EditText editTextTwoEditText,
      @NonNull ConstraintLayout entranceGroupConstraintLayout, @NonNull Button getPrice,
      @NonNull ConstraintLayout group10ConstraintLayout,
      @NonNull ConstraintLayout group11ConstraintLayout,
      @NonNull ConstraintLayout group12ConstraintLayout,
      @NonNull ConstraintLayout homephoneGroupConstraintLayout,
      @NonNull ImageView icCommentarryImageView, @NonNull ConstraintLayout icMinimapImageGroup,
      @NonNull Button icMinimapImageView, @NonNull TextView moscowTextView,
      @NonNull TextView price, @NonNull ProgressBar progressBar,
      @NonNull TextView pushkinStreet89TextView,
      @NonNull ConstraintLayout stageGroupConstraintLayout, @NonNull TextView title,
      @NonNull TextView titleCountModel, @NonNull TextView titleFillingModel,
      @NonNull TextView titleMaterialColorModel, @NonNull TextView titleMaterialModel,
      @NonNull TextView titleNameModel, @NonNull TextView titleSizeModel,
      @NonNull TextView totalTextView, @NonNull TextView weWorkWithTheFolTextView) {
    // Only bind calls this private constructor, and only after all forty lookups returned
    // non-null, so the @NonNull annotations on the fields hold for every instance.
    this.rootView = rootView;
    this.addresRectaConstraintLayout = addresRectaConstraintLayout;
    this.addressInfoConstraintLayout = addressInfoConstraintLayout;
    this.addressTextView = addressTextView;
    this.aptGroupConstraintLayout = aptGroupConstraintLayout;
    this.back = back;
    this.buttonChangeNameModel = buttonChangeNameModel;
    this.clayout1 = clayout1;
    this.color = color;
    this.commentGroupConstraintLayout = commentGroupConstraintLayout;
    this.commentaryTextView = commentaryTextView;
    this.dConeImageView = dConeImageView;
    this.deliveryGroupConstraintLayout = deliveryGroupConstraintLayout;
    this.deliveryServiceTextView = deliveryServiceTextView;
    this.editTextEditText = editTextEditText;
    this.editTextFourEditText = editTextFourEditText;
    this.editTextThreeEditText = editTextThreeEditText;
    this.editTextTwoEditText = editTextTwoEditText;
    this.entranceGroupConstraintLayout = entranceGroupConstraintLayout;
    this.getPrice = getPrice;
    this.group10ConstraintLayout = group10ConstraintLayout;
    this.group11ConstraintLayout = group11ConstraintLayout;
    this.group12ConstraintLayout = group12ConstraintLayout;
    this.homephoneGroupConstraintLayout = homephoneGroupConstraintLayout;
    this.icCommentarryImageView = icCommentarryImageView;
    this.icMinimapImageGroup = icMinimapImageGroup;
    this.icMinimapImageView = icMinimapImageView;
    this.moscowTextView = moscowTextView;
    this.price = price;
    this.progressBar = progressBar;
    this.pushkinStreet89TextView = pushkinStreet89TextView;
    this.stageGroupConstraintLayout = stageGroupConstraintLayout;
    this.title = title;
    this.titleCountModel = titleCountModel;
    this.titleFillingModel = titleFillingModel;
    this.titleMaterialColorModel = titleMaterialColorModel;
    this.titleMaterialModel = titleMaterialModel;
    this.titleNameModel = titleNameModel;
    this.titleSizeModel = titleSizeModel;
    this.totalTextView = totalTextView;
    this.weWorkWithTheFolTextView = weWorkWithTheFolTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the very view bind received, the one every field was found beneath.
    return rootView;
  }

  @NonNull
  public static FragmentCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false. The root is inflated without a parent,
    // so it gets no layout params from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attachToParent is true. With false, inflate returns the layout's
    // own root instead of parent, which is the view bind must receive, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_create_order, parent, false);
    // Attaching happens here, after inflation. A true flag with a null parent throws when addView
    // is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id always
    // holds the id of the lookup in progress, so after a break it names the first missing view and
    // no later lookups run.
    missingId: {
      id = R.id.addres_recta_constraint_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The assignment casts its generic result, so a match of the wrong
      // class throws ClassCastException instead of reaching the missing-id path.
      View addresRectaConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addresRectaConstraintLayout == null) {
        break missingId;
      }

      id = R.id.address_info_constraint_layout;
      // A ConstraintLayout is required here. For example, a FrameLayout under this id would be
      // found by the search but fail this cast.
      ConstraintLayout addressInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.address_text_view;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.apt_group_constraint_layout;
      ConstraintLayout aptGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (aptGroupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonChangeNameModel;
      TextView buttonChangeNameModel = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeNameModel == null) {
        break missingId;
      }

      id = R.id.clayout1;
      ConstraintLayout clayout1 = ViewBindings.findChildViewById(rootView, id);
      if (clayout1 == null) {
        break missingId;
      }

      id = R.id.color;
      ImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.comment_group_constraint_layout;
      ConstraintLayout commentGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentGroupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.commentaryTextView;
      EditText commentaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentaryTextView == null) {
        break missingId;
      }

      id = R.id.d_cone_image_view;
      ImageView dConeImageView = ViewBindings.findChildViewById(rootView, id);
      if (dConeImageView == null) {
        break missingId;
      }

      id = R.id.deliveryGroupConstraintLayout;
      ConstraintLayout deliveryGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGroupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.deliveryServiceTextView;
      TextView deliveryServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryServiceTextView == null) {
        break missingId;
      }

      // The four EditText fields are looked up one after another. If the second of them is
      // missing, id is left on editTextFourEditText and the message names it.
      id = R.id.editTextEditText;
      EditText editTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (editTextEditText == null) {
        break missingId;
      }

      id = R.id.editTextFourEditText;
      EditText editTextFourEditText = ViewBindings.findChildViewById(rootView, id);
      if (editTextFourEditText == null) {
        break missingId;
      }

      id = R.id.editTextThreeEditText;
      EditText editTextThreeEditText = ViewBindings.findChildViewById(rootView, id);
      if (editTextThreeEditText == null) {
        break missingId;
      }

      id = R.id.editTextTwoEditText;
      EditText editTextTwoEditText = ViewBindings.findChildViewById(rootView, id);
      if (editTextTwoEditText == null) {
        break missingId;
      }

      id = R.id.entrance_group_constraint_layout;
      ConstraintLayout entranceGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceGroupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.get_price;
      Button getPrice = ViewBindings.findChildViewById(rootView, id);
      if (getPrice == null) {
        break missingId;
      }

      id = R.id.group10_constraint_layout;
      ConstraintLayout group10ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (group10ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.group11_constraint_layout;
      ConstraintLayout group11ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (group11ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.group12_constraint_layout;
      ConstraintLayout group12ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (group12ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.homephone_group_constraint_layout;
      ConstraintLayout homephoneGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (homephoneGroupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.ic_commentarry_image_view;
      ImageView icCommentarryImageView = ViewBindings.findChildViewById(rootView, id);
      if (icCommentarryImageView == null) {
        break missingId;
      }

      id = R.id.ic_minimap_image_group;
      ConstraintLayout icMinimapImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (icMinimapImageGroup == null) {
        break missingId;
      }

      id = R.id.ic_minimap_image_view;
      Button icMinimapImageView = ViewBindings.findChildViewById(rootView, id);
      if (icMinimapImageView == null) {
        break missingId;
      }

      id = R.id.moscowTextView;
      TextView moscowTextView = ViewBindings.findChildViewById(rootView, id);
      if (moscowTextView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // This lookup sits between price and pushkinStreet89TextView. If both price and progressBar
      // were missing, only price would be reported.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pushkinStreet89TextView;
      TextView pushkinStreet89TextView = ViewBindings.findChildViewById(rootView, id);
      if (pushkinStreet89TextView == null) {
        break missingId;
      }

      id = R.id.stage_group_constraint_layout;
      ConstraintLayout stageGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageGroupConstraintLayout == null) {
        break missingId;
      }

      // If the layout holds more than one view with this id, the first match found while walking
      // the root's children in index order is the one bound.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleCountModel;
      TextView titleCountModel = ViewBindings.findChildViewById(rootView, id);
      if (titleCountModel == null) {
        break missingId;
      }

      id = R.id.titleFillingModel;
      TextView titleFillingModel = ViewBindings.findChildViewById(rootView, id);
      if (titleFillingModel == null) {
        break missingId;
      }

      id = R.id.titleMaterialColorModel;
      TextView titleMaterialColorModel = ViewBindings.findChildViewById(rootView, id);
      if (titleMaterialColorModel == null) {
        break missingId;
      }

      id = R.id.titleMaterialModel;
      TextView titleMaterialModel = ViewBindings.findChildViewById(rootView, id);
      if (titleMaterialModel == null) {
        break missingId;
      }

      id = R.id.titleNameModel;
      TextView titleNameModel = ViewBindings.findChildViewById(rootView, id);
      if (titleNameModel == null) {
        break missingId;
      }

      id = R.id.titleSizeModel;
      TextView titleSizeModel = ViewBindings.findChildViewById(rootView, id);
      if (titleSizeModel == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // This is the last lookup. Reaching it means every earlier view was found, since any earlier
      // miss would already have broken out of the block.
      id = R.id.we_work_with_the_fol_text_view;
      TextView weWorkWithTheFolTextView = ViewBindings.findChildViewById(rootView, id);
      if (weWorkWithTheFolTextView == null) {
        break missingId;
      }

      // This is reached only when all forty lookups succeed. The arguments must stay in the
      // constructor's parameter order: many adjacent parameters share a type, so a swap would
      // compile but put views in the wrong fields.
      return new FragmentCreateOrderBinding((ConstraintLayout) rootView, addresRectaConstraintLayout,
          addressInfoConstraintLayout, addressTextView, aptGroupConstraintLayout, back,
          buttonChangeNameModel, clayout1, color, commentGroupConstraintLayout, commentaryTextView,
          dConeImageView, deliveryGroupConstraintLayout, deliveryServiceTextView, editTextEditText,
          editTextFourEditText, editTextThreeEditText, editTextTwoEditText,
          entranceGroupConstraintLayout, getPrice, group10ConstraintLayout, group11ConstraintLayout,
          group12ConstraintLayout, homephoneGroupConstraintLayout, icCommentarryImageView,
          icMinimapImageGroup, icMinimapImageView, moscowTextView, price, progressBar,
          pushkinStreet89TextView, stageGroupConstraintLayout, title, titleCountModel,
          titleFillingModel, titleMaterialColorModel, titleMaterialModel, titleNameModel,
          titleSizeModel, totalTextView, weWorkWithTheFolTextView);
    }
    // getResourceName turns the stored id into its full name of package, type and entry, so a
    // missing totalTextView is reported as package:id/totalTextView. The failure is signalled as
    // NullPointerException, with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
