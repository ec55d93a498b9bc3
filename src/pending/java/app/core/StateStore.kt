/*
 * Holds one SizedValue in a StateFlow and merges updates into it. Failures and the empty
 * placeholder are replaced outright, a Ready value is replaced only by a larger one, and a final
 * failure never changes.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

internal class StateStore {
    private val stateFlow = MutableStateFlow<SizedValue>(EmptyPlaceholder)

    val state: SizedValue
        get() = stateFlow.value

    fun asFlow(): Flow<SizedValue> {
        return stateFlow
    }

    /**
     * Returns the merged value. For example, after a Ready of value 5, an update of value 3 is
     * dropped and 5 stays.
     */
    fun updateState(newValue: SizedValue): SizedValue = stateFlow.updateAndGet { oldValue ->
        when (oldValue) {
            is ReadFailure, EmptyPlaceholder -> newValue
            is Ready -> newValue.takeIf { it.value > oldValue.value } ?: oldValue
            is FinalFailureResult -> oldValue
        }
    }
}
