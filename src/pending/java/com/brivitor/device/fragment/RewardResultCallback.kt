/*
 * Resumes the waiting coroutine with the system reward result, which may be null, when
 * onSysSenReward fires while the continuation is still active.
 */
package com.brivitor.device.fragment

import app.core.RewardCallback
import com.brivitor.coupon.bean.SysSenRewardBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RewardResultCallback(
    private val continuation: CancellableContinuation<SysSenRewardBean.ResultInfoBean?>
) : RewardCallback {
    override fun onSysSenReward(result: SysSenRewardBean.ResultInfoBean?) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
