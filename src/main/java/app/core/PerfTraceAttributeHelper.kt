/*
 * Measures launch timing as coarse buckets rather than raw milliseconds. markLaunchStart fixes a
 * single reference time, recordStage and getLaunchTotalRange measure from it, and rangeLabel turns
 * each duration into a label. Until the start is marked, elapsedSinceLaunch returns -1, and both
 * recorders log and skip.
 */
package app.core

import android.os.SystemClock
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 启动链路耗时分层采集工具。
 *
 * 将耗时归入固定区间上报：
 * - launch_total_range：从启动起始点到当前的耗时区间。
 * - 各阶段标识：从启动起始点到该阶段记录时的耗时区间。
 */
object PerfTraceAttributeHelper {

    @Volatile
    private var launchStartTime: Long = 0L

    private val stageRanges = ConcurrentHashMap<String, String>()

    /**
     * 记录启动起始点，仅首次调用生效。
     */
    @JvmStatic
    fun markLaunchStart() {
        // Zero means not yet marked, which elapsedSinceLaunch also relies on.
        if (launchStartTime != 0L) {
            AppLogger.log("PerfTraceAttributeHelper", "launch start already marked, ignore re-mark")
            return
        }
        launchStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * 记录某一阶段的耗时区间。
     *
     * @param stageKey 阶段标识。
     */
    @JvmStatic
    fun recordStage(stageKey: String) {
        val elapsed = elapsedSinceLaunch()
        if (elapsed < 0) {
            AppLogger.log("PerfTraceAttributeHelper", "launch start not marked, skip stage $stageKey")
            return
        }
        // Recording the same stage twice overwrites the earlier bucket with the later one.
        stageRanges[stageKey] = rangeLabel(elapsed)
    }

    /**
     * 获取启动总耗时区间。
     */
    @JvmStatic
    fun getLaunchTotalRange(): Map<String, String> {
        val elapsed = elapsedSinceLaunch()
        if (elapsed < 0) {
            AppLogger.log("PerfTraceAttributeHelper", "launch start not marked, skip launch_total_range")
            return emptyMap()
        }
        val bucket = rangeLabel(elapsed)
        return mapOf("launch_total_range" to bucket)
    }

    /**
     * 获取所有已记录阶段的耗时区间。
     */
    @JvmStatic
    fun getStageRanges(): Map<String, String> = HashMap(stageRanges)

    fun elapsedSinceLaunch(): Long {
        val start = launchStartTime
        if (start == 0L) {
            return -1L
        }
        return SystemClock.elapsedRealtime() - start
    }

    fun rangeLabel(durationMs: Long): String {
        if (durationMs < 0) {
            return "unknown"
        }
        // Bounds are exclusive upper limits checked in order, so 750 ms returns 500-1k and exactly
        // 1000 ms returns 1k-2k. Anything from 10000 ms up falls through to 10k+, the one label
        // with no bound.
        for (i in RANGE_BOUNDS_MS.indices) {
            if (durationMs < RANGE_BOUNDS_MS[i]) {
                return RANGE_LABELS[i]
            }
        }
        return RANGE_LABELS.last()
    }

    private val RANGE_BOUNDS_MS = longArrayOf(
        200L,   // <200ms
        500L,   // <500ms
        1000L,  // <1s
        2000L,  // <2s
        5000L,  // <5s
        10000L  // <10s
    )

    private val RANGE_LABELS = arrayOf(
        "0-200",
        "200-500",
        "500-1k",
        "1k-2k",
        "2k-5k",
        "5k-10k",
        "10k+"
    )
}
