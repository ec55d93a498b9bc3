/*
 * Caches per-pad P2P connection addresses in the local database for 180 seconds. prefetchP2pInfos
 * collects the IDs of pads that support P2P and requests them all in one call. P2pPrefetchCallback
 * then runs on an IO thread, writes one cache row per pad and purges stale rows. loadCachedP2pInfo
 * reads a row synchronously and returns it only while it is fresh and has a WebSocket or TCP
 * address.
 */
package app.core

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.dao.AppDatabase
import com.brivitor.databaseapi.pad.entity.P2pCacheEntity
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.bean.P2pInfoBean
import io.reactivex.schedulers.Schedulers

/**
 * P2P预取助手
 *
 * 核心功能：
 * 1. loadCachedP2pInfo()    — 同步读缓存，返回未过期的P2P连接信息。
 * 2. prefetchP2pInfos()     — 批量预取P2P信息用于后台缓存，不存入PadEntity。
 * 3. P2pPrefetchCallback    — 批量预取HTTP响应回调，逐pad写入DB缓存。
 *
 * 本类不持有Presenter/View引用。
 * 缓存有效期180秒。
 */
object P2pPrefetchHelper {

    /**
     * 从数据库读缓存，同步调用。
     *
     * @return 未过期的P2P缓存，null表示未命中或已过期
     */
    fun loadCachedP2pInfo(context: Context, padItemId: String): P2pCacheEntity? {
        val dao = AppDatabase.getDatabase(context.applicationContext).getAdsDao()
        val entity = dao.getP2pCache(padItemId) ?: return null
        // A cache time of zero or less counts as no cache.
        if (entity.p2pCacheTime <= 0) return null
        // Age is in milliseconds: a row written 179,000 ms ago is returned, but one written
        // 181,000 ms ago is not. Exactly 180,000 still counts as fresh.
        if (System.currentTimeMillis() - entity.p2pCacheTime > 180_000L) return null
        // 只要有一个可用IP即返回，不严格要求全部存在
        return if (!entity.remoteWsIp.isNullOrEmpty() || !entity.remoteTcpIp.isNullOrEmpty()) entity else null
    }

    /**
     * 批量预取P2P信息，写入DB缓存供下次使用。
     * 不修改任何 PadEntity，纯后台缓存预热。
     *
     * @param context 应用上下文
     * @param padEntityList 完整的 PadEntity 列表
     */
    fun prefetchP2pInfos(context: Context, padEntityList: List<PadEntity>) {
        // Setting the enable_p2p_batch_prefetch flag to false turns prefetching off; when the flag
        // is unset, prefetching is on.
        if (!MmkvStore.getBoolean2("enable_p2p_batch_prefetch", true)) return
        LoggerDebug.i("P2pPrefetchHelper", "prefetchP2pInfos")
        // Keeps only pads with isSupportP2p "1" and a non-empty ID; the literal text "null" counts
        // as a missing ID.
        val p2pPadIds = padEntityList
            .filter { it.isSupportP2p == "1" && !it.padId.isNullOrEmpty() && it.padId != "null" }
            .map { it.padId }
        val padIdsStr = p2pPadIds.joinToString(",")
        LoggerDebug.i("P2pPrefetchHelper", "p2pPadIds: $padIdsStr")
        if (padIdsStr.isEmpty()) return
        LoggerDebug.i("P2pPrefetchHelper", "P2P batch prefetch start for pads: $padIdsStr")
        // The application context outlives any activity passed in, so the asynchronous callback
        // does not keep that activity alive.
        val appContext = context.applicationContext
        DataManager.getPadP2pInfos(padIdsStr)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(P2pPrefetchCallback(appContext, P2pInfoBean::class.java))
    }

    /**
     * 批量预取HTTP响应后台回调。逐pad写入DB P2P缓存。
     */
    class P2pPrefetchCallback(
        private val appContext: Context,
        clazz: Class<P2pInfoBean>
    ) : BaseCommonRequestResult<P2pInfoBean>(appContext, clazz, false) {
        override fun onSuccess(result: P2pInfoBean?) {
            val dao = AppDatabase.getDatabase(appContext).getAdsDao()
            if (result != null && result.getResultInfo() != null) {
                val list = result.getResultInfo().getList()
                if (list != null) {
                    for (detail in list) {
                        val padId = detail.getPadId()
                        val remoteList = detail.getRemoteList()
                        // A pad with no remote entries gets no new row, so any older row for it
                        // stays until it expires. Only the first remote entry is stored.
                        if (remoteList == null || remoteList.isEmpty()) continue
                        val p2pInfo = remoteList[0]
                        val cache = P2pCacheEntity(padId)
                        cache.setRemoteWsIp(p2pInfo.getRemoteWsIp())
                        cache.setRemoteUdpIp(p2pInfo.getRemoteUdpIp())
                        cache.setRemoteTcpIp(p2pInfo.getRemoteTcpIp())
                        cache.setRemoteTcpPort(p2pInfo.getRemoteTcpPort())
                        cache.setRemoteWsPort(p2pInfo.getRemoteWsPort())
                        cache.setRemoteUdpPort(p2pInfo.getRemoteUdpPort())
                        // loadCachedP2pInfo measures the 180-second limit from this write time.
                        cache.setP2pCacheTime(System.currentTimeMillis())
                        dao.saveP2pCache(cache)
                        LoggerDebug.i("P2pPrefetchHelper", "P2P batch prefetch success for pad: $padId")
                    }
                }
            }
            // Runs even when the response is null or has no list, passing a cutoff 180 seconds
            // before now.
            dao.pruneP2pCache(System.currentTimeMillis() - 180_000L)
        }

        /**
         * Errors are only logged, and existing cache rows are left untouched.
         */
        override fun onError(code: Int, message: String?) {
            LoggerDebug.e("P2pPrefetchHelper", "P2P batch prefetch error: $code $message")
        }

        override fun requestFail(code: Int, message: String?) {
            LoggerDebug.e("P2pPrefetchHelper", "P2P batch prefetch fail: $code $message")
        }
    }
}
