/*
 * Runs a Kotlin suspend lambda of two arguments with the given Continuation and returns its
 * result.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SuspendActionRunner {

    Object invokeSuspend(Function2 suspendAction, Continuation continuation);
}
