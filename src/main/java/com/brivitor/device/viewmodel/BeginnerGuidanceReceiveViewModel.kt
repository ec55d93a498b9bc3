/*
 * Asks the server to update the user's beginner guidance data and only logs the outcome under one
 * tag; the caller gets no result and the response body is ignored.
 */
package com.brivitor.device.viewmodel

import androidx.lifecycle.ViewModel

import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import brivitor.netlibrary.utils.LoggUtils
import com.brivitor.device.bean.BeginnerGuidanceReceiveBean

class BeginnerGuidanceReceiveViewModel : ViewModel() {

    fun beginnerGuidanceUpdateUserData() {

        DataManager.beginnerGuidanceUpdateUserData()
            .subscribe(object :
                BaseCommonRequestResult<BeginnerGuidanceReceiveBean>(BeginnerGuidanceReceiveBean::class.java, true) {
                // Success logs a fixed message, and nothing from resultBean is read.
                override fun onSuccess(resultBean: BeginnerGuidanceReceiveBean?) {
                    LoggUtils.i("beginnerGuidanceUpdateUserData", "onSuccess")
                }

                // Each failure path logs its code and message with its own prefix, so the two
                // cases stay distinguishable in the log.
                override fun onError(code: Int, msg: String?) {
                    LoggUtils.i(
                        "beginnerGuidanceUpdateUserData",
                        "onError code $code msg $msg"
                    )
                }

                override fun requestFail(code: Int, msg: String?) {
                    LoggUtils.i(
                        "beginnerGuidanceUpdateUserData",
                        "requestFail code $code msg $msg"
                    )
                }
            })
    }
}
