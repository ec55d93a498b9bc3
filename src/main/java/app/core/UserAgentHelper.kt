/*
 * Builds the request user agent from the value cached in MmkvStore, or from NetWorkSetManager if
 * nothing is cached, and appends a suffix held only in memory.
 */
package app.core

import com.android.basecomp.http.NetWorkSetManager

object UserAgentHelper {
    private var userAgentSuffix = ""

    fun getUserAgent(): String {
        // A missing or empty cached value calls fetchDefaultUserAgent, which caches the value
        // without the suffix so later calls read it from the store.
        val userAgent = MmkvStore.getString2("key_request_user_agent", null)
        val withSuffix = if (userAgent.isNullOrEmpty()) {
            fetchDefaultUserAgent()
        } else {
            "$userAgent $userAgentSuffix"
        }
        // Logs the current thread with the final string.
        AppLogger.log("UserAgentHelper", "${Thread.currentThread()}--$withSuffix")
        return withSuffix?:""
    }

    fun fetchDefaultUserAgent(): String? {
        val sp = NetWorkSetManager.getInstance().userAgent
        MmkvStore.putString2("key_request_user_agent", sp)
        return "$sp $userAgentSuffix"
    }

    /**
     * 设置UA后缀
     */
    fun setUserAgentSuffix(suffix: String) {
        userAgentSuffix = suffix
    }
}
