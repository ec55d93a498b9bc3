/*
 * Keeps a map from H5 URL to the reason it was cached, stored as one JSON string in private shared
 * preferences. recordCached reads the whole map through getRecords, adds or replaces one entry and
 * writes everything back. Failures are logged and swallowed, so no exception ever reaches callers.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.android.basecomp.application.AppStartHelper
import com.brivitor.aop.util.LoggerDebug

object H5CacheRecord {

    fun recordCached(url: String, reason: String?) {
        // Empty URLs never touch storage.
        if (url.isEmpty()) return
        // 被排除的 URL 不记录
        if (ExcludedPathMatcher.isExcluded(url)) return
        try {
            val current = getRecords()
            val updated = LinkedHashMap(current)
            // An existing URL keeps its place in the LinkedHashMap order, and only its reason
            // changes; a null reason is stored as "".
            updated[url] = reason ?: ""
            getPrefs().edit()
                .putString(KEY_RECORDS, JSON.toJSONString(updated))
                .apply()
        } catch (t: Throwable) {
            LoggerDebug.e("cashier_log", "H5CacheRecord record failed: ${t.message}")
        }
    }

    /**
     * Missing JSON, a non-object value or a parse error yields an empty map; null values come back
     * as "", and other values as their toString.
     */
    fun getRecords(): Map<String, String> {
        val json = getPrefs().getString(KEY_RECORDS, "") ?: ""
        if (json.isEmpty()) return emptyMap()
        return try {
            @Suppress("UNCHECKED_CAST")
            val raw = JSON.parseObject(json) as? Map<String, Any?> ?: return emptyMap()
            val result = LinkedHashMap<String, String>(raw.size.coerceAtLeast(16))
            for ((key, value) in raw) {
                result[key] = value?.toString() ?: ""
            }
            result
        } catch (t: Throwable) {
            LoggerDebug.e("cashier_log", "H5CacheRecord getRecords failed: ${t.message}")
            emptyMap()
        }
    }

    private fun getPrefs(): SharedPreferences =
        AppStartHelper.getApplication()
            .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private const val PREF_NAME = "h5_cache_record"
    private const val KEY_RECORDS = "records"
}
