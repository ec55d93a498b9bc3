/*
 * Runs one remote-device streaming session through the play SDK manager. It picks a control node,
 * fills SWPlayInfo and an SDK parameter map, starts the SDK, and turns SDK callbacks into UI
 * events. Nearly every SDK call is funnelled onto one named controller thread, while SDK callbacks
 * become Messages on messageHandler that handleMessage processes. Startup flows showControlPanel →
 * startSdkInitOnThread → preload → onPreloadResult → P2P or direct init → selectControlNode →
 * connectControlNode → setDeviceSettings → setupPlaySdk. Stops run on a separate executor, and
 * stopInProgress with waitForStopComplete keeps a new init from starting while a native stop is
 * still running.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.BriviTorConfigManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.clipboard.entity.ClipboardEntity;
import com.brivitor.databaseapi.pad.entity.P2pCacheEntity;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.P2pControlInfo;
import com.brivitor.deviceapi.bean.PictureQualityStrategyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import kotlin.Unit;

public class PadControllerManager implements WeakHandler.MessageListener, PadControlView {
    /**
     * Set by the initPlayWith* methods; copyClipboardToRemote reads it for string resources and
     * does nothing while it is null.
     */
    public volatile Context context;
    /**
     * Filled from the prefetch cache or by P2pRequestCallbackImpl. A non-null value makes
     * hasP2pInfo true and supplies getPadIp and the traffic IP used in setMenuItems.
     */
    public P2pControlInfo p2pInfo;
    public PadWithControlEntity padEntity;
    /**
     * Control nodes stored by selectControlNode. The reconnect branch of message 1041 walks it
     * with controlNodeIndex; while it is null, a failure is reported instead of retried.
     */
    public List controlEntityList;
    /**
     * Created on the first control query (message 1033) that needs a dialog, then reused for later
     * queries.
     */
    public GrantDialogHelper controlRequestDialog;
    public Activity activity;
    public PadMenuCallback playCallback;
    public ViewGroup renderView;

    /**
     * The SDK work thread. Its name is the text that runOnControllerThread and
     * checkControllerThread look for in the current thread's name, so these strings must stay the
     * same.
     */
    public SingleThreadScope controllerThread = new SingleThreadScope("pad_sdk_controller_thread");
    /**
     * True until the first control-mode result of a session arrives. It keeps the "entering
     * controlling/viewing mode" toast to one per session. setMuted sets it back to true.
     */
    public boolean initialControlPending = true;
    /**
     * Set to true before an old SDK manager is handed to stopExecutor and cleared in the stop
     * task's finally block. The init paths poll it through waitForStopComplete.
     */
    public final AtomicBoolean stopInProgress = new AtomicBoolean(false);
    /**
     * A single thread, so native stops run one at a time and in order, and never block the
     * controller thread.
     */
    public final ExecutorService stopExecutor = Executors.newSingleThreadExecutor(
            PadControllerManager::newStopThread);
    /**
     * Thread factory for stopExecutor; the fixed name makes stop work easy to tell apart in the
     * "on Thread" logs.
     */
    public static Thread newStopThread(Runnable r) {
        Thread t = new Thread(r, "pad_sdk_stop_thread");
        t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }

    /**
     * Index into controlEntityList of the node in use. Each retryable failure moves it forward by
     * one, and reaching the list size ends the session.
     */
    public int controlNodeIndex = 0;
    /**
     * The SDK's control mode once the session is ready (1 controlling, 0 viewing), then the play
     * mode that setQuality sets; isConnected is true only when it equals 1.
     */
    public int controlMode = 0;
    /**
     * Last orientation reported by the SDK's onScreenRotation callback.
     */
    public int screenRotation = 0;

    /**
     * Replaced by prepareDecodeParams before each connect. setDeviceSettings, setControlParams,
     * setDefaultPlayParams and initVideoQualityLevel then add entries, and the map is passed to
     * playManager.init.
     */
    public HashMap sdkParams;
    /**
     * Assigned only on the older clipboard path; setRotation and toggleFullScreen do nothing while
     * it is null.
     */
    public ClipboardProvider provider;
    public String controlIp;
    /** Cleared by the play screen while it switches pads; the next connect sets it again. */
    public volatile boolean autoReconnect = true;

    /**
     * A new instance is made in every startSdkInitOnThread. setControlParams dereferences it, so
     * it must exist before setDeviceSettings runs.
     */
    public volatile SWPlayInfo playInfo;
    /**
     * Empty until onDecodeVideoType reports a codec, then "H265" or "H264". It picks the legacy
     * bitrate table and is part of the strategy cache key.
     */
    public volatile String videoCodec = "";
    public volatile String sdkVersion;
    /**
     * Set in setControlParams. It is the key for the quality-strategy cache and the screen bitmap
     * cache.
     */
    public volatile String padCode;

    /**
     * The live SDK manager. It is null between a stop and the next setDeviceSettings, so each
     * sender copies it to a local and returns when it is null.
     */
    public PlayMCISdkManagerV2 playManager;

    public volatile P2pInfoFetcher p2pRequester = new P2pInfoFetcher();

    /**
     * Gets play statistics from message 1042 only when line switching is on and controlMode is 1.
     */
    public AutoLineSwitchManager playStatsReporter = new AutoLineSwitchManager();
    /**
     * An identity object replaced on every start and stop. createSdkCallback captures the current
     * one, and message 1416 is handled only when its obj is this same reference, which drops first
     * frames from earlier sessions.
     */
    public volatile Object sessionToken = new Object();
    /**
     * Every SDK callback posts here, and the messages reach handleMessage.
     */
    public WeakHandler messageHandler = new WeakHandler(this);
    /**
     * Carries async query results and init-failure notices back to the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 是否已经预加载成功
    public boolean preloaded = false;

    // 本地输入法
    public Boolean localInputMethodEnabled = null;

    /**
     * Runs the callback on the calling thread; querySdkOnThread reaches it through mainHandler, so
     * results arrive on the main thread.
     */
    public static void dispatchResult(ResultCallback callback, Object result) {
        callback.accept(result);
    }

    /**
     * Builds log text only. For example, one level with quality 1, 4096 kbps, 720x1280 and max fps
     * 30 gives "[1:4096kbps 720x1280@30]". A null or empty array gives "[]".
     */
    public static String levelsToString(SWPlayInfo.VideoLevel[] levels) {
        if (levels == null || levels.length == 0) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < levels.length; i++) {
            SWPlayInfo.VideoLevel level = levels[i];
            builder.append(level.getVideoQuality()).append(':')
                    .append(level.getBitrate()).append("kbps").append(' ')
                    .append(level.getWidth()).append('x').append(level.getHeight())
                    .append('@').append(level.getMaxFps());
            // No separator after the last level.
            if (i != levels.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append(']').toString();
    }

    public static int toQualityIndex(String qualityCode) {
        return PictureQualityHelper.parseQuality(qualityCode);
    }

    @Override
    public void showPanel(Activity activity, PadWithControlEntity padEntity, ViewGroup renderView, int screenDirection) {
        // No P2P info is passed, so onPreloadResult tries the prefetch cache or a network fetch
        // when the pad supports P2P.
        showControlPanel(activity, padEntity, renderView, screenDirection, null);
    }

    @Override
    public void keepLive() {
        runOnControllerThread("keepLive", this::keepAlive);
    }

    @Override
    public void startStream() {
        // Despite the method name, this sends the home key through sendHomeKey.
        runOnControllerThread("onHome", this::sendHomeKey);
    }

    @Override
    public void onBack() {
        runOnControllerThread("onBack", this::sendBackKey);
    }

    @Override
    public void onMenu() {
        runOnControllerThread("onMenu", this::sendMenuKey);
    }

    @Override
    @BuriedTrace(action = "func", category = "control", label = "sound", scrren = "CloudPhonePlay")
    public void onVolumeUp() {
        runOnControllerThread("onVolumeUp", this::sendVolumeUpKey);
    }

    @Override
    @BuriedTrace(action = "func", category = "control", label = "sound", scrren = "CloudPhonePlay")
    public void onVolumeDown() {
        runOnControllerThread("onVolumeDown", this::sendVolumeDownKey);
    }
    // ==================== 生命周期 ====================

    @Override
    public void onResume() {
        // Makes the render container visible again, but only while an SDK manager exists.
        resumeHardwareRendering();
    }

    @Override
    public void onPause() {
        // Only hides the render views; the SDK session keeps running.
        stopHardwareRendering();
    }

    @Override
    public void showControlPanel(Activity activity, PadWithControlEntity entity, ViewGroup renderView, int screenDirection, P2pControlInfo p2pInfo) {
        // Replaced on the caller's thread before the init is queued, so first-frame messages still
        // arriving from the previous session no longer match.
        this.sessionToken = new Object();
        this.autoReconnect = true;

        runOnControllerThread("initSDK", () -> startSdkInitOnThread(entity, activity, p2pInfo, renderView, screenDirection));
    }

    // ==================== 公共接口 ====================

    /**
     * 发送音视频数据
     *
     * @param dataType 数据类型
     * @param data     音视频数据
     */
    @Override
    public void sendData(int dataType, byte[] data) {
        // Frames go through sendAudioFrame, which does nothing when no manager exists and swallows
        // SDK errors.
        runOnControllerThread("sendAudioData", () -> sendAudioFrame(dataType, data));
    }

    /**
     * Saves the code, then applies it through PictureQualityHelper with no manager. If a strategy
     * is loaded, the strategy levels are reapplied on the controller thread; otherwise
     * checkQualityStrategy(true) decides between the strategy and the legacy levels.
     */
    public void applyQualityCode(String qualityCode) {
        AppConfigHolder.getInstance().saveQualityCode(qualityCode);
        int videoLevel = toQualityIndex(qualityCode);
        PictureQualityHelper.applyQuality(null, videoLevel);

        PictureQualityStrategyManager strategyMgr = PictureQualityStrategyManager.getInstance();
        if (strategyMgr.hasStrategy()) {
            runOnControllerThread("applyQualityCode", this::applyStrategyQuality);
        } else {
            checkQualityStrategy(true);
        }
    }

    /**
     * Strategy configs differ for cellular and other networks, so the levels are rebuilt when the
     * network type changes; without a strategy nothing happens.
     */
    public void onNetworkTypeChanged() {
        if (PictureQualityStrategyManager.getInstance().hasStrategy()) {
            runOnControllerThread("onNetworkTypeChanged", this::applyStrategyQuality);
        }
    }

    public PlayMCISdkManagerV2 getPlayManager() {
        return playManager;
    }

    // ==================== 接口 ====================

    @Override
    public boolean isPlaying() {
        // True only when remote config padPlayLineSwitch is "1" and P2P info is present. Together
        // with isConnected it decides whether play stats go to the reporter.
        return "1".equals(BriviTorConfigManager.getInstance().getConfig("padPlayLineSwitch", "0")) && hasP2pInfo();
    }

    @Override
    public void setStateListener(ResultCallback listener) {
        // The version is read on the controller thread and delivered on the main thread: an empty
        // string when there is no manager, null if the query throws.
        runOnSdkThreadAsync("getVersion", this::fetchSdkVersion, listener);
    }

    @Override
    public String getSceneName() {
        return null;
    }

    @Override
    public String getPadCode() {
        return null;
    }

    @Override
    public String getPadName() {
        return null;
    }

    @Override
    public String getPadIp() {
        // Local copy so a concurrent reset of p2pInfo cannot null it between the check and the
        // read.
        P2pControlInfo info = this.p2pInfo;
        return info != null ? info.getRemoteWsIp() : null;
    }

    // ==================== 播放控制 ====================

    /**
     * 静音设置
     *
     * @param mute true-静音 false-取消静音
     */
    @Override
    public void setLoading(boolean mute) {
        AppLogger.f("PadSDK", "静音设置：" + mute);

        // The mute flag is inverted inside setAudioPaused: mute true passes false to
        // audioPauseOrResume.
        runOnControllerThread("audioQuiet", () -> setAudioPaused(mute));
    }

    @Override
    public void setMuted(boolean muted) {
        // This stops playback rather than just muting. It replaces the session token, re-arms the
        // first-control toast, and queues stopPlayAsync; muted true also closes the controller
        // thread after the native stop.
        this.sessionToken = new Object();
        this.initialControlPending = true;
        runOnControllerThread("stopPlay", () -> stopPlayAsync(muted));
    }

    @Override
    public void setQuality(int quality) {
        // Stored only for isConnected, which treats 1 as connected.
        this.controlMode = quality;
    }

    @Override
    public void setSpeed(int speed) {
        // Applies the level through PictureQualityHelper on the controller thread; nothing happens
        // without a manager.
        runOnControllerThread("qualityReset", () -> applyQualityReset(speed));
    }

    @Override
    public void setPlayerViewOrientation(int orientation) {
        runOnControllerThread("setPlayerViewOrientation", () -> setOrientation(orientation));
    }

    @Override
    public void setRotation(int quality) {
        if (this.provider == null) {
            return;
        }
        // Only the older clipboard provider is told about rotation.
        this.provider.setRotation(quality);
    }

    @Override
    public boolean isConnected() {
        return controlMode == 1;
    }

    // ==================== 剪贴板 ====================

    @Override
    @BuriedTrace(action = "func", category = "control", label = "clipboard", scrren = "CloudPhonePlay")
    public void clipboardDialog(Activity activity, View archor, boolean isFull, OnDismissListener onDismissListener) {
        // Builds above this version code show the in-app clipboard dialog; older ones use the
        // clipboard provider, which is kept in provider for later rotation and teardown calls.
        if (DeviceInfo.getVersionCode() > 100914027) {
            ClipboardDialog clipboardDialog = new ClipboardDialog(activity);
            clipboardDialog.setClipboardListener((ClipboardEntity padClipboardEntity) -> {
                copyClipboardToRemote(padClipboardEntity.getClipboardStr());
                // The copy callback is a Kotlin lambda, so it must return Unit.
                return Unit.INSTANCE;
            });
            clipboardDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The caller's dismiss listener runs only in full-screen mode.
                    if (isFull && onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                    LoggerDebug.d("Clipboard", "dialog dismissed");
                }
            });
            clipboardDialog.show();
        } else {
            provider = ProviderRegistry.getClipboardProvider();
            provider.setPlay(playManager);
            provider.showClipboard(archor, isFull);
        }
    }

    public void copyClipboardToRemote(String content) {
        // Skips silently when there is no session, no text, or no context for the toast.
        if (this.playManager == null || StringUtils.isEmpty(content) || this.context == null) return;
        try {
            // A trailing NUL is appended before the text is sent. Bytes use the platform default
            // charset, and any failure is swallowed so no toast appears.
            playManager.copyToRemote((content + "\0").getBytes());
            ToastUtil.showShortToast(context.getResources().getString(R.string.clipbord_text_has_copy_succeed));
        } catch (Exception e) {
        }
    }

    @Override
    public P2pControlInfo getP2pControlInfo() {
        return p2pInfo;
    }

    @Override
    public void setPlayerCallback(PadMenuCallback callback) {
        this.playCallback = callback;
    }

    @Override
    public void setOnChangeListener(AutoLineSwitchManager.LineSwitchListener listener) {
        if (playStatsReporter != null) {
            // null (the screen released its line switch set) drops the listeners and lines.
            if (listener == null) {
                playStatsReporter.release();
            }
            playStatsReporter.addListener(listener);
        }
    }

    @Override
    public void setMenuItems(List items) {
        if (playStatsReporter != null && items != null) {
            // The remote WebSocket IP of the P2P info serves as the traffic IP; it is null without
            // P2P info.
            String trafficIp = p2pInfo != null ? p2pInfo.getRemoteWsIp() : null;
            playStatsReporter.updateLines(items, trafficIp);
        }
    }

    @Override
    public void stopPlayback() {
        if (playStatsReporter != null) {
            playStatsReporter.stop();
        }
    }

    @Override
    public void setAutoReconnect(boolean enabled) {
        this.autoReconnect = enabled;
    }

    @Override
    public String getSdkInstanceId() {
        return controlIp;
    }

    @Override
    public void setLineSwitchMode(int mode) {
        if (mode == 1) {
            startPlayback();
        } else {
            stopPlayback();
        }
    }

    @Override
    public void releaseCurrentLine() {
        // Stops the current manager without closing the controller thread, which the next line
        // connects on.
        setMuted(false);
    }

    @Override
    public Map getMenuConfig() {
        return sdkParams;
    }

    @Override
    public void startPlayback() {
        if (playStatsReporter != null) {
            playStatsReporter.start();
        }
    }

    // ==================== 资源释放 ====================

    @Override
    public void toggleFullScreen() {
        // Releases the clipboard provider and the line-switch reporter; the SDK session itself is
        // not stopped here.
        if (provider != null) {
            provider.onDestroy();
        }
        if (playStatsReporter != null) {
            playStatsReporter.release();
        }
    }

    // ==================== 透传消息 ====================

    @Override
    public void showNotice(int i, String content, String srvUl) {
        runOnControllerThread("sendTransparentMsg", () -> sendTransparentMessage(i, content, srvUl));
    }

    @Override
    public void dismissDialogs() {
        // Goes through setMuted(true), so the native stop runs and the controller thread is closed
        // afterwards.
        setMuted(true);
    }

    @Override
    public void showTipView(Context context, int code) {
        AppLogger.f("video_quailty_log", "保存了：" + code);
        // Only saves the quality index; nothing is applied to the running stream.
        AppConfigHolder.getInstance().saveQualityIndex(code);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Posted by onConnected. The control mode is read on the controller thread and
            // onControlModeReady handles it on the main thread; a failed query yields -1, which
            // takes the viewing-mode path.
            case 1026:
                LoggerDebug.i("line_switch_log", "1-控制成功回调到前端 时间:"+
                        TimeFormatter.format(System.currentTimeMillis()));

                runOnSdkThreadAsync("ACCORDING_EVENT", this::queryControlMode, result -> onControlModeReady((Integer) result));

                break;
            case 1416:
                // Reference comparison with the current token, captured by createSdkCallback at
                // connect time, ignores first frames from a session that has since been restarted
                // or stopped.
                if (msg.obj == sessionToken) {
                    LoggerDebug.i("PadSDK", "收到首帧回调:" + TimeFormatter.format(System.currentTimeMillis()));
                    if (this.playCallback != null) {
                        this.playCallback.onFirstFrame();
                    }
                    runOnSdkThreadAsync("PAD_MSG_FIRST_FRAME", this::queryFirstFrameMode, result -> onFirstFrameControl((Integer) result));
                }
                break;
            // Connection failure, posted by onDisconnected, by notifyConnectFailed, by
            // onReconnecting with arg1 -1, or by this branch itself.
            case 1041:
                int reconnectCode = msg.arg1;
                // Code 196613 is reported to the UI without trying another node.
                if (isReconnectNotNeeded(reconnectCode)) {
                    AppLogger.f("PadSDK", "连接失败：" + reconnectCode + "    不需要重新连接：" + reconnectCode);
                    if (this.playCallback != null) {
                        this.playCallback.onConnectFailed(reconnectCode);
                    }
                } else if (!autoReconnect) {
                    AppLogger.f("PadSDK", "连接失败：" + reconnectCode + "    切换设备中，不重连");
                } else {
                    AppLogger.f("PadSDK", "连接失败：" + reconnectCode + "    需要重新连接   index:" + controlNodeIndex);
                    // Moves to the next node. With three nodes, failures on index 0 and 1 retry on
                    // 1 and 2; the next failure makes the index 3, which is at least the size, so
                    // onDisconnected is reported.
                    controlNodeIndex++;
                    AppLogger.f("PadSDK", "连接失败：" + reconnectCode + "    需要重新连接   index:" + controlNodeIndex);
                    if (controlEntityList == null) {
                        if (this.playCallback != null) {
                            this.playCallback.onConnectFailed(reconnectCode);
                        }
                        return;
                    }

                    if (controlNodeIndex >= controlEntityList.size()) {
                        if (this.playCallback != null) {
                            this.playCallback.onDisconnected(reconnectCode);
                        }
                        return;
                    }
                    PadControlEntity retryEntity = (PadControlEntity) controlEntityList.get(controlNodeIndex);
                    AppLogger.f("PadSDK", "选中重连的bean：" + retryEntity.toString() + "    需要重新连接   index:" + controlNodeIndex);
                    String retryIp = retryEntity.getControlIp();
                    int retryPort = retryEntity.getControlPort();
                    // Only nodes with a non-empty IP and a positive port are tried. An unusable
                    // node re-posts 1041 with arg1 0, which is retryable, so the next pass skips
                    // ahead by one.
                    if (!StringUtils.isEmpty(retryIp) && retryPort > 0) {
                        if (activity != null && padEntity != null) {
                            AppLogger.f("PadSDK", "开始重连：" + retryEntity.toString() + "    需要重新连接   index:" + controlNodeIndex);
                            // Stops the current manager on the stop executor without closing the
                            // controller thread, and replaces the session token before the retry
                            // connects.
                            setMuted(false);
                            if (reconnectCode == 196613) {
                                if (this.playCallback != null) {
                                    this.playCallback.onConnectFailed(reconnectCode);
                                }
                                return;
                            }
                            // Value 2 rebuilds sdkParams with useSWDecode set to false and the
                            // current render view.
                            prepareDecodeParams(context, 2, renderView);
                            this.controlIp = retryIp;
                            // The retry passes no P2P info, so setDeviceSettings clears the WebRTC
                            // remote list for it.
                            connectControlNode(activity, padEntity.getPadEntity().getPadCode(), retryIp, retryPort, 2, null);
                        } else {
                            // 检测无需重连
                            if (this.playCallback != null) {
                                this.playCallback.onConnectFailed(reconnectCode);
                            }
                        }
                    } else {
                        messageHandler.sendEmptyMessage(1041);
                    }
                }

                break;
            case 1032:
                // Posted by onControlAuthChangeNotify. arg1 1 shows the control-returned text; any
                // other value shows the control-lost text and resets both sensor states to 0.
                if (msg.arg1 == 1) {
                    showToast(activity.getResources().getString(R.string.grant_controller_back_des));
                } else {
                    showToast(activity.getResources().getString(R.string.grant_controller_loss_des));
                    if (this.playCallback != null) {
                        this.playCallback.onBackCameraRequest(0);
                        this.playCallback.onRecordPermission(0);
                    }
                }
                break;

            case 1033:
                LoggerDebug.i("PadSDK", "控制询问：" + msg.what);
                // A pad whose grant status is "3" answers the control query itself; any other
                // status asks the user through the grant dialog.
                if ("3".equals(this.padEntity.getPadEntity().getPadGrantStatus())) {
                    PlaySdkControlHelper.grantControl(this.playManager, true);
                } else {
                    if (controlRequestDialog == null) {
                        controlRequestDialog = new GrantDialogHelper();
                    }
                    LoggerDebug.i("PadSDK", "控制询问：显示");
                    controlRequestDialog.showGrantDialog(activity, playManager);
                }
                break;
            case 1043:
                // Sensor messages 1043, 1044 and 199 come from onSensorInput with the value boxed
                // as an Integer in obj.
                int sensor212State = (Integer) msg.obj;
                if (this.playCallback != null) {
                    this.playCallback.onBackCameraRequest(sensor212State);
                }
                break;
            case 1044:
                int sensor211State = (Integer) msg.obj;
                if (this.playCallback != null) {
                    this.playCallback.onRecordPermission(sensor211State);
                }
                break;
            case 199:
                int sensorState = (Integer) msg.obj;
                if (this.playCallback != null) {
                    this.playCallback.onFrontCameraRequest(sensorState);
                }
                break;
            case 1042:
                String playIndexJson = (String) msg.obj;
                // Play-info JSON always reaches the UI callback, but reaches the reporter only
                // when line switching is enabled and controlMode is 1.
                if (this.playCallback != null) {
                    this.playCallback.onPlayInfo(playIndexJson);
                }
                if (playStatsReporter != null && isPlaying() && isConnected()) {
                    this.playStatsReporter.reportPlayInfo(playIndexJson);
                } else {
                    LoggerDebug.i("LineSwitchManager", "线路切换未开启，未处理播放指标数据");
                }

                break;
            case 1045:
                // Incoming transparent message from the SDK; dispatchTransparentMsg sends it to
                // either the UI or the monitor parser.
                if (msg.obj instanceof TransparentMessage) {
                    TransparentMessage padMessage = (TransparentMessage) msg.obj;
                    dispatchTransparentMsg(padMessage);
                }
                break;
            case 1046:
                // Failed transparent send, whether reported by the SDK or by a non-zero result in
                // sendTransparentMessage.
                if (msg.obj instanceof TransparentMessage) {
                    TransparentMessage padMessage = (TransparentMessage) msg.obj;
                    if (this.playCallback != null) {
                        LoggerDebug.i("Transparent_guide", "onTransparentMsgFail:" + padMessage + " " + Thread.currentThread().getName());
                        this.playCallback.onTransparentMsgFail(padMessage.getCode(), padMessage.getData(), padMessage.getBindSrv());
                    }
                }
                break;
            default:
                break;
        }

    }

    // ==================== 内部方法 ====================

    public void showToast(String message) {
        // Local copy of the activity; nothing is shown when it is null. Callers reach this from
        // handleMessage or main-thread result callbacks.
        Activity current = this.activity;
        if (current != null) {
            Toast.makeText(current, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An invalid cache for this pad and codec goes straight to the legacy levels. Otherwise the
     * strategy is loaded: a hit reapplies strategy levels only when applyPresetResolution is true,
     * and a miss falls back to the legacy levels.
     */
    public final void checkQualityStrategy(boolean applyPresetResolution) {
        if (!PictureQualityStrategyManager.getInstance().isCacheValid(padCode, videoCodec)) {
            applyLegacyQuality();
            return;
        }
        PictureQualityStrategyManager.getInstance().loadStrategy(padCode, videoCodec, new PictureQualityStrategyManager.StrategyCallback() {
            @Override
            public void onHit(PictureQualityStrategyBean.StrategyInfo strategy) {
                if (applyPresetResolution) {
                    applyStrategyQuality();
                }
            }

            @Override
            public void onMiss() {
                applyLegacyQuality();
            }
        });
    }

    public final boolean isH265() {
        return "H265".equals(videoCodec);
    }

    /**
     * Builds levels from the strategy configs for the current network type. It uses the legacy
     * levels when none result or no manager exists, and clamps the resolved default index to the
     * last level; for example, index 5 with three levels becomes 2.
     */
    public final void applyStrategyQuality() {
        PictureQualityStrategyManager strategyMgr = PictureQualityStrategyManager.getInstance();
        List configs = strategyMgr.getQualityConfigs(isMobileNetwork());
        SWPlayInfo.VideoLevel[] videoLevels = strategyMgr.buildVideoLevels(configs);
        if (videoLevels == null || videoLevels.length == 0 || playManager == null) {
            applyLegacyQuality();
            return;
        }
        String qualityCode = AppConfigHolder.getInstance().getQualityCode();
        int preIndex = strategyMgr.resolveDefaultIndex(configs, qualityCode);
        if (preIndex >= videoLevels.length) {
            preIndex = videoLevels.length - 1;
        }
        LoggerDebug.i("PadSDK", "applyStrategyQuality code=" + qualityCode + " index=" + preIndex + " levels=" + videoLevels.length + " mobile=" + isMobileNetwork() + " videoLevels=" + levelsToString(videoLevels) + " setCurrentLevel=" + videoLevels[preIndex].getVideoQuality());
        playManager.setVideoLevels(videoLevels);
        playManager.setVideoLevel(videoLevels[preIndex]);
    }

    /**
     * True only when the active network has cellular transport. Any exception, including one from
     * a null activity, gives false.
     */
    public final boolean isMobileNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null || cm.getActiveNetwork() == null) {
                return false;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        } catch (Exception e) {
            LoggerDebug.e("PadSDK", "isMobileNetwork error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Reads a comma-separated bitrate list for the current codec from remote config, with a
     * built-in default. Fewer than four parsed values, or no manager, leaves the SDK unchanged.
     * The saved quality code maps through parseQuality and PictureQualityHelper.videoLevels to an
     * index, which is clamped to the last level.
     */
    public final void applyLegacyQuality() {
        boolean h265 = isH265();
        String defaultLevels = h265 ? "2458,1228,614,307" : "4096,2048,1024,512";
        String key = h265 ? "config_bitrate_levels_h265" : "config_bitrate_levels_h264";
        String configStr = BriviTorConfigManager.getInstance().getConfig(key, defaultLevels);
        int[] bitrates = BitrateParser.parseBitrateLevels(configStr);
        if (bitrates == null || bitrates.length < 4) {
            return;
        }
        SWPlayInfo.VideoLevel[] videoLevels = BitrateParser.toVideoLevels(bitrates);
        PlayMCISdkManagerV2 mgr = playManager;
        if (mgr == null) {
            return;
        }
        mgr.setVideoLevels(videoLevels);
        String qualityCode = AppConfigHolder.getInstance().getQualityCode();
        int videoLevel = toQualityIndex(qualityCode);
        int preIndex = PictureQualityHelper.videoLevels[videoLevel];
        if (preIndex >= videoLevels.length) {
            preIndex = videoLevels.length - 1;
        }
        LoggerDebug.i("PadSDK", "applyLegacyQuality code=" + qualityCode + " index=" + preIndex + " setCurrentLevel=" + videoLevels[preIndex].getVideoQuality() + " videoLevels=" + levelsToString(videoLevels));
        mgr.setVideoLevel(videoLevels[preIndex]);
    }

    public final boolean isP2pSupported() {
        // P2P is supported only when the pad entity's support flag is the string "1".
        return this.padEntity != null && this.padEntity.getPadEntity() != null && "1".equals(this.padEntity.getPadEntity().getIsSupportP2p());
    }

    public boolean hasP2pInfo() {
        return this.p2pInfo != null;
    }

    /**
     * Keeps the mode for isConnected. A cached screen bitmap for padCode suppresses the mode
     * toast. Mode 1 also restores the input-method state. The pending flag is always cleared
     * afterwards, and the UI always gets onControlReady(0), even for the -1 error value.
     */
    public final void onControlModeReady(Integer controlMode) {
        this.controlMode = controlMode;
        if (initialControlPending) {
            boolean socketActive = !TextUtils.isEmpty(padCode) && ScreenBitmapCache.getInstance().getBitmap(padCode) != null;
            if (controlMode == 1) {
                if (!socketActive) {
                    showToast(activity.getResources().getString(R.string.entering_controlling_mode));
                }
                LoggerDebug.i("Rotation_log", "设置输入法");

                restoreInputMethod();
            } else if (!socketActive) {
                showToast(activity.getResources().getString(R.string.entering_viewing_mode));
            }
        }
        initialControlPending = false;

        LoggerDebug.i("line_switch_log", "2-控制成功回调到前端2 时间:"+
                TimeFormatter.format(System.currentTimeMillis()));

        // 成功
        if (this.playCallback != null) {
            this.playCallback.onControlReady(0);
        }
    }

    public final Integer queryControlMode() {
        try {
            // Any throwable, including one from a null manager, is turned into -1.
            return playManager.currentControlMode();
        } catch (Throwable e) {
            AppLogger.f("PadSDK", "ACCORDING_EVENT error");
            return -1;
        }
    }

    public final Integer queryFirstFrameMode() {
        try {
            return playManager.currentControlMode();
        } catch (Throwable e) {
            AppLogger.f("PadSDK", "PAD_MSG_FIRST_FRAME error");
            return -1;
        }
    }

    /**
     * Both 1026 and 1416 can lead here or to onControlModeReady. Whichever runs first shows the
     * toast, and the other then finds initialControlPending false.
     */
    public final void onFirstFrameControl(Integer result) {
        if (initialControlPending) {
            if (result == 1) {
                showToast(activity.getResources().getString(R.string.entering_controlling_mode));
                LoggerDebug.i("Rotation_log", "设置输入法");
                restoreInputMethod();
            } else {
                showToast(activity.getResources().getString(R.string.entering_viewing_mode));
            }
        }
        initialControlPending = false;

    }

    /**
     * The orientation value doubles as the decode selector in prepareDecodeParams. renderView is
     * stored before selectControlNode because that method checks it.
     */
    public final void initPlayWithEntity(PadWithControlEntity entity, Activity activity, int orientation, ViewGroup volContainer) {
        if (entity == null) {
            if (this.playCallback != null) {
                this.playCallback.onDisconnected(1);
            }
            LoggerDebug.i("PadSDK", "始化设备控制数据为空" + entity);
            return;
        }
        prepareDecodeParams(activity, orientation, volContainer);
        this.renderView = volContainer;
        this.context = activity;
        this.padEntity = entity;
        selectControlNode(activity, entity, orientation, null);
    }

    /**
     * Same sequence as initPlayWithEntity, but the P2P info is carried through to
     * connectControlNode.
     */
    public final void initPlayWithP2pInfo(PadWithControlEntity entity, Activity activity, int orientation, ViewGroup volContainer, P2pControlInfo p2pControlInfo) {
        if (entity == null) {
            if (this.playCallback != null) {
                this.playCallback.onDisconnected(1);
            }
            LoggerDebug.i("PadSDK", "始化设备控制数据为空");
            return;
        }

        prepareDecodeParams(activity, orientation, volContainer);
        this.renderView = volContainer;
        this.context = activity;
        this.padEntity = entity;
        selectControlNode(activity, entity, orientation, p2pControlInfo);
    }

    /**
     * Needs a render view. It takes the first node with a non-empty IP and a positive port and
     * records its index for later retries. For example, with nodes [("", 0), ("a", 9000)] it picks
     * index 1 and connects to "a":9000.
     */
    public final boolean selectControlNode(Activity activity, PadWithControlEntity entity, int screenDirection, P2pControlInfo p2pControlInfo) {
        AppLogger.f("PadSDK", "当前控制的设备:" + entity.toString());
        LoggerDebug.i("line_switch_log", "开始寻找控制节点， 时间:" +
                TimeFormatter.format(System.currentTimeMillis()));
        if (renderView == null) {
            Toast.makeText(activity, "播放控件为空,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        this.activity = activity;
        List<PadControlEntity> padControlEntityList = entity.getPadControlEntityList();
        if (padControlEntityList != null && padControlEntityList.size() > 0) {
            controlEntityList = padControlEntityList;
            String nodeIp;
            int nodePort;
            int index = 0;
            // 取第一个 IP 和端口都可用的控制节点
            while (true) {
                // Running past the end leaves an empty IP, which gives the no-IP toast below.
                if (index >= controlEntityList.size()) {
                    nodeIp = "";
                    nodePort = 0;
                    break;
                }
                PadControlEntity node = (PadControlEntity) controlEntityList.get(index);
                nodeIp = node.getControlIp();
                nodePort = node.getControlPort();
                if (!StringUtils.isEmpty(nodeIp) && !StringUtils.isEmpty(String.valueOf(nodePort)) && nodePort > 0) {
                    controlNodeIndex = index;
                    break;
                }
                index++;
            }
            if (StringUtils.isEmpty(nodeIp)) {
                Toast.makeText(activity, "没有可用的控制节点IP,连接失败!", Toast.LENGTH_LONG).show();
                return false;
            }
            if (nodePort <= 0) {
                Toast.makeText(activity, "没有可用的控制节点端口,连接失败!", Toast.LENGTH_LONG).show();
                return false;
            }
            this.controlIp = nodeIp;
            if (entity.getPadEntity() == null) {
                Toast.makeText(activity, "设备数据错误,连接失败!", Toast.LENGTH_LONG).show();
                return false;
            }
            LoggerDebug.i("line_switch_log", "寻找控制节点成功， 时间:" +
                    TimeFormatter.format(System.currentTimeMillis()));
            connectControlNode(activity, entity.getPadEntity().getPadCode(), nodeIp, nodePort, screenDirection, p2pControlInfo);
            return true;
        }
        // A pad with no control nodes is reported as disconnected with code 1.
        if (this.playCallback != null) {
            this.playCallback.onDisconnected(1);
        }
        AppLogger.f("PadSDK", "当前控制的设备没有控制信息1:" + entity.toString());
        return false;
    }

    /**
     * Writes the connection target and user session into playInfo; the session ID is masked in the
     * log. sdkParams must already exist because onlineType is added to it.
     */
    public final void setControlParams(String ip, int port, int userId, String sessionId, String padCode, int flag) {
        LoggerDebug.i("PadSDK", "设置控制 ip:" + ip + ",port:" + port + ",userId:" + userId + ",sessionId:" + (sessionId != null ? "***" : null) + ",padCode:" + padCode + ",onlineType:"+flag);
        this.playInfo.setResultCode(0);
        this.playInfo.setControlIp(ip);
        this.playInfo.setControlPort(port);
        this.playInfo.setUserId(userId);
        this.playInfo.setSessionId(sessionId);
        this.playInfo.setPadCode(padCode);
        this.padCode = padCode;
        this.sdkParams.put("onlineType", flag);
    }

    /**
     * Replaces the whole map, so keys from a previous connection are dropped. Value 1 asks for
     * software decoding, 2 for hardware, and any other value leaves useSWDecode unset. The render
     * view goes in as sdkView.
     */
    public final void prepareDecodeParams(Context context, int skipInterval, ViewGroup renderView) {
        sdkParams = new HashMap<>();
        if (skipInterval == 1) {
            sdkParams.put("useSWDecode", Boolean.TRUE);
        } else if (skipInterval == 2) {
            sdkParams.put("useSWDecode", Boolean.FALSE);
        }
        sdkParams.put("sdkView", renderView);
    }

    /**
     * Hides the container and its direct children; errors are only logged.
     */
    public final void stopHardwareRendering() {
        if (this.renderView != null) {
            try {
                this.renderView.setVisibility(View.GONE);
                int childViewCount = this.renderView.getChildCount();
                for (int i = 0; i < childViewCount; i++) {
                    View child = this.renderView.getChildAt(i);
                    if (child != null) {
                        child.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable th) {
                LoggerDebug.i("PadSDK", "stopHardwareRendering error: " + th);
            }
        }
    }

    public final void applyQualityReset(int level) {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr == null) {
            return;
        }
        PictureQualityHelper.applyQuality(mgr, level);
    }

    public final void sendTransparentMessage(int transparentIndex, String message, String type) {
        // Any non-zero result is routed into the same 1046 failure path that the SDK's own failure
        // callback uses.
        int result = TransparentSender.send(this.playManager, transparentIndex, message, type);
        LoggerDebug.i("Transparent_log", "sendTransparentMsg result:" + result + "  " + type + "  " + message);
        if (result != 0) {
            postTransparentMsgFail(new TransparentMessage(transparentIndex, message, type));
        }
    }

    public final void sendVolumeUpKey() {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr == null) {
            return;
        }
        // Each key sender passes -1 and a fixed key code to the SDK, and does nothing while no
        // manager exists.
        mgr.sendKeyEvent(-1, 115);
    }

    public final void sendVolumeDownKey() {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr == null) {
            return;
        }
        mgr.sendKeyEvent(-1, 114);
    }

    public final void sendHomeKey() {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr == null) {
            return;
        }
        mgr.sendKeyEvent(-1, 172);
    }

    public final void sendBackKey() {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr == null) {
            return;
        }
        mgr.sendKeyEvent(-1, 158);
    }

    public final void sendMenuKey() {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr == null) {
            return;
        }
        mgr.sendKeyEvent(-1, 122);
    }

    public final void keepAlive() {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr == null) {
            return;
        }
        mgr.keepLive();
    }

    public final void resumeHardwareRendering() {
        if (this.renderView != null && this.playManager != null) {
            try {
                this.renderView.setVisibility(View.VISIBLE);

                int childViewCount = this.renderView.getChildCount();
                for (int i = 0; i < childViewCount; i++) {
                    View child = this.renderView.getChildAt(i);
                    if (child != null) {
                        child.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Throwable th) {
                LoggerDebug.i("PadSDK", "resumeHardwareRendering error: " + th);
            }
        }
    }

    public final void sendAudioFrame(int frameType, byte[] data) {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr == null) {
            return;
        }
        try {
            // Every frame is sent with the fixed first argument 211 plus the caller's frame type;
            // SDK errors are dropped.
            mgr.sendAVData(211, frameType, data);
        } catch (Throwable th) {
        }
    }

    /**
     * 旋转
     */
    public final void setOrientation(int orientation) {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr == null) {
            return;
        }
        AppLogger.e("设置了悬浮窗方向了");
        try {
            mgr.setOrientation(orientation);
        } catch (Throwable th) {
        }
    }

    /**
     * A call from any other thread is only logged and reported as onDisconnected(20000); the task
     * still runs.
     */
    public final void checkControllerThread() {
        if (!Thread.currentThread().getName().contains("pad_sdk_controller_thread")) {
            LoggerDebug.i("PadSDK", "PlayMCISdkManagerV2 called on wrong thread:" + Thread.currentThread().getName());
            if (this.playCallback != null) {
                this.playCallback.onDisconnected(20000);
            }
        }
    }

    /**
     * If already on the controller thread, the task runs in place, so a task that calls another
     * wrapper runs it immediately and in order rather than queuing it behind itself.
     */
    public final void runOnControllerThread(String action, Runnable task) {
        if (Thread.currentThread().getName().contains("pad_sdk_controller_thread")) {
            LoggerDebug.d("PadSDK", action + " execute immediately on Thread: " + Thread.currentThread().getName());
            task.run();
        } else {
            this.controllerThread.launch(() -> runOnThreadDirect(action, task));
        }
    }

    /**
     * Unlike runOnControllerThread, this always queues, even from the controller thread, and the
     * result is delivered later on the main thread.
     */
    public final void runOnSdkThreadAsync(String taskName, Supplier action, ResultCallback callback) {
        controllerThread.launch(() -> querySdkOnThread(action, taskName, callback));
    }

    public final void runOnThreadDirect(String action, Runnable task) {
        checkControllerThread();
        LoggerDebug.d("PadSDK", action + " on Thread: " + Thread.currentThread().getName());
        task.run();
    }

    /**
     * An exception from the supplier becomes a null result; the callback is always posted to the
     * main thread.
     */
    public final void querySdkOnThread(Supplier action, String taskName, ResultCallback callback) {
        checkControllerThread();
        Object result;
        try {
            result = action.get();
        } catch (Exception e) {
            LoggerDebug.e("PadSDK", taskName + " queryOnSdkThread error: " + e);
            result = null;
        }
        final Object finalResult = result;
        this.mainHandler.post(() -> dispatchResult(callback, finalResult));
    }

    public final String fetchSdkVersion() {
        PlayMCISdkManagerV2 mgr = this.playManager;
        if (mgr != null) {
            // Caches the version in sdkVersion as well as returning it.
            this.sdkVersion = mgr.getVersion();
            return this.sdkVersion;
        }
        return "";
    }

    public final void configureTracking() {
        if (this.playManager != null) {
            this.playManager.setTrackingDataThreshold(10, 0.0F, 10);
            this.playManager.setVideoStreamingType("VideoStreaming");
            this.playManager.setCloudPhoneType("android");
        }

    }

    /**
     * init runs with the assembled sdkParams. The rotation, bitrate and tracking settings are
     * applied whatever init returns, but play starts only when init returns 0.
     */
    public void setupPlaySdk() {
        if (this.playManager == null) {
            return;
        }

        AppLogger.f("PadSDK", "swPlayInfo:" + this.playInfo);
        AppLogger.f("PadSDK", "params:" + this.sdkParams);
        this.playManager.enableKeyBoardSwitch(false);

        int initResult = this.playManager.init(this.sdkParams);
        AppLogger.f("PadSDK", "播放结果：" + initResult);
        LoggerDebug.i("line_switch_log", "控制成功 时间:"+
                TimeFormatter.format(System.currentTimeMillis()));

        this.playManager.setNotScreenRotation(true);
        this.playManager.setControlBitrate(false);
        configureTracking();

        if (initResult == 0) {
            this.playManager.play();
        }
    }

    /**
     * Fixed resolution and no automatic quality control; initVideoQualityLevel later writes
     * autoControlQuality false again.
     */
    public final void setDefaultPlayParams() {
        this.sdkParams.put("fixedResolution", true);
        this.sdkParams.put("autoControlQuality", false);
        this.sdkParams.put("allowControlEvent", true);
        this.sdkParams.put("orientation", 1);
    }

    /**
     * Wraps the P2P endpoints in a single WebRTC remote entry marked complete. The stream mode
     * order comes from remote config split on commas, so "a,b" becomes ["a", "b"]; only the whole
     * string is trimmed, so spaces around commas stay.
     */
    public final void applyP2pRemote(P2pControlInfo p2pControlInfo) {
        SWPlayInfo.WebrtcRemoteList[] remoteLists;
        if (this.playInfo != null && p2pControlInfo != null) {
            AppLogger.b("PadSDK", "p2p:" + p2pControlInfo.toString());
            remoteLists = new SWPlayInfo.WebrtcRemoteList[1];
            SWPlayInfo.WebrtcRemoteList remote = new SWPlayInfo.WebrtcRemoteList();
            remote.remoteTcpIp = p2pControlInfo.getRemoteTcpIp();
            remote.remoteTcpPort = p2pControlInfo.getRemoteTcpPort();
            remote.remoteWsIp = p2pControlInfo.getRemoteWsIp();
            remote.remoteWsPort = p2pControlInfo.getRemoteWsPort();
            remote.remoteUdpIp = p2pControlInfo.getRemoteUdpIp();
            remote.remoteUdpPort = p2pControlInfo.getRemoteUdpPort();
            remote.isComplete = true;
            remoteLists[0] = remote;
            this.playInfo.setWebrtcRemoteLists(remoteLists);
            LoggerDebug.i("LineSwitchManager", "设置p2p：" + p2pControlInfo);
        } else {
            this.playInfo.setWebrtcRemoteLists(null);
            LoggerDebug.i("PadSDK", "没有设置p2p");
        }

        if (this.playInfo != null) {
            String priority = BriviTorConfigManager.getInstance().getConfig("config_pad_p2p_stream_mode_list", "");
            LoggerDebug.i("PadSDK", "优先级:" + priority);
            if (!TextUtils.isEmpty(priority)) {
                String[] streamModeList = priority.trim().split(",");
                this.playInfo.setStreamModeList(streamModeList);
            }
        }
    }

    /**
     * With a cached strategy, levels come from the configs for the current network. The index is
     * clamped, and the level sent to the SDK is one-based, so index 0 becomes 1. Missing
     * resolution or bitrate in the chosen config default to 720, 1280 and 4096, overriding what
     * setDeviceSettings put in.
     */
    public final void initVideoQualityLevel(int maxFps) {
        AppConfigHolder configHolder = AppConfigHolder.getInstance();
        PictureQualityStrategyManager strategyMgr = PictureQualityStrategyManager.getInstance();

        PictureQualityStrategyBean.StrategyInfo strategy = strategyMgr.getCachedStrategy(this.padCode);
        LoggerDebug.i("PadSDK", "initVideoQualityLevel strategy:" + strategy + " ");

        SWPlayInfo.VideoLevel[] videoLevels = null;
        int currentLevel = -1;

        if (strategy != null) {
            boolean mobile = isMobileNetwork();
            List configs = strategyMgr.getQualityConfigs(mobile);
            videoLevels = strategyMgr.buildVideoLevels(configs);

            if (videoLevels != null && videoLevels.length > 0) {
                int cnt = videoLevels.length;
                String qualityCode = configHolder.getQualityCode();
                int preIndex = strategyMgr.resolveDefaultIndex(configs, qualityCode);
                if (preIndex >= cnt) {
                    preIndex = cnt - 1;
                }
                currentLevel = preIndex + 1;

                PictureQualityStrategyBean.QualityConfigDto selectedConfig = (PictureQualityStrategyBean.QualityConfigDto) configs.get(preIndex);
                int selectedWidth = selectedConfig.getResolutionWidth() == null ? 720 : selectedConfig.getResolutionWidth();
                int selectedHeight = selectedConfig.getResolutionHeight() == null ? 1280 : selectedConfig.getResolutionHeight();
                int selectedBitrate = selectedConfig.getBitRate() == null ? 4096 : selectedConfig.getBitRate();

                this.sdkParams.put("width", selectedWidth);
                this.sdkParams.put("height", selectedHeight);
                this.sdkParams.put("bitrate", selectedBitrate);
                playInfo.setWidth(selectedWidth);
                playInfo.setHeight(selectedHeight);
                playInfo.setBitrate(selectedBitrate);

                LoggerDebug.i("PadSDK", "initVideoQualityLevel strategy levels=" + cnt + " code=" + qualityCode + " index=" + preIndex + " resolution=" + selectedWidth + "x" + selectedHeight + " bitrate=" + selectedBitrate);
            } else {
                videoLevels = null;
            }
        }

        // Fallback: four 720x1280 levels at 4096, 2048, 1024 and 512 kbps. A parsed quality
        // outside 0..4 becomes 1 before the PictureQualityHelper.videoLevels lookup.
        if (videoLevels == null) {
            videoLevels = new SWPlayInfo.VideoLevel[]{new SWPlayInfo.VideoLevel(2, 720, 1280, maxFps, maxFps, 4096, 60, 1, 1, 100, 50), new SWPlayInfo.VideoLevel(2, 720, 1280, maxFps, maxFps, 2048, 60, 1, 2, 100, 50), new SWPlayInfo.VideoLevel(2, 720, 1280, maxFps, maxFps, 1024, 60, 1, 3, 100, 50), new SWPlayInfo.VideoLevel(2, 720, 1280, maxFps, maxFps, 512, 60, 1, 4, 100, 50)};
            int level = PictureQualityHelper.parseQuality(configHolder.getQualityCode());
            if (level <= 4 && level >= 0) {

            } else {
                level = 1;
            }
            currentLevel = PictureQualityHelper.videoLevels[level];
            LoggerDebug.i("PadSDK", "initVideoQualityLevel legacy fallback level=" + currentLevel);
        }

        // The chosen levels always go into sdkParams, and playInfo gets the current level when it
        // exists.
        this.sdkParams.put("videoLevels", videoLevels);
        LoggerDebug.i("PadSDK", "initVideoQualityLevel videoLevels=" + levelsToString(videoLevels) + " currentLevel=" + currentLevel);
        sdkParams.put("autoControlQuality", Boolean.FALSE);
        if (playInfo != null) {
            playInfo.setVideoQuality(currentLevel);
        }
    }

    public final boolean isLocalInputMethodEnabled() {
        if (this.localInputMethodEnabled == null) {
            this.localInputMethodEnabled = MmkvStore.getBoolean2("local_input_method_config", false);
        }
        return this.localInputMethodEnabled;
    }

    public final boolean isReconnectNotNeeded(int code) {
        // Only code 196613 counts as not worth trying another node.
        return code == 196613;
    }

    /**
     * Blocks the calling thread, normally the controller thread, polling every 50 ms up to 40
     * times, about 2 s. An interrupt ends the wait early. It returns false if a stop is still
     * running, and otherwise waits another 100 ms before returning true.
     */
    public final boolean waitForStopComplete() {
        if (!stopInProgress.get()) {
            return true;
        }
        LoggerDebug.i("PadSDK", "waitForStopComplete: waiting for previous stop to complete...");
        int waitCount = 0;
        while (stopInProgress.get() && waitCount < 40) {
            try {
                Thread.sleep(50);
                waitCount++;
            } catch (InterruptedException e) {
                break;
            }
        }
        if (stopInProgress.get()) {
            LoggerDebug.i("PadSDK", "waitForStopComplete: timeout after 2s, nativeClose still holding SDK lock");
            return false;
        }
        LoggerDebug.i("PadSDK", "waitForStopComplete: previous stop completed");
        try {
            Thread.sleep(100);
        } catch (InterruptedException ignored) {
        }
        return true;
    }

    public final void notifyInitFailed() {
        this.playCallback.onDisconnected(1);
    }

    public final void notifyInitFailedOnMain() {
        this.playCallback.onDisconnected(1);
    }

    /**
     * A second stop while one is running is skipped. playManager is cleared first so later senders
     * see null; with no manager, nothing is stopped and the flag stays false.
     */
    public final void stopPlayAsync(boolean clearThreads) {
        if (stopInProgress.get()) {
            LoggerDebug.i("PadSDK", "stopPlay already in progress, skip");
            if (clearThreads) {
                stopExecutor.execute(controllerThread::close);
            }
            return;
        }
        PlayMCISdkManagerV2 mgr = playManager;
        playManager = null;
        if (mgr == null) {
            if (clearThreads) {
                stopExecutor.execute(controllerThread::close);
            }
            return;
        }
        stopInProgress.set(true);
        // The flag is set before queuing so waitForStopComplete on the controller thread already
        // sees the stop as pending.
        stopExecutor.execute(() -> stopPlayOnThread(mgr, clearThreads));
    }

    /**
     * The flag is cleared in finally even if the native stop throws. Closing the controller thread
     * comes after that, and only when clearThreads is true.
     */
    public final void stopPlayOnThread(PlayMCISdkManagerV2 oldMgr, boolean clearThreads) {
        try {
            LoggerDebug.i("PadSDK", "stopPlay: begin native stop on " + Thread.currentThread().getName());
            oldMgr.stop();
            LoggerDebug.i("PadSDK", "stopPlay: native stop completed");
        } catch (Throwable th) {
            LoggerDebug.i("PadSDK", "stopPlay: native stop error: " + th);
        } finally {
            stopInProgress.set(false);
        }
        if (clearThreads) {
            LoggerDebug.i("PadSDK", "停止线程池:" + Thread.currentThread().getName());
            controllerThread.close();
        }
    }

    /**
     * Used by startSdkInitOnThread for the old manager; errors are logged and the flag is always
     * cleared.
     */
    public final void stopSdkQuietly(PlayMCISdkManagerV2 oldMgr) {
        try {
            oldMgr.stop();
        } catch (Throwable th) {
            LoggerDebug.i("PadSDK", "initSDK stop error: " + th);
        } finally {
            stopInProgress.set(false);
        }
    }

    /**
     * Runs on the controller thread. Any running manager is stopped on the stop executor, then the
     * thread waits for that stop. If the wait times out, init is abandoned and the failure is
     * posted to the main thread. Otherwise a fresh playInfo is created and the SDK is preloaded.
     */
    public final void startSdkInitOnThread(PadWithControlEntity entity, Activity activity, P2pControlInfo p2pControlInfo, ViewGroup renderView, int screenDirection) {
        if (this.playCallback != null) {
            this.playCallback.onInitStart();
        }
        if (playManager != null) {
            LoggerDebug.i("line_switch_log", "切换需要断开，开始断开原有推流 时间:"+
                    TimeFormatter.format(System.currentTimeMillis()));
            PlayMCISdkManagerV2 oldMgr = playManager;
            playManager = null;
            stopInProgress.set(true);
            stopExecutor.execute(() -> stopSdkQuietly(oldMgr));
        }

        if (!waitForStopComplete()) {
            LoggerDebug.i("PadSDK", "initSDK: previous stop not completed, aborting new init to prevent main thread ANR");
            if (this.playCallback != null) {
                mainHandler.post(this::notifyInitFailed);
            }
            return;
        }

        LoggerDebug.i("line_switch_log", "断开成功推流/或无推流需断开 时间:"+
                TimeFormatter.format(System.currentTimeMillis()));

        LoggerDebug.i("PadSDK", "开始加载sdk成功 时间:" + TimeFormatter.format(System.currentTimeMillis()));
        this.padEntity = entity;
        this.playInfo = new SWPlayInfo();

        PlaySdkPreloader.preload(activity, (code, msg) -> onPreloadResult(p2pControlInfo, activity, entity, renderView, screenDirection, code, msg));
    }

    /**
     * When preload succeeds: a non-P2P pad connects directly; a P2P pad uses the given P2P info,
     * then the prefetch cache, then a network fetch that continues in P2pRequestCallbackImpl. A
     * failed preload reports its code through onConnectFailed.
     */
    public final void onPreloadResult(P2pControlInfo requestedP2pInfo, Activity activity, PadWithControlEntity entity, ViewGroup renderView, int screenDirection, int resultCode, String resultMsg) {
        LoggerDebug.d("PadSDK", "preload so code:" + resultCode + ", msg:" + resultMsg);
        if (resultCode == 0) {
            LoggerDebug.i("PadSDK", "预加载sdk成功 时间:" + TimeFormatter.format(System.currentTimeMillis()));
            this.preloaded = true;
            if (this.isP2pSupported()) {
                if (requestedP2pInfo != null) {
                    LoggerDebug.i("PadSDK", "开始线路切换设置sdk控制 时间:" + TimeFormatter.format(System.currentTimeMillis()));
                    this.initPlayWithP2p(activity, entity, renderView, screenDirection, requestedP2pInfo);
                } else {
                    P2pControlInfo cached = this.buildP2pInfoFromCache(entity);
                    if (cached != null) {
                        LoggerDebug.i("PadSDK", "命中预加载P2P缓存，免网络请求 时间:" + TimeFormatter.format(System.currentTimeMillis()));
                        this.p2pInfo = cached;
                        this.initPlayWithP2p(activity, entity, renderView, screenDirection, cached);
                    } else {
                        LoggerDebug.i("PadSDK", "p2p控制节点请求， 时间:" + TimeFormatter.format(System.currentTimeMillis()));
                        p2pRequester.fetchP2pInfo(activity, entity.getPadEntity().getPadId(), new P2pRequestCallbackImpl(this, activity, entity, renderView, screenDirection));
                    }
                }
            } else {
                this.initPlayDirect(activity, entity, renderView, screenDirection);
            }
        } else if (this.playCallback != null) {
            this.playCallback.onConnectFailed(resultCode);
        }
    }

    /**
     * Returns null when there is no pad ID or no cached entry; otherwise it copies the six cached
     * endpoint fields into a new P2pControlInfo.
     */
    public final P2pControlInfo buildP2pInfoFromCache(PadWithControlEntity entity) {
        String padId = entity != null ? entity.getPadEntity().getPadId() : null;
        if (TextUtils.isEmpty(padId)) {
            return null;
        }
        P2pCacheEntity cached = P2pPrefetchHelper.INSTANCE.loadCachedP2pInfo(AppStartHelper.INSTANCE.getApplication(), padId);
        if (cached == null) {
            return null;
        }
        P2pControlInfo info = new P2pControlInfo();
        info.setRemoteWsIp(cached.getRemoteWsIp());
        info.setRemoteUdpIp(cached.getRemoteUdpIp());
        info.setRemoteTcpIp(cached.getRemoteTcpIp());
        info.setRemoteTcpPort(cached.getRemoteTcpPort());
        info.setRemoteWsPort(cached.getRemoteWsPort());
        info.setRemoteUdpPort(cached.getRemoteUdpPort());
        return info;
    }

    public void initPlayDirect(Activity activity, PadWithControlEntity entity, ViewGroup renderView, int orientation) {
        runOnControllerThread("initPlay", () -> initPlayWithEntity(entity, activity, orientation, renderView));
    }

    public void initPlayWithP2p(Activity activity, PadWithControlEntity entity, ViewGroup renderView, int orientation, P2pControlInfo p2pInfo) {
        runOnControllerThread("initPlay", () -> initPlayWithP2pInfo(entity, activity, orientation, renderView, p2pInfo));
    }

    /**
     * s is the pad code. A null activity is reported as disconnected, but the settings task is
     * still queued.
     */
    public void connectControlNode(Activity activity, String s, String ip, int port, int screenDirection, P2pControlInfo p2pControlInfo) {
        if (activity == null) {
            if (this.playCallback != null) {
                this.playCallback.onDisconnected(1);
            }
        }
        runOnControllerThread("setDeviceSetting", () -> setDeviceSettings(activity, p2pControlInfo, ip, port, s));
    }

    /**
     * The flag is inverted on the way to the SDK: paused false sends true and paused true sends
     * false. Errors are swallowed.
     */
    public final void setAudioPaused(boolean paused) {
        PlayMCISdkManagerV2 mgr = playManager;
        if (mgr == null) {
            return;
        }
        try {
            if (!paused) {
                mgr.audioPauseOrResume(true);
            } else {
                mgr.audioPauseOrResume(false);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * When the local input method is on, the remote keyboard is turned off.
     */
    public final void restoreInputMethod() {
        if (isLocalInputMethodEnabled()) {
            setInputMethodEnabled(false);
        }
    }

    public final void setInputMethodEnabled(boolean enabled) {
        runOnControllerThread("setInputMethod", () -> setRemoteKeyboardActive(enabled));
    }

    public final void setRemoteKeyboardActive(boolean active) {
        PlayMCISdkManagerV2 mgr = playManager;
        if (mgr == null) {
            return;
        }
        mgr.setRemoteKeyboardActive(active);
    }

    /**
     * Waits again for any pending stop; on timeout it force-clears the flag, so a later attempt
     * does not wait on it, and reports failure. Then it creates the new manager, fills playInfo
     * and sdkParams with defaults, captures the current session token in the SDK callback, checks
     * the user, and starts the SDK.
     */
    public final void setDeviceSettings(Activity activity, P2pControlInfo p2pControlInfo, String controlIp, int controlPort, String padCode) {
        if (!waitForStopComplete()) {
            LoggerDebug.i("PadSDK", "setDeviceSetting: previous stop not completed, aborting to prevent main thread ANR");
            stopInProgress.set(false);
            if (this.playCallback != null) {
                mainHandler.post(this::notifyInitFailedOnMain);
            }
            return;
        }
        this.playManager = new PlayMCISdkManagerV2(activity);
        int fps = BriviTorConfigManager.getInstance().getInt("config_pad_play_fps", 30);
        boolean softDecode = isDecodeFallbackEnabled();
        // softDecode is always false here, so apiLevel is 1 and businessType is 1.
        int apiLevel = softDecode ? 2 : 1;
        int businessType = !softDecode ? 1 : 0;
        int playAudio = PhoneStateHelper.isFeatureEnabled(activity) ? 1 : 0;
        this.playInfo.setWidth(720);
        this.playInfo.setHeight(1280);
        this.playInfo.setMaxFPS(fps);
        this.playInfo.setMinFPS(10);
        this.playInfo.setBitrate(4096);
        this.playInfo.setGop(60);
        this.playInfo.setResolutionLevel(1);
        this.playInfo.setVideoQuality(0);
        this.playInfo.setPlayAudio(playAudio);
        // WebRTC remotes are set only for a P2P-capable pad that has P2P info; otherwise the list
        // is cleared so a previous session's remotes are not reused.
        if (this.isP2pSupported() && p2pControlInfo != null) {
            LoggerDebug.i("PadSDK", "设置p2p");
            applyP2pRemote(p2pControlInfo);
        } else {
            LoggerDebug.i("PadSDK", "没有设置p2p");
            this.playInfo.setWebrtcRemoteLists(null);
        }
        this.sdkParams.put("width", 720);
        this.sdkParams.put("height", 1280);
        this.sdkParams.put("bitrate", 4096);
        this.sdkParams.put("fps", fps);
        this.sdkParams.put("apiLevel", apiLevel);
        this.sdkParams.put("useSSL", false);
        this.sdkParams.put("businessType", businessType);
        this.sdkParams.put("playInfo", this.playInfo);
        this.sdkParams.put("uuid", "testUuid");
        this.sdkParams.put("autoSwitchDecodeMode", Boolean.TRUE);
        this.sdkParams.put("deviceInfo", "hwtoC不需要");
        this.sdkParams.put("checkYuvCut", Boolean.FALSE);
        // Captures the token current at connect time; a later showControlPanel or setMuted makes
        // this callback's first frames stale.
        this.sdkParams.put("sdkCallback", this.createSdkCallback(this.sessionToken));

        if (activity == null) {
            if (this.playCallback != null) {
                this.playCallback.onDisconnected(1);
            }
            return;
        }
        String userId = UserSessionManager.getInstance().getUserId();
        String userSession = UserSessionManager.getInstance().getUserSession();
        // Without a user ID the session is reported with code 20001 and the SDK is not started.
        if (TextUtils.isEmpty(userId)) {
            if (this.playCallback != null) {
                this.playCallback.onDisconnected(20001);
            }
            return;
        }
        LoggerDebug.i("LineSwitchManager", "setDeviceSetting ip:" + controlIp + ", port:" + controlPort);
        setControlParams(controlIp, controlPort, Integer.parseInt(userId), userSession, padCode, 1);
        try {
            AppLogger.f("PadSDK", "连接云手机：" + padCode + "    " + controlIp + "   " + controlPort);
            this.setDefaultPlayParams();
            this.initVideoQualityLevel(fps);
            LoggerDebug.i("line_switch_log", "设置sdk控制完成，并开始控制 时间:"+
                    TimeFormatter.format(System.currentTimeMillis()));
            this.setupPlaySdk();
        } catch (Exception e) {
            LoggerDebug.e("PadSDK", "setDeviceSetting error:" + e);
            notifyConnectFailed(1);
        }
    }

    public final boolean isDecodeFallbackEnabled() {
        return false;
    }

    /**
     * Posts message 1041 so the failure takes the same node-retry logic as an SDK disconnect.
     */
    public final void notifyConnectFailed(int code) {
        AppLogger.f("PadSDK", "连接失败:" + code);
        Message msg = Message.obtain();
        msg.what = 1041;
        msg.arg1 = code;
        if (messageHandler != null) {
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Each SDK callback logs and then posts a Message to messageHandler, so UI work happens in
     * handleMessage rather than on the SDK's callback thread.
     */
    public final PlaySdkCallbackInterfaceV2 createSdkCallback(Object currentSessionToken) {
        return new PlaySdkCallbackInterfaceV2() {
            @Override
            public void onDecodeVideoType(int type) {
                super.onDecodeVideoType(type);
                // Type 10 is recorded as H265; any other type is recorded as H264.
                videoCodec = type == 10 ? "H265" : "H264";
            }

            @Override
            public void onSupportMsgEncryptTypes(List types) {
                super.onSupportMsgEncryptTypes(types);
                LoggerDebug.i("Transparent_guide", "onSupportMsgEncryptTypes:" + types);
            }

            @Override
            public void onTransparentMsg(int index, String type, String content) {
                super.onTransparentMsg(index, type, content);
                LoggerDebug.i("Transparent_log", "onTransparentMsg:" + index + "  " + type + "  " + content + "  " + Thread.currentThread().getName());
                Message msg = Message.obtain();
                msg.what = 1045;
                TransparentMessage message = new TransparentMessage(index, type, content);
                msg.obj = message;
                if (messageHandler != null) {
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void onTransparentMsgFail(int index, String type, String content) {
                super.onTransparentMsgFail(index, type, content);
                LoggerDebug.i("Transparent_guide", "onTransparentMsgFail:" + index + "  " + type + "  " + content);
                PadControllerManager.this.postTransparentMsgFail(new TransparentMessage(index, type, content));
            }

            @Override
            public void onOutputClipper(String content) {
                super.onOutputClipper(content);
                LoggerDebug.i("PadSDK", "onOutputClipper:" + content + ", Thread:" + Thread.currentThread().getName());
                if (!TextUtils.isEmpty(content)) {
                    // Text copied on the remote device is put on the local clipboard through the
                    // top activity.
                    ClipboardUtils.copyText(ActivityStackManager.getInstance().getTopActivity(), content, "");
                }
            }

            @Override
            public void onScreenRotation(int orientation) {
                super.onScreenRotation(orientation);
                screenRotation = orientation;
                // With the local input method on, any non-zero orientation turns the remote
                // keyboard on and orientation 0 turns it off.
                if (isLocalInputMethodEnabled()) {
                    setInputMethodEnabled(orientation != 0);
                }
                LoggerDebug.i("Rotation_log", "onScreenRotation:" + orientation + " " + Thread.currentThread().getName());
            }

            @Override
            public void onCopyToRemoteRes(int result) {
                super.onCopyToRemoteRes(result);
                LoggerDebug.i("PadSDK", "onCopyToRemoteRes：" + result);
            }

            @Override
            public void onRenderedFirstFrame(int width, int height) {
                super.onRenderedFirstFrame(width, height);
                Message msg = Message.obtain();
                msg.what = 1416;
                msg.obj = currentSessionToken;
                if (messageHandler != null) {
                    messageHandler.sendMessage(msg);
                }
                AppLogger.b("line_switch_log", "pad  显示视频流第一帧线程:" + Thread.currentThread().getName() + " 时间:" + TimeFormatter.format(System.currentTimeMillis()));
            }

            @Override
            public void onControlAuthChangeNotify(int result) {
                super.onControlAuthChangeNotify(result);
                Message msg = Message.obtain();
                msg.what = 1032;
                msg.arg1 = result;
                if (messageHandler != null) {
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void onPlayInfo(String json) {
                AppLogger.f("PadSDK", "画面正在更新中!" + json);
                Message msg = Message.obtain();
                msg.what = 1042;
                msg.obj = json;
                if (messageHandler != null) {
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void onControlQueryAuthReq(int result) {
                LoggerDebug.d("PadSDK", "授权管理 onControlQueryAuthReq:" + result);
                // 控制权询问
                Message msg = Message.obtain();
                msg.what = 1033;
                if (messageHandler != null) {
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void onConnected() {
                super.onConnected();
                LoggerDebug.i("PadSDK", "0-控制成功回调到前端 时间:"+
                        TimeFormatter.format(System.currentTimeMillis()));
                // 成功, 显示提示语
                Message msg = Message.obtain();
                msg.what = 1026;
                if (messageHandler != null) {
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void onDisconnected(final int code) {
                super.onDisconnected(code);
                // The supplier touches playManager on the controller thread and always returns
                // null. On the main thread the code is logged and posted as message 1041, which
                // starts the node-retry logic.
                runOnSdkThreadAsync("onDisconnected", () -> {
                    try {
                        playManager.getProtocolType();
                    } catch (Throwable th) {
                        AppLogger.f("PadSDK", "onDisconnected resetVideoDecoder error");
                    }
                    return null;
                }, result -> {
                    try {
                        AppLogger.f("PadSDK", "连接失败:" + code + "  " + playManager.getProtocolType());
                    } catch (Throwable th) {
                        AppLogger.f("PadSDK", "连接失败:" + code);
                    }
                    Message msg = Message.obtain();
                    msg.what = 1041;
                    msg.arg1 = code;
                    if (messageHandler != null) {
                        messageHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void onReconnecting(final int attempt) {
                // Hops to the controller thread and then logs the attempt number on the main
                // thread.
                runOnSdkThreadAsync("onReconnecting", () -> {
                    try {
                        return playManager.getProtocolType();
                    } catch (Throwable th) {
                        AppLogger.f("PadSDK", "onReconnecting resetVideoDecoder error");
                    }
                    return null;
                }, result -> {
                    if ("tcpP2P".equals(result)) {
                        Message msg = Message.obtain();
                        msg.what = 1041;
                        msg.arg1 = -1;
                        if (messageHandler != null) {
                            messageHandler.sendMessage(msg);
                        }
                    } else {
                        try {
                            AppLogger.b("PadSDK", "尝试第" + attempt + "次重连：" + playManager.getProtocolType());
                        } catch (Throwable th2) {
                            LoggerDebug.i("PadSDK", "尝试第" + attempt + "次重连");
                        }
                    }
                });
            }

            @Override
            public void onSensorInput(int sensorType, int value, String srvIp) {
                AppLogger.f("PadSDK", "onSensorInput!" + sensorType + "   state:" + value);
                AppLogger.f("PadSDK", "传感器 inputtype:" + sensorType + "   state:" + value);
                Message msg = Message.obtain();
                // SDK sensor type 211 maps to message 1044, 212 to 1043, and 199 to 199. Any other
                // type leaves what at 0, which handleMessage ignores.
                if (211 == sensorType) {
                    msg.what = 1044;
                } else if (212 == sensorType) {
                    msg.what = 1043;
                }

                if (199 == sensorType) {
                    msg.what = 199;
                }

                msg.obj = value;
                if (messageHandler != null) {
                    messageHandler.sendMessage(msg);
                }
            }
        };
    }

    /**
     * No-op when there is no handler; otherwise message 1046 carries the failed message to the UI
     * callback.
     */
    public final void postTransparentMsgFail(TransparentMessage padMessage) {
        if (messageHandler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1046;
        msg.obj = padMessage;
        messageHandler.sendMessage(msg);
    }

    /**
     * Expects a JSON object whose "data" member is a string. The dispatcher returns CPU and memory
     * values, which are truncated to int before reaching the UI, so 37.9 becomes 37. Any parse
     * failure is logged with the raw payload.
     */
    public final void handleMonitorMsg(TransparentMessage message) {
        String payload = message.getData();
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        try {
            JsonObject obj = JsonParser.parseString(payload).getAsJsonObject();
            ResourceMetricDispatcher dispatcher = ResourceMetricDispatcher.INSTANCE;
            String dataStr = obj.get("data").getAsString();
            dispatcher.dispatchSample(dataStr, new ResourceMetricDispatcher.MetricCallback() {
                @Override
                public void onCpuValue(float cpuValue) {
                    LoggerDebug.i("Transparent_log", "onCpu:" + cpuValue + "  " + Thread.currentThread().getName());
                    if (playCallback != null) {
                        playCallback.setCpuUsage((int) cpuValue);
                    }
                }

                @Override
                public void onMemValue(float memValue) {
                    LoggerDebug.i("Transparent_log", "onRam:" + memValue + "  " + Thread.currentThread().getName());
                    if (playCallback != null) {
                        playCallback.setMemUsage((int) memValue);
                    }
                }
            });
        } catch (Exception e) {
            LoggerDebug.e("Transparent_log", "monitor data parse failed: " + e + "  bindSrv=" + message.getBindSrv() + "  data=" + payload);
        }
    }

    public final void dispatchTransparentMsg(TransparentMessage message) {
        // Guide messages go straight to the UI callback; everything else is parsed as monitor
        // data.
        if (TransparentMsgHelper.isGuideMsg(message.getData())) {
            LoggerDebug.i("Transparent_guide", "onTransparentMsg:" + message + " " + Thread.currentThread().getName());
            if (this.playCallback != null) {
                this.playCallback.onTransparentMsg(message.getCode(), message.getData(), message.getBindSrv());
            }
        } else {
            handleMonitorMsg(message);
        }
    }

}
