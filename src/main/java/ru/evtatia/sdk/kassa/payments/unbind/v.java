/*
 * One coroutine-style call: an id in, a q_2 result through the continuation.
 */
package ru.evtatia.sdk.kassa.payments.unbind;

import kotlin.coroutines.Continuation;

public interface v {

    Object a(String id, Continuation<? super q_2> continuation);
}
