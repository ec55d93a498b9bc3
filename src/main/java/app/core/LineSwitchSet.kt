/*
 * The automatic line switch of one play session. It holds the pad's candidate lines (best ping
 * first, as the line helper sorts them; a line helper's line reaches the stream entry in use
 * through the line's domain, or its IP, on the same ports) and hears the controller's play statistics
 * (AutoLineSwitchManager.LineSwitchListener). When the delay stays above the lag threshold for
 * several samples in a row, or the connection on the current line fails, it releases the current
 * line and connects the next one into the play view; when no line is left it stops switching. A
 * connection that comes up clears the failure count.
 */
package app.core

import android.app.Activity
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.brivitor.device.bean.AccelerationLineBean
import com.brivitor.deviceapi.bean.P2pControlInfo

class LineSwitchSet(
    private val activity: () -> Activity?,
    private val padWithControl: () -> Any?,
    private val deviceView: () -> ViewGroup?,
    private val connectLine: (Activity, Any, ViewGroup, P2pControlInfo) -> Unit,
    private val currentLine: () -> P2pControlInfo?,
    private val releaseCurrentLine: () -> Unit,
    private val stopLineSwitch: () -> Unit
) : AutoLineSwitchManager.LineSwitchListener {

    private val lines = mutableListOf<P2pControlInfo>()
    private var padCode: String? = null
    private var nextIndex = 0
    private var slowSamples = 0
    private var switching = false

    fun setLines(list: List<*>?) {
        lines.clear()
        val entry = currentLine()
        list?.forEach {
            if (it is P2pControlInfo) {
                lines.add(it)
            } else if (it is AccelerationLineBean.ResultInfoBean && entry != null) {
                val host = it.lineDomain?.takeIf { domain -> domain.isNotEmpty() } ?: it.lineIp
                lines.add(P2pControlInfo().apply {
                    remoteTcpIp = host
                    remoteTcpPort = entry.remoteTcpPort
                    remoteWsIp = host
                    remoteWsPort = entry.remoteWsPort
                    remoteUdpIp = host
                    remoteUdpPort = entry.remoteUdpPort
                })
            }
        }
        nextIndex = 0
        slowSamples = 0
    }

    fun setPadCode(padCode: String?) {
        this.padCode = padCode
    }

    /** The connection on the line in use came up. */
    fun onConnected() {
        switching = false
        slowSamples = 0
    }

    /** The connection failed (source 1: the controller's connect); the next line is tried. */
    fun onError(source: Int, code: Int) {
        AppLogger.e("LineSwitchSet", "line failed: pad=$padCode source=$source code=$code")
        switchToNextLine()
    }

    override fun onPlayInfo(lines: List<*>?, trafficIp: String?, playInfoJson: String?) {
        if (switching || playInfoJson.isNullOrEmpty()) return
        val delay = runCatching { JSON.parseObject(playInfoJson).getLongValue("delayTime") }.getOrDefault(0L)
        val threshold = MmkvStore.getInt2("sp_key_network_ka_remind_threshold_delay", 500)
        slowSamples = if (delay > threshold) slowSamples + 1 else 0
        if (slowSamples >= SLOW_SAMPLES_TO_SWITCH) {
            switchToNextLine()
        }
    }

    private fun switchToNextLine() {
        slowSamples = 0
        val inUse = currentLine()
        var candidate: P2pControlInfo? = null
        while (nextIndex < lines.size && candidate == null) {
            val line = lines[nextIndex++]
            if (inUse == null || line.remoteTcpIp != inUse.remoteTcpIp || line.remoteTcpPort != inUse.remoteTcpPort) {
                candidate = line
            }
        }
        val host = activity()
        val pad = padWithControl()
        val view = deviceView()
        if (candidate == null || host == null || pad == null || view == null) {
            switching = false
            stopLineSwitch()
            return
        }
        switching = true
        AppLogger.e("LineSwitchSet", "switch line: pad=$padCode to ${candidate.remoteTcpIp}:${candidate.remoteTcpPort}")
        releaseCurrentLine()
        connectLine(host, pad, view, candidate)
    }

    companion object {
        /** Play info arrives about once a second: five slow samples in a row switch the line. */
        const val SLOW_SAMPLES_TO_SWITCH = 5
    }
}
