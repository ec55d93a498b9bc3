/*
 * Carries the final exception as a SizedValue sized Int.MAX_VALUE.
 */
package app.core

internal class FinalFailureResult(val finalException: Throwable) : SizedValue(Int.MAX_VALUE)
