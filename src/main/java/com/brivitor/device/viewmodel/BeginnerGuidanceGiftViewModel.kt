/*
 * Sends the claim request for a beginner guidance gift and reports the outcome only as a short
 * toast; it holds no state and returns nothing to the caller.
 */
package com.brivitor.device.viewmodel

import androidx.lifecycle.ViewModel

import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.baselibrary.utils.ToastHelper
import com.brivitor.device.bean.BeginnerGuidanceReceiveBean

class BeginnerGuidanceGiftViewModel : ViewModel() {

    /**
     * 领取新手引导礼包
     */
    fun beginnerGuidanceReceive(
        giftId: Long,
        goodsOptionsTypeValueJson: String
    ) {
        DataManager.beginnerGuidanceReceive(giftId, goodsOptionsTypeValueJson)
            .subscribe(object :
                BaseCommonRequestResult<BeginnerGuidanceReceiveBean>(
                    BeginnerGuidanceReceiveBean::class.java,
                    true
                ) {
                // The toast shows the server's result message; a null response passes null text to
                // the toast helper.
                override fun onSuccess(resultBean: BeginnerGuidanceReceiveBean?) {
                    ToastHelper.toastShort(resultBean?.resultMsg)
                }

                override fun onError(code: Int, msg: String?) {
                    ToastHelper.toastShort(msg)
                }

                // Both failure paths toast the supplied message, so the user sees the same kind of
                // notice for either case.
                override fun requestFail(code: Int, msg: String?) {
                    ToastHelper.toastShort(msg)
                }
            })
    }

}
