/*
 * Carries WebView cookies across processes. It copies CookieManager's cookie string for a URL into
 * MmkvStore under a per-host key and writes it back later. saveCookies must run in the process
 * that holds the cookies before restoreCookies runs in the other. Both methods catch any Throwable
 * and only log it.
 */
package app.core

import android.text.TextUtils
import android.webkit.CookieManager
import com.brivitor.aop.util.LoggerDebug
import java.net.URI

/**
 * 跨进程同步 WebView Cookie：按 host 将 Cookie 字符串存入本地并在需要时恢复。
 */
object CrossProcCookieSync {

    @JvmStatic
    fun restoreCookies(url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            val key = "web_cross_proc_cookie_${extractHost(url)}"
            val cookieStr = MmkvStore.getString2(key, "")
            if (cookieStr.isNullOrEmpty()) return
            val cm = CookieManager.getInstance()
            cm.setAcceptCookie(true)
            // The string is split on "; ", the separator in getCookie's output, and each
            // name=value pair is set back on the same URL.
            for (pair in cookieStr.split("; ")) {
                if (!TextUtils.isEmpty(pair)) cm.setCookie(url, pair)
            }
            // Flushes so the restored cookies are written to storage right away.
            cm.flush()
            LoggerDebug.i("cashier_log", "crossProcCookie restored host=${extractHost(url)} len=${cookieStr.length}")
        } catch (e: Throwable) {
            LoggerDebug.e("cashier_log", "crossProcCookie restore failed: ${e.message}")
        }
    }

    @JvmStatic
    fun saveCookies(url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            val cm = CookieManager.getInstance()
            val cookieStr = cm.getCookie(url)
            if (cookieStr.isNullOrEmpty()) return
            val key = "web_cross_proc_cookie_${extractHost(url)}"
            MmkvStore.putString2(key, cookieStr)
            LoggerDebug.i("cashier_log", "crossProcCookie saved host=${extractHost(url)} len=${cookieStr.length}")
        } catch (e: Throwable) {
            LoggerDebug.e("cashier_log", "crossProcCookie save failed: ${e.message}")
        }
    }

    /**
     * Falls back to the whole URL when it has no host or cannot be parsed; null input yields null.
     */
    fun extractHost(url: String?): String? {
        return try { URI(url).host ?: url } catch (e: Throwable) { url }
    }
}
