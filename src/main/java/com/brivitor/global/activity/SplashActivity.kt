/*
 * Runs the splash screen, which starts app services once and then leaves through jumpActivity.
 * Services start only after two gates are both set: the first frame (or its timeout) and the
 * channel property callback. Whichever arrives second calls initBusinessServices, once. A splash
 * ad comes from either SplashAdHolder's prefetch or the view model request, shows a countdown,
 * then navigates. Several paths lead to jumpActivity (ad end, skip, ad failure, agreement, a
 * fallback delay), and all of them do nothing while privacyPending is true.
 */
package com.brivitor.global.activity

import android.content.Intent
import android.graphics.Bitmap
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseLayoutActivity
import com.android.basecomp.application.AppChannelHelper
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.channel.ChannelManager
import com.android.basecomp.channel.bean.AppPropertyBean
import com.android.basecomp.config.GlobalSettingConfigManager
import com.android.basecomp.extension.makeVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivitor.ads.bean.SplashAdsBean.SplashActiveAdvert
import com.brivitor.aop.buired.BidDataBuiredManager
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.global.R
import com.brivitor.global.BriviTor
import com.brivitor.global.util.ServerConfigHelper
import com.brivitor.pushapi.bean.PushMessage
import app.core.ActivityStackManager
import app.core.AdClickHelper
import app.core.AdsConfigManager
import app.core.ResponseError
import app.core.CrashReporter
import app.core.DeviceInfo
import app.core.DeviceUuidManager
import app.core.FeatureSwitch
import app.core.HtjAgreement
import app.core.NotificationDispatcher
import app.core.PadConfigManager
import app.core.PushNotificationHelper
import app.core.SplashAdHolder
import app.core.SplashAdsController
import app.core.SplashBinding
import app.core.SplashJumpHelper
import app.core.StringUtils
import app.core.TimeLogger
import app.core.TrackingManager
import app.core.WebJumpManager
import app.core.setThrottledClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registered under this router path so it can be opened by path rather than by class.
 */
@Route(path = "/app_layer/splash")
class SplashActivity : BaseLayoutActivity<SplashBinding>() {
    private val tag = "SplashActivity"
    /**
     * Number of countdown ticks on the skip label. With 3 it shows 3, 2, 1 over about 2.7 seconds
     * before jumping.
     */
    private val countdownSeconds = 3
    /**
     * Wait in initData after which navigation is forced if the ad image view is still GONE.
     */
    private val adDelayMillis = 5000L
    /**
     * While true, jumpActivity returns without navigating. Only onAgreeChanged(true) clears it
     * after initData.
     */
    private var privacyPending = false
    private var privacyAgreed = false
    private val viewModel: SplashAdsController by lazy {
        ViewModelProvider(this).get(SplashAdsController::class.java)
    }

    /**
     * Makes onFirstFrameDone act once, whether the draw callback or the timeout arrives first.
     */
    private val firstFrameDone = AtomicBoolean(false)
    /**
     * Makes initBusinessServices run once, even when both gates are passed close together.
     */
    private val businessStarted = AtomicBoolean(false)
    /**
     * Gate set by startBusinessOnce. tryStartBusiness also requires propertyLoaded.
     */
    private val startRequested = AtomicBoolean(false)
    private val propertyLoaded = AtomicBoolean(false)
    /**
     * businessReady and prefetchFailed let ad prefetch failure and service init meet in either
     * order. Whichever finishes second calls jumpActivity.
     */
    private var businessReady = false
    private var prefetchFailed = false
    /**
     * Fallback job from startTimeout. It is cancelled once the first frame is handled so it cannot
     * fire again.
     */
    private var timeoutJob: Job? = null

    /**
     * 首帧渲染完成回调。
     * @param caller 触发源标识，用于日志定位
     */
    fun onFirstFrameDone(caller: String) {
        // Skips the flow when the activity is already going away, so services are not started for
        // a dead screen.
        if (isFinishing || isDestroyed) return
        // CAS 确保仅第一次生效，后续重复调用直接忽略
        if (!firstFrameDone.compareAndSet(false, true)) return

        // 取消超时任务，保证不会触发超时回调
        timeoutJob?.cancel()

        LoggerDebug.i(tag, "\u9996\u5e27\u6e32\u67d3\u5b8c\u6210\u56de\u8c03, source=$caller")

        onFirstFrame()
    }

    @Volatile
    private var appProperty: AppPropertyBean? = null

    fun onFirstFrame() {
        startBusinessOnce("firstFrame")
    }
    /**
     * Called from the first frame and from privacy agreement. Repeated calls only re-set the flag
     * and retry.
     */
    private fun startBusinessOnce(source: String) {
        startRequested.set(true)
        LoggerDebug.i(tag, "startBusinessOnce, source=$source")
        tryStartBusiness()
    }
    /**
     * Called by both gates, so the one arriving last triggers init. Example: the property arrives
     * first and the call returns at startRequested. Later the first frame sets startRequested,
     * both checks pass, and the CAS lets init run.
     */
    private fun tryStartBusiness() {

        if (!startRequested.get()) return
        if (!propertyLoaded.get()) return

        if (!businessStarted.compareAndSet(false, true)) return

        initBusinessServices(appProperty)
    }

    override fun setViewBinding(inflater: LayoutInflater?): SplashBinding = SplashBinding.inflate(layoutInflater)

    override fun initData() {
        DeviceInfo.init(this)
        CrashReporter.getInstance().reportPendingCrashes()

        // The same return value of checkPrivacy sets both privacyPending and privacyAgreed.
        privacyPending = FeatureSwitch.getInstance().checkPrivacy(this, object : FeatureSwitch.PrivacyListener {
            override fun onLinkClick(title: String?, url: String?) {
                WebJumpManager.startWebViewWithTitle(this@SplashActivity, title, url)
            }

            // The agreement is persisted first. privacyPending is cleared before jumpActivity,
            // otherwise that call would return without navigating.
            override fun onAgreeChanged(agree: Boolean) {
                HtjAgreement.setAgreed(this@SplashActivity, agree)
                if (agree) {
                    privacyPending = false
                    startBusinessOnce("onAgree")
                    jumpActivity()
                }
            }
        }).also { privacyAgreed = it }

        // 无需弹窗时，延迟后若仍未展示广告则直接跳转
        if (!privacyAgreed) {
            // After the delay, navigation happens only if no ad was shown, because showActiveAd
            // makes imvSplash visible and runs its own countdown.
            HtjAgreement.agreeIfNotSet(this, true)
            lifecycleScope.launch {
                delay(adDelayMillis)
                if (viewBinDing.imvSplash.visibility == View.GONE)
                {
                    jumpActivity()
                }
            }
        }


        // Push data in the launch intent is dispatched here only when one of the named activities
        // is already on the stack.
        if (PushNotificationHelper.handlePushIntent(intent) && ActivityStackManager.getInstance().hasActivity("MainActivity", "LoginActivity",
                "LoginThirdActivity")) {
            NotificationDispatcher.getInstance().dispatch(intent) { message, isFront ->
                reportPushMessage(message)
            }

        }

        // Second gate for service start. The callback stores the property before marking it
        // loaded, so tryStartBusiness never reads it unset.
        AppChannelHelper.initAppChannelProperty { property ->
            appProperty = property
            propertyLoaded.set(true)
            tryStartBusiness()
        }
    }

    override fun initObserver() {
        // Result of the view model ad request. The first lambda handles a failure by navigating at
        // once; the second shows the loaded bitmap and advert.
        viewModel.getViewModel().observeResult(
            this,
            { error: ResponseError ->
                logSplash("\u5e7f\u544a\u8bf7\u6c42\u5b8c\u6210\u5931\u8d25: $error")
                jumpActivity()
            },
            { result: Any? ->
                @Suppress("UNCHECKED_CAST")
                val data = result as Pair<Bitmap?, SplashActiveAdvert?>
                logSplash("\u5e7f\u544a\u8bf7\u6c42\u5b8c\u6210url: $data")
                showActiveAd(data.first, data.second)
            }
        )

        // 观察预取结果：成功则直接展示广告，失败则在业务就绪后跳转
        SplashAdHolder.getResult()?.observe(this, Observer { state ->
            when (state) {
                is SplashAdHolder.SplashAdState.SplashAdSuccess -> {
                    logSplash("\u5e7f\u544a\u9884\u53d6\u5b8c\u6210\uff08\u547d\u4e2d\u9884\u53d6\uff09")
                    showActiveAd(state.bitmap, state.adsBean)
                }

                is SplashAdHolder.SplashAdState.SplashAdFailed -> {
                    logSplash("\u5e7f\u544a\u9884\u53d6\u5931\u8d25")
                    // Remembered so initBusinessServices can navigate if it finishes after this
                    // failure.
                    prefetchFailed = true
                    // If services are already up, nothing else will navigate, so the jump happens
                    // here.
                    if(businessReady)
                    {
                        jumpActivity()
                    }
                }
                null -> {}
            }
        })
    }

    override fun initView() {
        logSplash("initView")
        LoggerDebug.i(tag, "\u542f\u52a8\u4e86Splash")
        // Skipping logs an ad event with an empty id and leaves at once, before the countdown
        // finishes.
        viewBinDing.tvSkip.setThrottledClickListener {
            trackAdEvent("skip", "")
            jumpActivity()
        }
        // Starts the first frame gate as soon as views are set up.
        startTimeout()
    }

    /**
     * Handles push data delivered to an instance that is already running.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LoggerDebug.i("push_log", "onNewIntent!!!!!")
        NotificationDispatcher.getInstance().dispatch(intent) { message, isFront ->
            reportPushMessage(message)
        }
    }

    private fun jumpActivity() {
        logSplash("jumpActivity")
        LoggerDebug.i("push_log", "jumpActivity")
        LoggerDebug.i(tag, "jumpActivity")
        if (privacyPending) {
            //需要弹窗时不跳转页面
            return
        }
        // Push data in the intent is dispatched from the callback passed to SplashJumpHelper.jump.
        SplashJumpHelper.jump(this) {
            LoggerDebug.i("push_log", "SplashJumHelper.jumpActivity ")
            NotificationDispatcher.getInstance().dispatch(intent) { message, isFront ->
                reportPushMessage(message)
            }
        }
    }

    private fun hotLaunchBired() {
        BuiredLogUploadHelper.logEvent("app", "launch", "hot", "StartPage")
    }

    private fun reportPushMessage(message: PushMessage?) {
        if (message == null) return
        // type is empty for foreground notifications and "background" otherwise.
        val extra: MutableMap<String, String> = HashMap()
        extra["type"] = if (message.isFrontNotify) "" else "background"
        extra["id"] = message.id
        BidDataBuiredManager.buired("push", "on_message", message.action, "AppMainScreen", extra)
    }


    private fun initBusinessServices(property: AppPropertyBean?) {
        // Network and config setup run before the launch event and the ad request.
        AppStartHelper.initNewWork()
        FirebaseAnalytics.getInstance(AppStartHelper.getApplication()
        ).setUserProperty("ChannelCode", ChannelManager.getInstance().getChannelCode())
        TrackingManager.reportTracking()
        ServerConfigHelper.getInstance().getServerConfig(null)
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting()
        PadConfigManager.fetchPadConfig()

        // The flag decides the launch type. It is false before its first set to true below, so
        // that run logs cold, and every later run in the same process logs hot.
        if (BriviTor.crashReportingEnabled)
            hotLaunchBired() else logColdLaunch()

        DeviceUuidManager.getInstance().loadUuid(AppStartHelper.getApplication(), false)
        BriviTor.crashReportingEnabled = true

        if (!privacyAgreed) {
            BuiredLogUploadHelper.logEvent("page", "view", "StartPage", "StartPage")

            // 预取尚未启动时才触发拉取
            if (SplashAdHolder.tryStart()) {
                logSplash("\u5f00\u59cb\u95ea\u5c4f\u9875\u5e7f\u544a\u8bf7\u6c42")
                viewModel.loadSplashAds()
            }

        }
        AdsConfigManager.getInstance().refreshPadActivityConfig()

        // Pairs with prefetchFailed in the observer. If the prefetch already failed, this is the
        // last chance to navigate.
        businessReady = true
        if (prefetchFailed) {
            jumpActivity()
        }


    }

    private fun logColdLaunch() {
        BuiredLogUploadHelper.logEvent("app", "launch", "cold", "StartPage")
    }

    /**
     * Two sources race for onFirstFrameDone; its CAS keeps only the first.
     */
    private fun startTimeout() {
        // 在首帧绘制完成后回调首帧完成流程
        window.decorView.post {
            lifecycleScope.launch(Dispatchers.Main) {
                onFirstFrameDone("firstDraw")
            }
        }
        // 兜底超时：超时后也会走首帧完成流程
        timeoutJob = lifecycleScope.launch {
            delay(getTimeoutMillisValue())
            onFirstFrameDone("timeout")
        }
    }

    /**
     * 根据设备性能自适应超时（低端机更长）
     */
    private fun getTimeoutMillisValue(): Long {
        // Timeout is 2000 ms on a device DeviceInfo reports as slow, otherwise 1000 ms.
        return if (DeviceInfo.isSlowDevice(this)) 2000L else 1000L
    }

    private fun showActiveAd(bitmap: Bitmap?, advert: SplashActiveAdvert?) {

        // The countdown starts before the views are made visible. Each tick writes count and the
        // skip text. The last tick waits 700 ms instead of 1000, so with 3 ticks the jump comes
        // after 2700 ms.
        lifecycleScope.launch {
            for (i in 0 until countdownSeconds) {
                LoggerDebug.i(tag, "showActiveAdvert count $i")
                val count = countdownSeconds - i
                viewBinDing.tvSkip.text =
                    Html.fromHtml("<font ><big>" + count + "</big></font>  " + resources.getString(R.string.skip))
                if (count == 1) {
                    delay(700L)
                } else {
                    delay(1000L)
                }
            }
            jumpActivity()
        }
        viewBinDing.tvSkip.makeVisible()
        viewBinDing.imvSplash.makeVisible()

        viewBinDing.imvSplash.setImageBitmap(bitmap)

        // Opening the advert navigates through the callback given to AdClickHelper.open.
        viewBinDing.imvSplash.setThrottledClickListener {
            AdClickHelper.open(this@SplashActivity, advert) {
                jumpActivity()
            }
        }

        // A null advert gives a null code, which trackAdEvent turns into an empty id.
        trackAdEvent("show", advert?.getActivityCode())
    }

    private fun logSplash(message: String) {
        TimeLogger.logMethodTime("Splash - $message")
    }

    private fun trackAdEvent(action: String, adId: String?) {
        // Null or empty ad ids are logged as an empty string.
        val safeAdId = if (StringUtils.isEmpty(adId)) "" else adId
        val extra = HashMap<String, String>()
        // Every ad event is tagged with the start page position.
        extra["pos"] = "start_page"
        BuiredLogUploadHelper.logEvent("ad", action, safeAdId, "StartPage", extra)
    }

    /**
     * An intent with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes this instance. The method still
     * returns true either way.
     */
    override fun isFull(): Boolean {
        val intent = intent
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
        return true
    }

    override fun customLayout(): Boolean = true

    override fun getContentLayoutId(): Int = R.layout.activity_splash

    /**
     * The back key is consumed so it cannot close the splash. Other keys go through the normal
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = if (event.keyCode == KeyEvent.KEYCODE_BACK) {
        true
    } else {
        super.dispatchKeyEvent(event)
    }
}
