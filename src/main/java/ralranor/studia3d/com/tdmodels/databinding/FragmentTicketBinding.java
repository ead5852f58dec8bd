/*
 * Binds the ticket layout's children, including a nested indicator layout, to typed fields.
 * inflate turns fragment_ticket into a view tree and hands it to bind. bind finds each child by id
 * in a fixed order and throws a NullPointerException naming the first missing id. Otherwise it
 * builds the instance through the private constructor. The bottomIndicator entry is held as a
 * binding built from its view, so the indicator's children are reached through that binding.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class FragmentTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * A binding object, not a View; its root is the view found under the bottomIndicator id.
   */
  @NonNull
  public final LayoutBottomIndicatorBinding bottomIndicator;

  @NonNull
  public final ImageView filesAdd;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final EditText message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton send;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, once all ten views have been found; each field is assigned once here.
   */
  private FragmentTicketBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull LayoutBottomIndicatorBinding bottomIndicator, @NonNull ImageView filesAdd,
      @NonNull LinearLayout inputLayout, @NonNull EditText message,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton send, @NonNull TextView title, @NonNull View view2) {
    this.rootView = rootView;
    this.back = back;
    this.bottomIndicator = bottomIndicator;
    this.filesAdd = filesAdd;
    this.inputLayout = inputLayout;
    this.message = message;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.send = send;
    this.title = title;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root; the parent, if given,
    // only supplies layout params. Passing true for attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches under rootView rather than matching rootView itself, and each
   * result is cast to the local's declared type on assignment.
   */
  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the one not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Checked as a plain View first, so a missing include is reported under bottomIndicator
      // before its own binding is built.
      id = R.id.bottomIndicator;
      View bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }
      LayoutBottomIndicatorBinding bottomIndicatorBinding = LayoutBottomIndicatorBinding.bind(bottomIndicator);

      id = R.id.filesAdd;
      ImageView filesAdd = ViewBindings.findChildViewById(rootView, id);
      if (filesAdd == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      ImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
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

      // Reached only after all lookups succeed; the cast requires the layout root to be a
      // FrameLayout, or ClassCastException is thrown.
      return new FragmentTicketBinding((FrameLayout) rootView, back, bottomIndicatorBinding,
          filesAdd, inputLayout, message, progressBar, recyclerView, send, title, view2);
    }
    // Code after the block runs only after a break; the resource name is in full
    // package:type/entry form, for instance ending in id/send when send is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
