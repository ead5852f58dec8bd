// Stand-in for the payment SDK's 3-D Secure screen (ru.evtatia.sdk.kassa.payments), which no registry serves:
// asks Checkout's billing whether the payment at the url went through; unpaid (the default) is RESULT_CANCELED.
package ru.evtatia.sdk.kassa.payments.ui;

import android.app.Activity;
import android.os.Bundle;

import ru.evtatia.sdk.kassa.payments.Checkout;

public class ConfirmationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = Checkout.getBilling().confirm(getIntent().getStringExtra(Checkout.EXTRA_CONFIRMATION_URL));
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
