/*
 * Loads the streaming SDK's native libraries once per process on a background thread and passes
 * the outcome to every waiting caller. preload checks the flags, queues the listener and claims
 * the loading slot under the object lock. It then builds a config map whose preLoadListener sends
 * the SDK result to onLoadResult, while runPreload reports a thrown exception as code -1. Both
 * result paths reset loading and empty the queue under the same lock, so after a failure the next
 * call starts a new attempt.
 */
package app.core

import android.app.Application
import android.content.Context
import com.android.basecomp.config.UrlConstant
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2
import com.nortetec.commonplaysdk.PreLoadListener
import com.brivitor.aop.util.LoggerDebug
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 串流 SDK 的 so 预加载。
 *
 * 重复调用只会触发一次预加载，期间传入的监听器排队等待，并都会收到同一结果。
 */
object PlaySdkPreloader {

    /**
     * Set only when the SDK reports code 0 and never reset, so every later call is answered at
     * once without locking.
     */
    @Volatile private var preloaded = false
    @Volatile private var loading = false
    private val listeners = CopyOnWriteArrayList<PreLoadListener>()

    /**
     * @param context 上下文，预加载使用其 Application
     * @param listener 监听器，onLoad(0) 表示加载成功，否则失败
     */
    @JvmStatic
    fun preload(context: Context, listener: PreLoadListener?) {
        // This lock-free check is repeated inside the lock because another thread may finish the
        // load between the two reads.
        if (preloaded) {
            listener?.onLoad(0, "already preloaded")
            return
        }
        synchronized(this) {
            if (preloaded) {
                listener?.onLoad(0, "already preloaded")
                return
            }
            if (listener != null) listeners.add(listener)
            // A load is already running, and the listener just queued will be served by its
            // result, so no second thread starts.
            if (loading) return
            loading = true
        }

        val cm = HashMap<String, Any>().apply {
            put("logLevel", 1)
            put("writeLogToFile", true)
            put("autoCheckH265", false)
            put("debug", DeviceInfo.isDebug())
            put("upLogUrl", UrlConstant.reportNetDelay() + "/bd-collector/deme/collect.html")
            put("preLoadListener", PreLoadListener { code, msg -> onLoadResult(code, msg) })
        }

        // The SDK work runs off the caller's thread and outside the lock, so other callers only
        // wait for the short bookkeeping.
        Thread { runPreload(context, cm) }.start()
    }

    private fun onLoadResult(code: Int, msg: String?) {
        LoggerDebug.d("PlaySdkPreloader", "preload so code:$code, msg:$msg")
        synchronized(this) {
            if (code == 0) preloaded = true
            loading = false
            // Listeners run while the lock is held, so a preload call from another thread cannot
            // queue into a list that is being emptied.
            for (l in listeners) l.onLoad(code, msg)
            listeners.clear()
        }
    }

    private fun runPreload(context: Context, cm: HashMap<String, Any>) {
        try {
            PlayMCISdkManagerV2.preLoad(context.applicationContext as Application, cm)
        } catch (e: Throwable) {
            LoggerDebug.e("PlaySdkPreloader", "preload exception: ${e.message}")
            synchronized(this) {
                loading = false
                for (l in listeners) l.onLoad(-1, "preload exception: ${e.message}")
                listeners.clear()
            }
        }
    }
}
