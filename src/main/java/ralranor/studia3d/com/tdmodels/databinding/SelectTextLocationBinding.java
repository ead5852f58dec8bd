/*
 * Binds the select_text_location layout, which contains a RecyclerView, a search EditText and
 * several text, image and plain views. inflate builds the tree from the layout and calls bind.
 * bind resolves ten children by id, one after another, and uses the root as a ConstraintLayout.
 * The first id that has no matching view ends binding with a NullPointerException that names the
 * resource. A returned binding therefore has every field non-null and drawn from the one tree.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class SelectTextLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView bViewRecyclerView;

  @NonNull
  public final TextView backTextView;

  /**
   * Filled with the root view itself, not found by id, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayoutConstraintLayout;

  @NonNull
  public final TextView destinationTextView;

  @NonNull
  public final ImageView icSearchImageView;

  @NonNull
  public final ImageView lineImageView;

  @NonNull
  public final TextView mapTextView;

  /**
   * This field and searchRectaConstraintLayout are typed as plain View, so they accept any widget
   * that has their ids.
   */
  @NonNull
  public final View rectaconstraintLayout;

  /**
   * Declared as ConstraintLayout, so bind throws ClassCastException if the view with this id is of
   * another class.
   */
  @NonNull
  public final ConstraintLayout searchFieldGroupConstraintLayout;

  @NonNull
  public final EditText searchPlaceText;

  @NonNull
  public final View searchRectaConstraintLayout;

  private SelectTextLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bViewRecyclerView, @NonNull TextView backTextView,
      @NonNull ConstraintLayout constraintLayoutConstraintLayout,
      @NonNull TextView destinationTextView, @NonNull ImageView icSearchImageView,
      @NonNull ImageView lineImageView, @NonNull TextView mapTextView,
      @NonNull View rectaconstraintLayout,
      @NonNull ConstraintLayout searchFieldGroupConstraintLayout,
      @NonNull EditText searchPlaceText, @NonNull View searchRectaConstraintLayout) {
    this.rootView = rootView;
    this.bViewRecyclerView = bViewRecyclerView;
    this.backTextView = backTextView;
    this.constraintLayoutConstraintLayout = constraintLayoutConstraintLayout;
    this.destinationTextView = destinationTextView;
    this.icSearchImageView = icSearchImageView;
    this.lineImageView = lineImageView;
    this.mapTextView = mapTextView;
    this.rectaconstraintLayout = rectaconstraintLayout;
    this.searchFieldGroupConstraintLayout = searchFieldGroupConstraintLayout;
    this.searchPlaceText = searchPlaceText;
    this.searchRectaConstraintLayout = searchRectaConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTextLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTextLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent still supplies layout params; attaching
    // happens once, below, and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.select_text_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTextLocationBinding bind(@NonNull View rootView) {
    // Every lookup first stores its target here, so a break leaves the id of the earliest missing
    // view; for example, a tree lacking only map_text_view fails after six lookups and names
    // map_text_view.
    int id;
    missingId: {
      id = R.id.b_view_recycler_view;
      RecyclerView bViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bViewRecyclerView == null) {
        break missingId;
      }

      id = R.id.back_text_view;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      // This step sits between lookups but does not touch id, so it cannot change the reported
      // name; a non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout constraintLayoutConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.destination_text_view;
      TextView destinationTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationTextView == null) {
        break missingId;
      }

      id = R.id.ic_search_image_view;
      ImageView icSearchImageView = ViewBindings.findChildViewById(rootView, id);
      if (icSearchImageView == null) {
        break missingId;
      }

      id = R.id.line_image_view;
      ImageView lineImageView = ViewBindings.findChildViewById(rootView, id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.map_text_view;
      TextView mapTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapTextView == null) {
        break missingId;
      }

      id = R.id.rectaconstraint_layout;
      View rectaconstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rectaconstraintLayout == null) {
        break missingId;
      }

      id = R.id.search_field_group_constraint_layout;
      ConstraintLayout searchFieldGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldGroupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.search_place_text;
      EditText searchPlaceText = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceText == null) {
        break missingId;
      }

      id = R.id.search_recta_constraint_layout;
      View searchRectaConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRectaConstraintLayout == null) {
        break missingId;
      }

      // Built only after all ten lookups return non-null, which gives the @NonNull fields their
      // guarantee.
      return new SelectTextLocationBinding((ConstraintLayout) rootView, bViewRecyclerView,
          backTextView, constraintLayoutConstraintLayout, destinationTextView, icSearchImageView,
          lineImageView, mapTextView, rectaconstraintLayout, searchFieldGroupConstraintLayout,
          searchPlaceText, searchRectaConstraintLayout);
    }
    // The resource name includes package and type, for example a full name ending in
    // ":id/map_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
