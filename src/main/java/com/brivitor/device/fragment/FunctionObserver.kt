/*
 * Adapts a Kotlin function to a LiveData Observer and passes each value it receives straight to
 * that function.
 */
package com.brivitor.device.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same function count as
     * the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
