/*
 * Thin static entry point that forwards a task queue, a flag and a callback unchanged to
 * TaskQueueCallbacks.dispatch.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public abstract class CallbackDispatcher {
    public static final void dispatch(TaskQueue taskQueue, boolean flag, Function1 callback) {
        TaskQueueCallbacks.dispatch(taskQueue, flag, callback);
    }
}
