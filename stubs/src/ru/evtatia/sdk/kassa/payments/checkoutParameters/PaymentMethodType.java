// Stand-in for the payment SDK's PaymentMethodType (ru.evtatia.sdk.kassa.payments), which no registry serves.
package ru.evtatia.sdk.kassa.payments.checkoutParameters;

public enum PaymentMethodType {
    GOOGLE_PAY,
    BANK_CARD,
    SBERBANK
}
