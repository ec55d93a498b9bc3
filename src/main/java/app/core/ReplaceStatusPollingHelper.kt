/*
 * Runs one shared background loop that, every six seconds, asks the server for the progress of
 * image replacements on pads, tracked either by user pad id or by pad code. Callers add ids to the
 * two polling sets and may register one listener per id. Each round joins a set's ids with commas
 * and sends one request per non-empty set. The result handlers store the latest status in a shared
 * map and call that id's listener. Finished entries trigger a device-list refresh and are dropped
 * from the sets, the map and the listeners, while pause and reset dispose requests still in
 * flight.
 */
package app.core

import android.text.TextUtils
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.bean.PadReplaceStatusBean
import com.brivitor.device.bean.ReplaceProcessBean
import com.brivitor.device.bean.ReplaceProgressListBean
import com.brivitor.device.bean.ReplaceStatus
import com.brivitor.device.bean.SnapShotReplaceStatus
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

open class ReplaceStatusPollingHelper {

    // 请求轮询disposable
    private val requestDisposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    // 镜像处理disposable
    private val processDisposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    // 需要轮询的userPadId和padCode
    private var pollingUserPadIds: MutableSet<String> = CopyOnWriteArraySet()
    private var pollingPadCodes: MutableSet<String> = CopyOnWriteArraySet()

    // key为userPadId或者padCode，value为处理镜像后状态
    private val replaceStatusMap = HashMap<String, PadReplaceStatusBean?>()

    // key为userPadId或者padCode ，value为镜像后状态监听
    private var observers = HashMap<String, PadReplaceListener?>()

    // 是否暂停轮询
    private var paused = false

    /**
     * Assigned only in startPolling, and nothing in this class cancels it, so once started the
     * loop keeps running.
     */
    private var pollingJob: Job? = null

    companion object {

        /**
         * Built under a lock on first access, so the shared instance runs its init block, and
         * starts its loop, once.
         */
        val instance: ReplaceStatusPollingHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ReplaceStatusPollingHelper()
        }
    }

    init {
        // Polling starts at construction, before any id is added. While both sets are empty, each
        // round only logs and sleeps.
        startPolling()
    }

    /**
     * 添加轮询Pad,镜像升级中在使用
     * @param entity
     */
    fun addPollingUserPadFromEntity(entity: PadEntity?) {
        LoggerDebug.i(
            "ReplaceStatusPollingHelper",
            "addPollingPad by PadEntity userPadId = ${entity?.userPadId}"
        )
        // A null entity is ignored. Otherwise its user pad id is included from the next polling
        // round on.
        entity?.let {
            pollingUserPadIds.add(it.userPadId)
        }
    }

    /**
     * 添加轮询Pad,镜像升级中在使用
     * @param userPadId
     */
    fun addPollingUserPad(userPadId: String?) {
        LoggerDebug.i("ReplaceStatusPollingHelper", "addPollingPad userPadId = $userPadId")
        // A null id is ignored. The id is requested from the next polling round on, at most six
        // seconds later.
        userPadId?.let {
            pollingUserPadIds.add(it)
        }
    }

    /**
     * 添加轮询Pad,快照镜像处理中在使用
     * @param entity PadEntity
     */
    fun addPollingPadCodeFromEntity(entity: PadEntity?) {
        LoggerDebug.i("ReplaceStatusPollingHelper", "addPollingPad by PadEntity PadCode = ${entity?.padCode}")
        // A null entity is ignored. Pad codes go to the separate snapshot request, not the
        // user-pad-id request.
        entity?.let {
            pollingPadCodes.add(it.padCode)
        }
    }

    /**
     * 添加轮询Pad,快照镜像处理中在使用
     * @param padCode padCode
     */
    fun addPollingPadCode(padCode: String?) {
        LoggerDebug.i("ReplaceStatusPollingHelper", "addPollingPad PadCode = $padCode")
        padCode?.let {
            pollingPadCodes.add(it)
        }
    }

    /**
     * 移除指定userPadId或padCode的轮询
     * @param userPadIdOrPadCode 需要移除的轮询
     */
    open fun removeUserPadId(userPadIdOrPadCode: String?) {
        // The key is removed from both sets, the status map and the listener map, so one call
        // works for either kind of key. A key that is not present changes nothing.
        LoggerDebug.i("ReplaceStatusPollingHelper", "deleteUserPadId userPadId = $userPadIdOrPadCode")
        pollingUserPadIds.remove(userPadIdOrPadCode)
        replaceStatusMap.remove(userPadIdOrPadCode)
        pollingPadCodes.remove(userPadIdOrPadCode)
        observers.remove(userPadIdOrPadCode)
    }

    /**
     * 主动获取userPadId对应的镜像最新状态
     * @param userPadId key
     */
    fun getReplaceStatus(userPadId: String?): PadReplaceStatusBean? {
        LoggerDebug.i(
            "ReplaceStatusPollingHelper",
            "getUserPadIdReplaceStatus userPadId = $userPadId"
        )
        // Returns the last status stored by a poll or by cancel or retry. It is null if no status
        // has arrived yet or the entry was removed when it finished.
        return replaceStatusMap[userPadId]
    }

    /**
     * 注销监听
     * @param userPadId key
     */
    fun unregisterObserver(userPadId: String?) {
        LoggerDebug.i(
            "ReplaceStatusPollingHelper",
            "unregisterObserver userPadId = $userPadId"
        )
        // Only the listener is removed. The id keeps being polled and its status is still cached.
        observers.remove(userPadId)
    }

    /**
     * 注册监听，当监听对象发生变化通知
     * @param userPadId key
     * @param observer 监听
     */
    fun registerObserver(userPadId: String?, observer: PadReplaceListener) {
        LoggerDebug.i(
            "ReplaceStatusPollingHelper",
            "registerObserver userPadId = $userPadId"
        )
        // A null id is ignored and no listener is stored.
        userPadId?.let {
            observers[it] = observer
        }
    }

    /**
     * 重置所有的轮询
     */
    fun resetPolling() {
        LoggerDebug.i("ReplaceStatusPollingHelper", "resetPolling")
        // Clears the ids, the in-flight requests and the listeners but leaves replaceStatusMap and
        // paused as they are, so getReplaceStatus can still return earlier values.
        pollingUserPadIds.clear()
        pollingPadCodes.clear()
        requestDisposables.clear()
        processDisposables.clear()
        observers.clear()
    }

    /**
     * 调用接口开始轮询
     */
    fun startPolling() {
        LoggerDebug.i("ReplaceStatusPollingHelper", "startPolling")
        // Prevents a second loop from starting while a job exists that has not been cancelled.
        if (pollingJob == null || pollingJob?.isCancelled == true) {
            if (paused) {
                paused = false
            }
            @Suppress("OPT_IN_USAGE")
            pollingJob = GlobalScope.launch(Dispatchers.IO) {
                // Each round sends one request per non-empty set and then sleeps. Responses are
                // not awaited, so a slow response can arrive after the next round has started.
                while (true) {
                    LoggerDebug.i(
                        "ReplaceStatusPollingHelper",
                        "on polling isPaused = $paused ,ids=${pollingUserPadIds}"
                    )

                    if (pollingUserPadIds.size > 0) {
                        if (!paused) {
                            requestProgress(joinUserPadIds())
                        }
                    }

                    if (pollingPadCodes.size > 0) {
                        if (!paused) {
                            requestProgressByPadCodes(joinPadCodes())
                        }
                    }
                    // Waits 6000 ms, so a new id or a resume takes effect within about six
                    // seconds.
                    delay(6000)
                }
            }

        }
    }

    /**
     * 将需要轮询的padCode以逗号拼接为一个字符串，用于接口请求
     * @return String
     */
    private fun joinPadCodes(): String {
        // Example: pad codes {A1, B2} build "A1,B2," and the step below removes the trailing
        // comma, leaving "A1,B2".
        val sb = StringBuilder("")
        for (userPadId in pollingPadCodes) {
            sb.append(userPadId).append(",")
        }
        // Removes the trailing comma left by the loop.
        if (sb.length > 1) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * 将需要轮询的userPadId以逗号拼接为一个字符串，用于接口请求
     * @return String
     */
    private fun joinUserPadIds(): String {
        // Same joining as joinPadCodes. For example, ids {7, 9} give "7,9".
        val sb = StringBuilder("")
        for (userPadId in pollingUserPadIds) {
            sb.append(userPadId).append(",")
        }
        if (sb.length > 1) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * 取消镜像升级
     * @param userPadId 镜像升级PadId
     * @param replaceId 镜像升级接口返回的replaceId
     */
    fun cancelReplace(userPadId: String?, replaceId: Int?) {
        LoggerDebug.i("ReplaceStatusPollingHelper", "cancelReplace")
        // Both values are required. Otherwise no request is sent and nothing is notified.
        if (replaceId == null || userPadId == null) {
            return
        }
        // The subscription goes into requestDisposables, so pausePolling or resetPolling disposes
        // it before its callback runs.
        requestDisposables.add(DataManager.cancelReplace(replaceId)
            .subscribeWith(object :
                BaseCommonRequestResult<ReplaceProgressListBean?>(null,
                    ReplaceProgressListBean::class.java,
                    false) {
                override fun onSuccess(replaceProgressListBean: ReplaceProgressListBean?) {
                    LoggerDebug.i("ReplaceStatusPollingHelper", "cancelReplace onSuccess")
                    // Changes the cached bean in place to the cancel-in-progress state and pushes
                    // it to the listener. If no status was cached for this id, nothing is
                    // reported.
                    val padReplaceStatusBean = getReplaceStatus(userPadId)
                    padReplaceStatusBean?.state = ReplaceStatus.REPLACE_CANCEL_IN.value
                    padReplaceStatusBean?.let {
                        notifyReplaceStatusChange(userPadId, it)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    LoggerDebug.i("ReplaceStatusPollingHelper", "cancelReplace onError")
                    // On failure the server message is only shown as a toast. The cached state and
                    // the polling are left as they are.
                    ToastUtil.showShortToast(msg ?: "")
                }

                override fun requestFail(code: Int, msg: String?) {
                    LoggerDebug.i("ReplaceStatusPollingHelper", "cancelReplace requestFail")
                    ToastUtil.showShortToast(msg ?: "")
                }
            }))
    }

    /**
     * 重新发起镜像升级
     * @param userPadId 镜像升级PadId
     * @param replaceId 镜像升级接口返回的replaceId
     */
    fun retryReplace(userPadId: String?, replaceId: Int?) {
        LoggerDebug.i("ReplaceStatusPollingHelper", "retryReplace")
        if (replaceId == null || userPadId == null) {
            return
        }
        requestDisposables.add(
            DataManager.retryReplace(replaceId.toString())
                .subscribeWith(object :
                    BaseCommonRequestResult<ReplaceProgressListBean?>(
                        null,
                        ReplaceProgressListBean::class.java,
                        false
                    ) {
                    override fun onSuccess(replaceProgressListBean: ReplaceProgressListBean?) {
                        LoggerDebug.i("ReplaceStatusPollingHelper", "retryReplace onSuccess")
                        val padReplaceStatusBean = getReplaceStatus(userPadId)
                        // Sets the cached status back to PREPARE, so the listener shows the
                        // replacement as starting again until the next poll overwrites it.
                        padReplaceStatusBean?.state = ReplaceStatus.PREPARE.value
                        padReplaceStatusBean?.let {
                            notifyReplaceStatusChange(userPadId, it)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        LoggerDebug.i("ReplaceStatusPollingHelper", "retryReplace onError")
                        // On failure only a toast is shown and the cached status is not changed.
                        ToastUtil.showShortToast(msg ?: "")
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        LoggerDebug.i("ReplaceStatusPollingHelper", "retryReplace requestFail")
                        ToastUtil.showShortToast(msg ?: "")
                    }
                })
        )
    }

    /**
     * 调用接口请求快照镜像状态
     * @param padCodes 需要请求的padCode，多台通过padCodes拼接
     */
    private fun requestProgressByPadCodes(padCodes: String) {
        processDisposables.add(
            DataManager.requestProgressByPadCodes(padCodes)
                .subscribeWith(object :
                    BaseCommonRequestResult<ReplaceProcessBean?>(
                        null,
                        ReplaceProcessBean::class.java,
                        false
                    ) {
                    override fun onSuccess(replaceProcessBean: ReplaceProcessBean?) {
                        LoggerDebug.i("ReplaceStatusPollingHelper", "requestProgress onSuccess")
                        processDisposables.delete(this)
                        // Pad-code progress comes under
                        // resultInfo.restoreProgressBackUpListResults, while user-pad-id progress
                        // comes under resultInfo.rows.
                        val replaceProgressBeans =
                            replaceProcessBean?.resultInfo?.restoreProgressBackUpListResults
                        handleProgressByPadCode(replaceProgressBeans)
                    }

                    override fun onError(code: Int, msg: String) {
                        LoggerDebug.i("ReplaceStatusPollingHelper", "requestProgress onError")
                        processDisposables.delete(this)
                        // A null list makes the handler do nothing, so a failed round keeps the
                        // earlier statuses and the next round tries again.
                        handleProgressByPadCode(null)
                    }

                    override fun requestFail(code: Int, msg: String) {
                        LoggerDebug.i("ReplaceStatusPollingHelper", "requestProgress requestFail")
                        processDisposables.delete(this)
                        handleProgressByPadCode(null)
                    }
                })
        )
    }

    /**
     * 调用接口请求镜像状态
     * @param userPadIds 需要请求的userPadIds，多台通过userPadIds拼接
     */
    private fun requestProgress(userPadIds: String) {
        LoggerDebug.i("ReplaceStatusPollingHelper", "requestProgress start")
        requestDisposables.add(
            DataManager.requestProgress(userPadIds)
                .subscribeWith(object :
                    BaseCommonRequestResult<ReplaceProgressListBean?>(
                        null,
                        ReplaceProgressListBean::class.java,
                        false
                    ) {
                    override fun onSuccess(replaceProgressListBean: ReplaceProgressListBean?) {
                        LoggerDebug.i("ReplaceStatusPollingHelper", "requestProgress onSuccess")
                        requestDisposables.delete(this)
                        val replaceProgressBeans =
                            replaceProgressListBean?.resultInfo?.rows
                        // Each row's userPadId decides which cached entry and which listener it
                        // updates.
                        handleProgressByUserPadId(replaceProgressBeans)
                    }

                    override fun onError(code: Int, msg: String) {
                        LoggerDebug.i("ReplaceStatusPollingHelper", "requestProgress onError")
                        requestDisposables.delete(this)
                        // Same as the pad-code case: a failed round keeps the cached statuses and
                        // listeners as they are.
                        handleProgressByUserPadId(null)
                    }

                    override fun requestFail(code: Int, msg: String) {
                        LoggerDebug.i("ReplaceStatusPollingHelper", "requestProgress requestFail")
                        requestDisposables.delete(this)
                        handleProgressByUserPadId(null)
                    }
                })
        )
    }

    /**
     * 暂停轮询
     */
    fun pausePolling() {
        LoggerDebug.i("ReplaceStatusPollingHelper", "pausePolling")
        // Setting paused stops new requests, and clearing both containers disposes the ones in
        // flight, so their callbacks no longer change statuses.
        paused = true
        requestDisposables.clear()
        processDisposables.clear()
    }

    /**
     * 恢复轮询
     */
    fun resumePolling() {
        LoggerDebug.i("ReplaceStatusPollingHelper", "resumePolling")
        // The loop never stopped, so requests start again on its next round, up to six seconds
        // later.
        paused = false
    }

    /**
     * 更新userPadId镜像状态,用于接口返回
     * @param userPadId 状态发生变化的userPadId
     */
    private fun notifyReplaceStatusChange(userPadId: String, padReplaceStatusBean: PadReplaceStatusBean) {
        LoggerDebug.i("ReplaceStatusPollingHelper", "notifyReplaceStatusChange userPadId or padCode = $userPadId")
        // The status is stored before notifying, so a listener that calls getReplaceStatus sees
        // the new bean.
        replaceStatusMap[userPadId] = padReplaceStatusBean
        observers[userPadId]?.onReplaceStatus(userPadId, padReplaceStatusBean)
    }

    /**
     * 请求成功后根据userPadId判断并设置镜像升级状态
     * @param replaceProgressBeans 镜像状态列表
     */
    fun handleProgressByUserPadId(replaceProgressBeans: List<PadReplaceStatusBean>?) {
        LoggerDebug.i("ReplaceStatusPollingHelper", "replaceProgressBeans replaceProgressBeans = $replaceProgressBeans")
        replaceProgressBeans?.let {
            for (replaceProgressBean in it) {
                // A null userPadId gives null, and the first branch below skips it along with an
                // empty string.
                val userPadId = replaceProgressBean.userPadId?.toString()
                when {
                    TextUtils.isEmpty(userPadId) -> continue
                    // A cancel-finished or success entry posts false to the device-list refresh
                    // channel and stops being polled. It is not passed to the listener, and
                    // removeUserPadId also drops its cached status and listener.
                    replaceProgressBean.state == ReplaceStatus.REPLACE_CANCEL_FINISH.value
                            || replaceProgressBean.state == ReplaceStatus.REPLACE_SUCCESS.value -> {
                        LoggerDebug.i(
                            "ReplaceStatusPollingHelper",
                            "replaceProgress success = $replaceProgressBeans"
                        )
                        LiveDataBus.get().with("key_refresh_device_list")
                            .postValue(false)
                        replaceProgressBeans.let {
                            userPadId?.let { it1 -> removeUserPadId(it1) }
                        }
                    }
                    else -> {
                        // Any other state, including one still in progress or failed, is cached
                        // and sent to that id's listener.
                        userPadId?.let { it1 ->
                            notifyReplaceStatusChange(
                                it1,
                                replaceProgressBean
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求成功后根据padCode判断并设置快照镜像状态
     * @param replaceProgressBeans 快照镜像状态列表
     */
    fun handleProgressByPadCode(replaceProgressBeans: List<PadReplaceStatusBean>?) {
        LoggerDebug.i("ReplaceStatusPollingHelper", "replaceProgressBeans by padCode，replaceProgressBeans = $replaceProgressBeans")
        replaceProgressBeans?.let {
            for (replaceProgressBean in it) {
                val padCode = replaceProgressBean.padCode
                // A row without a pad code cannot be matched to a key and is skipped.
                if (TextUtils.isEmpty(padCode)) {
                    continue
                }
                when {
                    // Compared with ignoreCase false, so only an exact match of mountStatus to the
                    // success value counts as finished.
                    SnapShotReplaceStatus.SNAP_SHOT_REPLACE_SUCCESS.value.equals(
                        replaceProgressBean.mountStatus,
                        false
                    ) -> {
                        // mountStatus is mapped onto the shared ReplaceStatus values, so pad-code
                        // beans carry the same state codes as user-pad-id beans.
                        replaceProgressBean.state = ReplaceStatus.REPLACE_SUCCESS.value
                        LoggerDebug.i(
                            "ReplaceStatusPollingHelper",
                            "replaceProgress success = $replaceProgressBeans"
                        )
                        // Finished pad codes trigger the same device-list refresh and the same
                        // full removal as finished user pad ids.
                        LiveDataBus.get().with("key_refresh_device_list").postValue(false)
                        replaceProgressBeans.let {
                            padCode?.let { it1 -> removeUserPadId(it1) }
                        }
                    } else -> {
                    // Any other mountStatus, including null, is reported as REVERT_IN.
                    replaceProgressBean.state = ReplaceStatus.REVERT_IN.value
                    padCode?.let { it1 ->
                        notifyReplaceStatusChange(it1,replaceProgressBean)
                    }
                }
                }
            }
        }
    }
}
