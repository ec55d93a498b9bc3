/*
 * Periodically pings the local gateway and a list of hosts after network changes, then posts the
 * parsed results as JSON over HTTP. onNetworkChanged asks shouldDetect, which checks login and
 * remote config, and then arms a PingCountdownTimer for the first delay. When the timer finishes
 * it checks shouldDetect again and runs startDetection on an IO coroutine, which pings, calls
 * buildReport and postReport, then re-arms the countdown on the main dispatcher with the regular
 * interval. The timer and pingScheduled fields are shared state that keep at most one countdown
 * pending.
 */
package app.core

import android.app.Application
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.config.BriviTorConfigManager
import com.brivitor.aop.util.LoggerDebug
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PingRoomNetStatHelper {
    private const val TAG = "PingRoomNetStatHelper"

    private const val REMOTE_URL = "http://netmonitor.example/api/report"
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later detection rounds
     * can still launch; Main is the default so timer re-arming runs on the main thread.
     */
    private val scope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /**
     * The single pending countdown; startCountdown cancels and replaces it, and onNetworkChanged
     * clears it when detection is no longer allowed.
     */
    private var timer: CountDownTimer? = null

    /**
     * True from the moment a countdown is armed, through the whole ping round, until detection is
     * switched off or a finished countdown fails shouldDetect; onNetworkChanged uses it so
     * repeated network changes don't restart a pending countdown.
     */
    private var pingScheduled = false

    /**
     * Overwritten by resolveDomains at the start of every detection round, before it is read.
     */
    private var domains = arrayOf(
        "google.com",
        "hk-netmonitor.example",
        "us-netmonitor.example",
        "sg-netmonitor.example",
        "th-netmonitor.example",
        "tw-netmonitor.example",
        "th-netmonitor.example",
        "mas1-netmonitor.example",
        "mas2-netmonitor.example",
    )

    /**
     * 注意：需要在子线程中
     *
     */
    private fun buildReport(pingResults: HashMap<String, String>, packageSize: Int) {

        // Login is checked again here because the countdown and the serial pings run long after
        // shouldDetect passed.
        if (!UserSession.getInstance().isLoggedIn) {
            LoggerDebug.i(TAG, "用户未登录 不上报")
            return
        }

        if (pingResults.isEmpty()) {
            LoggerDebug.e(TAG, "ping结果为空 不上报")
            return
        }

        val clientType = "android"
        val androidVer = Build.VERSION.SDK_INT
        val brand = DeviceInfo.getBrandName()
        val model = DeviceInfo.getModelName()
        val userId = UserSession.getInstance().userId?.toInt()
        val dataArray = JSONArray()
        // One data element per map entry; HashMap iteration order means elements are not in ping
        // order.
        for ((domain, pingPars) in pingResults) {
            val domainObject = JSONObject()
            val code: Int
            // Empty output gives code 1001 with only the name; valid output that parses to exactly
            // four statistics gives code 0 with full figures; anything else gives 1000 with only
            // the name, e.g. output parsed to three values still yields 1000.
            if (TextUtils.isEmpty(pingPars)) {
                code = 1001
                domainObject["domain"] = domain
            } else {
                if (PingTool.isValidResult(pingPars)) {
                    val domainStr = PingTool.parseDomain(pingPars)
                    val ip = PingTool.parseIp(pingPars)
                    val pingDetail = PingTool.parseStatistics(pingPars)
                    val packetLoss = PingTool.parsePacketLoss(pingPars)
                    if (pingDetail != null && pingDetail.size == 4) {
                        code = 0
                        // 本地网关 特殊赋值
                        if ("local_gateway" == domain) {
                            domainObject["domain"] = "local_gateway"
                        } else {
                            domainObject["domain"] = domainStr
                        }
                        domainObject["ip"] = ip
                        domainObject["min"] = pingDetail["min"]
                        domainObject["avg"] = pingDetail["avg"]
                        domainObject["max"] = pingDetail["max"]
                        // The parsed "mdev" value is sent under the "stddev" key.
                        domainObject["stddev"] = pingDetail["mdev"]
                        // Reports the configured packet count passed in, not a count parsed from
                        // the output.
                        domainObject["packets_count"] = packageSize
                        domainObject["packets_loss"] = packetLoss
                    } else {
                        code = 1000
                        domainObject["domain"] = domain
                    }
                } else {
                    code = 1000
                    domainObject["domain"] = domain
                }
            }
            domainObject["code"] = code
            dataArray.add(domainObject)
        }

        // Built and posted on the calling thread; startDetection calls this from Dispatchers.IO,
        // which satisfies the note above.
        val json = JSONObject().apply {
            put("client_type", clientType)
            put("android_ver", androidVer)
            put("pBrandName", brand)
            put("pModelName", model)
            put("userid", userId)
            put("data", dataArray)
        }
        postReport(json.toString())
    }

    /**
     * When detection is allowed and nothing is pending, this arms the first countdown. When
     * something is pending it does nothing, so repeated changes never push the report back. When
     * detection is not allowed, it cancels the timer and clears the flag. A round already running
     * still re-arms afterwards, and that countdown's onFinish checks again.
     */
    fun onNetworkChanged() {
        if (shouldDetect()) {
            if (!pingScheduled) {
                val firstTime = BriviTorConfigManager.getInstance().getInt("config_network_detect_first_repost_time", 180)
                startCountdown(firstTime)
            }
        } else {
            if (timer != null) {
                timer!!.cancel()
                timer = null
                LoggerDebug.d(TAG, "状态变更，取消计时ping")
            }
            pingScheduled = false
        }
    }

    /**
     * Interval is in seconds, e.g. 300 becomes a 300_000 ms timer. A non-positive interval arms
     * nothing and clears the flag, which ends the periodic cycle until the next onNetworkChanged.
     */
    private fun startCountdown(interval: Int) {
        if (interval > 0) {
            pingScheduled = true
            timer?.cancel()
            LoggerDebug.i(TAG,"开始倒计时 $interval  S")
            timer = PingCountdownTimer(interval * 1000L).apply { start() }
        } else {
            pingScheduled = false
        }
    }

    /**
     * Requires login, a switch value of exactly 1 and positive timing values. It reads config on
     * every call, so remote changes apply at the next check.
     */
    private fun shouldDetect(): Boolean {

        if (!UserSession.getInstance().isLoggedIn) {
            LoggerDebug.i(TAG, "未登录，不进行ping域名上报")
            return false
        }

        val enable = BriviTorConfigManager.getInstance().getInt("config_network_detect_switch", 0)
        if (enable != 1) {
            LoggerDebug.i(TAG, "ping开关未打开，不进行ping域名上报")
            return false
        }
        val detectInterval = BriviTorConfigManager.getInstance().getInt("config_network_detect_interval", 300)
        val detectCount = BriviTorConfigManager.getInstance().getInt("config_network_detect_count", 10)
        val detectTimeOut = BriviTorConfigManager.getInstance().getInt("config_network_detect_timeout", 3)
        val firstTime = BriviTorConfigManager.getInstance().getInt("config_network_detect_first_repost_time", 180)

        if (detectCount <= 0 || detectTimeOut <= 0 || firstTime <= 0 || detectInterval <= 0) {
            LoggerDebug.i(TAG, "上报间隔、检测次数、超时时间配置有误，不进行ping域名上报")
            return false
        }
        LoggerDebug.i(TAG, "ping 首次检测间隔： $firstTime 检测间隔：$detectInterval，检测次数：$detectCount，超时时间：$detectTimeOut")

        return true
    }

    /**
     * Pings run one after another, so a round lasts as long as all pings together. Any exception
     * from a ping or the report is logged and swallowed.
     */
    private fun startDetection(application: Application) {
        val packageSize = BriviTorConfigManager.getInstance().getInt("config_network_detect_count", 10)
        val timeout = BriviTorConfigManager.getInstance().getInt("config_network_detect_timeout", 3)
        scope.launch(Dispatchers.IO) {
            LoggerDebug.i(TAG,"开始ping域名检测")
            try {
                val result = HashMap<String, String>()

                // 先ping 本地网关
                val localGateway = IpUtil.getActiveNetworkIpv4(application)
                LoggerDebug.i(TAG, "本地网关 $localGateway")
                if (!TextUtils.isEmpty(localGateway)) {
                    LoggerDebug.i(TAG, "开始 ping $localGateway")
                    val pingParsLocal = PingTool.ping(localGateway!!, packageSize, timeout)
                    result["local_gateway"] = pingParsLocal
                    LoggerDebug.i(TAG, "ping结果获取 $localGateway $pingParsLocal")
                }

                // The list is re-read every round. If it comes back empty, no report is built,
                // even though a gateway result may have been collected.
                domains = resolveDomains()
                if (domains.isNotEmpty()) {
                    domains.forEach {
                        LoggerDebug.i(TAG, "开始 ping $it")
                        val pingPars = PingTool.ping(it, packageSize, timeout)
                        result[it] = pingPars
                        LoggerDebug.i(TAG, "ping结果获取 $it $pingPars")
                    }
                    LoggerDebug.i(TAG,"ping域名检测完成，开始上报")
                    buildReport(result, packageSize)
                }
            } catch (e: Exception) {
                LoggerDebug.e(TAG, "ping域名异常：${e.message}")
            }
            // Placed after the try/catch so the next countdown, default 300 s, is armed after
            // success or failure, on the main thread where the timer lives.
            scope.launch(Dispatchers.Main) {
                val detectInterval = BriviTorConfigManager.getInstance().getInt("config_network_detect_interval", 300)
                startCountdown(detectInterval)
            }
        }
    }

    /**
     * A null or empty stored value falls back to the built-in default list. Entries are trimmed
     * and blanks dropped, e.g. " a.com, ,b.com" gives [a.com, b.com]. Duplicates stay in the array
     * but collapse to one key in the result map.
     */
    fun resolveDomains(): Array<String> {
        val domainsStr = MmkvStore.getString2(
            "net_ping_servers_overseas",
            "google.com,hk-netmonitor.example,us-netmonitor.example,sg-netmonitor.example,th-netmonitor.example,tw-netmonitor.example"
        )
        val domainArray = if (TextUtils.isEmpty(domainsStr)) {
            "google.com,hk-netmonitor.example,us-netmonitor.example,sg-netmonitor.example,th-netmonitor.example,tw-netmonitor.example".split(",").map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
        } else {
            domainsStr!!.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
        }
        LoggerDebug.i(TAG, "ping域名: ${domainArray.joinToString()}")
        return domainArray
    }

    /**
     * Blocking POST of the UTF-8 JSON body. A 2xx status reads inputStream, any other reads
     * errorStream, and the body is only logged. Any exception is logged and the round's data is
     * dropped without retry.
     */
    private fun postReport(json: String) {
        try {
            val url = URL(REMOTE_URL)
            val conn = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                doInput = true
                setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                setRequestProperty("Accept", "application/json")
                connect()
            }
            LoggerDebug.i(TAG,"上报 data $json")
            try {
                conn.outputStream.use { os ->
                    os.write(json.toByteArray(Charsets.UTF_8))
                    os.flush()
                }

                val code = conn.responseCode
                val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                val body = stream!!.bufferedReader().use(BufferedReader::readText)
                LoggerDebug.i(TAG,"响应码: $code, 响应: $body")
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            LoggerDebug.e(TAG,"上报异常: ${e.message}")
        }
    }

    /**
     * Ticks every second, but onTick does nothing and only the finish matters. onFinish checks
     * shouldDetect again because login or config may have changed during the wait. When it fails,
     * the flag is cleared so the next onNetworkChanged can arm again.
     */
    private class PingCountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            if (shouldDetect()) {
                startDetection(AppStartHelper.getApplication())
            } else {
                pingScheduled = false
            }
        }

    }

}
