/*
 * Keeps Firebase Performance traces that are in flight in a concurrent map keyed by trace name.
 * `startTrace` creates and starts a trace, `stopTrace` removes it, attaches attributes and stops
 * it so it is reported, and `discardTrace` removes it without stopping. Each of these returns at
 * once while `enabled` is false. A trace started while enabled and not ended before disabling
 * stays in the map until a later start of the same name replaces it or a later stop or discard
 * removes it. The named helpers pair start and stop calls on fixed trace names.
 */
package app.core

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.ConcurrentHashMap

private const val TAG = "PerfTraceManager"

/**
 * 基于 Firebase Performance 的自定义 Trace 管理
 */
object PerfTraceManager {
    
    @JvmStatic
    @Volatile
    var enabled: Boolean = false
        set(value) {
            field = value
            log("enabled = $value")
        }

    /**
     * The atomic `remove` on this map means any one trace instance is taken out, and so stopped or
     * discarded, at most once.
     */
    private val traces = ConcurrentHashMap<String, Trace>()

    private var logEnabled = true
    
    private fun log(msg: String) {
        if (logEnabled) {
            Log.i(TAG, msg)
        }
    }
    
    @JvmStatic
    fun startTrace(name: String) {
        if (name.isBlank()) return
        if (!enabled) return
        // SDK exceptions are caught and logged, so tracing never breaks the caller.
        runCatching {
            // Restarting a name drops the earlier trace without stopping it, so that one is never
            // reported.
            val prev = traces.remove(name)
            if (prev != null) {
                log("trace $name restarted before stopped, drop previous")
            }
            val trace = FirebasePerformance.getInstance().newTrace(name)
            trace.start()
            // The trace is stored only after `start()` returns, so a failed start leaves no entry
            // behind.
            traces[name] = trace
            val thread = Thread.currentThread().name
            log("startTrace: $name, thread=$thread")
        }.onFailure {
            log("startTrace $name error: $it")
        }
    }
    
    @JvmStatic
    fun stopTrace(name: String, attrs: Map<String, String>) {
        if (!enabled) return
        // Removing first makes unknown or already-ended names return silently, and a trace that
        // fails to stop is still gone from the map.
        val trace = traces.remove(name) ?: return
        runCatching {
            // Attributes are put on before `stop()` so they go out with the reported trace.
            attrs.forEach { (k, v) -> trace.putAttribute(k, v) }
            trace.stop()
            val thread = Thread.currentThread().name
            log("stopTrace: $name, attributes=$attrs, thread=$thread")
        }.onFailure {
            log("stopTrace $name error: $it")
        }
    }

    /**
     * 丢弃已开始的 Trace，不上报
     */
    @JvmStatic
    fun discardTrace(name: String) {
        if (!enabled) return
        // The removed trace is never stopped, so nothing is sent for it.
        if (traces.remove(name) == null) {
            log("removeTrace $name without start, ignore")
        } else {
            log("removeTrace $name, discard without report")
        }
    }

    /**
     * 开始 SDK 初始化完成 Trace
     */
    @JvmStatic
    fun startSdkInitComplete() = startTrace("app_sdk_init_complete")

    /**
     * 结束 SDK 初始化完成 Trace
     */
    @JvmStatic
    fun stopSdkInitComplete(attributes: Map<String, String>) =
        stopTrace("app_sdk_init_complete", attributes)

    /**
     * 开始机型首帧 Trace
     */
    @JvmStatic
    fun startPadFirstFrame() = startTrace("app_pad_first_frame")

    /**
     * 结束机型首帧 Trace，并附带属性
     */
    @JvmStatic
    fun stopPadFirstFrame(attributes: Map<String, String>) =
        stopTrace("app_pad_first_frame", attributes)

    /**
     * 开始播放首帧 Trace
     */
    @JvmStatic
    fun startPlayFirstFrame() = startTrace("app_play_first_frame")

    /**
     * 结束播放首帧 Trace，并附带属性
     */
    @JvmStatic
    @JvmOverloads
    fun stopPlayFirstFrame(attributes: Map<String, String> = emptyMap()) =
        stopTrace("app_play_first_frame", attributes)


    /**
     * 开始获取购买信息成功 Trace
     */
    @JvmStatic
    fun startPurchaseLoadSuccess() = startTrace("app_purchase_load_success")

    /**
     * 结束获取购买信息成功 Trace
     */
    @JvmStatic
    @JvmOverloads
    fun stopPurchaseLoadSuccess(attributes: Map<String, String> = emptyMap()) =
        stopTrace("app_purchase_load_success", attributes)

    /**
     * 开始分组切换首帧 Trace
     */
    @JvmStatic
    fun startSwitchGroupFirstFrame() = startTrace("app_switch_group_first_frame")

    /**
     * 结束分组切换首帧 Trace，并附带属性
     */
    @JvmStatic
    fun stopSwitchGroupFirstFrame(attributes: Map<String, String>) =
        stopTrace("app_switch_group_first_frame", attributes)

    /**
     * 开始播放切帧首帧 Trace
     */
    @JvmStatic
    fun startPlaySwitchFrame() = startTrace("app_play_switch_frame")

    /**
     * 结束播放切帧首帧 Trace，并附带属性
     */
    @JvmStatic
    @JvmOverloads
    fun stopPlaySwitchFrame(attributes: Map<String, String> = emptyMap()) =
        stopTrace("app_play_switch_frame", attributes)
}
