// Stand-in for the payment SDK's PaymentParameters (ru.evtatia.sdk.kassa.payments), which no registry serves:
// what is paid for, how much (roubles) and by which method.
package ru.evtatia.sdk.kassa.payments.checkoutParameters;

import java.math.BigDecimal;

public final class PaymentParameters {

    private final BigDecimal amount;
    private final String title;
    private final PaymentMethodType paymentMethodType;

    public PaymentParameters(BigDecimal amount, String title, PaymentMethodType paymentMethodType) {
        this.amount = amount;
        this.title = title;
        this.paymentMethodType = paymentMethodType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }
}
