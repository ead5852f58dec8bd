/*
 * Holds typed references to the views of the fragment_memory layout: a FrameLayout root containing
 * two TextViews, a LinearLayout, a NestedScrollView, a ProgressBar, a RecyclerView and a plain
 * View. inflate builds the tree and passes it to bind. bind fails with a NullPointerException
 * naming the first of its seven ids that cannot be found. A successful bind yields an instance
 * whose fields are all set and never reassigned.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentMemoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final NestedScrollView fragmentSupportScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewMemory;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class under this id satisfies bind, and only View methods are
   * available through the field.
   */
  @NonNull
  public final View view2;

  /**
   * Stores the references bind has already checked and does no checking of its own.
   */
  private FragmentMemoryBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull LinearLayout emptyLayout, @NonNull NestedScrollView fragmentSupportScrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewMemory,
      @NonNull TextView title, @NonNull View view2) {
    this.rootView = rootView;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.fragmentSupportScrollView = fragmentSupportScrollView;
    this.progressBar = progressBar;
    this.recyclerViewMemory = recyclerViewMemory;
    this.title = title;
    this.view2 = view2;
  }

  /**
   * Returns the FrameLayout given to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static FragmentMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.fragment_memory, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout passes all seven lookups and then fails at the cast in the
   * constructor call with ClassCastException.
   */
  @NonNull
  public static FragmentMemoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each search, so the value left after a break names the missing view.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fragment_support_scroll_view;
      NestedScrollView fragmentSupportScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSupportScrollView == null) {
        break missingId;
      }

      // This id is spelled progressBar in camelCase, unlike the underscore ids around it, and must
      // be referenced exactly that way.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_memory;
      RecyclerView recyclerViewMemory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMemory == null) {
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

      // Reached only when all seven views were found.
      return new FragmentMemoryBinding((FrameLayout) rootView, back, emptyLayout,
          fragmentSupportScrollView, progressBar, recyclerViewMemory, title, view2);
    }
    // Produces the resource name as package:id/entry, for example one ending in id/view2 when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
