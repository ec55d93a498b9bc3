/*
 * Writes breadcrumbs to Firebase Crashlytics: action messages, memory snapshots tagged by scene,
 * and a listener registration. Every method catches Throwable, so no failure inside them reaches
 * callers.
 */
package app.core

import android.content.Context
import com.android.basecomp.extension.stringOrDefault
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsLogger {
    /**
     * 操作日志：写入 Crashlytics 日志，同时更新 `last_so_action` 自定义 key（覆盖写，保留最近一次）。
     */
    @JvmStatic
    fun logAction(action: String?) {
        try {
            // stringOrDefault supplies a fixed fallback text when action is null. The same text
            // then goes to both the log line and the custom key.
            val msg = action.stringOrDefault("action is null")
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("[so] $msg")
            crashlytics.setCustomKey("last_so_action", msg)
        } catch (_: Throwable) {
            // 忽略：仅日志功能
        }
    }

    /**
     * 内存快照：Runtime.maxMemory/totalMemory/freeMemory + ActivityManager.MemoryInfo(availMem/totalMem/lowMemory)。
     * 写入 Crashlytics 日志（带 scene 标签）并设置三个自定义 key。
     */
    @JvmStatic
    fun logMemory(context: Context?, scene: String?) {
        try {
            val s = scene.stringOrDefault("scene is null")
            val runtime = Runtime.getRuntime()
            // Integer division gives whole MB, truncated; for example, a 536,870,912-byte max heap
            // gives 512.
            val maxMb = runtime.maxMemory() / (1024 * 1024)
            val usedMb = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024)

            // These keep -1 and false when context is null or no ActivityManager comes back, so -1
            // in the log means system memory was not read.
            var availMb = -1L
            var totalMb = -1L
            var lowMemory = false
            val am = context?.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
            if (am != null) {
                val mi = android.app.ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                availMb = mi.availMem / (1024 * 1024)
                totalMb = mi.totalMem / (1024 * 1024)
                lowMemory = mi.lowMemory
            }

            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("[mem] $s sysAvail=${availMb}MB heapUsed=$usedMb/${maxMb}MB sysTotal=${totalMb}MB low=$lowMemory")
            // Each key carries the scene as a suffix, so every scene keeps its own latest values,
            // and a later call with the same scene overwrites them.
            crashlytics.setCustomKey("mem_${s}", availMb)
            crashlytics.setCustomKey("mem_heap_${s}", usedMb)
            crashlytics.setCustomKey("mem_low_${s}", lowMemory)
        } catch (_: Throwable) {
            // 忽略：仅日志功能
        }
    }

    /**
     * 注册 ListenerHolder 监听器（空实现）。
     */
    @JvmStatic
    fun registerCrashListener() {
        try {
            // The listener object overrides nothing, so only the registration itself takes effect.
            ListenerHolder.setListener(object : ListenerHolder.Listener {
            })
        } catch (_: Throwable) {
            // 忽略：仅日志功能
        }
    }
}
