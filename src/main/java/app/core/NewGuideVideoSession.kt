/*
 * Tracks one media play session at a time and reports its accumulated play time when the session
 * ends. beginSession opens a session keyed by sourceId. setPlaying adds elapsed time only when
 * playback goes from playing to paused. endSession adds any running stretch, sends the total
 * through SceneGuideLogEventHelper.mediaDuration and clears the session. Times come from
 * SystemClock.elapsedRealtime, which wall-clock changes do not affect.
 */
package app.core

import android.os.SystemClock
import com.brivitor.aop.helper.SceneGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug

/**
 * 新手引导媒体的播放会话：开始 → 暂停/恢复累计 → 结束结算。
 */
class NewGuideVideoSession {

    private var sessionId: String? = null
    private var sourceId: String? = null
    private var sceneId: Long = 0
    private var videoSource: String? = null

    /** 媒体类型，随结算事件上报 */
    private var mediaType: String = ""
    /** 附加信息，随结算事件上报 */
    private var extraInfo: String = ""

    /** 累计播放毫秒：暂停时间不算在内 */
    private var playMs = 0L
    /**
     * Start of the current playing stretch; it has meaning only while playing is true.
     */
    private var playStartMs = 0L
    private var playing = false

    fun beginSession(
        sourceId: String?,
        sceneId: Long,
        videoSource: String?,
        mediaType: String?,
        extraInfo: String?,
    ) {
        if (sourceId.isNullOrBlank()) return
        // 同一素材的重复开始不重开
        if (sessionId != null && this.sourceId == sourceId) return
        // A different sourceId settles the open session first, so switching media reports the old
        // one.
        if (sessionId != null) endSession()

        // The id is elapsed-realtime millis plus the low 16 bits of the sourceId hash, e.g.
        // 123456_4660 for a hash ending in 0x1234.
        sessionId = "${SystemClock.elapsedRealtime()}_${sourceId.hashCode() and 0xFFFF}"
        this.sourceId = sourceId
        this.sceneId = sceneId
        this.videoSource = videoSource
        this.mediaType = mediaType.orEmpty()
        this.extraInfo = extraInfo.orEmpty()
        playMs = 0L
        playing = false
        LoggerDebug.i(TAG, "begin session=$sessionId scene=$sceneId type=${this.mediaType}")
    }

    /** 播放中累计 playMs，暂停不算 */
    fun setPlaying(isPlaying: Boolean) {
        if (sessionId == null) return
        if (isPlaying) {
            if (!playing) {
                playing = true
                playStartMs = SystemClock.elapsedRealtime()
            }
        } else if (playing) {
            // Example: playing from 1000 ms and pausing at 4000 ms adds 3000 to playMs; repeated
            // true or repeated false calls change nothing.
            playMs += SystemClock.elapsedRealtime() - playStartMs
            playing = false
        }
    }

    fun endSession() {
        // With no open session nothing is reported, so a second call reports nothing.
        val id = sessionId ?: return
        if (playing) {
            playMs += SystemClock.elapsedRealtime() - playStartMs
            playing = false
        }
        LoggerDebug.i(TAG, "settle session=$id playMs=$playMs")
        SceneGuideLogEventHelper.mediaDuration(
            id, playMs, mediaType, sceneId, videoSource, extraInfo,
        )
        sessionId = null
        sourceId = null
        playMs = 0L
    }

    private companion object {
        const val TAG = "NewGuideVideoSession"
    }
}
