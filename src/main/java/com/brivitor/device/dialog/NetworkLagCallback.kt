/*
 * Receives the result of the network-lag upload and ignores every outcome: success, server error
 * and request failure all do nothing.
 */
package com.brivitor.device.dialog

import com.android.basecomp.http.BaseCommonRequestResult

class NetworkLagCallback(cls: Class<*>) : BaseCommonRequestResult<String>(cls, true) {
    override fun onSuccess(response: String?) {
        // no-op
    }

    override fun onError(code: Int, message: String?) {
        // no-op
    }

    override fun requestFail(code: Int, message: String?) {
        // no-op
    }
}
