/*
 * Binds the country layout: the root LinearLayout plus four required child views, typed as an
 * ImageView, a ProgressBar, a RecyclerView and an EditText. inflate inflates the layout and passes
 * its root to bind, or bind can be called on an existing view carrying this layout. bind finds
 * each child by id in a fixed order and builds the binding only if all four exist. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class FragmentCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewCountry;

  @NonNull
  public final EditText searchFieldCountry;

  private FragmentCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewCountry,
      @NonNull EditText searchFieldCountry) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.progressBar = progressBar;
    this.recyclerViewCountry = recyclerViewCountry;
    this.searchFieldCountry = searchFieldCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent, and parent only
    // supplies layout params. Attaching happens on the next lines, which need a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.fragment_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order buttonBack, progressBar, recyclerViewCountry,
    // searchFieldCountry. For example, if progressBar and searchFieldCountry are both missing, id
    // is left on progressBar and only that one is reported.
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewCountry;
      RecyclerView recyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.searchFieldCountry;
      EditText searchFieldCountry = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldCountry == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null. The cast to LinearLayout
      // comes after them, so a missing child is reported before a wrong root type.
      return new FragmentCountryBinding((LinearLayout) rootView, buttonBack, progressBar,
          recyclerViewCountry, searchFieldCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
