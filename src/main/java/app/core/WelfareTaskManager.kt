/*
 * Holds shared welfare-task state and reports finished tasks to the server.
 * completeTaskWithCallback starts an HtjManager event and fetches a token, then sends the task
 * code. Its callback runs the caller's callback only when the server result is true, clears the
 * stored token on success or on error 30001915, posts that error's message on the LiveDataBus, and
 * releases HtjManager on every outcome. fetchPageStatus keeps the fetched page status in memory
 * and also stores it as JSON in MmkvStore; when the request fails, it restores the last stored
 * copy. mapTaskCode turns beginner and daily task codes into numeric strings.
 */
package app.core

import android.content.Context
import android.util.Log
import com.android.basecomp.bean.BeginnerTaskCode
import com.android.basecomp.bean.CompleteTaskBean
import com.android.basecomp.bean.DailyTaskCode
import com.android.basecomp.bean.PageStatusBean
import com.android.basecomp.extension.orDefault
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object WelfareTaskManager {
    /**
     * Set through updateToken and set to null by CompleteTaskCallback after a success or after
     * error 30001915.
     */
    private var token: String? = null

    private var pageStatus: PageStatusBean.PageStatusInfo? = null

    /**
     * Built on first access, on the main dispatcher with a SupervisorJob, so one failed child does
     * not cancel the others.
     */
    private val scope by lazy { createScope() }

    private fun createScope(): CoroutineScope {
        val dispatcher = Dispatchers.Main
        return CoroutineScope(dispatcher + SupervisorJob())
    }

    fun updateToken(token: String?) {
        this.token = token
    }

    fun setPageStatus(status: PageStatusBean.PageStatusInfo?) {
        this.pageStatus = status
    }

    fun getPageStatus(): PageStatusBean.PageStatusInfo? {
        return pageStatus
    }

    /**
     * Beginner codes are tried first; daily codes are checked only when the input is not a
     * beginner code. A null or unmatched input returns "". For example, a code that resolves to
     * DailyTaskCode.SHARE gives "13", while a daily code outside the four listed falls to else and
     * gives "". The numbers interleave between the two sets: 14 is a beginner task and 15 is a
     * daily one.
     */
    fun mapTaskCode(code: String?): String {
        val beginnerCode = BeginnerTaskCode.fromCode(code)
        var realCode = ""
        if (beginnerCode != null) {
            when (beginnerCode) {
                BeginnerTaskCode.BUY_PAD -> realCode = "1"
                BeginnerTaskCode.PAD_ONLINE -> realCode = "2"
                BeginnerTaskCode.DOWNLOAD -> realCode = "3"
                BeginnerTaskCode.OPEN_TOOLBOX -> realCode = "4"
                BeginnerTaskCode.SWITCH_FULLSCREEN -> realCode = "5"
                BeginnerTaskCode.USE_FLOATING_BALL -> realCode = "6"
                BeginnerTaskCode.VIEW_FILE_UPLOAD -> realCode = "7"
                BeginnerTaskCode.VIEW_GPS_MODIFY -> realCode = "8"
                BeginnerTaskCode.VIEW_PROMOTION_PAGE -> realCode = "9"
                BeginnerTaskCode.PURSE_IN -> realCode = "10"
                BeginnerTaskCode.ENABLE_NOTIFICATION -> realCode = "14"
            }
        } else {
            val dailyCode = DailyTaskCode.fromCode(code)
            if (dailyCode != null) {
                when (dailyCode) {
                    DailyTaskCode.TUTORIAL_AREA -> realCode = "11"
                    DailyTaskCode.PAD_ONLINE -> realCode = "12"
                    DailyTaskCode.SHARE -> realCode = "13"
                    DailyTaskCode.JUMP_LINK -> realCode = "15"
                    else -> {}
                }
            }
        }
        return realCode
    }

    fun completeTask(
        context: Context?,
        code: String?
    ) {
        completeTaskWithCallback(context, code, null)
    }

    fun completeTaskWithCallback(
        context: Context?,
        code: String?,
        callback: (() -> Unit)?
    ) {
        // The early return comes before any HtjManager call, so no event is started and no release
        // is owed.
        if (context == null || StringUtils.isEmpty(code)) return
        // The event and the token fetch happen before the request; each path in
        // CompleteTaskCallback ends by calling release with the same context.
        HtjManager.getInstance().startEvent(context, 200015)
        HtjManager.getInstance().fetchZToken(context)
        val subscriber = CompleteTaskCallback(callback, context, CompleteTaskBean::class.java)
        DataManager.completeTask(code).subscribeWith(subscriber)
    }

    class CompleteTaskCallback(
        private val callback: (() -> Unit)?,
        private val context: Context,
        c: Class<CompleteTaskBean>
    ) :
        BaseCommonRequestResult<CompleteTaskBean>(c, true) {
        override fun onSuccess(bean: CompleteTaskBean?) {
            Log.d("WelfareGlobalManager", "completeTask onSuccess: ${bean?.resultInfo}")
            token = null
            // orDefault resolves a null result, and the caller's callback runs only when the value
            // ends up true.
            if (bean?.resultInfo.orDefault()) {
                callback?.invoke()
            }
            HtjManager.getInstance().release(context)
        }

        override fun onError(code: Int, message: String) {
            Log.e("WelfareGlobalManager", "completeTask onError: code=$code, msg=$message")
            // Only error 30001915 clears the token and sends the server's message to listeners of
            // "event_key_welfare_complete_task_error"; other codes are only logged.
            if (code == 30001915) {
                token = null
                LiveDataBus
                    .getInstance()
                    .with(
                        "event_key_welfare_complete_task_error",
                        String::class.java
                    )
                    .postValue(message)
            }
            HtjManager.getInstance().release(context)
        }

        override fun requestFail(code: Int, message: String) {
            Log.e("WelfareGlobalManager", "completeTask requestFail: code=$code, msg=$message")
            // Handles 30001915 the same way onError does, for failures reported through this path.
            if (code == 30001915) {
                token = null
                LiveDataBus
                    .getInstance()
                    .with(
                        "event_key_welfare_complete_task_error",
                        String::class.java
                    )
                    .postValue(message)
            }
            HtjManager.getInstance().release(context)
        }
    }

    fun fetchPageStatus() {
        val subscriber = PageStatusCallback(PageStatusBean::class.java)
        DataManager.getPageStatus().subscribeWith(subscriber)
    }

    class PageStatusCallback(c: Class<PageStatusBean>) :
        BaseCommonRequestResult<PageStatusBean>(c, true) {
        override fun onSuccess(bean: PageStatusBean?) {
            Log.d("WelfareGlobalManager", "getPageStatus onSuccess: ${bean?.resultInfo}")
            val info = bean?.resultInfo
            // A null resultInfo leaves both the in-memory status and the stored copy unchanged.
            if (info != null) {
                setPageStatus(info)
                MmkvStore.putString2(
                    "key_welfare_page_status",
                    GsonProvider.getGson().toJson(info)
                )
            }
        }

        override fun onError(code: Int, message: String) {
            Log.e("WelfareGlobalManager", "getPageStatus onError: code=$code, msg=$message")
            // runCatching absorbs read and parse failures, so unreadable cached JSON leaves
            // pageStatus as it was. An empty cache is skipped.
            runCatching {
                val cached = MmkvStore.getString2("key_welfare_page_status", "")
                if (!StringUtils.isEmpty(cached)) {
                    val localInfo = GsonProvider.getGson().fromJson(
                        cached,
                        PageStatusBean.PageStatusInfo::class.java
                    )
                    setPageStatus(localInfo)
                }
            }
        }

        override fun requestFail(code: Int, message: String) {
            Log.e("WelfareGlobalManager", "getPageStatus requestFail: code=$code, msg=$message")
            // Uses the same cached-status fallback as onError.
            runCatching {
                val cached = MmkvStore.getString2("key_welfare_page_status", "")
                if (!StringUtils.isEmpty(cached)) {
                    val localInfo = GsonProvider.getGson().fromJson(
                        cached,
                        PageStatusBean.PageStatusInfo::class.java
                    )
                    setPageStatus(localInfo)
                }
            }
        }
    }

}
