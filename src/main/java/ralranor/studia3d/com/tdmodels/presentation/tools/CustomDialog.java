/*
 * Builds and immediately shows a one-button message dialog from an inflated layout. Each
 * constructor stores the inflater, title and message, then calls showDialog, so the dialog is
 * already visible once the object exists. dismiss and setMessage act on the dialog and view
 * created there.
 */
package ralranor.studia3d.com.tdmodels.presentation.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.R;

public class CustomDialog {
    Activity activity;
    Dialog adb;
    LayoutInflater layoutInflater;
    String title;
    String message;
    View view;
    /**
     * Empty keeps the button text from the layout, and any other value replaces it.
     */
    String buttonText = "";
    public CustomDialogInterface customDialogInterface;

    public CustomDialog(Activity activity, String title, String message, CustomDialogInterface customDialogInterface) {
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
        this.title = title;
        this.message = message;
        this.customDialogInterface = customDialogInterface;
        showDialog();
    }

    public CustomDialog(Activity activity, String title, String message) {
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
        this.title = title;
        this.message = message;
        showDialog();
    }

    /**
     * buttonText must not be null, since showDialog calls equals on it.
     */
    public CustomDialog(Activity activity, String title, String message, String buttonText, CustomDialogInterface customDialogInterface) {
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.customDialogInterface = customDialogInterface;
        showDialog();
    }

    public void dismiss() {
        adb.dismiss();
    }

    /**
     * Changes both the stored message and the shown text view, so an open dialog updates in place.
     */
    public void setMessage(String message){
        TextView messageTex = view.findViewById(R.id.message);
        this.message = message;
        messageTex.setText(message);
    }


    private void showDialog() {
        this.adb = new Dialog(activity);
        this.view = layoutInflater.inflate(ralranor.studia3d.com.tdmodels.R.layout.dialog_custom, null);
        TextView titleTex =  view.findViewById(androidx.media.R.id.title);
        TextView messageTex = view.findViewById(R.id.message);
        Button ok = view.findViewById(ralranor.studia3d.com.tdmodels.R.id.ok);

        titleTex.setText(title);
        messageTex.setText(message);
        if(!buttonText.equals("")) ok.setText(buttonText);

        // The callback runs before dismissal, and without one, as with the three-argument
        // constructor, a click only closes the dialog.
        ok.setOnClickListener(view -> {
            if(customDialogInterface!=null)customDialogInterface.ok();
            adb.dismiss();
        });

        // Color 0 is fully transparent, so only the layout's own background is drawn.
        adb.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        adb.setContentView(view);
        adb.show();
        // Done after show, this sizes the window to its content both ways.
        adb.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface CustomDialogInterface{
        void ok();
    }


}
