/*
 * Binds the fragment_add_ticket layout: a FrameLayout root holding an apply button, back and title
 * texts, a theme EditText, a progress bar, a plain view2 and a nested bottom indicator binding.
 * The inflate overloads inflate the layout and pass its root to bind, which looks up all eight
 * children in a fixed order. The first lookup that returns null ends the search, and the method
 * throws NullPointerException with that view's resource name. A returned instance therefore has
 * every field non-null.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class FragmentAddTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView back;

  @NonNull
  public final LayoutBottomIndicatorBinding bottomIndicator;

  @NonNull
  public final EditText fragmentAddTicketTitleEditTextTheme;

  @NonNull
  public final TextView fragmentAddTicketTitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view2;

  private FragmentAddTicketBinding(@NonNull FrameLayout rootView, @NonNull Button applyButton,
      @NonNull TextView back, @NonNull LayoutBottomIndicatorBinding bottomIndicator,
      @NonNull EditText fragmentAddTicketTitleEditTextTheme,
      @NonNull TextView fragmentAddTicketTitleText, @NonNull ProgressBar progressBar,
      @NonNull TextView title, @NonNull View view2) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.back = back;
    this.bottomIndicator = bottomIndicator;
    this.fragmentAddTicketTitleEditTextTheme = fragmentAddTicketTitleEditTextTheme;
    this.fragmentAddTicketTitleText = fragmentAddTicketTitleText;
    this.progressBar = progressBar;
    this.title = title;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, and the root is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTicketBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on any break it holds the id that failed, e.g.
    // R.id.back when apply_button exists but back does not.
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomIndicator;
      View bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }
      // The indicator view is wrapped by LayoutBottomIndicatorBinding.bind; an exception from it
      // leaves this method before the later lookups run.
      LayoutBottomIndicatorBinding binding_bottomIndicator = LayoutBottomIndicatorBinding.bind(bottomIndicator);

      id = R.id.fragment_add_ticket_title_edit_text_theme;
      EditText fragmentAddTicketTitleEditTextTheme = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddTicketTitleEditTextTheme == null) {
        break missingId;
      }

      id = R.id.fragment_add_ticket_title_text;
      TextView fragmentAddTicketTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddTicketTitleText == null) {
        break missingId;
      }

      // progressBar's id comes from ru.evtatia.sdk.kassa.payments.R, and title's below from
      // androidx.media.R. Each lookup succeeds only if the layout uses that same id.
      id = ru.evtatia.sdk.kassa.payments.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 only has to exist; it is bound as a plain View, so any view class in the layout is
      // accepted.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast needs the layout's root to be a
      // FrameLayout or ClassCastException is thrown.
      return new FragmentAddTicketBinding((FrameLayout) rootView, applyButton, back,
          binding_bottomIndicator, fragmentAddTicketTitleEditTextTheme,
          fragmentAddTicketTitleText, progressBar, title, view2);
    }
    // getResourceName turns the failing id into a readable name for the message; if the id has no
    // resource entry it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
