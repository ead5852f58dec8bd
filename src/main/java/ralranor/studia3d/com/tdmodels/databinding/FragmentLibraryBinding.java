/*
 * Holds typed references to the views of the fragment_library layout: a FrameLayout root with a
 * RecyclerView, an EditText, a constraint Barrier, several image and text controls, a second
 * FrameLayout and a nested bottom-indicator binding. The inflate overloads build the view tree and
 * pass it to bind, and bind can also be called on an existing tree. bind checks eleven ids in the
 * same order as the fields and constructs the object only when all of them exist. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

/**
 * A private constructor and no setters mean a fully resolved instance is the only state this class
 * can be in.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView back;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing, but it is still a View with an id,
   * so bind looks it up and requires it like the others.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final LayoutBottomIndicatorBinding bottomIndicator;

  @NonNull
  public final TextView filesCountTextView;

  @NonNull
  public final RecyclerView models;

  @NonNull
  public final FrameLayout multipleSelectionBottomIndicator;

  @NonNull
  public final ImageView removeMultiple;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ImageView shareMultiple;

  @NonNull
  public final TextView title;

  private FragmentLibraryBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull TextView back, @NonNull Barrier bottomBarrier,
      @NonNull LayoutBottomIndicatorBinding bottomIndicator,
      @NonNull TextView filesCountTextView, @NonNull RecyclerView models,
      @NonNull FrameLayout multipleSelectionBottomIndicator, @NonNull ImageView removeMultiple,
      @NonNull EditText searchField, @NonNull ImageView shareMultiple, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.bottomBarrier = bottomBarrier;
    this.bottomIndicator = bottomIndicator;
    this.filesCountTextView = filesCountTextView;
    this.models = models;
    this.multipleSelectionBottomIndicator = multipleSelectionBottomIndicator;
    this.removeMultiple = removeMultiple;
    this.searchField = searchField;
    this.shareMultiple = shareMultiple;
    this.title = title;
  }

  /**
   * Returns the FrameLayout that bind was given; no lookup happens here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are resolved at inflation time.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root instead of parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout passes every lookup and fails only at the cast in the final
   * constructor call, with ClassCastException.
   */
  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, and the code after this block reports that
    // value.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_indicator;
      View bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }
      // Built before files_count_text_view is searched, so problems in the nested layout are
      // raised before the later ids are checked.
      LayoutBottomIndicatorBinding bottomIndicatorBinding = LayoutBottomIndicatorBinding.bind(bottomIndicator);

      id = R.id.files_count_text_view;
      TextView filesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (filesCountTextView == null) {
        break missingId;
      }

      id = R.id.models;
      RecyclerView models = ViewBindings.findChildViewById(rootView, id);
      if (models == null) {
        break missingId;
      }

      id = R.id.multiple_selection_bottom_indicator;
      FrameLayout multipleSelectionBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (multipleSelectionBottomIndicator == null) {
        break missingId;
      }

      id = R.id.remove_multiple;
      ImageView removeMultiple = ViewBindings.findChildViewById(rootView, id);
      if (removeMultiple == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.share_multiple;
      ImageView shareMultiple = ViewBindings.findChildViewById(rootView, id);
      if (shareMultiple == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If only search_field is missing, the eight lookups before it succeed, the break happens at
      // that lookup, and this return is skipped.
      return new FragmentLibraryBinding((FrameLayout) rootView, add, back, bottomBarrier,
          bottomIndicatorBinding, filesCountTextView, models, multipleSelectionBottomIndicator,
          removeMultiple, searchField, shareMultiple, title);
    }
    // getResourceName yields package:type/entry, for example a name ending in id/search_field,
    // instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only part that tells which view was missing; the exception type is the
    // same for all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
