/*
 * Measures candidate network lines for a device and reports them together with per-IDC switch
 * config. measureLines first checks a remote on/off switch, then requests the line list through a
 * presenter. It pings each line's IP on the IO dispatcher and stores the list in lines. Back on
 * the main dispatcher, fetchLineConfig requests the switch config, filters it by idcId, sorts the
 * stored lines by ping and passes both to the listener. fetchLineConfig reads lines, so it must
 * run only after the ping loop has assigned it.
 */
package app.core

import android.content.Context
import com.android.basecomp.config.BriviTorConfigManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.bean.AccelerationLineBean
import com.brivitor.device.presenter.imp.AccelerationLinePresenterImp
import com.brivitor.device.presenter.imp.LineSwitchPresenterImp
import com.brivitor.device.view.AccelerationLineView
import com.brivitor.device.view.LineSwitchView
import com.brivitor.deviceapi.bean.LineSwitchConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LineSwitchManager {

    /**
     * Every failure path, whether the switch is off or a presenter error, goes to onFail with the
     * code and message received.
     */
    interface LineSwitchListener {
        fun onSwitchSuccess(
            lines: List<AccelerationLineBean.ResultInfoBean>?,
            configs: MutableList<LineSwitchConfigBean.ResultInfoBean>?
        )

        fun onFail(code: Int, msg: String)
    }

    /**
     * Written after the ping loop finishes and read when fetchLineConfig starts; each new
     * measurement overwrites it.
     */
    private var lines: MutableList<AccelerationLineBean.ResultInfoBean>? = null

    private val pinger = PingHelper()

    /**
     * The supervisor job keeps one failing child coroutine from cancelling the others started in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun measureLines(
        context: Context,
        padCode: String?,
        idcId: String?,
        originalDomain: String?,
        listener: LineSwitchListener?
    ) {
        LoggerDebug.i(
            "LineSwitchManager",
            "originNode: padCode = $padCode idcId = $idcId originalDomain = $originalDomain"
        )
        //查询线路切换控制开关
        val isClose = BriviTorConfigManager.getInstance()
            .isClose("padPlayLineSwitch", "0")
        // When the feature is switched off, onFail receives code 0 and no network request is made.
        if (isClose) {
            listener?.onFail(0, "线路切换功能已关闭")
            return
        }
        val presenter = AccelerationLinePresenterImp(object : AccelerationLineView {
            override fun onLoading() {}
            override fun onRequestFail(code: Int, msg: String) {
                listener?.onFail(code, msg)
            }

            override fun onAccelerationLineSuccess(resultInfo: MutableList<AccelerationLineBean.ResultInfoBean>) {

                // Pinging blocks, so it runs off the main thread; lines are pinged one after
                // another, so total time grows with the list length.
                scope.launch(Dispatchers.IO) {
                    for (bean in resultInfo) {
                        val lineIp = bean.lineIp
                        // -1 marks a line with no IP or a failed ping command.
                        var ping: Float = -1f
                        if (!lineIp.isNullOrEmpty()) {
                            val cmdRes = pinger.ping(lineIp)
                            // execPing must report "success" in its first element and output in
                            // its second before latency is parsed.
                            if (cmdRes.size > 1 && "success" == cmdRes[0]) {
                                val latencyArr = pinger.parse(cmdRes[1])
                                // The second parsed element is read as a float; text that cannot
                                // be parsed gives 0f. sortByPing treats both 0 and -1 as
                                // unmeasured.
                                if (latencyArr.size > 1) {
                                    try {
                                        ping = latencyArr[1].toFloat()
                                    } catch (e: NumberFormatException) {
                                        ping = 0f
                                    }
                                }
                            }
                        }
                        // The ping is written into the bean in place, so the list stored below
                        // carries the measurements.
                        bean.ping = ping
                    }
                    LoggerDebug.i("LineSwitchManager", "onAccelerationLineSuccess:" + resultInfo)
                    // Switches back to the main dispatcher for the config request and the listener
                    // callbacks.
                    launch(Dispatchers.Main) {
                        // lines is assigned on the main thread just before fetchLineConfig,
                        // which keeps its own reference to the pinged list.
                        lines = resultInfo
                        fetchLineConfig(context, idcId, listener)
                    }
                }

            }

            override fun onAccelerationLineFail(code: Int, msg: String) {
                listener?.onFail(code, msg)
            }

            /**
             * api接口已经完成
             */
            override fun onEnd() {
            }

            /**
             * api接口异常
             */
            override fun onError(code: Int, msg: String) {
                listener?.onFail(code, msg)
            }
        })
        presenter.getAccelerationLine(context, padCode, originalDomain)
    }

    private fun fetchLineConfig(
        context: Context,
        idcId: String?, listener: LineSwitchListener?
    ) {
        val measuredLines = lines
        val lineSwitchPresenterImp = LineSwitchPresenterImp(object : LineSwitchView {
            override fun onLoading() {}
            override fun onRequestFail(code: Int, msg: String) {
                listener?.onFail(code, msg)
            }

            override fun onLineSwitchConfig(resultInfo: MutableList<LineSwitchConfigBean.ResultInfoBean>) {
                // The config list is filtered by this call's idcId. The lines are those taken
                // from the shared field when this call started, i.e. this call's measurement.
                val lineSwitchConfig = filterByIdc(idcId, resultInfo)
                val finalLines = sortByPing(measuredLines)
                listener?.onSwitchSuccess(finalLines, lineSwitchConfig)
            }

            override fun onError(code: Int, msg: String) {
                listener?.onFail(code, msg)
            }

            override fun onEnd() {
            }
        })
        lineSwitchPresenterImp.getLineSwitchConfig(context, false)
    }

    /**
     * Returns an empty list when idcId is null, empty or not numeric, or when the list is null.
     * For example, idcId "12" keeps only beans whose idcId is 12.
     */
    private fun filterByIdc(
        idcId: String?, list: List<LineSwitchConfigBean.ResultInfoBean>?
    ): MutableList<LineSwitchConfigBean.ResultInfoBean> {
        val result: MutableList<LineSwitchConfigBean.ResultInfoBean> = ArrayList()
        if (!idcId.isNullOrEmpty() && list != null) {
            var targetId = 0
            try {
                targetId = idcId.toInt()
            } catch (e: NumberFormatException) {
                return result
            }
            for (bean in list) {
                if (bean.idcId != null && bean.idcId == targetId) {
                    result.add(bean)
                }
            }
        }
        return result
    }

    /**
     * Lines with a positive ping come first, in ascending order, followed by unmeasured lines in
     * their original order. For example, pings [30, -1, 12, 0] become [12, 30, -1, 0]. A null or
     * empty list is returned unchanged.
     */
    private fun sortByPing(list: MutableList<AccelerationLineBean.ResultInfoBean>?): List<AccelerationLineBean.ResultInfoBean>? {
        if (list.isNullOrEmpty()) return list
        val hasPing = list.filter { it.ping > 0f }.sortedWith(PingComparator())
        val noPing = list.filter { it.ping <= 0f }
        return hasPing + noPing
    }

}
