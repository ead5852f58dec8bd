/*
 * Binds the support layout's ten children to typed fields. inflate builds the view tree from
 * fragment_support and passes it to bind. bind looks up each id in a fixed order and stops at the
 * first one missing with a NullPointerException naming it. Otherwise it passes all views and the
 * FrameLayout root to the private constructor, which sets each field once.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; bind casts the given view to FrameLayout, so the layout root must
   * be of that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout emptyLayoutTicket;

  @NonNull
  public final NestedScrollView fragmentSupportScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewStories;

  @NonNull
  public final RecyclerView recyclerViewTicket;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private FragmentSupportBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull TextView back, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout emptyLayoutTicket,
      @NonNull NestedScrollView fragmentSupportScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewStories, @NonNull RecyclerView recyclerViewTicket,
      @NonNull TextView title, @NonNull View view2) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.emptyLayoutTicket = emptyLayoutTicket;
    this.fragmentSupportScrollView = fragmentSupportScrollView;
    this.progressBar = progressBar;
    this.recyclerViewStories = recyclerViewStories;
    this.recyclerViewTicket = recyclerViewTicket;
    this.title = title;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, so the returned
    // view is the layout root that bind expects. Passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, and the assignment casts the found view to
   * the local's type, so a view with the right id but the wrong class throws ClassCastException.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the one not found.
    int id;
    // The id of the last attempted lookup stays in id, so after a break it names the first missing
    // view. For example, if add and back exist but emptyLayout does not, the error names
    // emptyLayout.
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

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayoutTicket;
      LinearLayout emptyLayoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutTicket == null) {
        break missingId;
      }

      id = R.id.fragmentSupportScrollView;
      NestedScrollView fragmentSupportScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSupportScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewStories;
      RecyclerView recyclerViewStories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStories == null) {
        break missingId;
      }

      id = R.id.recyclerViewTicket;
      RecyclerView recyclerViewTicket = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTicket == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new FragmentSupportBinding((FrameLayout) rootView, add, back, emptyLayout,
          emptyLayoutTicket, fragmentSupportScrollView, progressBar, recyclerViewStories,
          recyclerViewTicket, title, view2);
    }
    // Reached only through a break, since the success path returns inside the block; the name
    // comes back in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
