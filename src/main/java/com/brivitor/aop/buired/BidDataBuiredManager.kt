/*
 * Collects analytics events from many callers and uploads them one at a time in the background.
 * The public buired and logEventFail overloads capture the event fields, the user id and a
 * timestamp, then push the event into an unbounded channel without blocking. A single coroutine on
 * one IO thread drains that channel and builds a JSON body plus a separate fact object for each
 * event. It encrypts the body, then waits for the upload callback before taking the next event.
 * Network type is cached for five minutes and the carrier is read once.
 */
package com.brivitor.aop.buired

import com.alibaba.fastjson.JSONObject
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.channel.ChannelManager
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.SilentRequestResult
import com.brivitor.aop.util.LoggerDebug
import app.core.AesUtil
import app.core.IdcConfig
import app.core.DeviceInfo
import app.core.PhoneInfoUtils
import app.core.DeviceUuidManager
import app.core.NetworkUtil
import app.core.StringUtils
import app.core.UserPropertyManager
import app.core.UserSessionManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object BidDataBuiredManager {
    private const val TAG = "BidDataBuiredManager"

    /**
     * 埋点事件数据类，封装进入队列时捕获的数据。
     */
    data class BuiredEvent(
        val category: String?,
        val action: String?,
        val label: String?,
        val screen: String?,
        val source: String?,
        val medium: String?,
        val campaign: String?,
        val extra: Map<String, Any?>?,
        val uid: String?,
        val timestamp: Long
    )

    /**
     * 无界队列，由单线程协程顺序消费，避免并发瓶颈。
     */
    private val reportChannel = Channel<BuiredEvent>(capacity = Channel.UNLIMITED)

    // 使用 SupervisorJob()，异常不取消整个兄弟协程
    private val reportScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(1)
    )

    /**
     * Starts the only consumer when the object first loads. Catching Throwable around each event
     * keeps one failed build or upload from ending the loop and leaving later events stuck in the
     * channel.
     */
    init {
        reportScope.launch {
            for (event in reportChannel) {
                try {
                    processAndUpload(event)
                } catch (e: Throwable) {
                    LoggerDebug.e(TAG, "buried report error: ${e.message}")
                }
            }
        }
    }

    /**
     * Volatile so a value written on the consumer thread is seen by any later reader without
     * locking.
     */
    @Volatile
    private var cachedNetworkType: String? = null

    @Volatile
    private var networkTypeCacheTime: Long = 0

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private const val NETWORK_TYPE_CACHE_TTL_MS = 5 * 60 * 1000L

    /**
     * If the cache is set at t=0, a call at t=299999 returns the cached value. A call at t=300000
     * fails the check and queries NetworkUtil again.
     */
    private fun currentNetworkType(): String {
        val now = System.currentTimeMillis()
        val cached = cachedNetworkType
        if (cached != null && now - networkTypeCacheTime < NETWORK_TYPE_CACHE_TTL_MS) {
            return cached
        }

        val nt = NetworkUtil.getNetworkType(AppStartHelper.application).value
        // Any network type other than 2G, 3G, 4G or Wi-Fi is reported as the literal text "null",
        // not as a JSON null.
        val result = when {
            nt == NetworkUtil.NetworkType.Net2G.value -> "2G"
            nt == NetworkUtil.NetworkType.Net3G.value -> "3G"
            nt == NetworkUtil.NetworkType.Net4G.value -> "4G"
            nt == NetworkUtil.NetworkType.Wifi.value -> "wifi"
            else -> "null"
        }
        cachedNetworkType = result
        networkTypeCacheTime = now
        return result
    }

    // 惰性初始化 carrierOperator，首次访问时才获取后续复用
    private val carrierOperatorLazy = lazy {
        // Runs once per process, so a SIM change during the session is not picked up. An empty
        // operator or "_" is reported as the text "null".
        val op = PhoneInfoUtils.getSimOperator(AppStartHelper.application)
        if (StringUtils.isEmpty(op) || "_" == op) "null" else op
    }

    private fun getCarrierOperator(): String = carrierOperatorLazy.value

    /**
     * 通过 suspendCancellableCoroutine 将 reportNetDelayInfo 的回调包装为挂起函数，
     * 保证上传结束后才处理下一个队列元素，实现背压。
     */
    private suspend fun awaitReport(appId: String, data: String, fact: String) {
        // Suspends the consumer until the request finishes. Both onComplete and onError resume
        // normally, so a failed upload still lets the queue move on. The isActive check stops a
        // second resume after cancellation.
        suspendCancellableCoroutine<Unit> { cont ->
            val observer = object : SilentRequestResult() {
                override fun onComplete() {
                    LoggerDebug.e(TAG, "report onComplete")
                    if (cont.isActive) cont.resume(Unit)
                }

                override fun onError(e: Throwable) {
                    LoggerDebug.e(TAG, "report onError: ${e.message}")
                    if (cont.isActive) cont.resume(Unit)
                }
            }
            DataManager.reportNetDelayInfo(appId, data, fact)
                .subscribe(observer)
            // If the consumer coroutine is cancelled, disposing the observer releases the
            // subscription.
            cont.invokeOnCancellation { observer.dispose() }
        }
    }

    /**
     * Overloads without source, medium and campaign arguments fill them from the global
     * attribution properties.
     */
    @JvmStatic
    fun buired(category: String?, action: String?, label: String?, screen: String?) {
        reportWithGlobalAttribution(category, action, label, screen, null)
    }

    @JvmStatic
    fun buired(category: String?, action: String?, label: String?, screen: String?, orderType: String?) {
        reportWithGlobalAttribution(category, action, label, screen, mapOf("order_type" to orderType))
    }

    /**
     * The Long stayTime sits before screen here, which is the only thing separating this overload
     * from the orderType one.
     */
    @JvmStatic
    fun buired(category: String?, action: String?, label: String?, stayTime: Long, screen: String?) {
        reportWithGlobalAttribution(category, action, label, screen, mapOf("stay_time" to stayTime))
    }

    @JvmStatic
    fun buired(category: String?, action: String?, label: String?, screen: String?, orderType: String?, stayTime: Long) {
        reportWithGlobalAttribution(category, action, label, screen, mapOf("stay_time" to stayTime, "order_type" to orderType))
    }

    /**
     * Overloads that take explicit source, medium and campaign bypass the global attribution
     * values.
     */
    @JvmStatic
    fun buired(category: String?, action: String?, label: String?, screen: String?, source: String?, medium: String?, campaign: String?) {
        report(category, action, label, screen, source, medium, campaign, null)
    }

    @JvmStatic
    fun buired(category: String?, action: String?, label: String?, stayTime: Long, screen: String?, source: String?, medium: String?, campaign: String?) {
        report(category, action, label, screen, source, medium, campaign, mapOf("stay_time" to stayTime))
    }

    @JvmStatic
    fun buired(category: String?, action: String?, label: String?, screen: String?, extra: Map<String, String>?) {
        reportWithGlobalAttribution(category, action, label, screen, extra)
    }

    @JvmStatic
    fun buired(category: String?, action: String?, label: String?, screen: String?, extra: Map<String, String>?, source: String?, medium: String?, campaign: String?) {
        report(category, action, label, screen, source, medium, campaign, extra)
    }

    /**
     * Failure events travel as ordinary events, with errcode and msg added to params.
     */
    @JvmStatic
    fun logEventFail(category: String?, action: String?, label: String?, screen: String?, errcode: Int, msg: String?) {
        reportWithGlobalAttribution(category, action, label, screen, mapOf("errcode" to errcode, "msg" to msg))
    }

    /**
     * 构建单条埋点记录（非阻塞，仅做数据捕获）。
     * 拼装后投入无界队列，由单线程协程顺序调用 reportNetDelayInfo()，上报结束后处理下一条。
     */
    private fun report(
        category: String?, action: String?, label: String?, screen: String?,
        source: String?, medium: String?, campaign: String?,
        extra: Map<String, Any?>?
    ) {
        // The user id and timestamp are taken at call time, so an event queued before a logout
        // still carries the old user.
        val event = BuiredEvent(
            category, action, label, screen, source, medium, campaign,
            extra, UserSessionManager.getInstance().getUserId(), System.currentTimeMillis()
        )
        if (DeviceInfo.isDebug()) {
            LoggerDebug.i(TAG, "埋点参数（进入队列，不含公参）report: $event")
        }
        // The channel has unlimited capacity, so the caller returns at once and the upload happens
        // later on the consumer thread.
        reportChannel.trySend(event)
    }

    /**
     * 自动注入全局归因参数 (source/medium/campaign) + extra。
     */
    private fun reportWithGlobalAttribution(
        category: String?, action: String?, label: String?, screen: String?,
        extra: Map<String, Any?>?
    ) {
        // Attribution is read when the event is enqueued, not when it is uploaded.
        val mgr = UserPropertyManager.getInstance()
        report(category, action, label, screen, mgr.getSource(), mgr.getMedium(), mgr.getCampaign(), extra)
    }

    /**
     * 处理队列中的埋点事件：拼装 body + fact，加密后执行上报 HTTP。
     * 所有耗时操作（DeviceInfo 获取、body 拼装、加密、网络请求）均在 IO 线程执行。
     */
    private suspend fun processAndUpload(event: BuiredEvent) {
        LoggerDebug.i(TAG, "processAndUpload:$event")

        val bodyInfo = JSONObject()
        val extFact = JSONObject()
        val data = JSONObject()
        val params = JSONObject()
        // module feeds both the uid prefix and the idc_key param.
        val module = if (IdcConfig.getInstance().isOverseas()) "os" else "tw"
        // Brand, model and OS version are joined with no separator.
        val deviceType = PhoneInfoUtils.getBrand() + PhoneInfoUtils.getModel() + PhoneInfoUtils.getOsVersion()
        val deviceSystem = PhoneInfoUtils.getSdkVersion().toString()
        val souce = ChannelManager.getInstance().getChannelCode()
        val uid = event.uid
        val cuid = DeviceUuidManager.getInstance().getUuid()
        val version = DeviceInfo.getVersionName()
        val versionCode = DeviceInfo.getVersionCode()
        val language = DeviceInfo.getLanguage()
        val networkType = currentNetworkType()

        val btyp = "STAT_INFO"
        val appId = 4001

        extFact.put("subtype", btyp)
        if (!StringUtils.isEmpty(deviceType)) extFact.put("md", deviceType)
        if (!StringUtils.isEmpty(deviceSystem)) extFact.put("sv", deviceSystem)
        extFact.put("src", souce)
        extFact.put("ver", version)
        extFact.put("nw", networkType)
        extFact.put("cop", getCarrierOperator())

        bodyInfo.put("btyp", btyp)
        bodyInfo.put("appId", appId)
        // Overseas uid "123" becomes "os_123". A null or empty uid is passed through unchanged.
        val newUid = if (!StringUtils.isEmpty(uid)) "${module}_${uid}" else uid
        bodyInfo.put("uid", newUid)
        bodyInfo.put("cuid", cuid)
        bodyInfo.put("ver", version)
        bodyInfo.put("vcd", versionCode)
        bodyInfo.put("src", souce)
        // ct is the enqueue time, so it can be earlier than the upload when the queue is backed
        // up.
        bodyInfo.put("ct", event.timestamp)

        data.put("keyword", event.category)
        params.put("action", event.action)
        params.put("label", event.label)
        params.put("screen", event.screen)
        params.put("source", event.source)
        params.put("medium", event.medium)
        params.put("campaign", event.campaign)
        params.put("lang", language)
        params.put("idc_key", module)

        // Extra entries are added after the fixed keys, so an extra key such as "screen" replaces
        // the fixed value.
        event.extra?.forEach { (k, v) -> params.put(k, v) }
        data.put("params", params)
        bodyInfo.put("data", data)

        if (DeviceInfo.isDebug()) {
            LoggerDebug.i(TAG, "body:$bodyInfo")
            LoggerDebug.i(TAG, "fact:$extFact")
        }

        // Only the body is encrypted. The fact object goes as a plain JSON string alongside it.
        val encryptedData = AesUtil.encrypt(bodyInfo.toString())
        // The consumer stays suspended here until the upload completes or fails.
        awaitReport(appId.toString(), encryptedData, extFact.toString())
    }
}
