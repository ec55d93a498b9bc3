/*
 * Pre-fills an API response cache for the cashier screens by sending the same POST requests those
 * screens make and storing each response under the same cache key. warmUp is the main entry point.
 * It checks a running flag, a feature switch and login, then sends either parameter sets recorded
 * from H5 traffic or a native chain (IDC info, then classify, then goods option, then goods list).
 * It counts completions in pendingCount until the run is marked done. warmUpCascadeOnly and
 * warmCascadeForceClassify refresh only the classify, option and goods keys, using their own
 * counters and a ten-minute throttle per URL. Every request helper calls its callback on every
 * code path shown, passing the resultInfo text or null, and that is what lets the counters reach
 * zero.
 */
package app.core

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.bean.HttpStringBean
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.http.HttpStringRequestResult
import com.jalvinia.libnetwork.NetworkManager
import com.brivitor.aop.util.LoggerDebug
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object CashierCacheWarmer {

    /**
     * Set before any request is sent and cleared only in onWarmStepFinished, so a second warmUp
     * returns early while a run is still in progress.
     */
    @Volatile
    private var warmRunning = false
    /**
     * Written only when a full warmUp run completes. hasWarmedUp reads it, so it stays 0 until the
     * first run finishes.
     */
    @Volatile
    private var lastWarmTimeMillis = 0L
    /**
     * Taken and cleared by runIdleCallback, so any callback stored here runs at most once.
     */
    @Volatile
    private var idleCallback: Runnable? = null
    /**
     * SupervisorJob lets one failed launch end without cancelling the scope. Dispatchers.IO keeps
     * the cache reads and request setup off the main thread.
     */
    private val warmScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // 当前线程消息队列空闲时，在 IO 协程中执行预热
    fun warmUpOnIdle() {
        // Must be called on a thread that has a Looper. Otherwise myQueue fails, and the catch
        // below only logs the failure. The handler launches warmUp the first time that queue goes
        // idle.
        try {
            Looper.myQueue().addIdleHandler{
                warmScope.launch { warmUp() }
                false // 执行一次即移除
            }
        } catch (t: Throwable) {
            log("warmUpOnIdle register failed: ${t.message}")
        }
    }

    /**
     * Pairs a code with its ping so the list can be sorted by latency before it is joined.
     */
    data class IdcItem(val pingValue: Int, val idcCode: String)

    /**
     * Accepts either a bare JSON array or an object holding the array under "list" or "idcList".
     * It returns a comma-joined list of idcCode values ordered by ascending ping, or null when
     * nothing usable is found.
     */
    private fun parseIdcCodeList(raw: String?): String? {
        if (raw.isNullOrEmpty()) return null
        return try {
            // If parsing the text as an array throws, the text is parsed again as an object and
            // the nested array is looked up.
            val arr: JSONArray? = try {
                JSON.parseArray(raw)
            } catch (_: Throwable) {
                val obj = JSON.parseObject(raw) ?: return null
                obj.getJSONArray("list") ?: obj.getJSONArray("idcList") ?: return null
            }

            if (arr == null || arr.isEmpty()) return null

            val items = arrayListOf<IdcItem>()
            for (i in 0 until arr.size) {
                // Entries that are not objects, or that have no idcCode, are skipped rather than
                // ending the whole parse.
                val o = arr.getJSONObject(i) ?: continue
                val code = o.getString("idcCode")
                if (code.isNullOrEmpty()) continue
                // A missing or non-positive ping becomes Int.MAX_VALUE so those codes sort last.
                // For example, A=30, B=0 and C=10 give "C,A,B".
                val ping = o.getIntValue("pingValue").let { if (it > 0) it else Int.MAX_VALUE }
                items.add(IdcItem(ping, code))
            }

            if (items.isEmpty()) return null

            // sortedBy is stable, so codes with equal ping keep their response order.
            items.sortedBy { it.pingValue }
                .joinToString(",") { it.idcCode }
        } catch (t: Throwable) {
            log("parseIdcCodeListFromResponse error: ${t.message}")
            null
        }
    }

    /**
     * The URLs are built once when the object is first initialised. warmUp matches recorded cache
     * keys against these exact strings, so a recorded URL must equal one of them character for
     * character to count as known.
     */
    private val apiBaseUrl = UrlConstant.osfingerauth()
    private val padConfigUrl = "$apiBaseUrl/config/getPadConfig.json"
    private val configUrl = "$apiBaseUrl/config/getConfig.json"
    private val hitClientRuleUrl = "$apiBaseUrl/config/get/hitClientRule.json"
    private val gameRecommendGoodsConfigUrl = "$apiBaseUrl/gameRecommendGoods/configs.json"
    private val couponMineUrl = "$apiBaseUrl/coupon/mine.json"
    private val idcDomainInfoUrl = "$apiBaseUrl/pad/get/idcDomainInfo.json"
    private val classifyUrl = "$apiBaseUrl/order/getNewVersionClassify.json"
    private val goodsOptionUrl = "$apiBaseUrl/order/newVersionPadClassify/goodsOption.json"
    private val goodsListUrl = "$apiBaseUrl/goods/v3/getGoods.json"

    /**
     * Takes the classifyValue of the first element of the classify array as the default choice.
     * Returns null for empty input, an empty array, unparsable text, or an empty value, and
     * callers then stop the chain.
     */
    private fun pickDefaultClassifyValue(raw: String?): String? {
        if (raw.isNullOrEmpty()) return null
        return try {
            val arr = JSON.parseArray(raw)
            if (arr.size == 0) return null
            val first = arr.getJSONObject(0) ?: return null
            first.getString("classifyValue")?.takeIf { it.isNotEmpty() }
        } catch (t: Throwable) {
            log("pickDefaultClassifyValue error: ${t.message}")
            null
        }
    }

    /**
     * Picks goodsClassifyId in priority order: the first attribute with recommendFlag 1, then the
     * first with flag 2, then the first attribute at all. Empty strings are skipped at each stage.
     * For example, [{flag 2, id "b"}, {flag 1, id "a"}] yields "a".
     */
    private fun pickGoodsClassifyId(raw: String?): String {
        // Returns "" rather than null on every failure path, so the goods request is still sent
        // with an empty goodsClassifyId.
        if (raw.isNullOrEmpty()) return ""
        return try {
            val root = JSON.parseObject(raw) ?: return ""
            val attrs = root.getJSONArray("attributes") ?: return ""
            if (attrs.size == 0) return ""

            val list = ArrayList<com.alibaba.fastjson.JSONObject>()
            for (i in 0 until attrs.size) {
                val o = attrs.getJSONObject(i) ?: continue
                list.add(o)
            }

            val recommend = list.firstOrNull { it.getIntValue("recommendFlag") == 1 }
                ?.getString("goodsClassifyId")
                ?.takeIf { it.isNotEmpty() }
            if (!recommend.isNullOrEmpty()) return recommend

            val recommendVip = list.firstOrNull { it.getIntValue("recommendFlag") == 2 }
                ?.getString("goodsClassifyId")
                ?.takeIf { it.isNotEmpty() }
            if (!recommendVip.isNullOrEmpty()) return recommendVip

            val first = list.firstOrNull()
                ?.getString("goodsClassifyId")
                ?.takeIf { it.isNotEmpty() }
            first ?: ""
        } catch (t: Throwable) {
            log("pickGoodsClassifyId error: ${t.message}")
            ""
        }
    }

    /**
     * Forced native chain from a classify response: option request, then goods list request, then
     * onDone. onDone runs exactly once, either here when no default classifyValue exists or after
     * the goods request reports back.
     */
    private fun warmCascadeForce(
        classifyResponse: String?,
        h5Version: Long,
        idcCodeList: String?,
        onDone: () -> Unit
    ) {
        val classifyValue = pickDefaultClassifyValue(classifyResponse)
        if (classifyValue.isNullOrEmpty()) {
            log("warmCascadeForce break: classifyValue empty")
            onDone()
            return
        }

        val optionParamsMap = linkedMapOf<String, Any>(
            "classifyValue" to classifyValue,
            "customMachine" to true,
            "simulation" to "normal"
        )
        // h5Version and idcCodeList are added only when meaningful, so the parameter map, and
        // therefore the cache key, matches a request that leaves them out.
        if (h5Version > 0) optionParamsMap["h5Version"] = h5Version
        if (!idcCodeList.isNullOrEmpty()) optionParamsMap["idcCodeList"] = idcCodeList

        warmRequestForce(goodsOptionUrl, optionParamsMap) { optionResponse ->
            val goodsClassifyId = pickGoodsClassifyId(optionResponse)
            val goodsParamsMap = linkedMapOf<String, Any>(
                "orderBizType" to "0",
                "classifyValue" to classifyValue,
                "padCodes" to "",
                "regionCode" to "",
                "goodsClassifyId" to goodsClassifyId,
                "simulation" to "normal",
                "stage" to "common"
            )
            if (h5Version > 0) goodsParamsMap["h5Version"] = h5Version
            warmRequestForce(goodsListUrl, goodsParamsMap) {
                onDone()
            }
        }
    }

    /**
     * 用 native getNewVersionClassify 返回的默认 classifyValue 请求 goodsOption
     */
    private fun requestOptionCascade(
        h5Version: Long,
        idcCodeList: String?,
        classifyResponse: String?
    ) {
        // Non-forced counterpart of warmCascadeForce, used by warmUp's native path. Its end,
        // whether an early break here or the goods callback, calls onWarmStepFinished exactly
        // once, which is the single cascade step counted in totalSteps.
        val classifyValue = pickDefaultClassifyValue(classifyResponse)
        if (classifyValue.isNullOrEmpty()) {
            log("cascade break: classifyValue empty")
            onWarmStepFinished()
            return
        }
        val optionParamsMap = linkedMapOf<String, Any>(
            "classifyValue" to classifyValue,
            "customMachine" to true,
            "simulation" to "normal"
        )
        if (h5Version > 0) optionParamsMap["h5Version"] = h5Version
        if (!idcCodeList.isNullOrEmpty()) optionParamsMap["idcCodeList"] = idcCodeList
        warmRequest(goodsOptionUrl, optionParamsMap) { optionResponse ->
            requestGoodsCascade(classifyValue, h5Version, optionResponse)
        }
    }

    /**
     * The option response fixes goodsClassifyId. A failed option request gives null, which
     * pickGoodsClassifyId turns into "", and the goods request is still sent.
     */
    private fun requestGoodsCascade(classifyValue: String, h5Version: Long, optionResponse: String?) {
        val goodsClassifyId = pickGoodsClassifyId(optionResponse)
        val goodsParamsMap = linkedMapOf<String, Any>(
            "orderBizType" to "0",
            "classifyValue" to classifyValue,
            "padCodes" to "",
            "regionCode" to "",
            "goodsClassifyId" to goodsClassifyId,
            "simulation" to "normal",
            "stage" to "common"
        )
        if (h5Version > 0) goodsParamsMap["h5Version"] = h5Version
        warmRequest(goodsListUrl, goodsParamsMap) {
            onWarmStepFinished()
        }
    }

    /**
     * Public entry to the forced native chain. It requests classify with the given IDC list, then
     * continues in warmCascadeForce, which calls onDone at the end.
     */
    fun warmCascadeForceClassify(idcCodeList: String?, onDone: () -> Unit) {
        val h5Version = OfflineWebManager.instance
            .getVersionCode(AppStartHelper.getApplication())
        val classifyParamsMap = linkedMapOf<String, Any>(
            "simulation" to "normal"
        )
        if (!idcCodeList.isNullOrEmpty()) classifyParamsMap["idcCodeList"] = idcCodeList
        warmRequestForce(classifyUrl, classifyParamsMap) { classifyResponse ->
            warmCascadeForce(classifyResponse, h5Version, idcCodeList, onDone)
        }
    }

    /**
     * Runs one full warm-up. The checks run in order: already running, switch off, cooldown, not
     * logged in. Only the switch-off and not-logged-in exits run the idle callback.
     */
    fun warmUp() {
        if (warmRunning) {
            log("warmUp already running, skip")
            return
        }
        if (!CashierCacheSwitch.isEnabled()) {
            log("warmUp skip: cashier api cache switch off")
            runIdleCallback()
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastWarmTimeMillis<0) {
            log("warmUp cooldown, skip (last=${now - lastWarmTimeMillis}ms ago)")
            return
        }
        if (!UserSessionManager.getInstance().isLoggedIn) {
            log("warmUp skip: not login")
            runIdleCallback()
            return
        }
        // The flag is raised before the records are read, so a concurrent caller sees a run in
        // progress from this point on.
        warmRunning = true

        val records = H5CacheRecord.getRecords()
        log("warmUp records keys=" + records.keys)
        val classifyRecord = records[classifyUrl]
        val goodsOptionRecord = records[goodsOptionUrl]
        val goodsRecord = records[goodsListUrl]

        // The H5 path needs recorded parameters for both option and goods. The classify record may
        // be missing, and its map is then whatever parseParamMap returns for null.
        val h5CascadeEnabled = (!goodsOptionRecord.isNullOrEmpty() && !goodsRecord.isNullOrEmpty())

        val baseKnownUrls = setOf(
            padConfigUrl,
            configUrl,
            hitClientRuleUrl,
            gameRecommendGoodsConfigUrl,
            couponMineUrl,
            idcDomainInfoUrl,
            classifyUrl,
            goodsOptionUrl,
            goodsListUrl
        )
        // Any recorded URL outside the nine known ones is warmed again with its recorded
        // parameters and counts as one extra step.
        val otherRecords = records.filterKeys { it !in baseKnownUrls }

        // H5 path: 6 base requests, 3 cascade requests and the extras, for example 9 with no
        // extras. Native path: 5 base requests plus 1 for the whole IDC chain, which ends in a
        // single onWarmStepFinished, so 6 plus the extras.
        val totalSteps = (if (h5CascadeEnabled) 6 else 5) + (if (h5CascadeEnabled) 3 else 1) + otherRecords.size
        // Set before any request is sent because a cache hit runs its callback synchronously.
        // Setting it later could let the count reach zero too early.
        pendingCount.set(totalSteps)
        log("warmUp start (h5Cascade=$h5CascadeEnabled, extra=${otherRecords.size})")

        if (h5CascadeEnabled) {
            // 预热基础接口
            listOf(padConfigUrl, configUrl, hitClientRuleUrl, gameRecommendGoodsConfigUrl, couponMineUrl, idcDomainInfoUrl).forEach {
                warmRequest(it, emptyMap<String, Any>()) { onWarmPreloadDone(it) }
            }

            // 以 H5 实际上送参数为 Key，只注入运行时必变字段
            // 注意：h5Version 和 idcCodeList 随运行时变化，需要动态注入
            val classifyParamsMap = parseParamMap(classifyRecord).toMutableMap()
            val goodsOptionParamsMap = parseParamMap(goodsOptionRecord).toMutableMap()
            val goodsParamsMap = parseParamMap(goodsRecord).toMutableMap()

            val idcCodeList = IdcCodeSorter.getSortedIdcCodes()
            if (!idcCodeList.isNullOrEmpty()) {
                classifyParamsMap["idcCodeList"] = idcCodeList
                goodsOptionParamsMap["idcCodeList"] = idcCodeList
                // Goods gets the IDC list only if H5 had sent one for it, so a goods key recorded
                // without idcCodeList is not altered.
                if (goodsParamsMap.containsKey("idcCodeList")) {
                    goodsParamsMap["idcCodeList"] = idcCodeList
                }
            } else {
                // 失败时移除 idcCodeList，避免用空值当 Key
                classifyParamsMap.remove("idcCodeList")
                goodsOptionParamsMap.remove("idcCodeList")
                goodsParamsMap.remove("idcCodeList")
            }
            // Defaults are added only when the recorded map lacks the key. Values H5 already sent
            // take precedence.
            if (!classifyParamsMap.containsKey("simulation")) {
                classifyParamsMap["simulation"] = "normal"
            }
            if (!goodsOptionParamsMap.containsKey("simulation")) {
                goodsOptionParamsMap["simulation"] = "normal"
            }
            // customMachine 是实际上送的参数，需设置与 H5 场景一致的值
            if (!goodsOptionParamsMap.containsKey("customMachine")) {
                goodsOptionParamsMap["customMachine"] = true
            }
            val h5Version = OfflineWebManager.instance
                .getVersionCode(AppStartHelper.getApplication())
            // A version of 0 or less is treated as unavailable, and the key is left out instead.
            if (h5Version > 0) {
                if (!goodsOptionParamsMap.containsKey("h5Version")) {
                    goodsOptionParamsMap["h5Version"] = h5Version
                }
                if (!goodsParamsMap.containsKey("h5Version")) {
                    goodsParamsMap["h5Version"] = h5Version
                }
            }

            log("warmUp h5Cascade: idcCodeList=${idcCodeList?.take(80)} classify=$classifyParamsMap option=$goodsOptionParamsMap goods=$goodsParamsMap")

            // 发起预热请求
            warmRequest(classifyUrl, classifyParamsMap) { onClassifyWarmDone(it) }
            warmRequest(goodsOptionUrl, goodsOptionParamsMap) { onOptionWarmDone(it) }
            warmRequest(goodsListUrl, goodsParamsMap) { onGoodsWarmDone(it) }
        } else {
            // 无旧缓存：预热 native 链路
            listOf(padConfigUrl, configUrl, hitClientRuleUrl, gameRecommendGoodsConfigUrl, couponMineUrl).forEach {
                warmRequest(it, emptyMap<String, Any>()) { onNativeWarmDone(it) }
            }
            warmRequest(idcDomainInfoUrl, emptyMap<String, Any>()) { idcResponse ->
                warmCascadeClassify(idcResponse)
            }
        }

        // 预热 H5 缓存记录中其余的非 base/cascade URL
        otherRecords.forEach { (url, payload) ->
            warmRequest(url, parseParamMap(payload)) { onExtraWarmDone(it) }
        }
    }

    /**
     * 仅刷新三级联动相关 key，不刷新静态配置接口
     * 用于 ping 更新后刷新缓存
     */
    fun warmUpCascadeOnly() {
        // Unlike warmUp, this does not check or set warmRunning, does not touch pendingCount, and
        // runs the idle callback on no path. It tracks its own completion in a local counter.
        if (!CashierCacheSwitch.isEnabled()) {
            log("warmUpCascadeOnly skip: cashier api cache switch off")
            return
        }
        if (!UserSessionManager.getInstance().isLoggedIn) {
            log("warmUpCascadeOnly skip: not login")
            return
        }
        log("warmUpCascadeOnly start (ping updated, refresh cascade keys)")

        // Starts at 1 for the single native chain and is reset to 3 when the H5 path sends three
        // independent requests.
        val cascadePending = AtomicInteger(1)
        val records = H5CacheRecord.getRecords()
        val classifyRecord = records[classifyUrl]
        val goodsOptionRecord = records[goodsOptionUrl]
        val goodsRecord = records[goodsListUrl]
        val h5CascadeEnabled = (!goodsOptionRecord.isNullOrEmpty() && !goodsRecord.isNullOrEmpty())

        if (h5CascadeEnabled) {
            cascadePending.set(3)
            val h5Version = OfflineWebManager.instance.getVersionCode(AppStartHelper.getApplication())
            val idcCodeList = IdcCodeSorter.getSortedIdcCodes()
            val classifyParamsMap = parseParamMap(classifyRecord).toMutableMap()
            val goodsOptionParamsMap = parseParamMap(goodsOptionRecord).toMutableMap()
            val goodsParamsMap = parseParamMap(goodsRecord).toMutableMap()

            // Applies the same parameter rules as warmUp's H5 branch, so both produce identical
            // cache keys for the same runtime state.
            if (!idcCodeList.isNullOrEmpty()) {
                classifyParamsMap["idcCodeList"] = idcCodeList
                goodsOptionParamsMap["idcCodeList"] = idcCodeList
                if (goodsParamsMap.containsKey("idcCodeList")) {
                    goodsParamsMap["idcCodeList"] = idcCodeList
                }
            } else {
                classifyParamsMap.remove("idcCodeList")
                goodsOptionParamsMap.remove("idcCodeList")
                goodsParamsMap.remove("idcCodeList")
            }
            if (!classifyParamsMap.containsKey("simulation")) {
                classifyParamsMap["simulation"] = "normal"
            }
            if (!goodsOptionParamsMap.containsKey("simulation")) {
                goodsOptionParamsMap["simulation"] = "normal"
            }
            if (!goodsOptionParamsMap.containsKey("customMachine")) {
                goodsOptionParamsMap["customMachine"] = true
            }
            if (h5Version > 0) {
                if (!goodsOptionParamsMap.containsKey("h5Version")) {
                    goodsOptionParamsMap["h5Version"] = h5Version
                }
                if (!goodsParamsMap.containsKey("h5Version")) {
                    goodsParamsMap["h5Version"] = h5Version
                }
            }
            log("warmUpCascadeOnly h5Cascade: idcCodeList=${idcCodeList?.take(80)} classify=$classifyParamsMap option=$goodsOptionParamsMap goods=$goodsParamsMap")
            // The forced variant checks the cache first, so a key already cached returns at once.
            // A key not in the cache is fetched only if its URL has not been requested in the last
            // ten minutes.
            warmRequestForce(classifyUrl, classifyParamsMap) {
                onCascadeClassifyDone(cascadePending, it)
            }
            warmRequestForce(goodsOptionUrl, goodsOptionParamsMap) {
                onCascadeOptionDone(cascadePending, it)
            }
            warmRequestForce(goodsListUrl, goodsParamsMap) {
                onCascadeGoodsDone(cascadePending, it)
            }
        } else {
            // native 链路：IDC -> classify -> option -> goods 串联
            val idcCodeList = IdcCodeSorter.getSortedIdcCodes()
            log("warmUpCascadeOnly native cascade: idcCodeList=${idcCodeList?.take(80)}")
            // The native refresh does not consult the IDC response. When the sorter has no list,
            // idcCodeList is simply left out of the requests.
            warmCascadeForceClassify(idcCodeList) {
                onCascadeNativeDone(cascadePending)
            }
        }
    }

    /**
     * Only logs completion at zero. Nothing else depends on this counter.
     */
    private fun countDownWarm(cascadePending: AtomicInteger) {
        if (cascadePending.decrementAndGet() <= 0) {
            log("warmUpCascadeOnly done")
        }
    }

    private fun onCascadeClassifyDone(cascadePending: AtomicInteger, _no: String?) {
        countDownWarm(cascadePending)
    }

    private fun onCascadeOptionDone(cascadePending: AtomicInteger, _no: String?) {
        countDownWarm(cascadePending)
    }

    private fun onCascadeGoodsDone(cascadePending: AtomicInteger, _no: String?) {
        countDownWarm(cascadePending)
    }

    private fun onCascadeNativeDone(cascadePending: AtomicInteger) {
        countDownWarm(cascadePending)
    }

    /**
     * Shared by every warmUp callback. Its value is meaningful only between the set in warmUp and
     * the final decrement in onWarmStepFinished.
     */
    private val pendingCount = AtomicInteger(0)

    private fun onWarmPreloadDone(no: String?) {
        onWarmStepFinished()
    }

    private fun onClassifyWarmDone(no: String?) {
        onWarmStepFinished()
    }

    private fun onOptionWarmDone(no: String?) {
        onWarmStepFinished()
    }

    private fun onGoodsWarmDone(no: String?) {
        onWarmStepFinished()
    }

    private fun onNativeWarmDone(no: String?) {
        onWarmStepFinished()
    }

    private fun onExtraWarmDone(no: String?) {
        onWarmStepFinished()
    }

    /**
     * The decrement that reaches zero or below ends the run: it clears the running flag, stamps
     * the completion time and hands off the idle callback.
     */
    private fun onWarmStepFinished() {
        if (pendingCount.decrementAndGet() <= 0) {
            warmRunning = false
            lastWarmTimeMillis = System.currentTimeMillis()
            log("warmUp all done")
            runIdleCallback()
        }
    }

    /**
     * Prefers the sorter's IDC list. It parses the idcDomainInfo response only when the sorter
     * returns null, and sends no idcCodeList if both are empty.
     */
    private fun warmCascadeClassify(idcResponse: String?) {
        val h5Version = OfflineWebManager.instance
            .getVersionCode(AppStartHelper.getApplication())
        val idcCodeList = IdcCodeSorter.getSortedIdcCodes() ?: parseIdcCodeList(idcResponse)
        log("cascade idcCodeList=${idcCodeList?.take(80)}")

        val classifyParamsMap = linkedMapOf<String, Any>(
            "simulation" to "normal"
        )
        if (!idcCodeList.isNullOrEmpty()) classifyParamsMap["idcCodeList"] = idcCodeList

        warmRequest(classifyUrl, classifyParamsMap) { classifyResponse ->
            requestOptionCascade(h5Version, idcCodeList, classifyResponse)
        }
    }

    private fun runIdleCallback() {
        // The field is cleared before posting, so the callback runs at most once, on the main
        // thread, regardless of which thread finished the warm-up.
        idleCallback?.let {
            idleCallback = null
            Handler(Looper.getMainLooper()).post(it)
        }
    }

    /**
     * 是否已完成过一次预热
     */
    fun hasWarmedUp(): Boolean = lastWarmTimeMillis > 0L

    /**
     * Delegates to ApiCacheRefresher so recorded payloads are read the same way there and here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun parseParamMap(raw: String?): Map<String, Any> {
        return ApiCacheRefresher.INSTANCE.parseParams(raw) as Map<String, Any>
    }

    /**
     * 获取接口返回的 resultInfo 部分字符串
     *
     * @param raw 完整 bean 的 JSON 字符串或已提取的 resultInfo
     * @return resultInfo 部分字符串；若提取失败则返回原字符串；输入为空时返回 null
     */
    private fun extractResultInfo(raw: String?): String? {
        // Re-serialises only the resultInfo field, so a cache hit gives callers the same part of
        // the bean as bean.resultInfo does after a network call. The pick helpers depend on that
        // shape.
        if (raw.isNullOrEmpty()) return null
        return try {
            val jo = JSON.parseObject(raw) ?: return raw
            val resultInfo = jo.get("resultInfo") ?: return raw
            JSON.toJSONString(resultInfo)
        } catch (_: Throwable) {
            raw
        }
    }

    private fun warmRequest(
        url: String,
        params: Map<String, Any>,
        function: (successfulValue: String?) -> Unit
    ) {
        // Excluded paths are never cached. The callback still gets null so counters and chains
        // keep moving.
        if (ExcludedPathMatcher.isExcluded(url)) {
            log("warm skip no-cache: $url")
            function(null)
            return
        }
        val cacheKey = ApiCacheKeyBuilder.buildCacheKey(url, params)
        log("warm key: $url md5=${cacheKey.substringAfterLast(":")} biz=${JSON.toJSONString(params)}")
        // The cache key depends on both the URL and the parameters, so the same URL with different
        // parameters is stored as separate entries.
        val cachedValue = ApiResponseCache.getValue(cacheKey)
        // A decode failure yields "", which extractResultInfo turns into null for the callback.
        if (cachedValue.isNotEmpty()) {
            // 缓存值是 base64 编码的完整 bean JSON，需解码后提取 resultInfo
            val decodedValue = decodeBase64Utf8(cachedValue)
            log("warm hit(cache): $url value=${decodedValue.take(300)}")
            function(extractResultInfo(decodedValue))
            return
        }
        // 复制参数，避免外部修改 Map 影响请求
        val requestParams = LinkedHashMap<String, Any>(params.size)
        params.forEach { requestParams[it.key] = it.value }

        NetworkManager.getInstance().postKeyValue()
            .baseUrl(UrlConstant.BASE_URL)
            .url(url)
            .paramMap(ApiCacheRefresher.INSTANCE.stringifyParams(requestParams))
            .execute()
            .subscribe(object : HttpStringRequestResult(false) {
                override fun onSuccess(bean: HttpStringBean?) {
                    // A missing bean or empty resultInfo is treated as a failure: nothing is
                    // stored and the callback gets null.
                    if (bean == null || bean.resultInfo.isNullOrEmpty()) {
                        log("warm empty: $url")
                        function(null)
                        return
                    }
                    val value = ApiCacheRefresher.INSTANCE.buildCacheValue(bean)
                    if (value.isNullOrEmpty()) {
                        log("warm empty: $url")
                        function(null)
                        return
                    }
                    // The raw parameters are stored as Base64 JSON next to the value, the same
                    // form in which ApiCacheRefresher keeps request parameters with cached
                    // entries.
                    val keyBase64 = String(Base64Codec.encode(JSON.toJSONString(params).toByteArray(Charsets.UTF_8)))
                    ApiResponseCache.putValue(cacheKey, value, keyBase64)
                    log("warm ok(net): $url")
                    function(bean.resultInfo)
                }

                override fun requestFail(code: Int, msg: String?) {
                    log("warm fail: $url code=$code msg=$msg")
                    function(null)
                }

                override fun onError(code: Int, msg: String?) {
                    log("warm err: $url code=$code msg=$msg")
                    function(null)
                }
            })
    }

    // 强制预热：缓存未命中时请求网络，同一 URL 10 分钟内只请求一次
    private val lastRequestTimes = ConcurrentHashMap<String, Long>()
    /**
     * Same flow as warmRequest, plus a cooldown per URL on cache misses. The cooldown is keyed by
     * URL only, so different parameter sets for one URL share it.
     */
    private fun warmRequestForce(
        url: String,
        params: Map<String, Any>,
        function: (successfulValue: String?) -> Unit
    ) {
        if (ExcludedPathMatcher.isExcluded(url)) {
            log("warm(force) skip no-cache: $url")
            function(null)
            return
        }
        val cacheKey = ApiCacheKeyBuilder.buildCacheKey(url, params)
        log("warm(force) key: $url md5=${cacheKey.substringAfterLast(":")} biz=${JSON.toJSONString(params)}")
        val cachedValue = ApiResponseCache.getValue(cacheKey)
        if (cachedValue.isNotEmpty()) {
            // 缓存值是 base64 编码的完整 bean JSON，需解码后提取 resultInfo
            val decodedValue = decodeBase64Utf8(cachedValue)
            log("warm(force) hit(cache): $url md5=${cacheKey.substringAfterLast(':')}")
            function(extractResultInfo(decodedValue))
            return
        }
        val now = System.currentTimeMillis()
        val lastTime = lastRequestTimes[url] ?: 0L
        // 10 * 60 * 1000 = 600000 ms. A URL first requested at time T is skipped, with a null
        // callback, until T + 600000.
        if (now - lastTime < 10 * 60 * 1000) {
            log(
                "warm(force) url cooldown, skip: $url (last=${now - lastTime}ms ago, md5=${
                    cacheKey.substringAfterLast(
                        ':'
                    )
                })"
            )
            function(null)
            return
        }
        // The time is stamped before the request is sent, so a request that fails still blocks its
        // URL for the full ten minutes.
        lastRequestTimes[url] = now
        val requestParams = LinkedHashMap<String, Any>(params.size)
        params.forEach { requestParams[it.key] = it.value }
        NetworkManager.getInstance().postKeyValue()
            .baseUrl(UrlConstant.BASE_URL)
            .url(url)
            .paramMap(ApiCacheRefresher.INSTANCE.stringifyParams(requestParams))
            .execute()
            .subscribe(object : HttpStringRequestResult(false) {
                override fun onSuccess(bean: HttpStringBean?) {
                    if (bean == null || bean.resultInfo.isNullOrEmpty()) {
                        log("warm(force) empty: $url")
                        function(null)
                        return
                    }
                    val value = ApiCacheRefresher.INSTANCE.buildCacheValue(bean)
                    if (value.isNullOrEmpty()) {
                        log("warm(force) empty: $url")
                        function(null)
                        return
                    }
                    val keyBase64 = String(Base64Codec.encode(
                        JSON.toJSONString(params).toByteArray(Charsets.UTF_8)
                    ))
                    ApiResponseCache.putValue(cacheKey, value, keyBase64)
                    log("warm(force) ok: $url md5=${cacheKey.substringAfterLast(':')}")
                    function(bean.resultInfo)
                }

                override fun requestFail(code: Int, msg: String?) {
                    log("warm(force) fail: $url code=$code msg=$msg")
                    function(null)
                }

                override fun onError(code: Int, msg: String?) {
                    log("warm(force) err: $url code=$code msg=$msg")
                    function(null)
                }
            })
    }

    /**
     * Returns "" on any decode failure instead of throwing, so a damaged cache entry is treated as
     * empty.
     */
    private fun decodeBase64Utf8(value: String): String {
        return try {
            val bytes = Base64Codec.decode(value)
            String(bytes, Charsets.UTF_8)
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * Every message uses the tag "cashier_log", so one filter shows the whole warm-up trace.
     */
    private fun log(message: String) {
        LoggerDebug.i("cashier_log", message)
    }
}
