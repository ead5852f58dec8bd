// Stand-in for the payment SDK's checkout screen (ru.evtatia.sdk.kassa.payments), which no registry serves:
// asks Checkout's billing for a token and answers at once; unpaid (the default) is RESULT_CANCELED.
package ru.evtatia.sdk.kassa.payments.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigDecimal;

import ru.evtatia.sdk.kassa.payments.Checkout;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

public class CheckoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        PaymentMethodType type = PaymentMethodType.valueOf(in.getStringExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE));
        String token = Checkout.getBilling().tokenize(
                new BigDecimal(in.getStringExtra(Checkout.EXTRA_AMOUNT)), in.getStringExtra(Checkout.EXTRA_TITLE), type);
        if (token == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putExtra(Checkout.EXTRA_PAYMENT_TOKEN, token)
                    .putExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE, type.name()));
        }
        finish();
    }
}
