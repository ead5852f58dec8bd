/*
 * Wraps the language_dialog_layout view tree: a FrameLayout root holding a title text view and a
 * radio group with two radio buttons. inflate builds the tree and passes it to bind. bind resolves
 * all four children in order and either returns a binding with fixed references or throws, naming
 * the first id it could not find.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class LanguageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton english;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton russian;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private LanguageDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull RadioButton english,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton russian, @NonNull TextView title) {
    this.rootView = rootView;
    this.english = english;
    this.radioGroup = radioGroup;
    this.russian = russian;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the root; attachToRoot stays false, so
    // the explicit addView below is the single place the root gets attached.
    View root = inflater.inflate(R.layout.language_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.english;
      RadioButton english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.russian;
      RadioButton russian = ViewBindings.findChildViewById(rootView, id);
      if (russian == null) {
        break missingId;
      }

      // The title id is read from the androidx.media R class rather than the app's own R, and the
      // lookup matches on the integer id that yields.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LanguageDialogLayoutBinding((FrameLayout) rootView, english, radioGroup, russian,
          title);
    }
    // For example, a dialog layout lacking the russian button throws with that button's full
    // resource name, since english and radioGroup were found and id last held R.id.russian.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
