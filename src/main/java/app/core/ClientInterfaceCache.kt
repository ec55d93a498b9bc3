/*
 * Decides whether a request can be answered from ApiResponseCache instead of the network.
 * lookupCachedResponse rejects empty or excluded paths, keeps only whitelisted ones, turns the
 * JSON body into a parameter map and builds a key with ApiCacheKeyBuilder. It returns the key only
 * when a non-empty value is stored under it, and the caller then reads that value with getCached.
 * Any failure yields null, meaning the request goes to the network.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.brivitor.aop.util.LoggerDebug

object ClientInterfaceCache {

    @JvmField
    val ALL_WHITELIST = listOf(
        "getPadConfig.json",
        "config/getConfig.json",
        "hitClientRule.json",
        "gameRecommendGoods/configs.json",
        "coupon/mine.json",
        "idcDomainInfo.json",
        "order/getNewVersionClassify.json",
        "newVersionPadClassify/goodsOption.json",
        "goods/v3/getGoods.json",
    )

    fun isCacheable(url: String): Boolean {
        // Substring match: "v2/config/getConfig.json?x=1" matches "config/getConfig.json".
        return ALL_WHITELIST.any { url.contains(it) }
    }

    fun getCached(cacheKey: String): String? {
        val data = ApiResponseCache.getValue(cacheKey)
        // An empty stored string counts as absent.
        return if (data.isNotEmpty()) data else null
    }

    /**
     * useClientInterface 入口：查缓存
     * @return 缓存命中返回缓存 key，未命中返回 null（走网络）
     */
    fun lookupCachedResponse(path: String?, bodyJson: String?): String? {
        if (path == null || path.isEmpty()) return null

        // Exclusion is checked before the whitelist, so an excluded path misses even when
        // whitelisted.
        val excluded = ExcludedPathMatcher.isExcluded(path)
        if (excluded) {
            return null
        }

        if (!isCacheable(path)) {
            return null
        }

        return try {
            val params = parseJsonToMap(bodyJson)
            val cacheKey = ApiCacheKeyBuilder.buildCacheKey(path, params)

            if (ApiResponseCache.getValue(cacheKey).isNotEmpty()) {
                // The log shows only the text after the key's last colon.
                LoggerDebug.i("cashier_log", "[HIT ] useClientInterface 命中缓存: $path md5=${cacheKey.substringAfterLast(":")}")
                cacheKey
            } else {
                LoggerDebug.i("cashier_log", "[MISS] useClientInterface 未命中: $path md5=${cacheKey.substringAfterLast(":")} → 走网络")
                null
            }
        } catch (e: Throwable) {
            LoggerDebug.e("cashier_log", "lookup error: ${e.message}")
            null
        }
    }

    fun parseJsonToMap(jsonStr: String?): Map<String, Any?> {
        // A null, empty or unparseable body gives an empty map, so the key is built from the path
        // with no parameters.
        if (jsonStr.isNullOrEmpty()) return emptyMap()
        return try {
            val jsonObject = JSON.parseObject(jsonStr)
            if (jsonObject == null) return emptyMap()
            // Copies the entries into a mutable map, keeping whatever iteration order the parsed
            // object yields.
            val map = LinkedHashMap<String, Any?>()
            for ((k, v) in jsonObject) {
                map[k] = v
            }
            map
        } catch (e: Throwable) {
            emptyMap()
        }
    }
}
