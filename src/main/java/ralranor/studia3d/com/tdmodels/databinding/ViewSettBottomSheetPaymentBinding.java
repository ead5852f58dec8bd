/*
 * Binds the view_sett_bottom_sheet_payment layout, whose RelativeLayout root holds two required
 * LinearLayout children, to final fields. The inflate overloads inflate that layout and pass its
 * root to bind. bind finds each child by id and throws a NullPointerException naming the first id
 * it cannot find.
 */
package ralranor.studia3d.com.tdmodels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ralranor.studia3d.com.tdmodels.R;

public final class ViewSettBottomSheetPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountCompany;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final LinearLayout cart;

  private ViewSettBottomSheetPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountCompany, @NonNull RelativeLayout bottomSheet,
      @NonNull LinearLayout cart) {
    this.rootView = rootView;
    this.accountCompany = accountCompany;
    this.bottomSheet = bottomSheet;
    this.cart = cart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettBottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettBottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; when attachToParent is true, addView attaches the
    // root and parent must not be null.
    View root = inflater.inflate(R.layout.view_sett_bottom_sheet_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettBottomSheetPaymentBinding bind(@NonNull View rootView) {
    // id survives the labeled block, so the exception can name whichever lookup failed.
    int id;
    missingId: {
      // account_company is checked before cart, so if both are missing only account_company is
      // reported.
      id = R.id.account_company;
      LinearLayout accountCompany = ViewBindings.findChildViewById(rootView, id);
      if (accountCompany == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.cart;
      LinearLayout cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      return new ViewSettBottomSheetPaymentBinding((RelativeLayout) rootView, accountCompany,
          bottomSheet, cart);
    }
    // Looks up the resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
