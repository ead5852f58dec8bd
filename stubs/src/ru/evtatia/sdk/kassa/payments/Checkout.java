// Stand-in for the payment SDK's Checkout (ru.evtatia.sdk.kassa.payments), which no registry serves.
// It is a billing service: by default it answers unpaid (tokenization never succeeds and 3-D Secure
// is never confirmed). Only a test may install another Billing through setBilling.
package ru.evtatia.sdk.kassa.payments;

import android.content.Context;
import android.content.Intent;

import java.math.BigDecimal;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity;
import ru.evtatia.sdk.kassa.payments.ui.ConfirmationActivity;

public final class Checkout {

    public static final String EXTRA_AMOUNT = "ru.evtatia.sdk.kassa.payments.AMOUNT";
    public static final String EXTRA_TITLE = "ru.evtatia.sdk.kassa.payments.TITLE";
    public static final String EXTRA_PAYMENT_METHOD_TYPE = "ru.evtatia.sdk.kassa.payments.PAYMENT_METHOD_TYPE";
    public static final String EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.PAYMENT_TOKEN";
    public static final String EXTRA_CONFIRMATION_URL = "ru.evtatia.sdk.kassa.payments.CONFIRMATION_URL";

    /** The billing service behind the checkout screens. */
    public interface Billing {
        /** A payment token for this sum, or null when the payment is not made. */
        String tokenize(BigDecimal amount, String title, PaymentMethodType paymentMethodType);

        /** Whether the payment confirmed at this url went through. */
        boolean confirm(String confirmationUrl);
    }

    /** The stand-in's own answer: unpaid. */
    public static final Billing UNPAID = new Billing() {
        @Override
        public String tokenize(BigDecimal amount, String title, PaymentMethodType paymentMethodType) {
            return null;
        }

        @Override
        public boolean confirm(String confirmationUrl) {
            return false;
        }
    };

    private static volatile Billing billing = UNPAID;

    private Checkout() {
    }

    /** For tests only; null puts the unpaid answer back. */
    public static void setBilling(Billing newBilling) {
        billing = newBilling == null ? UNPAID : newBilling;
    }

    public static Billing getBilling() {
        return billing;
    }

    /** The checkout screen; it answers RESULT_OK with a token, or RESULT_CANCELED. */
    public static Intent createTokenizeIntent(Context context, PaymentParameters parameters) {
        return new Intent(context, CheckoutActivity.class)
                .putExtra(EXTRA_AMOUNT, parameters.getAmount().toPlainString())
                .putExtra(EXTRA_TITLE, parameters.getTitle())
                .putExtra(EXTRA_PAYMENT_METHOD_TYPE, parameters.getPaymentMethodType().name());
    }

    /** Reads the RESULT_OK answer of the checkout screen. */
    public static TokenizationResult createTokenizationResult(Intent data) {
        String token = data.getStringExtra(EXTRA_PAYMENT_TOKEN);
        if (token == null) throw new IllegalArgumentException("no payment token in this result");
        return new TokenizationResult(token, PaymentMethodType.valueOf(data.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE)));
    }

    /** The 3-D Secure screen for a confirmation url; it answers RESULT_OK once the payment is confirmed. */
    public static Intent create3dsIntent(Context context, String url) {
        return new Intent(context, ConfirmationActivity.class).putExtra(EXTRA_CONFIRMATION_URL, url);
    }
}
