/*
 * Carries a failed pad-list request together with its optional error message.
 */
package app.core

data class PadListFailureResult(
    val request: PadListRequestContext,
    val message: String?,
)
