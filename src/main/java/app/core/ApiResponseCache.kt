/*
 * Keeps API responses in two levels: an in-memory LruCache (L1) that is sized by character count,
 * backed by a database repository (L2). Reads try L1, then L2 with an L1 backfill, then a fallback
 * over other entries that share the key's URL prefix, accepted only through the optional
 * md5Matcher. Writes first evict older entries under the same prefix, keep small values in L1 and
 * insert into L2. L1 is emptied on low memory or on a moderate or higher trim level.
 */
package app.core

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.util.Log
import android.util.LruCache
import com.android.basecomp.application.AppStartHelper
import com.brivitor.databaseapi.mall.entity.ApiCancheEntity

internal object ApiResponseCache {

    /** L1 容量上限（按字符数计） */
    private const val MAX_L1_BYTES = 4_000_000

    /** 单条 value 超过此阈值不进 L1，避免大 payload 挤占容量 */
    private const val MAX_L1_ENTRY_BYTES = 150_000

    /**
     * Weight is key length plus value and paramsJson lengths, with a minimum of 1, so the
     * 4,000,000 cap counts characters and not entries; e.g. a 40-character key with a
     * 1,000-character value and no params weighs 1,040.
     */
    private val memoryCache = object : LruCache<String, ApiCancheEntity>(MAX_L1_BYTES) {
        override fun sizeOf(key: String, value: ApiCancheEntity): Int =
            (key.length + (value.value?.length ?: 0) + (value.paramsJson?.length ?: 0))
                .coerceAtLeast(1)
    }

    // ── 模糊缓存匹配（可选） ─────────────────────────────────────────────

    /**
     * 模糊匹配回调。新 key 的 md5 后缀不能命中时，可用此回调判断 existing 是否语义相同。
     *
     * 例如：
     * ```
     * ApiResponseCache.md5Matcher = { newKey, existing ->
     *     // 从 existing 反序列化请求参数，与新请求参数做语义比对
     *     decideReuseByQueryParams(newKey, existing)
     * }
     * ```
     *
     * 未设置时（null）跳过 fallback 匹配。
     */
    var md5Matcher: ((queryKey: String, existing: ApiCancheEntity) -> Boolean)? = null

    /**
     * Registration runs once, when the object is first used; if it throws, the error is only
     * logged and L1 then gets no memory-pressure eviction.
     */
    init {
        try {
            AppStartHelper.getApplication().registerComponentCallbacks(object : ComponentCallbacks2 {
                override fun onConfigurationChanged(newConfig: Configuration) {}

                @Suppress("DEPRECATION")
                override fun onLowMemory() {
                    memoryCache.evictAll()
                    Log.i("cashier_log", "L1 evicted onLowMemory")
                }

                override fun onTrimMemory(level: Int) {
                    // 只响应 TRIM_MEMORY_MODERATE 及以上级别
                    if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
                        // With sizeOf overridden, LruCache.size() returns the summed weight, so
                        // the logged freedEntries is a character total and not an entry count.
                        val freed = memoryCache.size()
                        memoryCache.evictAll()
                        Log.i("cashier_log", "L1 evicted onTrimMemory level=$level, freedEntries=$freed")
                    }
                }
            })
        } catch (e: Throwable) {
            Log.e("cashier_log", "registerComponentCallbacks failed: ${e.message}")
        }
    }

    // ── 基础读写 ─────────────────────────────────────────────────────────

    /**
     * 从 L1 内存缓存读取（同步，无 IO）。
     */
    fun getFromMemory(key: String): ApiCancheEntity? = memoryCache.get(key)

    /**
     * 依次读取 L1、DB（L2）与前缀 fallback；
     * L2 命中时回填 L1 并返回。
     */
    fun getValue(key: String): String {
        // An empty key never reaches either level and reads as an empty string.
        if (key.isEmpty()) return ""

        // L1 命中
        val memoryHit = memoryCache.get(key)
        if (memoryHit != null) {
            Log.i("cashier_log", "getValue [L1-HIT] key=${key.substringAfterLast(':')}")
            // An L1 entry with a null value returns an empty string without consulting L2.
            return memoryHit.value ?: ""
        }

        // L2 命中（当前 MD5）
        val dbEntity = runCatching { ApiCacheRepository.getCacheMain(key) }
            .onFailure { Log.e("cashier_log", "L2 getCacheMain failed key=$key: ${it.javaClass.simpleName} ${it.message}") }
            .getOrNull()
        // A repository exception is logged and treated as a miss, so the lookup falls through to
        // the prefix fallback.
        val dbValue = dbEntity?.value
        if (!dbValue.isNullOrEmpty()) {
            Log.i("cashier_log", "getValue [L2-HIT] key=${key.substringAfterLast(':')}")
            // 回填 L1（仅小 payload）
            if (dbValue.length <= MAX_L1_ENTRY_BYTES) {
                // dbEntity is non-null here because dbValue came from it; values over 150,000
                // characters are not backfilled, so each read of them goes back to L2.
                memoryCache.put(key, dbEntity!!)
            }
            return dbValue
        }

        // L2 当前 MD5 未命中 → 前缀 fallback
        val fallbackValue = queryByPrefix(key)
        // A fallback miss returns null or empty, and that collapses to the empty string below.
        if (!fallbackValue.isNullOrEmpty()) return fallbackValue

        return ""
    }

    /**
     * 仅从 L1 内存缓存删除指定 key。
     */
    fun removeFromMemory(key: String) {
        if (key.isNotEmpty()) {
            memoryCache.remove(key)
        }
    }

    /**
     * 写入缓存（L1 同步 + L2 异步）。
     */
    fun put(entity: ApiCancheEntity) {
        if (entity.id.isEmpty()) return

        // 写入前驱逐同 URL 的旧 md5 版本（内部过滤 entity.id 自身）
        evictSameUrl(entity.id)

        // Large values skip L1 but are still sent to L2.
        if ((entity.value?.length ?: 0) <= MAX_L1_ENTRY_BYTES) {
            memoryCache.put(entity.id, entity)
        }
        // Errors from the L2 insert are only logged; put reports nothing back to its caller.
        ApiCacheRepository.insert(entity)
            .subscribe(
                { },
                { e ->
                    Log.e("cashier_log", "L2 put failed key=${entity.id}: ${e.javaClass.simpleName} ${e.message}")
                }
            )
    }

    /**
     * 便捷写入（仅字符串 value）。
     */
    fun putValue(key: String, value: String, paramsJson: String? = null) {
        // An empty key or value is ignored; the timestamp is taken at write time.
        if (key.isEmpty() || value.isEmpty()) return
        put(ApiCancheEntity(key, value, paramsJson, System.currentTimeMillis()))
    }

    /**
     * 删除指定 key（L1 + L2）。
     */
    fun remove(key: String) {
        if (key.isEmpty()) return
        memoryCache.remove(key)
        // Errors from the L2 delete are ignored.
        ApiCacheRepository.delete(key)
            .subscribe({ }, { })
    }

    /**
     * 批量删除（L1 + L2）。
     */
    fun removeAll(keys: List<String>) {
        if (keys.isEmpty()) return
        keys.forEach { memoryCache.remove(it) }
        ApiCacheRepository.deleteAll(keys)
            .subscribe({ }, { })
    }

    // ── 前缀 fallback ────────────────────────────────────────────────────

    /**
     * 从 key 的最后一个冒号处截取前缀，生成该 URL 所有版本的查询前缀。
     * 例：apiCache:v1:084xxx → apiCache:v1:
     *
     * @return 前缀字符串，如果 key 中不含冒号（或冒号位于开头）则返回 null
     */
    private fun buildPrefix(key: String): String? {
        // 先剥离 "apiCache:" 前缀
        val raw = if (key.startsWith("apiCache:")) {
            // E.g. apiCache:v1:api:/apiPath:md5 becomes v1:api:/apiPath:md5, and the cut at its
            // last colon then gives apiCache:v1:api:/apiPath: as the prefix.
            key.removePrefix("apiCache:")   // "v1:api:/apiPath:md5xxx"
        } else {
            key
        }
        // 找最后一个冒号，去掉 MD5，保留末尾的冒号
        val lastColon = raw.lastIndexOf(':')
        // A key with no colon after stripping, or only a leading one, has no URL part; e.g.
        // apiCache:abc leaves raw abc with index -1, so there is no prefix, and no fallback or
        // eviction.
        if (lastColon <= 0) return null
        // 加回 "apiCache:" 前缀
        return "apiCache:" + raw.substring(0, lastColon) + ":"
    }

    /**
     * 清除除 keepKey 以外的所有同 URL 旧 md5 条目（L1 + L2）。
     * 内部自动过滤 keepKey 本身。
     */
    private fun evictSameUrl(keepKey: String) {
        // With no prefix nothing is evicted; a repository failure also skips eviction without
        // logging.
        val prefix = buildPrefix(keepKey) ?: return
        val entries = runCatching { ApiCacheRepository.getByPrefix(prefix) }
            .getOrNull() ?: return

        val toDelete = entries.filter { it.id != keepKey }
        if (toDelete.isEmpty()) return

        // The ids go into a set so the snapshot scan below checks membership quickly.
        val ids = toDelete.map { it.id }.toSet()
        ids.forEach { memoryCache.remove(it) }
        // 同步扫 L1 snapshot，驱逐以其他 key 缓存的同一批条目
        val snapshot = runCatching { memoryCache.snapshot() }.getOrNull()
        snapshot?.forEach { (cachedKey, cachedEntity) ->
            if (cachedEntity.id in ids) {
                memoryCache.remove(cachedKey)
            }
        }

        // This L2 delete is issued before put inserts the new entity, and its errors are ignored.
        ApiCacheRepository.deleteAll(toDelete.map { it.id })
            .subscribe({ }, { })

        Log.i(
            "cashier_log",
            "evictSameUrl: prefix=$prefix removed ${toDelete.size} old md5 entries, kept=${keepKey.substringAfterLast(':')}"
        )
    }

    /**
     * 按 key 的 URL 前缀查询 L2，通过 md5Matcher 语义比对，决定是否复用已有缓存。
     * md5Matcher 未设置（null）时返回 null。
     *
     * @param queryKey 当前使用的完整 key
     * @return fallback 命中的响应字符串，未命中返回 null
     */
    private fun queryByPrefix(queryKey: String): String? {
        // The exact key already missed in L2, so only sibling entries under the prefix are
        // candidates, and the first one the matcher accepts wins, in repository order.
        val prefix = buildPrefix(queryKey) ?: return null
        val entries = runCatching { ApiCacheRepository.getByPrefix(prefix) }
            .onFailure { Log.e("cashier_log", "L2 prefix query failed prefix=$prefix: ${it.javaClass.simpleName} ${it.message}") }
            .getOrNull() ?: return null
        if (entries.isEmpty()) return null

        // md5Matcher 未设置时不做 fallback
        val matcher = md5Matcher ?: return null

        val match = entries.firstOrNull { entity ->
            entity.id != queryKey && matcher(queryKey, entity)
        } ?: return null
        Log.i("cashier_log", "fallback hit: $prefix storedMd5=${match.id.substringAfterLast(':')} → currentMd5=${queryKey.substringAfterLast(':')}")

        // 回填当前 key
        val value = match.value
        if (!value.isNullOrEmpty() && value.length <= MAX_L1_ENTRY_BYTES) {
            // The matched entity is cached under queryKey but keeps its old id, so a later
            // evictSameUrl can still find and drop it through the snapshot scan, which compares
            // entity ids.
            memoryCache.put(queryKey, match)
        }
        // The value can be null or empty; getValue turns that into an empty string.
        return value
    }
}
