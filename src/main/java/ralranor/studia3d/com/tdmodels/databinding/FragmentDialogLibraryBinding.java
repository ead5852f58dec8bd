/*
 * Holds typed references to the views of the fragment_dialog_library layout: a ConstraintLayout
 * root with text actions, images, a card, a LinearLayout and a nested bottom-indicator layout.
 * Callers either use one of the inflate overloads, which create the view tree and hand it to bind,
 * or call bind directly on a tree they already have. bind looks up each required id in a fixed
 * order and builds an instance only when all of them are found, so every public field is non-null
 * afterwards. The first missing id ends the lookup with a NullPointerException that names that id.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

/**
 * Instances never change: the constructor is private and is reached only from bind, after every
 * lookup has succeeded.
 */
public final class FragmentDialogLibraryBinding implements ViewBinding {
  /**
   * The view the whole tree was bound from; getRoot returns it, and the public root field holds
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurImage;

  /**
   * Holds a binding wrapped around the included view rather than a bare View, so the nested
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutBottomIndicatorBinding bottomIndicator;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final TextView metaTextView;

  @NonNull
  public final TextView multipleSelection;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView rename;

  /**
   * Same object as rootView, obtained by casting the bound root, so the root is exposed under two
   * names.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Only stores references and checks nothing, so it relies on bind having verified each argument.
   */
  private FragmentDialogLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurImage, @NonNull LayoutBottomIndicatorBinding bottomIndicator,
      @NonNull TextView cancel, @NonNull CardView cardViewImage, @NonNull TextView dateTextView,
      @NonNull TextView delete, @NonNull LinearLayout dialog, @NonNull TextView metaTextView,
      @NonNull TextView multipleSelection, @NonNull TextView nameTextView, @NonNull TextView open,
      @NonNull TextView rename, @NonNull ConstraintLayout root, @NonNull ImageView share,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.blurImage = blurImage;
    this.bottomIndicator = bottomIndicator;
    this.cancel = cancel;
    this.cardViewImage = cardViewImage;
    this.dateTextView = dateTextView;
    this.delete = delete;
    this.dialog = dialog;
    this.metaTextView = metaTextView;
    this.multipleSelection = multipleSelection;
    this.nameTextView = nameTextView;
    this.open = open;
    this.rename = rename;
    this.root = root;
    this.share = share;
    this.thumbnail = thumbnail;
  }

  /**
   * Fulfils ViewBinding and returns the ConstraintLayout given to bind; the narrow return type
   * spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container at inflation time.
   */
  @NonNull
  public static FragmentDialogLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For callers with a container: parent supplies the layout params, and attachToParent decides
   * whether the view is added to it here.
   */
  @NonNull
  public static FragmentDialogLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; attaching happens separately below, so bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_dialog_library, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id below rootView and casts the root to ConstraintLayout; a root of another type
   * fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static FragmentDialogLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so breaking out of this labeled block leaves id
    // naming the view that was not found; the block completes only by returning.
    missingId: {
      id = R.id.blur_image;
      ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.bottom_indicator;
      View bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its container view is found, so any failure inside
      // that binding surfaces before cancel and the later ids are checked.
      LayoutBottomIndicatorBinding bottomIndicatorBinding = LayoutBottomIndicatorBinding.bind(bottomIndicator);

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card_view_image;
      CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dialog;
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.meta_text_view;
      TextView metaTextView = ViewBindings.findChildViewById(rootView, id);
      if (metaTextView == null) {
        break missingId;
      }

      id = R.id.multiple_selection;
      TextView multipleSelection = ViewBindings.findChildViewById(rootView, id);
      if (multipleSelection == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.rename;
      TextView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      // This cast sits between the rename and share lookups, so a root that is not a
      // ConstraintLayout raises ClassCastException even if share or thumbnail is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root is cast again for the rootView
      // argument.
      return new FragmentDialogLibraryBinding((ConstraintLayout) rootView, blurImage,
          bottomIndicatorBinding, cancel, cardViewImage, dateTextView, delete, dialog, metaTextView,
          multipleSelection, nameTextView, open, rename, root, share, thumbnail);
    }
    // Turns the stored integer back into its full resource name, of the form package:id/entry, so
    // a missing delete view reports a name ending in id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view produces this same exception type, whatever the view's class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
