/*
 * Runs the system ping and reads its summary, for PingRoomNetStatHelper's network report. ping
 * returns ping's whole output ("" when it can't run); the parse methods read the first line
 * ("PING host (ip) ..."), the packet loss line and the rtt line ("min/avg/max/mdev = a/b/c/d ms").
 */
package app.core

import java.util.concurrent.TimeUnit

object PingTool {

    private val HEADER = Regex("""PING\s+(\S+)\s+\(([^)]+)\)""")
    private val LOSS = Regex("""([\d.]+)%\s+packet loss""")
    private val RTT = Regex("""min/avg/max/(?:mdev|stddev)\s*=\s*([\d.]+)/([\d.]+)/([\d.]+)/([\d.]+)""")

    fun ping(host: String, count: Int, timeoutSeconds: Int): String {
        return try {
            val process = ProcessBuilder("ping", "-c", count.toString(), "-W", timeoutSeconds.toString(), host)
                .redirectErrorStream(true)
                .start()
            val output = process.inputStream.bufferedReader().use { it.readText() }
            process.waitFor((count + 1L) * timeoutSeconds, TimeUnit.SECONDS)
            output
        } catch (e: Exception) {
            ""
        }
    }

    fun isValidResult(output: String?): Boolean {
        return output != null && HEADER.containsMatchIn(output) && RTT.containsMatchIn(output)
    }

    fun parseDomain(output: String?): String? = output?.let { HEADER.find(it)?.groupValues?.get(1) }

    fun parseIp(output: String?): String? = output?.let { HEADER.find(it)?.groupValues?.get(2) }

    fun parsePacketLoss(output: String?): String? = output?.let { LOSS.find(it)?.groupValues?.get(1) }

    fun parseStatistics(output: String?): Map<String, String>? {
        val values = output?.let { RTT.find(it)?.groupValues } ?: return null
        return mapOf("min" to values[1], "avg" to values[2], "max" to values[3], "mdev" to values[4])
    }
}
