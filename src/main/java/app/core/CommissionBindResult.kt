/*
 * One-shot outcome of the share-commission bind, as UserRewardState.resolveState() reports it:
 * nothing to show, the bind failed (with the server's reason), or a reward is still pending.
 */
package app.core

sealed class CommissionBindResult {
    object Success : CommissionBindResult()
    data class Failure(val reason: String) : CommissionBindResult()
    object Pending : CommissionBindResult()
}
