/*
 * Holds typed references to the views of the fragment_login layout: a FrameLayout root, one
 * Button, three EditText fields, five TextViews and an ImageView. Views come either from inflate,
 * which creates the tree and forwards it to bind, or from bind on a tree the caller already
 * inflated. bind requires all ten ids and resolves them in field order. It throws a
 * NullPointerException carrying the name of the first absent id, so a built instance never holds a
 * null field.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

/**
 * All references are fixed at construction; binding a new tree means getting a new instance from
 * bind or inflate.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fragmentLoginButtonBack;

  @NonNull
  public final TextView fragmentLoginButtonBackForgotPass;

  /**
   * The only Button here; Button extends TextView, so its text is set the same way as on the
   * TextView fields.
   */
  @NonNull
  public final Button fragmentLoginButtonSend;

  @NonNull
  public final EditText fragmentLoginPhoneInput;

  /**
   * Typed TextView, unlike the three EditText inputs, so only TextView methods are reachable
   * through this field.
   */
  @NonNull
  public final TextView fragmentLoginPhoneInput223;

  @NonNull
  public final EditText fragmentLoginPhoneInputHIDDEN;

  @NonNull
  public final EditText fragmentLoginSmsCodeInput;

  @NonNull
  public final TextView fragmentLoginTitle;

  @NonNull
  public final TextView fragmentPlusTitle;

  @NonNull
  public final ImageView logo;

  /**
   * The argument order mirrors both the field order and the lookup order in bind.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fragmentLoginButtonBack,
      @NonNull TextView fragmentLoginButtonBackForgotPass, @NonNull Button fragmentLoginButtonSend,
      @NonNull EditText fragmentLoginPhoneInput, @NonNull TextView fragmentLoginPhoneInput223,
      @NonNull EditText fragmentLoginPhoneInputHIDDEN, @NonNull EditText fragmentLoginSmsCodeInput,
      @NonNull TextView fragmentLoginTitle, @NonNull TextView fragmentPlusTitle,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.fragmentLoginButtonBack = fragmentLoginButtonBack;
    this.fragmentLoginButtonBackForgotPass = fragmentLoginButtonBackForgotPass;
    this.fragmentLoginButtonSend = fragmentLoginButtonSend;
    this.fragmentLoginPhoneInput = fragmentLoginPhoneInput;
    this.fragmentLoginPhoneInput223 = fragmentLoginPhoneInput223;
    this.fragmentLoginPhoneInputHIDDEN = fragmentLoginPhoneInputHIDDEN;
    this.fragmentLoginSmsCodeInput = fragmentLoginSmsCodeInput;
    this.fragmentLoginTitle = fragmentLoginTitle;
    this.fragmentPlusTitle = fragmentPlusTitle;
    this.logo = logo;
  }

  /**
   * Returns the FrameLayout passed to bind, with no further lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; returning parent
    // would make bind search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById is generic, so a view of the wrong class under an id fails with
   * ClassCastException at its assignment here, not with the missing-view message.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a break out of this labeled block leaves id
    // set to the view that was not found.
    missingId: {
      id = R.id.fragment_login_button_back;
      TextView fragmentLoginButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginButtonBack == null) {
        break missingId;
      }

      id = R.id.fragment_login_button_back_forgot_pass;
      TextView fragmentLoginButtonBackForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginButtonBackForgotPass == null) {
        break missingId;
      }

      id = R.id.fragment_login_button_send;
      Button fragmentLoginButtonSend = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginButtonSend == null) {
        break missingId;
      }

      id = R.id.fragment_login_phone_input;
      EditText fragmentLoginPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPhoneInput == null) {
        break missingId;
      }

      id = R.id.fragment_login_phone_input223;
      TextView fragmentLoginPhoneInput223 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPhoneInput223 == null) {
        break missingId;
      }

      id = R.id.fragment_login_phone_inputHIDDEN;
      EditText fragmentLoginPhoneInputHIDDEN = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPhoneInputHIDDEN == null) {
        break missingId;
      }

      id = R.id.fragment_login_sms_code_input;
      EditText fragmentLoginSmsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginSmsCodeInput == null) {
        break missingId;
      }

      id = R.id.fragment_login_title;
      TextView fragmentLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginTitle == null) {
        break missingId;
      }

      id = R.id.fragment_plus_title;
      TextView fragmentPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlusTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Reached after ten successful lookups; the cast to FrameLayout is the last check and throws
      // ClassCastException for a root of another type.
      return new FragmentLoginBinding((FrameLayout) rootView, fragmentLoginButtonBack,
          fragmentLoginButtonBackForgotPass, fragmentLoginButtonSend, fragmentLoginPhoneInput,
          fragmentLoginPhoneInput223, fragmentLoginPhoneInputHIDDEN, fragmentLoginSmsCodeInput,
          fragmentLoginTitle, fragmentPlusTitle, logo);
    }
    // Converts the integer id to its full resource name, of the form package:id/entry, for example
    // one ending in id/logo when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing view; only the message identifies which
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
