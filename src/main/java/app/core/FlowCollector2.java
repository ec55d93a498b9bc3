/*
 * Contract for a source that exposes a Kotlin Flow through getData, and a suspend collect that
 * takes an action and its Continuation, which is the form Kotlin suspend functions take when seen
 * from Java.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public interface FlowCollector2<T> {

  public abstract Object collectSuspend(Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> action, Continuation<? super Unit> continuation);

  public abstract Flow<T> getData();
}
