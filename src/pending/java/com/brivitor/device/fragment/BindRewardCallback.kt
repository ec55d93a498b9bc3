/*
 * Packs the success flag and the optional bind reward info into a BindRewardOutcome and resumes
 * the waiting coroutine with it, ignoring calls once the continuation is no longer active.
 */
package com.brivitor.device.fragment

import com.brivitor.device.bean.BindRewardBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BindRewardCallback(
    private val continuation: CancellableContinuation<PadListHostFragment.BindRewardOutcome>
) : Function2<Boolean, BindRewardBean.ResultInfo?, Unit> {
    override fun invoke(success: Boolean, info: BindRewardBean.ResultInfo?) {
        if (continuation.isActive) {
            continuation.resume(PadListHostFragment.BindRewardOutcome(success, info))
        }
    }
}
