/*
 * Binds the news notification layout, whose root is a ConstraintLayout, to typed fields for three
 * text views, one plain View, a RecyclerView and the root itself. Either inflate overload builds
 * the tree and passes it to bind. bind looks up each child by id and keeps the current id so that
 * the first absent one can be reported. When every view is present it builds the final-field
 * holder; otherwise it throws a NullPointerException that names the missing resource.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class NewsNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backtextView;

  /**
   * The same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutConstraintLayout;

  @NonNull
  public final TextView notifytextView;

  @NonNull
  public final TextView readAlltextView;

  /**
   * Typed as a plain View, so bind accepts any view that carries this id, whatever its class.
   */
  @NonNull
  public final View recta1ConstraintLayout;

  /**
   * Required: a layout without this list fails to bind rather than leaving the field null.
   */
  @NonNull
  public final RecyclerView recycleBackViewRecyclerView;

  private NewsNotifyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backtextView, @NonNull ConstraintLayout constraintLayoutConstraintLayout,
      @NonNull TextView notifytextView, @NonNull TextView readAlltextView,
      @NonNull View recta1ConstraintLayout, @NonNull RecyclerView recycleBackViewRecyclerView) {
    this.rootView = rootView;
    this.backtextView = backtextView;
    this.constraintLayoutConstraintLayout = constraintLayoutConstraintLayout;
    this.notifytextView = notifytextView;
    this.readAlltextView = readAlltextView;
    this.recta1ConstraintLayout = recta1ConstraintLayout;
    this.recycleBackViewRecyclerView = recycleBackViewRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false means the parent is used only for layout parameters, and
    // attaching follows the flag below; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.news_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsNotifyLayoutBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    // Order decides the error. For example, if backtextView and notifytext_view are found but
    // readAlltextView is absent, the break leaves id at R.id.readAlltextView and the last two
    // lookups are skipped.
    missingId: {
      id = R.id.backtextView;
      TextView backtextView = ViewBindings.findChildViewById(rootView, id);
      if (backtextView == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the root itself fills this field.
      ConstraintLayout constraintLayoutConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.notifytext_view;
      TextView notifytextView = ViewBindings.findChildViewById(rootView, id);
      if (notifytextView == null) {
        break missingId;
      }

      id = R.id.readAlltextView;
      TextView readAlltextView = ViewBindings.findChildViewById(rootView, id);
      if (readAlltextView == null) {
        break missingId;
      }

      id = R.id.recta1_constraint_layout;
      View recta1ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (recta1ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.recycle_back_view;
      RecyclerView recycleBackViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recycleBackViewRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded, so every field is non-null.
      return new NewsNotifyLayoutBinding((ConstraintLayout) rootView, backtextView,
          constraintLayoutConstraintLayout, notifytextView, readAlltextView,
          recta1ConstraintLayout, recycleBackViewRecyclerView);
    }
    // Runs only after a break; the name comes from the resources of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
