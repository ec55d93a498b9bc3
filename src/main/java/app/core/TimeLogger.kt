/*
 * Measures time elapsed since a start mark and writes it to the Android log, with every entry
 * point gated by the shared enabled flag. startTiming stores the current clock in startTime, and
 * each log call subtracts that from the current clock through formatElapsed. If startTiming has
 * not run, the delta is measured from zero. The variants differ in the log tag and in whether
 * output is limited to the main process.
 */
package app.core

import android.util.Log

object TimeLogger {
    @JvmField
    var startTime: Long = 0
    @JvmField
    var enabled = false

    fun logMethodTime(methodName: String) {
        if (!enabled) return

        // Only the main process logs here; logMethodTimeForced skips this check.
        if (AppProcessUtils.isMainProcess()) {
            val endTime = System.currentTimeMillis()
            val date = formatElapsed(endTime)
            Log.i("printMethodTime", "$methodName ($date)")
        }
    }

    fun logMethodTimeForced(methodName: String) {
        if (!enabled) return

        val endTime = System.currentTimeMillis()
        val date = formatElapsed(endTime)
        Log.i("printMethodTime", "$methodName ($date)")
    }

    fun logTaggedMethodTime(tag: String, methodName: String) {
        if (!enabled) return

        if (AppProcessUtils.isMainProcess()) {
            val endTime = System.currentTimeMillis()
            val date = formatElapsed(endTime)
            Log.i(tag, "$methodName ($date)")
        }
    }

    fun logJsonWithUrl(json: String?) {
        if (!enabled) return

        runCatching {
            // Example: "200 OK /api?id=1(35ms)" splits on "?" into "200 OK /api" and "id=1(35ms)",
            // and then on "(" to give "35ms)", so the log shows "200 OK /api (35ms)". Any index
            // failure from the splits is swallowed by runCatching.
            if (json != null && json.contains("200 OK")) {
                if (json.contains("?")) {
                    val info = json.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    var url = info[0]
                    val tail = info[1]
                    if (tail.contains("(")) {
                        val time = tail.split("\\(".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()[1]
                        url += " ($time"
                        Log.i("clay-printJsonWithUrl", url)
                    }
                } else {
                    Log.i("clay-printJsonWithUrl", json)
                }
            }

            // This check is independent of the branch above, so a string that holds both markers
            // is logged twice.
            if (json != null && json.contains("resultCode"))
                Log.i("clay-printJsonWithUrl", json)
        }
    }

    // 计算经过的时间（单位毫秒）
    fun formatElapsed(endTime: Long): String {
        return "启动--" + (endTime - startTime) + "ms"
    }

    // 开始计时
    fun startTiming() {
        if (!enabled) return

        startTime = System.currentTimeMillis()
    }
}
