/*
 * Callback taking a string, a one-argument function and a Kotlin continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface SuspendCallback {
    Object invoke(String str, Function1 function1, Continuation continuation);
}
