/*
 * Sends batched screenshot requests for the pad items currently visible in a RecyclerView, and
 * starts or stops them in step with the host's resume, pause and destroy calls and with scrolling.
 * Every request goes through requestBatch. It checks the resumed and enabled providers, collects
 * pad codes from the visible positions, and passes any non-empty list to BatchScreenManager.
 * onResume sends a full request at once and then starts a loop that raises tickCount and sends a
 * filtered request after each configured interval. Scrolling cancels the pending batch. onPause
 * and onDestroy cancel both the loop and the pending batch.
 */
package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.basecomp.bean.IdcScreenFrequencyConfig
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.adapter.PadBaseAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 批量截图协调器：管理 RecyclerView 的滚动监听与周期协程，
 * 随 onResume/onPause/onDestroy 启动或取消批量截图请求。
 */
class BatchScreenCoordinator(
    private val recyclerView: RecyclerView,
    private val lifecycleScope: CoroutineScope,
    private val isResumedProvider: () -> Boolean,
    private val isScreenEnabled: () -> Boolean = { true }
) {

    private val TAG = "BatchScreenCoordinator"

    /** 周期刷新任务：onResume 时启动，onPause/onDestroy 时取消。 */
    private var tickJob: Job? = null

    /** 周期刷新计数，用于按机房截图频次过滤 */
    private var tickCount = 1

    // DRAGGING and SETTLING both cancel the pending batch, so no request runs while the visible
    // range is still changing.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    LoggerDebug.i(TAG, "列表滚动中，取消批量请求")
                    BatchScreenManager.cancelPending()
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Each IDLE change starts its own untracked coroutine, so onPause does not
                    // cancel it; the resumed check after the one-second delay is what keeps a
                    // paused screen from sending.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        if (isResumedProvider()) {
                            LoggerDebug.i(TAG, "滚动停止 1 秒后触发批量请求")
                            requestBatch(false)
                        } else {
                            LoggerDebug.i(TAG, "滚动停止后 Fragment 不可见，跳过批量请求")
                        }
                    }
                }
            }
        }
    }

    init {
        // The listener is added at construction and stays attached until onDestroy removes it, so
        // scroll events are handled even between onPause and onResume.
        recyclerView.addOnScrollListener(scrollListener)
    }

    // The blacklist is cleared before the new data is requested; post defers onDataReady to a
    // later main-thread message rather than reading the visible range immediately.
    fun scheduleDataReady() {
        PaasPreloadHelper.clearBlacklist()
        recyclerView.post { onDataReady() }
    }

    private fun onDataReady() {
        LoggerDebug.i(TAG, "数据就位，触发全包批量请求")
        requestBatch(false)
    }

    fun onDestroy() {
        LoggerDebug.i(TAG, "onDestroy 取消周期协程、移除滚动监听及批量请求")
        tickJob?.cancel()
        tickJob = null
        recyclerView.removeOnScrollListener(scrollListener)
        BatchScreenManager.cancelPending()
    }

    fun onPause() {
        LoggerDebug.i(TAG, "onPause 取消周期协程及批量请求")
        tickJob?.cancel()
        tickJob = null
        BatchScreenManager.cancelPending()
    }

    /**
     * 恢复时重置 tickCount=1，先立即发一轮全包批量请求，再启动周期协程，从基线 1 开始累加后续 tick。
     */
    fun onResume() {
        LoggerDebug.i(TAG, "onResume 重置计数并触发全包批量请求，启动周期协程")
        // tickCount starts at 1 and the loop increments it before each filtered request. With a
        // multiple of 2 the first periodic tick (2) sends; with 3, sending happens at ticks 3, 6,
        // 9.
        tickCount = 1
        requestBatch(false)
        // Cancelling any earlier job keeps a repeated onResume without onPause from running two
        // loops.
        tickJob?.cancel()
        tickJob = lifecycleScope.launch(Dispatchers.Main) {
            // The interval is read again before every wait, so a changed frequency config applies
            // from the next cycle.
            delay(IdcScreenFrequencyConfig.get().intervalMs())
            while (true) {
                tickCount++
                LoggerDebug.i(TAG, "周期 tick=$tickCount 触发批量请求（按机房频次过滤）")
                requestBatch(true)
                delay(IdcScreenFrequencyConfig.get().intervalMs())
            }
        }
    }

    /**
     * @param applyFrequencyFilter true=周期节流调用时按机房频次过滤，false=全包时用全部可见 padCode
     */
    private fun requestBatch(applyFrequencyFilter: Boolean) {
        if (!isResumedProvider()) {
            LoggerDebug.i(TAG, "Fragment 不可见，跳过批量请求")
            return
        }
        if (!isScreenEnabled()) {
            LoggerDebug.i(TAG, "截图已禁用（如列表模式），跳过批量请求")
            return
        }
        val padCodes = collectVisiblePadCodes(applyFrequencyFilter)
        LoggerDebug.i(TAG, "可见真实云机(节流=$applyFrequencyFilter) padCodes=$padCodes")
        // An empty list, for example when nothing matches the frequency filter on this tick, makes
        // no manager call.
        if (padCodes.isNotEmpty()) {
            BatchScreenManager.requestBatch(padCodes)
        }
    }

    /**
     * @param applyFrequencyFilter true 时仅收集当前 tick 命中该机房截图频次的 padCode（节流轮询用）；false 时收集全部可见 padCode（全包用）
     */
    private fun collectVisiblePadCodes(applyFrequencyFilter: Boolean): List<String> {
        // Only a LinearLayoutManager with a PadBaseAdapter yields codes; any other combination
        // returns an empty list.
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
        val adapter = recyclerView.adapter as? PadBaseAdapter ?: return emptyList()
        return try {
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            // Positions are -1 (RecyclerView.NO_POSITION) when no item is laid out.
            if (first < 0 || last < 0) return emptyList()
            (first..last).mapNotNull { pos ->
                adapter.data.getOrNull(pos)?.takeIf {
                    it.type == 1 &&
                        !it.padCode.isNullOrEmpty() &&
                        !PadStatusUtil.isEnabledFlag(it.expireFlag) &&
                        (!applyFrequencyFilter || shouldSendForIdc(it.idcCode))
                }?.padCode
            }
        } catch (e: Throwable) {
            LoggerDebug.e(TAG, "collectVisiblePadCodes 异常: $e")
            emptyList()
        }
    }

    /**
     * 判断当前 tickCount 是否应对该机房发送批量截图。
     * 配置 2：仅偶数 tick 发送；3：每 3 轮发 1 次，4：每 4 轮 1 次…
     */
    private fun shouldSendForIdc(idcCode: String?): Boolean {
        // The multiple comes from the current config for each item's idcCode, so items from
        // different idcCode values in the same visible range can be kept or dropped on the same
        // tick.
        val multiple = IdcScreenFrequencyConfig.get().multipleForIdcCode(idcCode)
        return tickCount % multiple == 0
    }
}
