/*
 * Holds the reward fields from the last user update plus a token, and turns them into a one-shot
 * RewardStatus.
 */
package app.core

import com.brivitor.userapi.bean.UserBean

object UserRewardState {

    @JvmStatic
    @Volatile var token: String? = null
    @Volatile private var commissionWaitReward: String? = null
    @Volatile private var errorMessage: String? = null

    @JvmStatic
    fun updateFromUser(user: UserBean?) {
        if (user == null) return
        commissionWaitReward = user.commissionWaitReward
        errorMessage = user.errorMsg
    }

    fun reset() {
        token = null
        commissionWaitReward = null
        errorMessage = null
    }

    /**
     * Reads each field once and checks them in order: missing token, then error message, then
     * waiting flag. It then clears everything, so a second call returns Success (nothing to show) until new data
     * arrives.
     */
    fun resolveState(): CommissionBindResult {
        val token = token
        val errorMessage = errorMessage
        val commissionWaitReward = commissionWaitReward
        val state = when {
            token.isNullOrEmpty() -> CommissionBindResult.Success
            !errorMessage.isNullOrEmpty() -> CommissionBindResult.Failure(errorMessage.orEmpty())
            commissionWaitReward == "1" -> CommissionBindResult.Pending
            else -> CommissionBindResult.Success
        }
        reset()
        return state
    }
}
