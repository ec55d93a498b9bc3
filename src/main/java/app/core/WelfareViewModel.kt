/*
 * Loads and changes the welfare center data: user tasks, task rules, red dots, check-in state,
 * sapphire info, pad ownership and commission config. Each kind of data has its own lazily created
 * ResultLiveData that screens observe. Each public method starts a DataManager request and
 * subscribes a BaseCommonRequestResult observer, either inline or one of the separate observer
 * classes. On success that observer posts the response's resultInfo, and on either failure
 * callback it posts an ResponseError built from the message and code. Some calls chain: a loaded task
 * list triggers the pad-online tasks, a true check-in status fetches weekly check-in info, and a
 * granted award reloads that task's detail.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.basecomp.bean.BeginnerTaskCode
import com.android.basecomp.bean.DailyTaskCode
import com.android.basecomp.extension.booleanOrDefault
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.global.bean.AwardTaskBean
import com.brivitor.global.bean.CheckInStatusBean
import com.brivitor.global.bean.CheckInType
import com.brivitor.global.bean.CheckInUserBean
import com.brivitor.global.bean.ClearRedDotBean
import com.brivitor.global.bean.CommissionConfigBean
import com.brivitor.global.bean.ExecuteCheckInBean
import com.brivitor.global.bean.HasTaskRewardBean
import com.brivitor.global.bean.RedDotStatusBean
import com.brivitor.global.bean.SapphireInfoBean
import com.brivitor.global.bean.TaskRuleBean
import com.brivitor.global.bean.TriggerUserTaskBean
import com.brivitor.global.bean.UserTasksBean
import com.brivitor.webviewapi.bean.WebRequestBean

/**
 * 福利中心 ViewModel
 * 管理用户任务、签到、宝石等福利功能的数据加载和操作
 */
class WelfareViewModel : DisposableViewModel() {

    companion object {
        /**
         * The observer classes declare their own private TAG with this same text, so all welfare
         * logs filter under one tag; change them together.
         */
        private const val TAG = "WelfareViewModel"
    }

    // ==================== LiveData 定义 ====================
    
    /** 用户任务列表 */
    val userTasksResult: ResultLiveData<MutableList<UserTasksBean.TaskGroupInfo>> by lazy { createUserTasksLiveData() }

    /** 单个任务详情（任务信息 + 类型） */
    val awardTaskResult: ResultLiveData<Pair<UserTasksBean.TaskInfo?, Int>> by lazy { createAwardTaskLiveData() }

    /** 任务触发结果 */
    val triggerTaskResult: ResultLiveData<List<UserTasksBean.TaskInfo>> by lazy { createTriggerTaskLiveData() }

    /** 任务规则 */
    val taskRuleResult: ResultLiveData<String> by lazy { createTaskRuleLiveData() }
    
    /**
     * Like every result field here, this is built on first access by Kotlin's lazy, which
     * synchronizes initialization by default, so the screen observing it and the callback posting
     * to it always share one instance.
     */
    val rewardResult: ResultLiveData<UserTasksBean.TaskInfo> by lazy { createRewardLiveData() }
    
    /** 用户红点状态 */
    val redDotResult: ResultLiveData<RedDotStatusBean.RedDotStatusInfo> by lazy { createRedDotLiveData() }

    /** 清除用户红点结果 */
    val clearRedDotResult: ResultLiveData<Boolean> by lazy { createClearRedDotLiveData() }
 
    /** 签到用户信息（CheckInUserBean.CheckInUserInfo）+ isUpdate 标记 */
    val checkInResult: ResultLiveData<Pair<CheckInUserBean.CheckInUserInfo?, Boolean>> by lazy { createCheckInLiveData() }

    /** 执行签到打卡结果 */
    val checkInExecuteResult: ResultLiveData<Boolean> by lazy { createCheckInExecuteLiveData() }

    /** 用户签到状态 */
    val checkInStatusResult: ResultLiveData<CheckInStatusBean.CheckInStatusInfo> by lazy { createCheckInStatusLiveData() }

    /** 用户是否有云机 */
    val hasPadResult: ResultLiveData<Boolean> by lazy { createHasPadLiveData() }

    /** 蓝宝石信息 */
    val sapphireResult: ResultLiveData<SapphireInfoBean.SapphireInfo> by lazy { createSapphireLiveData() }

    /** 配置开关 */
    val configResult: ResultLiveData<String> by lazy { createConfigLiveData() }

    /** 佣金推广配置信息 */
    val commissionResult: ResultLiveData<CommissionConfigBean.ResultInfo> by lazy { createCommissionLiveData() }
 
     // ==================== 公共方法 ====================

    /**
     * 加载蓝宝石信息
     */
    fun loadSapphireInfo() {
        // subscribeWith returns the observer passed to it, and that observer is handed to
        // addDisposable from DisposableViewModel; every loader below follows this pattern.
        addDisposable(
            DataManager.getSapphireInfo()
                .subscribeWith(object : BaseCommonRequestResult<SapphireInfoBean>(
                    SapphireInfoBean::class.java,
                    true
                ) {
                    // Runs when the request succeeds; data is the body parsed as SapphireInfoBean,
                    // the class given to the observer's constructor.
                    override fun onSuccess(data: SapphireInfoBean?) {
                        Log.d(TAG, "getSapphireInfo onSuccess: ${data?.resultInfo}")
                        // A null body or a null resultInfo is posted as a null success, not as a
                        // failure, so observers must accept a null value.
                        sapphireResult.postSuccess(data?.resultInfo)
                    }

                    // onError and requestFail are handled alike: both post ResponseError(msg, code),
                    // so observers see one failure shape whichever callback fires; msg may be
                    // null.
                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "getSapphireInfo onError: code=$code, msg=$msg")
                        sapphireResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        Log.e(TAG, "getSapphireInfo requestFail: code=$code, msg=$msg")
                        sapphireResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    /**
     * 加载用户任务列表，成功后触发云机在线任务
     */
    fun loadUserTasks() {
        addDisposable(
            DataManager.getUserTasks()
                .subscribeWith(object : BaseCommonRequestResult<UserTasksBean>(
                    UserTasksBean::class.java,
                    true
                ) {
                    override fun onSuccess(data: UserTasksBean?) {
                        Log.d(TAG, "getUserTasks onSuccess: ${data?.resultInfo}")
                        // The list is posted before the trigger request starts, so observers get
                        // the tasks however the trigger ends.
                        userTasksResult.postSuccess(data?.resultInfo)
                        // Every successful load fires this trigger again; its outcome arrives on
                        // triggerTaskResult, not on userTasksResult.
                        triggerUserTask(DailyTaskCode.PAD_ONLINE.code, BeginnerTaskCode.PAD_ONLINE.code)
                    }

                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "getUserTasks onError: code=$code, msg=$msg")
                        // On failure no trigger request is sent.
                        userTasksResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        Log.e(TAG, "getUserTasks requestFail: code=$code, msg=$msg")
                        userTasksResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    /**
     * 加载任务规则配置
     */
    fun loadTaskRule(showKey: String, context: Context?) {
        // showKey goes to the request unchanged; TaskRuleObserver posts the rule info or an
        // ResponseError to taskRuleResult, and context goes only to that observer's base constructor.
        addDisposable(
            DataManager.getTaskRule(showKey)
                .subscribeWith(TaskRuleObserver(context, this, TaskRuleBean::class.java))
        )
    }

    /**
     * 加载用户签到状态，状态为 true 时查询每周签到信息
     */
    fun loadCheckInStatus() {
        // The status is not posted to checkInStatusResult here; it only decides whether a
        // follow-up check-in query runs.
        addDisposable(
            DataManager.getUserCheckInStatus()
                .subscribeWith(object : BaseCommonRequestResult<CheckInStatusBean>(
                    CheckInStatusBean::class.java, true
                ) {
                    override fun onSuccess(bean: CheckInStatusBean?) {
                        Log.d(TAG, "getUserCheckInStatus onSuccess: ${bean?.resultInfo}")
                        // booleanOrDefault turns the possibly null status into a Boolean, and only
                        // a true result continues to checkInUser.
                        if (bean?.resultInfo?.checkInStatus.booleanOrDefault()) {
                            // The call passes CheckInType.WEEKLY.value as its first argument and
                            // isUpdate = true. checkInResult observers therefore receive
                            // Pair(info, true), while a plain checkInUser call pairs false.
                            checkInUser(CheckInType.WEEKLY.value, isUpdate = true)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        // Failures are only logged: no observer is notified and no check-in query
                        // follows.
                        Log.e(TAG, "getUserCheckInStatus onError: code=$code, msg=$msg")
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        Log.e(TAG, "getUserCheckInStatus requestFail: code=$code, msg=$msg")
                    }
                })
        )
    }

    /**
     * 加载用户红点状态
     */
    fun loadRedDotStatus() {
        addDisposable(
            DataManager.getUserRedDotStatus()
                .subscribeWith(object : BaseCommonRequestResult<RedDotStatusBean>(
                    RedDotStatusBean::class.java,
                    true
                ) {
                    override fun onSuccess(data: RedDotStatusBean?) {
                        Log.d(TAG, "getUserRedDotStatus onSuccess: ${data?.resultInfo}")
                        // As with the other loaders, a null resultInfo is posted as a null
                        // success.
                        redDotResult.postSuccess(data?.resultInfo)
                    }

                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "getUserRedDotStatus onError: code=$code, msg=$msg")
                        redDotResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        Log.e(TAG, "getUserRedDotStatus requestFail: code=$code, msg=$msg")
                        redDotResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    /**
     * 加载用户是否有云机
     */
    fun loadHasUserPad() {
        // The reply is parsed as HasTaskRewardBean, and its resultInfo goes to hasPadResult.
        addDisposable(
            DataManager.hasUserPad()
                .subscribeWith(object : BaseCommonRequestResult<HasTaskRewardBean>(
                    HasTaskRewardBean::class.java,
                    true
                ) {
                    override fun onSuccess(data: HasTaskRewardBean?) {
                        Log.d(TAG, "hasUserPad onSuccess: ${data?.resultInfo}")
                        hasPadResult.postSuccess(data?.resultInfo)
                    }

                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "hasUserPad onError: code=$code, msg=$msg")
                        hasPadResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        Log.e(TAG, "hasUserPad requestFail: code=$code, msg=$msg")
                        hasPadResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    /**
     * 加载佣金推广配置信息
     */
    fun loadCommissionConfig() {
        // The request carries the literal "show", and the observer gets false as its second
        // constructor argument, where the other inline observers here pass true.
        addDisposable(
            DataManager.getCommissionConfig("show")
                .subscribeWith(object : BaseCommonRequestResult<CommissionConfigBean>(
                    CommissionConfigBean::class.java,
                    false
                ) {
                    override fun onSuccess(data: CommissionConfigBean?) {
                        // This loader logs through LoggerDebug rather than android.util.Log, so
                        // its lines appear through that logger.
                        LoggerDebug.i(TAG, "loadCommissionConfigDetail onSuccess: showEntrance=${data?.resultInfo?.showEntrance}")
                        commissionResult.postSuccess(data?.resultInfo)
                    }

                    override fun onError(code: Int, msg: String?) {
                        LoggerDebug.e(TAG, "loadCommissionConfigDetail onError: code=$code, msg=$msg")
                        commissionResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        LoggerDebug.e(TAG, "loadCommissionConfigDetail requestFail: code=$code, msg=$msg")
                        commissionResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    /**
     * 打开推广 H5 页面
     * @param activity 宿主 Activity
     */
    fun openPromotionPage(activity: Activity?) {
        // The URL comes from ServerUrls.buildUrl on a relative path with false as its second
        // argument; common parameters are not wrapped, and download and open are allowed.
        val webRequestBean = WebRequestBean(
            "", ServerUrls.buildUrl("web-all-promotion/home", false),
            false,
            true,
            true
        )
        // full and softInput are set on the bean after it is built and before jumpWithBean
        // receives it, so the jump sees both flags.
        webRequestBean.isFull = true
        webRequestBean.isSoftInput = true
        WebJumpManager.jumpWithBean(activity, webRequestBean)
    }

    /**
     * 重新检查签到状态
     */
    fun refreshCheckInStatus() {
        // This does the same as loadCheckInStatus, including the weekly follow-up query when the
        // status is true.
        loadCheckInStatus()
    }

    /**
     * 触发用户任务
     *
     * @param taskCodes 任务编码，以逗号拼接后提交
     */
    fun triggerUserTask(vararg taskCodes: String) {
        // Example: triggerUserTask("a", "b") sends "a,b", and a single code is sent without a
        // comma.
        val taskCodeParam = taskCodes.joinToString(",")
        addDisposable(
            DataManager.triggerUserTask(taskCodeParam)
                .subscribeWith(object : BaseCommonRequestResult<TriggerUserTaskBean>(
                    TriggerUserTaskBean::class.java,
                    true
                ) {
                    override fun onSuccess(data: TriggerUserTaskBean?) {
                        Log.d(TAG, "triggerUserTask onSuccess: ${data?.resultInfo}")
                        // All trigger calls, including the one from loadUserTasks, post to this
                        // single triggerTaskResult.
                        triggerTaskResult.postSuccess(data?.resultInfo)
                    }

                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "triggerUserTask onError: code=$code, msg=$msg")
                        triggerTaskResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        Log.e(TAG, "triggerUserTask requestFail: code=$code, msg=$msg")
                        triggerTaskResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    /**
     * 领取任务奖励
     *
     * @param taskCode 任务编码
     */
    fun awardTask(taskCode: String?, context: Context?, type: Int) {
        // startEvent and fetchZToken run before the request. AwardTaskObserver calls HtjManager
        // release in all three of its callbacks, so every completed request closes what is opened
        // here.
        HtjManager.getInstance().startEvent(context, 200015)
        HtjManager.getInstance().fetchZToken(context)
        // On success the observer calls loadUserTaskDetail with the taskCode from the response and
        // with this type, so the refreshed task reaches awardTaskResult as Pair(info, type). On
        // failure it shows a toast and posts nothing.
        addDisposable(
            DataManager.awardTask(taskCode)
                .subscribeWith(AwardTaskObserver(context, this, type, AwardTaskBean::class.java))
        )
    }

    /**
     * 加载单个任务详细属性
     *
     * @param taskCode 任务编码
     */
    fun loadUserTaskDetail(taskCode: String?, type: Int = 0) {
        // type is not sent to the server; it only travels back with the result.
        addDisposable(
            DataManager.getUserTaskDetail(taskCode)
                .subscribeWith(object : BaseCommonRequestResult<AwardTaskBean>(
                    AwardTaskBean::class.java,
                    true
                ) {
                    override fun onSuccess(data: AwardTaskBean?) {
                        Log.d(TAG, "getUserTaskDetail onSuccess: ${data?.resultInfo}")
                        // Example: loadUserTaskDetail(code, 2) posts Pair(resultInfo, 2), and with
                        // no type argument the pair carries 0.
                        awardTaskResult.postSuccess(data?.resultInfo to type)
                    }

                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "getUserTaskDetail onError: code=$code, msg=$msg")
                        // The failure post carries only ResponseError, so type is not passed back on
                        // errors.
                        awardTaskResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        Log.e(TAG, "getUserTaskDetail requestFail: code=$code, msg=$msg")
                        awardTaskResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    /**
     * 执行每日打卡
     *
     * @param useReSignatureCount 使用补签卡数量
     */
    fun executeCheckIn(useReSignatureCount: Int?, signData: String?, context: Context?) {
        // This opens the same HtjManager session as awardTask; ExecuteCheckInObserver releases it
        // on success and on both failure paths.
        HtjManager.getInstance().startEvent(context, 200015)
        HtjManager.getInstance().fetchZToken(context)
        // useReSignatureCount may be null and goes to the request unchanged with signData.
        // ExecuteCheckInObserver reports through this view model's checkInExecuteResult.
        addDisposable(
            DataManager.executeCheckIn(useReSignatureCount, signData).subscribeWith(
                ExecuteCheckInObserver(context, this, ExecuteCheckInBean::class.java)
            )
        )
    }

    /**
     * 确认新手引导弹窗
     */
    fun confirmTutorialPop() {
        Log.d(TAG, "confirmTutorialPop request")
        // TutorialPopObserver is typed with Any::class.java and only logs, so the response body is
        // not read and nothing is posted.
        addDisposable(
            DataManager.confirmTutorialPop().subscribeWith(
                TutorialPopObserver(
                    Any::class.java
                )
            )
        )
    }

    /**
     * 清除用户红点状态
     */
    fun clearUserRedDot() {
        // Only clearRedDotResult is posted; redDotResult keeps its last value until
        // loadRedDotStatus runs again.
        addDisposable(
            DataManager.clearUserRedDot()
                .subscribeWith(object : BaseCommonRequestResult<ClearRedDotBean>(
                    ClearRedDotBean::class.java,
                    true
                ) {
                    override fun onSuccess(data: ClearRedDotBean?) {
                        Log.d(TAG, "clearUserRedDot onSuccess: ${data?.resultInfo}")
                        clearRedDotResult.postSuccess(data?.resultInfo)
                    }

                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "clearUserRedDot onError: code=$code, msg=$msg")
                        clearRedDotResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        Log.e(TAG, "clearUserRedDot requestFail: code=$code, msg=$msg")
                        clearRedDotResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }


    /**
     * 查询签到用户信息
     *
     * @param useReSignatureCount 补签卡使用数量
     * @param isUpdate            随结果一并回传给观察者
     */
    fun checkInUser(useReSignatureCount: Int?, isUpdate: Boolean = false) {
        // 本地构造的签到示例数据，当前未被使用
        val bean = CheckInUserBean()
        bean.resultInfo = CheckInUserBean.CheckInUserInfo()
        bean.resultInfo?.gemTotal = 100
        bean.resultInfo?.continuousDays = 1
        bean.resultInfo?.reSignatureTotal = 4
        bean.resultInfo?.reSignatureUsed = 3
        val daySignToDay = CheckInUserBean.DaySign()
        daySignToDay.signDate = "20260330"
        daySignToDay.day = 30
        daySignToDay.dayOfWeek = 1
        daySignToDay.dayNameCn = "星期一"
        daySignToDay.checked = true
        daySignToDay.canGetGems = 11
        daySignToDay.canRepair = true
        daySignToDay.canCheckIn = false
        val daySigTomorrow = CheckInUserBean.DaySign()
        daySigTomorrow.signDate = "20260331"
        daySigTomorrow.day = 31
        daySigTomorrow.dayOfWeek = 2
        daySigTomorrow.dayNameCn = "星期二"
        daySigTomorrow.checked = false
        daySigTomorrow.canGetGems = 10
        daySigTomorrow.canRepair = true
        daySigTomorrow.canCheckIn = true
        val daySigThird = daySigTomorrow.copy()
        daySigThird.signDate = "20260401"
        daySigThird.day = 1
        daySigThird.dayOfWeek = 3
        daySigThird.dayNameCn = "星期3"
        daySigThird.canRepair = false
        daySigThird.canCheckIn = false
        val daySigFourth = daySigTomorrow.copy()
        daySigFourth.signDate = "20260402"
        daySigFourth.day = 2
        daySigFourth.dayOfWeek = 4
        daySigFourth.dayNameCn = "星期4"
        daySigFourth.canRepair = false
        daySigFourth.canCheckIn = false

        val daySigFifth = daySigTomorrow.copy()
        daySigFifth.signDate = "20260405"
        daySigFifth.day = 3
        daySigFifth.dayOfWeek = 5
        daySigFifth.dayNameCn = "星期5"
        daySigFifth.canRepair = false
        daySigFifth.canCheckIn = false
        val daySigSixth = daySigTomorrow.copy()
        daySigSixth.signDate = "20260406"
        daySigSixth.day = 4
        daySigSixth.dayOfWeek = 6
        daySigSixth.dayNameCn = "星期6"
        daySigSixth.canRepair = false
        daySigSixth.canCheckIn = false
        val daySigSeventh = daySigTomorrow.copy()
        daySigSeventh.signDate = "20260407"
        daySigSeventh.day = 5
        daySigSeventh.dayOfWeek = 7
        daySigSeventh.dayNameCn = "星期天"
        daySigSeventh.canRepair = false
        daySigSeventh.canCheckIn = false
        bean.resultInfo?.daySings = mutableListOf(daySignToDay, daySigTomorrow, daySigThird, daySigFourth, daySigFifth, daySigSixth, daySigSeventh)
        // useReSignatureCount is forwarded to DataManager.checkInUser unchanged, null included.
        addDisposable(
            DataManager.checkInUser(useReSignatureCount)
                .subscribeWith(object : BaseCommonRequestResult<CheckInUserBean>(
                    CheckInUserBean::class.java,
                    true
                ) {
                    override fun onSuccess(data: CheckInUserBean?) {
                        Log.d(TAG, "checkInUser onSuccess: ${data?.resultInfo}")
                        // isUpdate is captured from the call. Via loadCheckInStatus it is true,
                        // and a plain checkInUser(count) posts Pair(info, false).
                        checkInResult.postSuccess(data?.resultInfo to isUpdate)
                    }

                    override fun onError(code: Int, msg: String?) {
                        Log.e(TAG, "checkInUser onError: code=$code, msg=$msg")
                        // Failures drop isUpdate and post only ResponseError.
                        checkInResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        Log.e(TAG, "checkInUser requestFail: code=$code, msg=$msg")
                        checkInResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    // ==================== 私有方法 ====================

    private fun createUserTasksLiveData() = ResultLiveData<MutableList<UserTasksBean.TaskGroupInfo>>()

    /**
     * Each factory returns a new, empty ResultLiveData and is called once, by the lazy delegate of
     * its field. The Int in this type must match the type that loadUserTaskDetail pairs with the
     * task.
     */
    private fun createAwardTaskLiveData() = ResultLiveData<Pair<UserTasksBean.TaskInfo?, Int>>()

    private fun createTriggerTaskLiveData() = ResultLiveData<List<UserTasksBean.TaskInfo>>()

    private fun createTaskRuleLiveData() = ResultLiveData<String>()

    private fun createRedDotLiveData() = ResultLiveData<RedDotStatusBean.RedDotStatusInfo>()
    
    private fun createClearRedDotLiveData() = ResultLiveData<Boolean>()

    private fun createRewardLiveData() = ResultLiveData<UserTasksBean.TaskInfo>()

    /**
     * The element type must match what the checkInUser callback posts: a nullable info paired with
     * the isUpdate flag.
     */
    private fun createCheckInLiveData() = ResultLiveData<Pair<CheckInUserBean.CheckInUserInfo?, Boolean>>()

    private fun createCheckInExecuteLiveData() = ResultLiveData<Boolean>()

    private fun createCheckInStatusLiveData() = ResultLiveData<CheckInStatusBean.CheckInStatusInfo>()

    private fun createHasPadLiveData() = ResultLiveData<Boolean>()

    private fun createSapphireLiveData() = ResultLiveData<SapphireInfoBean.SapphireInfo>()

    private fun createCommissionLiveData() = ResultLiveData<CommissionConfigBean.ResultInfo>()
    
    private fun createConfigLiveData()= ResultLiveData<String>()

}
