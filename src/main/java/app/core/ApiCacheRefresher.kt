/*
 * Keeps a key/value cache of API responses for the cashier H5 page in step with the server. Keys
 * have the form apiCache:<url>:<md5>, where the md5 part comes from ApiCacheKeyBuilder over the
 * request parameters. Each stored entity also keeps those parameters, so its request can be
 * replayed. putFromNetwork stores fresh responses, and refreshByKey replays a single entry.
 * refreshAll loads every entity, deletes those whose key no longer fits their parameters or the H5
 * record, then replays the rest one request at a time. All three do nothing while
 * CashierCacheSwitch is off, and refreshAll is guarded by the shared refreshing flag.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.basecomp.bean.HttpStringBean
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.http.HttpStringRequestResult
import com.jalvinia.libnetwork.NetworkManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.mall.entity.ApiCancheEntity
import io.reactivex.schedulers.Schedulers
import java.util.ArrayDeque
import kotlin.text.Charsets

/**
 * 收银台 H5 请求缓存协调器：管理 apiCache key/value 表
 *
 * 入口：putFromNetwork / refreshByKey / refreshAll
 *
 * 同步/更新逻辑：
 * 1. putFromNetwork — 网络响应写入缓存（排除路径除外）
 * 2. refreshAll — 对账：orphan 删除 + 过期 MD5 删除 + 逐条刷新剩余条目
 * 3. refreshByKey — 单条热更新命中的条目
 */
class ApiCacheRefresher private constructor() {

    companion object {
        /**
         * Single shared instance; the constructor is private, so every caller goes through this
         * object and sees the same refreshing flag.
         */
        @JvmField
        val INSTANCE = ApiCacheRefresher()

        @Volatile
        private var refreshing = false
    }

    /** 存储/请求时用的 URL + MD5 解析结果 */
    private data class ParsedKey(val url: String, val md5: String)

    // ==================== 公开入口 ====================

    /**
     * 全量刷新所有已存在的缓存条目，等同 refreshAll。
     */
    fun triggerRefreshAll() {
        refreshAll()
    }


    /**
     * 网络响应写入缓存：排除路径或内容未变化时跳过
     */
    fun putFromNetwork(url: String, paramsJson: String, base64Value: String) {
        if (url.isEmpty() || base64Value.isEmpty()) return
        if (!CashierCacheSwitch.isEnabled()) return

        // Excluded paths are never stored here, and reconcileEntries deletes any stored entry
        // whose url has become excluded.
        if (ExcludedPathMatcher.isExcluded(url)) {
            LoggerDebug.i("cashier_log", "putFromNetwork [SKIP] no-cache: $url")
            return
        }

        try {
            // Empty or invalid paramsJson yields an empty map, so the key is then built from the
            // url and an empty parameter map.
            val params = parseJsonMap(paramsJson)
            val cacheKey = ApiCacheKeyBuilder.buildCacheKey(url, params)
            val cache = ApiResponseCache
            val existingValue = cache.getValue(cacheKey)

            // An equal Base64 value means the response did not change, so nothing is written; the
            // md5 logged is the text after the key's last ':'.
            if (existingValue == base64Value) {
                LoggerDebug.i("cashier_log", "putFromNetwork [SKIP] unchanged: $url md5=${cacheKey.substringAfterLast(':')}")
                return
            }

            // A null or empty existing value counts as a new entry.
            val action = if (existingValue.isNullOrEmpty()) "NEW" else "UPDATE"
            // Parameters are stored Base64-encoded, which is why parseParams falls back to Base64
            // decoding when the stored text is not JSON.
            val record = String(Base64Codec.encode(paramsJson.toByteArray(Charsets.UTF_8)))
            cache.putValue(cacheKey, base64Value, record)
            LoggerDebug.i("cashier_log", "putFromNetwork [$action]: $url md5=${cacheKey.substringAfterLast(':')}")
        } catch (e: Throwable) {
            LoggerDebug.e("cashier_log", "putFromNetwork failed: ${e.message}")
        }
    }

    /** 开关关闭或已在刷新时跳过；否则加载全部条目后对账并逐条刷新 */
    fun refreshAll() {
        if (!CashierCacheSwitch.isEnabled()) {
            LoggerDebug.i("cashier_log", "refreshAll skip: cashier api cache switch off")
            return
        }
        if (refreshing) {
            LoggerDebug.i("cashier_log", "refreshAll already running, skip")
            return
        }
        // Set before the asynchronous load, so a second call made meanwhile is skipped; it is
        // cleared in the error handler below or when refreshNext finds its queue empty.
        refreshing = true
        // Entities are delivered on the io scheduler, so reconcileEntries and the first request it
        // starts run off the calling thread.
        ApiCacheRepository.loadAll()
            .observeOn(Schedulers.io())
            .subscribe(
                { entries -> reconcileEntries(entries) },
                { t ->
                    refreshing = false
                    LoggerDebug.e("cashier_log", "refreshAll load failed: ${t.message}")
                }
            )
    }

    // ==================== 内部方法 ====================

    /**
     * 对账 + 刷新
     *
     * 1. orphan 检查：key 无法解析、属于排除路径或与按参数重算的 key 不匹配 → 删除
     * 2. 同一 url 有多条时：与 H5 记录参数不匹配的条目标记为 staleMd5 → 删除
     * 3. 按序刷新剩余条目
     */
    private fun reconcileEntries(entries: List<ApiCancheEntity>) {
        // Both id lists are deleted together after the scan, and toRefresh only ever holds entries
        // that survive it.
        val orphanIds = mutableListOf<String>()
        val staleIds = mutableListOf<String>()

        // 解析 → [url, entry] 配对，无法对上当前 key 的条目（孤儿）记下来
        val resolved = mutableListOf<Pair<String, ApiCancheEntity>>()
        for (entry in entries) {
            // A key with no ':' after the prefix, or with an empty url part, cannot be replayed
            // and is treated as an orphan.
            val parsed = parseCacheKey(entry.id)
            if (parsed == null) {
                orphanIds.add(entry.id)
                continue
            }
            // 排除路径已删除
            if (ExcludedPathMatcher.isExcluded(parsed.url)) {
                orphanIds.add(entry.id)
                continue
            }
            // Stored parameters may be plain JSON or Base64(JSON); the key is recomputed from them
            // to check that the stored id is still what ApiCacheKeyBuilder produces.
            val params = parseParams(entry.paramsJson)
            val currentKey = ApiCacheKeyBuilder.buildCacheKey(parsed.url, params)
            // An exact id match or a positive matchesCacheKey keeps the entry; otherwise it is an
            // orphan, for example a key whose md5 was computed from parameters other than those
            // stored with it.
            if (currentKey == entry.id || ApiCacheKeyBuilder.matchesCacheKey(entry.id, entry.paramsJson)) {
                resolved.add(parsed.url to entry)
            } else {
                orphanIds.add(entry.id)
            }
        }

        // 按 url 分组，在每个组内把"与 H5 记录不匹配"的条目标记为 stale
        val h5Records = H5CacheRecord.getRecords()
        val toRefresh = mutableListOf<ApiCancheEntity>()

        // Entries are grouped by url, and within a group they keep their load order.
        for ((url, group) in resolved.groupBy { (u, _) -> u }) {
            // A url with only one entry is never judged stale.
            if (group.size <= 1) {
                toRefresh.addAll(group.map { (_, e) -> e })
                continue
            }

            // The H5 record for this url holds the parameters the page last used; without one
            // there is nothing to choose by, so every entry of the group is refreshed.
            val h5Row = h5Records[url]
            if (h5Row.isNullOrEmpty()) {
                toRefresh.addAll(group.map { (_, e) -> e })
                continue
            }

            // correctKey is the key the H5 parameters produce; entries equal to it, or matching it
            // through matchesEntity, are the ones kept.
            val correctKey = ApiCacheKeyBuilder.buildCacheKey(url, parseParams(h5Row))
            val h5Params = parseParams(h5Row)

            var matched: ApiCancheEntity? = null
            for ((_, entry) in group) {
                if (matchesEntity(correctKey, h5Params, entry)) {
                    matched = entry
                    break
                }
            }

            if (matched == null) {
                // 没有任何条目能对上 correctKey 时整组刷新
                toRefresh.addAll(group.map { (_, e) -> e })
                continue
            }

            // Example: for three entries A, B and C of one url where only B matches the H5
            // parameters, B goes to toRefresh and A and C go to staleIds.
            val refreshed = group.map { (_, e) -> e }
                .filter { matchesEntity(correctKey, h5Params, it) }

            for ((_, entry) in group) {
                if (matchesEntity(correctKey, h5Params, entry)) continue
                staleIds.add(entry.id)
            }
            toRefresh.addAll(refreshed)
        }

        // Deletion happens before any refresh request starts, so a deleted id is never replayed.
        if (orphanIds.isNotEmpty() || staleIds.isNotEmpty()) {
            LoggerDebug.i("cashier_log", "delete orphans=${orphanIds.size}, staleMd5=${staleIds.size}")
            ApiResponseCache.removeAll(orphanIds + staleIds)
        }

        LoggerDebug.i("cashier_log", "refreshAll: total=${entries.size}, refresh=${toRefresh.size}, orphans=${orphanIds.size}, staleMd5=${staleIds.size}")

        // lastBatch is true, so the flag is cleared once this queue empties; an empty toRefresh
        // clears it at once.
        refreshNext(ArrayDeque(toRefresh), lastBatch = true)
    }


    /**
     * 单条热更新（在 io 线程执行）
     *
     * 逻辑：
     * - 仓库按 key 命中 → 正常刷新
     * - 未命中 → 内存回退命中且 id 不同：[FALLBACK] 刷新旧条目（写入 key 对应的新条目 + 删除旧 id），结束后移除内存回退
     * - 都没有 → [SKIP]
     */
    fun refreshByKey(key: String) {
        if (key.isEmpty()) return
        if (!CashierCacheSwitch.isEnabled()) {
            LoggerDebug.i("cashier_log", "refreshByKey skip: cashier api cache switch off")
            return
        }
        // Work runs on the io scheduler and does not read the refreshing flag, so it can run
        // alongside a full refresh.
        Schedulers.io().scheduleDirect {
            try {
                // The repository lookup by exact key comes first; the in-memory cache is used only
                // when it misses.
                var entry = ApiCacheRepository.getCacheMain(key)

                var fallbackKey: String? = null

                if (entry == null) {
                    val memoryEntry = ApiResponseCache.getFromMemory(key)
                    // A memory entry stored under a different id is replayed, and its result is
                    // written under key while the old id is removed in RefreshCallback.
                    if (memoryEntry != null && memoryEntry.id != key) {
                        entry = memoryEntry
                        fallbackKey = key
                        LoggerDebug.i("cashier_log", "refreshByKey [FALLBACK]: h5Md5=${key.substringAfterLast(':')} → storedMd5=${memoryEntry.id.substringAfterLast(':')}")
                    }
                }

                if (entry == null) {
                    LoggerDebug.i("cashier_log", "refreshByKey [SKIP] no entity: md5=${key.substringAfterLast(':')}")
                    return@scheduleDirect
                }

                val parsed = parseCacheKey(entry.id)
                LoggerDebug.i("cashier_log", "refreshByKey [START]: ${parsed?.url} md5=${entry.id.substringAfterLast(':')}")

                // The in-memory fallback for key is removed only after the request finishes,
                // whatever its outcome.
                refreshOne(entry, fallbackKey) {
                    if (fallbackKey != null) {
                        ApiResponseCache.removeFromMemory(fallbackKey)
                    }
                }
            } catch (e: Throwable) {
                LoggerDebug.e("cashier_log", "refreshByKey [ERROR]: ${e.message}")
            }
        }
    }

    /**
     * 单条刷新：按条目参数重新请求接口，结果由 [RefreshCallback] 写回缓存；
     * key 无法解析时直接 onFinished
     */
    private fun refreshOne(entry: ApiCancheEntity, fallbackKey: String?, onFinished: () -> Unit) {
        // onFinished must run on every path, including this early return, because refreshNext
        // starts the next request from it.
        val parsed = parseCacheKey(entry.id)
        if (parsed == null) { onFinished(); return }

        val params = parseParams(entry.paramsJson)
        // Copying into a LinkedHashMap keeps the iteration order of params.
        val mutableParams = LinkedHashMap(params)

        val url = parsed.url
        // The stored parameters are sent again through postKeyValue to the same url on
        // UrlConstant.BASE_URL, and RefreshCallback writes the result back.
        NetworkManager.getInstance().postKeyValue()
            .baseUrl(UrlConstant.BASE_URL)
            .url(url)
            .paramMap(stringifyParams(mutableParams))
            .execute()
            .subscribe(RefreshCallback(onFinished, entry, fallbackKey, parsed))
    }

    /** 条目 id 等于 key，或条目参数能对上 key */
    private fun matchesEntity(key: String, params: Map<String, Any?>, entity: ApiCancheEntity): Boolean {
        // Exact id comparison is tried first; otherwise ApiCacheKeyBuilder decides from the
        // entity's raw paramsJson and the given parsed params.
        return entity.id == key || ApiCacheKeyBuilder.matchesCacheKey(key, entity.paramsJson, params)
    }



    /** 构建存入 apiCache 的 Base64(JSON(resultCode/resultMsg/resultInfo)) */
    @Suppress("UNCHECKED_CAST")
    fun buildCacheValue(bean: HttpStringBean?): String? {
        // A null bean or a null or empty resultInfo gives null, which RefreshCallback treats as
        // nothing to write.
        if (bean == null) return null
        val resultInfo = bean.resultInfo ?: return null
        if (resultInfo.isEmpty()) return null
        // resultInfo is embedded as parsed JSON when it parses, so it nests as an object or array
        // rather than a quoted string; otherwise the raw text is kept.
        val parsedInfo = try { JSON.parse(resultInfo) } catch (_: Throwable) { resultInfo }

        // The ordered JSONObject fixes the top-level field order to resultCode, resultMsg,
        // resultInfo, which the string comparison in RefreshCallback relies on.
        val bridgeObj = JSONObject(true)
        bridgeObj.put("resultCode", bean.resultCode)
        bridgeObj.put("resultMsg", bean.resultMsg)
        bridgeObj.put("resultInfo", parsedInfo)

        val bridgeJson = bridgeObj.toJSONString()
        return String(Base64Codec.encode(bridgeJson.toByteArray(Charsets.UTF_8)))
    }


    /** 解析 paramsJson（JSON 或 Base64(JSON)）为参数 Map */
    @Suppress("UNCHECKED_CAST")
    fun parseParams(paramsJson: String?): Map<String, Any?> {
        if (paramsJson.isNullOrEmpty()) return emptyMap()
        // 1. 先直接当 JSON 解
        val direct = parseJsonMap(paramsJson)
        // A non-empty map means the text was JSON; invalid JSON or an empty object falls through
        // to Base64 decoding.
        if (direct.isNotEmpty()) return direct
        // 2. 再按 Base64 解
        return parseJsonMap(String(Base64Codec.decode(paramsJson), Charsets.UTF_8))
    }

    /** 去掉 "apiCache:" 前缀后按最后一个 ':' 拆成 url 与 md5 */
    private fun parseCacheKey(cacheKey: String): ParsedKey? {
        // Example: apiCache:/pay/list:ab12 gives url /pay/list and md5 ab12; splitting on the last
        // ':' keeps any ':' inside the url part.
        val raw = cacheKey.removePrefix("apiCache:")
        val separator = raw.lastIndexOf(':')
        // A separator at 0 means an empty url and -1 means no ':' at all; both count as
        // unparseable.
        if (separator <= 0) return null
        return ParsedKey(raw.substring(0, separator), raw.substring(separator + 1))
    }

    /**
     * Parses a JSON object into a map; null, empty, non-object or invalid text gives an empty map
     * instead of an exception.
     */
    private fun parseJsonMap(json: String?): Map<String, Any?> {
        if (json.isNullOrEmpty()) return emptyMap()
        return try {
            @Suppress("UNCHECKED_CAST")
            val obj = JSON.parseObject(json) ?: return emptyMap()
            obj.keys.associateWith { obj[it] }
        } catch (_: Throwable) {
            emptyMap()
        }
    }

    /** 去掉 null 值，并把参数值转成字符串：String 原样，Number/Boolean 用 toString，其它转 JSON */
    fun stringifyParams(params: Map<String, Any?>): Map<String, String> {
        // Example: {a=1, b=null, c=true, d=[1,2]} becomes {a="1", c="true", d="[1,2]"}.
        return params.filterValues { it != null }.mapValues { (_, value) ->
            when (value) {
                is String -> value
                is Number, is Boolean -> value.toString()
                else -> JSON.toJSONString(value)
            }
        }
    }

    /** 按序消费队列，队列取空时若为最后一批则把 refreshing 置 false */
    private fun refreshNext(queue: ArrayDeque<ApiCancheEntity>, lastBatch: Boolean) {
        // Requests run strictly one after another, because the next entity is taken only inside
        // the previous request's onFinished.
        val entry = queue.pollFirst() ?: run {
            if (lastBatch) refreshing = false
            return
        }
        // No fallback key is passed here, so a batch refresh always rewrites an entry under its
        // own id.
        refreshOne(entry, null) { refreshNext(queue, lastBatch) }
    }

    /**
     * HTTP 回调：
     *   1. [ApiCacheRefresher.buildCacheValue] 构造 Base64(JSON)
     *   2. 值没变且非回退（h5Key == null）就跳过写；回退时无视内容相等强制写入 h5Key 条目并删除旧条目
     *   3. 无论结果如何都调用 onFinished 让队列继续消费
     */
    private class RefreshCallback(
        private val onFinished: () -> Unit,
        private val entry: ApiCancheEntity,
        private val h5Key: String?,
        private val parsed: ParsedKey
    ) : HttpStringRequestResult(false) {

        /**
         * Every branch ends in onFinished, so the queue always advances after a success.
         */
        override fun onSuccess(bean: HttpStringBean?) {
            val bridgeBase64 = INSTANCE.buildCacheValue(bean)
            if (bridgeBase64.isNullOrEmpty()) { onFinished(); return }

            // An unchanged value is still written in the fallback case, because there the data
            // must move to h5Key even when it is the same.
            if (bridgeBase64 == entry.value && h5Key == null) {
                LoggerDebug.i("cashier_log", "data unchanged, skip: ${parsed.url}")
                onFinished()
                return
            }

            if (h5Key != null) {
                // The new entity under h5Key keeps the old parameters and gets a fresh timestamp;
                // the old id is removed only when it differs.
                val h5Entry = ApiCancheEntity(h5Key, bridgeBase64, entry.paramsJson, System.currentTimeMillis())
                ApiResponseCache.put(h5Entry)
                if (entry.id != h5Key) {
                    ApiResponseCache.remove(entry.id)
                    LoggerDebug.i("cashier_log", "fallback refresh: wrote h5Key md5=${h5Key.substringAfterLast(':')} deleted storedMd5=${entry.id.substringAfterLast(':')}")
                }
            } else {
                // The normal case overwrites the same id with the new value and the current time.
                ApiResponseCache.put(
                    ApiCancheEntity(entry.id, bridgeBase64, entry.paramsJson, System.currentTimeMillis())
                )
            }
            onFinished()
        }

        /**
         * A failed request still calls onFinished, so the serial queue and the refreshing flag
         * keep progressing.
         */
        override fun requestFail(resultCode: Int, errorMsg: String?) {
            LoggerDebug.e("cashier_log", "refreshOne fail: ${parsed.url} code=$resultCode msg=$errorMsg")
            onFinished()
        }

        /**
         * Errors are handled the same way as failures: logged, then onFinished.
         */
        override fun onError(resultCode: Int, errorMsg: String?) {
            LoggerDebug.e("cashier_log", "refreshOne error: ${parsed.url} code=$resultCode msg=$errorMsg")
            onFinished()
        }
    }
}
