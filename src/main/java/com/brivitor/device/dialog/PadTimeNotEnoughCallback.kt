/*
 * Handles the result of the pad-time report request by writing log lines only. Success and server
 * errors are logged as info, and a failed request as a warning, so nothing reaches the UI.
 */
package com.brivitor.device.dialog

import app.core.AppLogger
import com.android.basecomp.http.BaseCommonRequestResult

class PadTimeNotEnoughCallback(cls: Class<*>) : BaseCommonRequestResult<String>(cls, true) {
    override fun onSuccess(response: String?) {
        AppLogger.logInfo("ExpireRenewDialog", "padTimeNotEnoughPopLog onSuccess: $response")
    }

    override fun onError(code: Int, message: String?) {
        AppLogger.logInfo("ExpireRenewDialog", "padTimeNotEnoughPopLog onError: $message")
    }

    override fun requestFail(code: Int, message: String?) {
        AppLogger.logWarning("ExpireRenewDialog", "padTimeNotEnoughPopLog requestFail: $message")
    }
}
