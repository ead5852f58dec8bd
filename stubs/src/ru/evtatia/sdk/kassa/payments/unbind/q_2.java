// Stand-in for the payment SDK's (ru.evtatia.sdk.kassa.payments) obfuscated result type q_2, which no
// registry serves: the answer of unbinding a saved card (v.a); nothing in the app reads it.
package ru.evtatia.sdk.kassa.payments.unbind;

public final class q_2 {
}
