/*
 * Builds response-cache keys of the form apiCache:<url>:<MD5 of JSON> and checks stored keys
 * against a request. buildKey merges business and common parameters and sorts keys at every depth.
 * It also turns whole-number floating values into longs, so the same parameters give the same JSON
 * and hash in any order. matchesCacheKey either compares the decoded request parameters directly
 * with given keyword parameters, or rebuilds the key from the stored URL with the current common
 * parameters.
 */
package app.core

import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.baselibrary.utils.StringUtil
import com.android.basecomp.channel.ChannelManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object ApiCacheKeyBuilder {

    fun matchesCacheKey(
        currentKey: String,
        paramsBase64: String?,
        keywordParams: Map<String, Any?>? = null
    ): Boolean {
        if (currentKey.isEmpty()) return false
        val requestParams = decodeParams(paramsBase64)
        // Keyword matching ignores the URL and the common parameters entirely.
        if (keywordParams != null) {
            return matchesParams(keywordParams, requestParams)
        }
        val url = extractUrl(currentKey) ?: return false
        // Common parameters are read at call time, so a key built before a user or session change
        // no longer matches.
        val expected = buildCacheKey(url, requestParams)
        return expected == currentKey
    }

    fun buildCacheKey(url: String, businessParams: Map<String, Any?>): String {
        return buildKey(url, businessParams, commonParams())
    }

    private fun matchesParams(
        keywordParams: Map<String, Any?>,
        requestParams: Map<String, Any?>
    ): Boolean {
        // Equal sizes plus the key checks below require exactly the same key set. Values are
        // compared as strings, so 1 and "1" match.
        if (keywordParams.size != requestParams.size) return false
        for ((key, value) in keywordParams) {
            if (!requestParams.containsKey(key)) return false
            val expected = value?.toString()
            val actual = requestParams[key]?.toString()
            if (expected != actual) return false
        }
        return true
    }

    private fun decodeParams(paramsBase64: String?): Map<String, Any?> {
        if (paramsBase64.isNullOrEmpty()) return emptyMap()
        val json = try {
            String(Base64.decode(paramsBase64, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: Throwable) {
            // Input that is not valid Base64 is tried as raw JSON, and anything unparseable gives
            // an empty map.
            paramsBase64
        }
        return try {
            val obj: JSONObject? = JSON.parseObject(json)
            if (obj == null) emptyMap() else {
                obj.keys.associateWith { key -> obj[key] }
            }
        } catch (e: Throwable) {
            emptyMap()
        }
    }

    private fun extractUrl(cacheKey: String): String? {
        val trimmed = cacheKey.removePrefix("apiCache:")
        val lastColon = trimmed.lastIndexOf(':')
        // The last colon separates the hash, so earlier colons stay in the URL: "apiCache:a:b:h"
        // yields "a:b". A key with no colon, or an empty URL, gives null.
        if (lastColon <= 0) return null
        return trimmed.substring(0, lastColon)
    }

    fun buildKey(
        url: String,
        businessParams: Map<String, Any?>,
        common: Map<String, Any?>
    ): String {
        val ordered = LinkedHashMap<String, Any?>()
        // A key present in both maps appears once, and the common value wins over the business
        // value.
        val allKeys = (businessParams.keys + common.keys).toSet()
        allKeys.sortedWith(ParamKeyComparator()).forEach { key ->
            ordered[key] = if (common.containsKey(key)) common[key] else businessParams[key]
        }
        // serializeNulls keeps null-valued keys in the JSON, so {a: null} and {} hash differently.
        val json = gson.toJson(sortDeep(ordered))
        return "apiCache:$url:${hashKey(json)}"
    }

    private fun commonParams(): Map<String, String> {
        val session = UserSession.getInstance()
        // A missing user ID or session is written as an empty string.
        return mapOf(
            "languageType" to DeviceInfo.getLanguageType(),
            "channelCode" to ChannelManager.getInstance().getChannelCode(),
            "utmSource" to UserPropertyManager.getInstance().getSource(),
            "utmMedium" to UserPropertyManager.getInstance().getMedium(),
            "utmCampaign" to UserPropertyManager.getInstance().getCampaign(),
            "userId" to (session.getUserId() ?: ""),
            "sessionId" to (session.getUserSession() ?: "")
        )
    }

    private fun hashKey(json: String): String {
        return if (StringUtil.isEmpty(json)) "" else Md5Util.md5(json) ?: ""
    }

    private fun sortDeep(value: Any?): Any? = when (value) {
        is Map<*, *> -> {
            val out = LinkedHashMap<String, Any?>()
            value.keys.filterIsInstance<String>().sortedWith(JsonKeyComparator()).forEach { key ->
                out[key] = sortDeep(value[key])
            }
            out
        }
        is List<*> -> value.map { sortDeep(it) }
        else -> normalizeNumber(value)
    }

    private fun normalizeNumber(value: Any?): Any? {
        return when (value) {
            is Double -> {
                // A whole double below 2^53 in magnitude becomes a long, so 3.0 and 3 serialize
                // alike; 3.5 is kept as it is.
                if (!value.isInfinite() && !value.isNaN() && value % 1.0 == 0.0 && kotlin.math.abs(value) < 9.007199254740992E15) value.toLong() else value
            }
            is Float -> {
                if (!value.isInfinite() && !value.isNaN() && value % 1.0f == 0.0f) value.toLong() else value
            }
            else -> value
        }
    }

    private class ParamKeyComparator : Comparator<String> {
        /**
         * Uses plain String order, so uppercase letters sort before lowercase: "Zeta" comes before
         * "alpha".
         */
        override fun compare(o1: String, o2: String) = compareValues(o1, o2)
    }

    private class JsonKeyComparator : Comparator<String> {
        override fun compare(o1: String, o2: String) = compareValues(o1, o2)
    }

    private val gson: Gson = GsonBuilder()
        .disableHtmlEscaping()
        .serializeNulls()
        .create()
}
