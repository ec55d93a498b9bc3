/*
 * Result handler for the lag-data update subscription, typed to String. Its success, fail and
 * error overrides take no action.
 */
package com.brivitor.device.dialog

import com.android.basecomp.http.BaseCommonRequestResult

class LagDataCallback(type: Class<String>) :
        BaseCommonRequestResult<String>(type, true) {
        override fun requestFail(errorCode: Int, msg: String?) {
        }

        override fun onSuccess(data: String?) {}

        override fun onError(statusCode: Int, msg: String?) {}
    }
