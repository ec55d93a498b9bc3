/*
 * Runs one cloud game session behind the PadControlView interface. showPanel fetches the remaining
 * play time, preloadSdk loads the BgsSdk native libraries, startGame initialises the SDK with
 * stream options, and requestServerToken trades the SDK's client token for a server token that
 * starts the stream. The BgsSdkCallback object relays SDK events to the page's PadMenuCallback on
 * the main thread, starts the countdown on connect and applies the saved picture quality after the
 * first frame. A main-thread Handler task counts down the remaining seconds, notifies
 * CountdownListener and reports usage every 60 seconds. setMuted, dismissDialogs and
 * toggleFullScreen all stop the timer and the game.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.android.basecomp.config.BriviTorConfigManager
import com.nortetec.base.SWPlayInfo
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.BgsSdkCallback
import com.nortetec.commonplaysdk.PreLoadListener
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity
import com.brivitor.deviceapi.bean.P2pControlInfo

class CloudGamePlayManager : PadControlView {

    /**
     * Holds the uuid passed to startGame, not a value from the SDK, and is sent with every usage
     * report.
     */
    private var padId: String? = null

    /**
     * Created in startGame; before that every sdk?. call does nothing, and the sdk!! reads in
     * requestServerToken and onRenderedFirstFrame would throw.
     */
    private var sdk: BgsSdk? = null
    private var gameView: View? = null

    // SDK 初始化状态
    private var sdkInitialized = false

    // 回调（给页面用）
    private var playCallback: PadMenuCallback? = null

    /**
     * Filled from the SDK in onConnectSuccess and returned by getPadCode.
     */
    private var padCode: String? = null
    /**
     * Read from the SDK just before the server token request; getPadName returns it.
     */
    private var clientToken: String? = null
    /**
     * Stored even when null or empty, and sent with every usage report; getSceneName returns it.
     */
    private var serverToken: String? = null

    /**
     * Read when the online-time request succeeds, so setAppId and setPackageName must run before
     * that answer arrives; a null packageName is passed on as an empty string.
     */
    private var appId: Int = 0
    private var packageName: String? = null

    // 倒计时：用 Handler 在主线程驱动
    private val mainHandler = Handler(Looper.getMainLooper())

    // 剩余秒（来自 timeCallback）
    private var countdown: Int = 0

    // 本次开启累计的使用秒数
    private var elapsedSeconds: Int = 0

    // 未上报增量（60 秒一报）
    private var pendingReportSeconds: Int = 0

    interface CountdownListener {
        fun onTick(seconds: Int)
    }
    private var countdownListener: CountdownListener? = null



    // 画质表（用于 setStreamConfig）
    private var videoLevels: Array<SWPlayInfo.VideoLevel>? = null

    /**
     * Assigned in showPanel; preloadSdk and requestServerToken read it, so calling them first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    /**
     * contentView becomes the SDK render view, and the whole start chain only begins once the
     * online-time request answers. A game has no pad, so PlayActivity hands no entity.
     */
    override fun showPanel(activity: Activity, entity: PadWithControlEntity?, contentView: ViewGroup, i: Int) {

        this.application = activity.application

        val uuid = DeviceUuidManager.getInstance().getUuid()

        // 获取在线时长
        CloudTokenService.INSTANCE.getOnlineTime(activity,object : CloudTokenService.SessionCheckCallback {
            override fun onSuccess(
                onlineTime: Int?,
                surplusTime: Long?,
                needTime: Long?,
            ) {
                // A null surplus time becomes 0, and startCountdown then never schedules a tick.
                countdown = surplusTime?.toInt() ?: 0
                // 初始化sdk，预加载so
                preloadSdk(activity, contentView, uuid, onlineTime, appId,packageName ?: "")
            }

            override fun onFail(
                code: Int,
                message: String?,
            ) {
               playCallback?.onForceExit(code,message ?: "")
            }
        })
    }

    /**
     * BgsSdk.preLoad answers asynchronously through the listener: code 0 marks the SDK ready and
     * continues to startGame, and any other code is reported to the page as a disconnect carrying
     * that code.
     */
    fun preloadSdk(activity: Activity, gameLayout: ViewGroup, uuid: String?,onlineTime: Int?,appId: Int, packageName: String) {
        val map = HashMap<String, Any>()
        map["logLevel"] = 1
        map["writeLogToFile"] = true
        map["autoCheckH265"] = false
        val listener = PreLoadListener { code, msg ->
            Log.d("CloudGamePlayManager", "preload so code:$code, msg:$msg")
            if (code == 0) {
                sdkInitialized = true
                startGame(activity, gameLayout, uuid, onlineTime,  appId)
            } else playCallback?.onDisconnected(code)
        }
        map["preLoadListener"] = listener
        BgsSdk.preLoad(application, map)
    }

    /**
     * initGame + getServer
     */
    fun startGame(activity: Activity,
                          gameLayout: ViewGroup?,
                          uuid: String?,
                          onlineTime: Int?,
                          appId: Int,) {
        // Each call builds a new BgsSdk bound to the given activity and stores it in sdk.
        sdk = BgsSdk(activity)

        gameView = gameLayout

        padId = uuid

        // Frame rate comes from remote config and falls back to 30 when the key is absent.
        val fps = BriviTorConfigManager.getInstance().getInt("config_pad_play_fps",30)

        val options = HashMap<String, Any?>()
        options["sdkView"]   = gameLayout
        // The SDK's uuid option receives the user id, while the uuid parameter is kept in padId.
        options["uuid"]      = UserSession.getInstance().getUserId()
        // These 720x1280 stream settings only hold until the first frame, when
        // applyInitialVideoQuality replaces them with the saved quality level.
        options["width"]     = 720
        options["height"]    = 1280
        options["bitrate"]   = 4096
        options["fps"]       = fps
        options["apiLevel"]  = 1
        options["sdkCallback"] = sdkCallback
        options["onlineTime"] = onlineTime
        options["appId"] = appId
        options["useSdkCollectVideo"] = true
        options["useSdkCollectAudio"] = true
        options["openApiHost"] = "https://oversea-platform.armvm.com"

        options["gameScreenRotate"] = false
        options["defaultRotation"] = false
        options["notScreenRotation"] = true
        options["videoLevels"] = CloudTimeSource.getVideoLevels(false) //修改云游戏画质配置

        // requestServerToken runs right after initGame, without waiting for onInitSuccess.
        sdk!!.initGame(options)
        LoggerDebug.i("CloudGamePlayManager", "startGame: params = $options")

        // 拿到 serverToken 后再调用 sdk.startGame(serverToken)
        requestServerToken()
    }

    // ===== SDK 回调 =====
    private val sdkCallback: BgsSdkCallback = object : BgsSdkCallback() {
        // Only the callbacks the page must see are posted through mainHandler; init success just
        // sets the flag.
        override fun onInitSuccess() {
            LoggerDebug.i("CloudGamePlayManager", "onInitSuccess")
            sdkInitialized = true
        }

        override fun onInitFail(code: Int, msg: String) {
            LoggerDebug.i("CloudGamePlayManager", "onInitFail: $code, $msg")
            sdkInitialized = false
            // 回调到 UI 线程
            mainHandler.post {
                playCallback?.onConnectFailed(code)
            }
        }

        override fun onPlayInfo(message: String?) {
            super.onPlayInfo(message)
            mainHandler.post {
                playCallback?.onPlayInfo(message)
            }
        }

        override fun onDisconnected(code: Int) {
            super.onDisconnected(code)
            // 回调到 UI 线程
            mainHandler.post {
                playCallback?.onDisconnected(code)
            }
        }

        // startCountdown is posted to the main thread, so its first onTick runs there too, like
        // later ticks arriving through timerTask.
        override fun onConnectSuccess() {
            LoggerDebug.i("CloudGamePlayManager", "onConnectSuccess")
            padCode = sdk?.padCode

            mainHandler.post {
                playCallback?.onControlReady(0)
            }
            mainHandler.post { startCountdown() }
        }

        // The timer stops before the page hears of the failure, so no more seconds are counted for
        // a session that failed to connect.
        override fun onConnectFail(code: Int, error: String) {
            LoggerDebug.i("CloudGamePlayManager", "onConnectFail: code:$code, message:$error")
            stopTimer()
            // 回调到 UI 线程
            mainHandler.post {
                playCallback?.onDisconnected(code)
            }
        }

        override fun onRenderedFirstFrame(width: Int, height: Int) {
            super.onRenderedFirstFrame(width, height)

            // 回调到 UI 线程
            mainHandler.post {
                playCallback?.onFirstFrame()
            }

            LoggerDebug.i("CloudGamePlayManager", "onRenderedFirstFrame: width:$width, height:$height padCode:${sdk!!.padCode}")

            // 第一次出画面后再切一次画质
            applyInitialVideoQuality()

           // The first-frame analytics event carries the package name, or an empty value when none
           // was set.
           val map = HashMap<String, String> ()
            map["packagename"] = packageName ?: ""
            BuiredLogUploadHelper.logEvent("page_game_play","view","page_game_play","Play",map)
        }

        override fun onControlVideo(videoQuality: Int, fps: Int) {
            LoggerDebug.i("CloudGamePlayManager", "onControlVideo videoQuality : $videoQuality, fps : $fps")
            LoggerDebug.i("CloudGamePlayManager", "画质切换成功！当前画质等级： $videoQuality")
        }

        override fun onScreenRotation(orientation: Int) {
            super.onScreenRotation(orientation)
            LoggerDebug.i("CloudGamePlayManager", "onScreenRotation: orientation:$orientation")
        }

        override fun onStopped() {
            LoggerDebug.i("CloudGamePlayManager", "onStopped")
        }
    }

    // ===== 初始画质 =====
    private fun applyInitialVideoQuality() {
        // The level is 1-based and is clamped into the table; for example, level 0 gives index 0,
        // and level 4 with three entries gives index 2.
        val qualityLevel = CloudTimeSource.getQualityLevel()

        if (videoLevels == null) {
            videoLevels = CloudTimeSource.getVideoLevels(false)
        }
        // If the video-level table cannot be loaded, the stream keeps its current settings.
        val levels = videoLevels ?: return
        val qualityIndex = (qualityLevel - 1).coerceIn(0, levels.size - 1)
        val quality = levels[qualityIndex]

        sdk?.setStreamConfig(
            quality.width,
            quality.height,
            quality.bitrate,
            quality.maxFps
        )

        LoggerDebug.i(
            "CloudGamePlayManager",
            "applyInitialVideoQuality: qualityLevel=$qualityLevel, width=${quality.width}, height=${quality.height}, bitrate=${quality.bitrate}, fps=${quality.maxFps}"
        )
    }

    /**
     * 先拿 clientToken，再 getServerToken，再 sdk.startGame(serverToken)
     */
    fun requestServerToken() {
        clientToken = sdk!!.clientToken
        CloudTokenService.INSTANCE.getServerToken(application, clientToken, object : CloudTokenService.TokenCallback {
            override fun onSuccess(token: String?, ts: Long?) {
                LoggerDebug.i("CloudGamePlayManager", "onSuccess: serverToken received")
                serverToken = token

                // A missing or empty token is reported as start failure -100000; otherwise
                // sdk.startGame opens the stream.
                if (token != null && token.isNotEmpty()) {
                    sdk?.startGame(token)
                } else {
                    playCallback?.onConnectFailed(-100000)
                }
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                // A failed token request passes its error code straight to the page.
                playCallback?.onConnectFailed(errorCode)
            }
        })
    }

    /**
     * These getters pass back padCode, clientToken and serverToken under the interface's method
     * names.
     */
    override fun getPadCode(): String? = padCode

    override fun getPadName(): String? = clientToken

    override fun getSceneName(): String? = serverToken

    // ===== 倒计时 =====
    private fun startCountdown() {
        // Removing any queued tick first keeps a reconnect from running two one-second chains at
        // once.
        mainHandler.removeCallbacks(timerTask)

        if (countdown > 0) {
            // 立即刷新一次 UI
            countdownListener?.onTick(countdown)

            // 再每秒递减
            mainHandler.postDelayed(timerTask, 1000L)
        }
    }

    /**
     * Ticks once per second and reschedules itself only while countdown is above 0. For example,
     * starting from 90: after 60 ticks 60 seconds are reported and pending resets, and after 30
     * more countdown reaches 0 and the chain ends with 30 unreported seconds.
     */
    private val timerTask = object : Runnable {
        override fun run() {
            if (countdown > 0) {
                countdown--
                elapsedSeconds++
                pendingReportSeconds++

                // 通知 UI（若外部设置了回调）
                countdownListener?.onTick(countdown)

                // 每60 秒上报一次使用时长
                if (elapsedSeconds % 60 == 0) {
                    CloudGameTimer.reportCloudGameTime(
                        serverToken,
                        padId,
                        pendingReportSeconds.toLong()
                    )
                    pendingReportSeconds = 0
                }

                mainHandler.postDelayed(this, 1000L)
            }
        }

    }

    /**
     * Only unschedules the task; countdown, elapsedSeconds and pendingReportSeconds keep their
     * values.
     */
    private fun stopTimer() {
        mainHandler.removeCallbacks(timerTask)
    }

    fun release() {
    }

    /**
     * Ends the session whatever the muted value is: it reports the leftover seconds, then stops
     * the timer and the game.
     */
    override fun setMuted(muted: Boolean) {
        if (pendingReportSeconds > 0) {
            CloudGameTimer.reportCloudGameTime(
                serverToken,
                padId,
                pendingReportSeconds.toLong()
            )
            pendingReportSeconds = 0
        }
        stopTimer()
        stopGame()
    }

    fun setAppId (appId: Int) {
        this.appId = appId
    }

    fun setPackageName (packageName: String?) {
        this.packageName = packageName
    }

    /**
     * Works like applyInitialVideoQuality but takes the level from the caller; for example, level
     * 1 maps to index 0, and level 5 with three entries maps to index 2.
     */
    override fun setSpeed(qualityLevel: Int) {
        // qualityLevel 从 1 开始，换算成画质表下标

        if (videoLevels == null) {
            videoLevels = CloudTimeSource.getVideoLevels(false)
            // The quality is left unchanged when the table is still unavailable.
            if (videoLevels == null) return
        }

        val qualityIndex = (qualityLevel - 1).coerceIn(0, videoLevels!!.size - 1)

        LoggerDebug.i("CloudGamePlayManager", "更改画质 index: quailLeve=$qualityLevel, index=$qualityIndex")

        val quality = videoLevels!![qualityIndex]

        sdk?.setStreamConfig(
            quality.width,
            quality.height,
            quality.bitrate,
            quality.maxFps
        )
        LoggerDebug.i(
            "CloudGamePlayManager",
            "更改画质 setStreamConfig: quailLeve=$qualityLevel, width=${quality.width}, height=${quality.height}, bitrate=${quality.bitrate}, fps=${quality.maxFps}"
        )
    }

    override fun setQuality(quality: Int) {
    }

    override fun setLoading(loading: Boolean) {
    }

    fun stopGame() {
        sdk?.stopGame()
    }
    fun resetState() {
    }

    override fun isConnected(): Boolean = false
    override fun isPlaying(): Boolean = false

    fun refresh() {
    }

    override fun setRotation(rotation: Int) {

    }

    override fun getP2pControlInfo(): P2pControlInfo? = null
    override fun getPadIp(): String? = null

    override fun startPlayback() {
    }

    override fun stopPlayback() {
    }

    override fun setMenuItems(items: List<*>?) {
    }

    override fun onBack() {
        // Sends the back press to the remote game as an SDK key event; nothing is sent before
        // startGame creates the SDK.
        sdk?.sendKeyEvent(-1, 158)
    }

    override fun onVolumeUp() {
    }

    override fun onVolumeDown() {
    }

    override fun clipboardDialog(activity: Activity, view: View, clickable: Boolean, cancelListener: OnDismissListener?) {
    }

    // 把 SDK 版本号回给 UI
    override fun setStateListener(v: ResultCallback) {
        // Before the SDK exists, the callback receives an empty string.
        val version = sdk?.version ?: ""
        v.accept(version)
    }

    override fun setPlayerCallback(f: PadMenuCallback?) {
        this.playCallback = f
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun sendData(type: Int, bytes: ByteArray) {
    }

    fun setProgress(progress: Int) {
    }

    /**
     * Unlike setMuted and dismissDialogs, this does not report pending seconds before stopping.
     */
    override fun toggleFullScreen() {
        stopTimer()
        stopGame()
    }

    override fun showTipView(activity: Context, useTime: Int) {
        // Only passes the used time on to CloudTimeSource.
        CloudTimeSource.update(useTime)
    }

    override fun showControlPanel(activity: Activity, padCode: PadWithControlEntity, content: ViewGroup, type: Int, controlInfo: P2pControlInfo?) {
    }

    override fun setOnChangeListener(listener: AutoLineSwitchManager.LineSwitchListener?) {
    }

    /**
     * Reports pending seconds only when there are some, then ends the session the same way as
     * setMuted.
     */
    override fun dismissDialogs() {
        if (pendingReportSeconds > 0) {
            CloudGameTimer.reportCloudGameTime(
                serverToken,
                padId,
                pendingReportSeconds.toLong()
            )
            pendingReportSeconds = 0
        }
        stopTimer()
        stopGame()
    }

    /**
     * Sets the flag directly, beside the values written by preLoad and init callbacks.
     */
    fun setSdkInitialized(sdkInitialized: Boolean) {
        this.sdkInitialized = sdkInitialized
    }

    fun setCountdownListener(listener: CountdownListener?) {
        this.countdownListener = listener
    }

    public fun getSdk (): BgsSdk? {
        return sdk
    }
}
