/*
 * Runs a full-screen session for a remote cloud phone or a cloud game. It loads the device record,
 * builds a play controller (SDK-backed in device mode, a cloud-game controller when only a game
 * package is given) and connects it to the device view. It then relays keys, pinch zoom, audio,
 * camera, quality and line-switch choices to that controller. While connecting it covers the
 * stream with a loading layer showing a cached or freshly fetched screenshot; after the first
 * stream frame it samples the surfaces with PixelCopy and hides the layer once real pixels appear
 * or two seconds pass. Around that it runs the play guide overlay, the new-guide dialogs and
 * install progress, lag reminders fed by play statistics, a floating-window mode that keeps the
 * session alive outside the app, and an exit path that reports metrics and may first prompt for
 * notifications or a boot change. Most state lives in public fields shared by these flows, which
 * switchPad and onDestroy reset.
 */
package com.brivitor.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.bean.BeginnerTaskCode;
import com.android.basecomp.config.PadPlayIPConfigManager;
import com.android.basecomp.config.BriviTorConfigManager;
import com.android.basecomp.http.DataManager;
import com.android.baselibrary.dialog.BriviTorBaseDialog;
import com.baidu.armvm.api.SdkView;
import com.bumptech.glide.Glide;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepush.bean.PushGuideConfigBean;
import com.brivitor.basepush.dialog.NotificationCloudPlayGuideDialog;
import com.brivitor.cloudgame.widget.StripedProgressBar;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.DesktopIconCommandBean;
import com.brivitor.device.bean.DesktopIconReplyBean;
import com.brivitor.device.bean.DesktopIconStateBean;
import com.brivitor.device.bean.DeviceQuailtyBean;
import com.brivitor.device.bean.LineSwitchModeBean;
import com.brivitor.device.bean.NewGuideInstallEntry;
import com.brivitor.device.dialog.NetworkLagDialog;
import com.brivitor.device.dialog.NewGuideAnchorDialog;
import com.brivitor.device.dialog.NewGuideCenterDialog;
import com.brivitor.device.dialog.NewGuideInstallProgressDialog;
import com.brivitor.device.dialog.NewGuideShortageDialog;
import com.brivitor.device.dialog.VideoFpsLagDialog;
import com.brivitor.device.helper.NewGuideFloatVideoHelper;
import com.brivitor.device.helper.NewGuideInstallManager;
import com.brivitor.device.helper.PadFunctionRvSetHelper;
import com.brivitor.device.timer.DeviceView;
import com.brivitor.device.widget.DragImagview;
import com.brivitor.device.widget.FloatPadLayout;
import com.brivitor.device.widget.FloatWindownLayout;
import com.brivitor.deviceapi.bean.NewGuideMatchBean;
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean;
import com.brivitor.deviceapi.bean.P2pControlInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.core.ActivityStackManager;
import app.core.ActivityStateUtils;
import app.core.HttpResultObserver;
import app.core.AudioFrameDataListener;
import app.core.AudioPermission;
import app.core.AudioPermissionPrompt;
import app.core.AudioRecordHelper;
import app.core.WelfareTaskManager;
import app.core.CameraHelper;
import app.core.ConfirmDialogHelper;
import app.core.CloudGamePlayManager;
import app.core.CloudGameLauncher;
import app.core.CloudGamePlayMenu;
import app.core.ConfigRequester;
import app.core.DesktopIconMessage;
import app.core.DialogPriority;
import app.core.BriviTorDialogHub;
import app.core.DialogTask;
import app.core.OnDismissListener;
import app.core.CrashlyticsLogger;
import app.core.GuideTaskHelper;
import app.core.NewGuideVideoSession;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import app.core.LineSwitchPopup;
import app.core.LineSwitchManager;
import app.core.LineSwitchSet;
import app.core.LoadingStats;
import app.core.LocalCamera;
import app.core.MainThreadDispatcher;
import app.core.NetworkQualityMonitor;
import app.core.NetworkUtil;
import app.core.NewGuideHelper;
import app.core.PushGuideDialogHelper;
import app.core.NotificationPrefs;
import app.core.OrientationSensorListener;
import app.core.PaasPreloadHelper;
import app.core.PadActions;
import app.core.PadCache;
import app.core.PadListener;
import app.core.PadControlListener;
import app.core.ChoosePadFactory;
import app.core.PadTimeFormatter;
import app.core.PadStatusUtil;
import app.core.PadGrantPresenter;
import app.core.JsonResultCallback;
import com.brivitor.global.helper.CloudSwitchDialogHelper;
import app.core.PadInfoLoader;
import app.core.PadMenu;
import app.core.PadPlayReporter;
import app.core.PlaySdkPreloader;
import app.core.PadDataManager;
import com.brivitor.global.listener.OnCloudPhoneSelectListener;
import app.core.PadStateUtil;
import app.core.PadToolbar;
import app.core.SelfPermissionChecker;
import app.core.PermissionDialog;
import app.core.PadMenuCallback;
import app.core.PadControlView;
import app.core.PlayGuideOverlay;
import app.core.PlayStatsCollector;
import app.core.ProviderRegistry;
import app.core.NetDelayMonitor;
import app.core.AppStoreRatingManager;
import app.core.PlayTracker;
import app.core.CloudExitGuide;
import app.core.QualityPopup;
import app.core.AppConfigHolder;
import app.core.PictureQualityHelper;
import com.brivitor.deviceapi.helper.DevicePostionHelper;
import app.core.ReportParams;
import app.core.Router;
import app.core.ScreenCacheHelper;
import app.core.SdkCleaner;
import app.core.PadControllerManager;
import app.core.IdcManager;
import app.core.SnapshotBackupHelper;
import app.core.MmkvStore;
import com.android.baselibrary.utils.StringUtil;
import app.core.ToastUtil;
import app.core.ToolbarGuide;
import app.core.ToolbarTipsPopup;
import app.core.TouchTracker;
import app.core.UserSessionManager;
import androidx.core.view.ViewCompat;
import app.core.SystemBarsHelper;
import app.core.WindowWatcher;
import app.core.ZoomController;

import org.jetbrains.annotations.NotNull;

/**
 * The route path here is the same one backFromFloatWindow navigates to, so returning from the
 * floating window relaunches this activity with the pad code as its only extra. The class
 * implements controller, touch, quality, config, play and float callbacks, so most incoming events
 * arrive as the overrides below.
 */
@Route(path = "/pad_layer/play")
public class PlayActivity extends BaseMVPActivity implements
        PadControlListener, DeviceView.TouchListener, QualityPopup.QualitySelectListener,
        ConfigRequester.ConfigCallback, PadMenuCallback, FloatWindownLayout.FloatWindowListener,
        View.OnClickListener, OnFloatCallbacks, JsonResultCallback {

    /**
     * Shows the delay readout when line switching is unsupported; updateLineSwitchMode swaps it
     * with the line-mode selector.
     */
    public TextView networkSpeedNormalText;
    public ViewGroup switchPadLayout;
    /**
     * Created fresh in showFloatWindow on the calling thread's looper; its repeating keep-alive
     * task is removed in backFromFloatWindow.
     */
    public Handler floatHandler;
    public ViewGroup qualityLayout;
    /**
     * Reschedules itself every 60 seconds while floating and calls keepAlive on the controller
     * each time; backFromFloatWindow removes it.
     */
    public Runnable floatCheckTask;
    public ViewGroup lineModeLayout;
    /**
     * Created only when the config result turns the suspension window switch on, and then asked to
     * check the grant for the current pad.
     */
    public PadGrantPresenter padGrantPresenter;
    public TextView qualityText;
    /**
     * Raw suspensionWindowSwitch value from the config result; only "1" triggers a grant check.
     */
    public String suspensionSwitch;
    public TextView lineModeText;
    public TextView cloudPhoneText;
    /** 新手引导/使用教程安装进度串联管理器。 */
    public NewGuideInstallManager installManager;
    public ImageView padGradeIcon;
    /** 新手引导场景 loading/安装进度最小化悬浮窗。 */
    public NewGuideFloatVideoHelper floatVideoHelper;
    public ViewGroup ipLimitLayout;
    /**
     * Created lazily by getGuideVideoSession and shared by the float video helper and every
     * install progress dialog, so they all use the same session.
     */
    public NewGuideVideoSession guideVideoSession;
    public View contactView;
    /** 新手引导安装完成后的下一阶段回调。 */
    public Runnable installDoneCallback;
    public PadFunctionRvSetHelper mPadFunctionHelper;
    /**
     * Watches window transitions once a connection starts; only onReturnToApp acts, bringing the
     * session back from floating mode.
     */
    public WindowWatcher windowHelper;
    public RecyclerView rvPadToolRight;
    public boolean controllerReady;
    /**
     * The current pad record and its control entries. switchPad replaces it, and almost every
     * report, exit and guide call reads it, so most readers null-check both it and its pad entity.
     */
    public PadWithControlEntity padWithControl;
    /**
     * Supplies the current touch point that onMultiTouch zooms around.
     */
    public TouchTracker touchTracker;
    public View playLoadingView;
    public View launchProgressRoot;
    public QualityPopup qualityPopup;
    public StripedProgressBar progressBar;
    public LineSwitchPopup lineModePopup;
    /**
     * Main-looper handler that drives the cloud-game launch progress; stopLaunchProgress removes
     * progressTask from it.
     */
    public Handler progressHandler;
    /**
     * Created lazily by showPadMenu; guide steps also look up their anchor views in it by id.
     */
    public PadMenu menuController;
    public Runnable progressTask;
    public CloudGamePlayMenu cloudGameMenu;
    public ImageView ivLoading;
    public CloudSwitchDialogHelper padListDialog;
    /** 加载屏图层：封面 + 截图，loading 完成后隐藏 */
    public View loadingScreenLayout;
    public ImageView ivLoadingScreen;
    /**
     * The pending screenshot request, either the PaaS token load or the padScreen fallback.
     * cancelSnapshotRequest disposes it when a new request starts, when the first frame arrives
     * and when loading ends.
     */
    public Disposable snapshotDisposable;
    /**
     * The latest stats from onPlayInfo. All three feed fillReportParams, PlayStats and the session
     * report in exitPlay.
     */
    public long downRateValue;
    /**
     * Pad code of the connected device, replaced by the loaded record in onPadLoaded and by
     * switchPad. An empty value together with a non-empty gamePackage selects cloud-game mode in
     * initData.
     */
    public String padCode;
    public long videoFpsValue;
    public String gamePackage;
    public long delayValue;
    /**
     * Cloud-game app id; reports send an empty string unless it is positive.
     */
    public int appId;
    public OrientationSensorListener mOrientationSensorEventListener;
    public String padImageUrl;
    public SensorManager mSensorManager;
    /**
     * Time of the last back press that showed the exit hint; a second press within 3000 ms
     * finishes the activity.
     */
    public long lastBackPressTime;
    public NetworkQualityMonitor networkMonitor;
    /**
     * 0 is device mode (isPadMode) and 1 is cloud-game mode, set by initData. It decides the
     * controller type, the loading UI and which menu opens.
     */
    public int connectMode;
    /** 新手引导悬浮球浮层 */
    public PlayGuideOverlay guideOverlay;
    /** 工具栏展开态第一步引导提示卡 */
    public ToolbarGuide toolbarGuide;
    /** 工具栏展开态各项 icon 名词说明气泡 */
    public ToolbarTipsPopup tipsPopup;
    /**
     * Only the guide center dialog is kept here. The anchor and shortage dialogs close it through
     * dismissNewGuideDialog once they are shown.
     */
    public NewGuideCenterDialog guideDialog;
    /**
     * Either PadControllerManager or CloudGamePlayManager, built in initController. It is null before
     * that, so callbacks that can arrive earlier check it.
     */
    public PadControlView controller;
    /**
     * Built when line lists arrive in auto mode and handed to the controller; releaseLineSwitch
     * clears it.
     */
    public LineSwitchSet controlSet;
    public LineSwitchManager mLineSwitchHelper;
    /**
     * The data-center id the current line helper was loaded for. initLineSwitch reloads only when
     * the pad's id differs or the helper is gone.
     */
    public String idcId;
    /**
     * The floating ball. Its visibility doubles as a mode flag: it is INVISIBLE while the control
     * bars show, which isFloatBallHidden tests.
     */
    public DragImagview dragImageView;
    public View controlTopLayout;
    public View controlRightLayout;
    public View controlBottomLayout;
    public View backLayout;
    public View homeLayout;
    public View switchLayout;
    public View backIcon;
    public TextView networkSpeedText;
    public ImageView networkSpeedIcon;
    public FloatWindownLayout floatLayout;
    /**
     * Set when guide step 0 asks for the menu. showPadMenu then registers an on-shown hook, and
     * showQualityGuideStep clears the flag when it runs.
     */
    public boolean guideShowPending = false;
    public DeviceView deviceView = null;
    /**
     * Local camera preview surface passed to CameraHelper.openCamera; initView places it above
     * other surfaces.
     */
    public SurfaceView mSurfaceView = null;
    /**
     * Keeps the two-finger start distance recorded on POINTER_DOWN so MOVE events can compare
     * against it.
     */
    public ZoomController zoomController = new ZoomController();
    /** 截图重试次数 */
    public int retryCount = 0;
    /** 标记是否处于切设备状态 */
    public boolean mSwitchingDevice = false;
    /**
     * Poll ticks and PixelCopy results for the render check are all delivered on this main-looper
     * handler.
     */
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * True between startRenderCheck and stopRenderCheck. Every poll step returns early once it is
     * false, which is how finishing or destroying the activity stops the chain.
     */
    public boolean mRenderChecking = false;
    /**
     * uptimeMillis when the check started; checkRenderedAndMaybeHideLoading gives up 2000 ms after
     * this point.
     */
    public long mRenderCheckStartTime = 0L;
    /** 累计连续非黑帧数 */
    public int mNonBlackFrames = 0;
    /**
     * Makes the detailed surface and loading geometry log appear only once per check.
     */
    public boolean mRenderFrameLogged = false;
    /**
     * Reset at the start of each polling round and set when any surface in that round has visible
     * pixels.
     */
    public boolean mNonBlackFrameSeen = false;
    /**
     * One shared runnable, so stopRenderCheck can remove any pending tick with a single
     * removeCallbacks.
     */
    public final Runnable mRenderCheckTask = new Runnable() {
        @Override
        public void run() {
            checkRenderedAndMaybeHideLoading();
        }
    };
    /**
     * Cleared when loading starts and in onDestroy.
     */
    public boolean mLoadingDismissed = false;
    /** 收流首帧是否已到达 */
    public boolean mStreamFirstFrame = false;
    /**
     * elapsedRealtime stamps and counters that appear only in the diagnostic logs of startLoading
     * and shutDownLoading; -1 is logged when the matching stamp is still 0.
     */
    public long loadingShownAt = 0L;
    public long loadingHiddenAt = 0L;
    public int showCount = 0;
    public int hideCount = 0;
    /**
     * Boxed flag for floating-window mode. While it is true, onPause neither pauses the controller
     * nor exits, the lag timers restart, the new guide is not treated as showing, and code 196613
     * only marks the float view.
     */
    public Boolean isFloating = Boolean.FALSE;
    public final NewGuideHelper guideManager = new NewGuideHelper();
    /** 使用时长上报的起始时间 */
    public long sessionStartTime = 0L;
    /**
     * Filled asynchronously by onSdkVersion after connect; reports send it empty until then.
     */
    public String sdkVersion = "";
    /**
     * Reports the connect state "2" in onControlReady and the failure state "3" in the disconnect,
     * error and force-exit paths, each with the pad code.
     */
    public PadPlayReporter padPlayReporter = new PadPlayReporter();
    /**
     * While true, onPause exits the session with code 10. Audio recording, its permission prompt
     * and the reboot request clear it so that leaving the screen does not tear the session down;
     * onActivityResult and the audio callbacks set it back.
     */
    public boolean allowExit = true;
    /**
     * Guards reportFirstFrameDelay so only the first frame of this activity instance is reported;
     * switchPad does not reset it.
     */
    public boolean reportTimeFlag = true;
    /** 网络卡顿开始时间 */
    public long networkLagStart = 0L;
    /** 视频帧率过低开始时间 */
    public long videoLagStart = 0L;

    /**
     * Static so it can be passed as a listener. Skipping at any step completes the guide task but
     * does not dismiss the overlay here.
     */
    public static void onGuideSkip(Integer step) {
        PlayTracker.trackGuideSkip(step);
        GuideTaskHelper.completeGuideTask();
    }

    /**
     * Called on every focus gain so bars that a dialog or system UI brought back are hidden again;
     * nothing happens when no insets controller is available.
     */
    private void hideSystemBars() {
        WindowInsetsControllerCompat insetsController = SystemBarsHelper.getInsetsController(getWindow(), getWindow().getDecorView());
        if (insetsController != null) {
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * Pads the view by the bars' left, top and right insets and keeps the bottom padding at 0. The
     * insets are returned unconsumed so children still receive them.
     */
    public static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, 0);
        return windowInsets;
    }

    /**
     * Cloud-game counterpart of the pad menu, chosen by showMenu outside device mode. The menu
     * instance is reused so later orientation and state updates reach it.
     */
    public final void showControlTipDialog() {
        if (cloudGameMenu == null) {
            cloudGameMenu = new CloudGamePlayMenu();
        }
        // Play relaunches the game through the launcher with ads enabled.
        cloudGameMenu.show(this, this, new CloudGamePlayMenu.MenuCallback() {
            @Override
            public void onPlay() {
                CloudGameLauncher.INSTANCE.launchFlow(PlayActivity.this, appId, gamePackage, null, null, true, null);
            }

            @Override
            public void onDismiss() {

            }
        });
        PlayTracker.trackCloudGameMenu();
    }

    /**
     * Handles the low-FPS dialog's buttons. Reboot puts the pad code in the result and exits with
     * allowExit cleared, so the onPause that follows does not start a second exit. Upgrade and
     * customer service open other screens and exit only when floating or when allowExit is already
     * false.
     */
    public final void onVideoLagDialogClick(View view) {
        if (view.getId() == R.id.tv_reboot_warn) {
            PadWithControlEntity entity = padWithControl;
            if (entity != null && entity.getPadEntity() != null) {
                Intent intent = new Intent();
                intent.putExtra("reboot_pad_code", padWithControl.getPadEntity().getPadCode());
                setResult(1000006, intent);
                allowExit = false;
                // Reboot needs a loaded pad record; without one the click does nothing.
                requestExit(true, 0);
            }
        } else if (view.getId() == R.id.tv_upgrade_device) {
            upgradeDevice();
        } else if (view.getId() == R.id.tv_contract_customer_service) {
            Router.getInstance().build("/customer_layer/customer_center").navigation();
            if (isFloating || !allowExit) {
                requestExit(true, 0);
            }
        }
    }

    /**
     * Counterpart of switchToAlternatePlayMode (mode 2); onPlayModeChanged picks this one when
     * checked is false.
     */
    public final void switchToDefaultPlayMode() {
        PlayTracker.trackPlayModeDefault();
        controller.setQuality(1);
    }

    /** 递归收集视图树中所有 SurfaceView */
    public final void collectSurfaceViews(View view, List<SurfaceView> out) {
        if (view == null || out == null) {
            return;
        }
        // A SurfaceView that is also a ViewGroup is both collected and descended into. The list
        // comes out in depth-first order, which is the order checkSurfaces probes.
        if (view instanceof SurfaceView) {
            out.add((SurfaceView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSurfaceViews(group.getChildAt(i), out);
            }
        }
    }

    /** 从缓存取 Bitmap 直接显示到 loading 图层；切设备时先校验缓存是否过期。 */
    public final void showCachedScreenIfAvailable() {
        if (ivLoadingScreen == null || TextUtils.isEmpty(padCode)) {
            return;
        }
        // The switching flag is consumed here whatever happens next, so only the first loading
        // screen after switchPad checks staleness. First entry and reconnects show whatever is
        // cached.
        boolean checkStale = mSwitchingDevice;
        mSwitchingDevice = false;
        if (checkStale) {
            // An entry older than 60000 ms counts as stale, and the placeholder is cleared so an
            // outdated frame of this device is not shown.
            boolean stale = ScreenCacheHelper.getInstance().isStale(padCode, 60000L);
            LoggerDebug.i("PlayActivity", "showCachedScreenIfAvailable: checkStale=true stale=" + stale + " padCode=" + padCode);
            if (stale) {
                ivLoadingScreen.setImageDrawable(null);
                LoggerDebug.i("PlayActivity", "showCachedScreenIfAvailable: cache stale, clear stale placeholder, padCode=" + padCode);
                return;
            }
        } else {
            LoggerDebug.i("PlayActivity", "showCachedScreenIfAvailable: checkStale=false (首次/重连)"
                    + ", show cached screen directly");
        }
        Bitmap cachedBitmap = ScreenCacheHelper.getInstance().getCachedBitmap(padCode);
        // A recycled bitmap cannot be drawn, so it is treated as a cache miss.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            LoggerDebug.i("PlayActivity", "showCachedScreenIfAvailable: cache hit, set bitmap to ivLoadingScreen");
            ivLoadingScreen.setImageBitmap(cachedBitmap);
        } else {
            ivLoadingScreen.setImageDrawable(null);
            LoggerDebug.i("PlayActivity", "showCachedScreenIfAvailable: cache miss or recycled, clear placeholder, padCode=" + padCode);
        }
    }

    /**
     * Enters floating-window mode. It clears any existing app float, marks isFloating, starts the
     * 60-second keep-alive, and shows the float at the saved position if one was stored, otherwise
     * centered. The float layout's invoke callback then reconnects the stream into it.
     */
    public void showFloatWindow() {
        try {
            EasyFloat.dismissAppFloat();
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
        isFloating = Boolean.TRUE;
        floatHandler = new Handler();
        floatCheckTask = new Runnable() {
            @Override
            public void run() {
                PadControlView ctrl = controller;
                if (ctrl != null) {
                    ctrl.keepLive();
                }
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                floatHandler.postDelayed(this, 60000L);
            }
        };
        floatHandler.postDelayed(floatCheckTask, 60000L);
        // The saved x and y are written by backFromFloatWindow and onFloatClose.
        boolean showLocated = MmkvStore.getBoolean2("float_win_set", false);
        int x = MmkvStore.getInt2("float_win_local_x", 0);
        int y = MmkvStore.getInt2("float_win_local_Y", 0);
        if (showLocated) {
            showLocatedFloat(x, y);
        } else {
            showDefaultFloat();
        }
    }

    /**
     * Returns Unit because it is handed to the progress dialog as a Kotlin function; closing the
     * progress dialog moves on to the toolbar tips.
     */
    public final Unit onInstallProgressClosed() {
        LoggerDebug.i("PlayActivity", "NewGuide install progress: closed");
        showToolbarTipsLater();
        return Unit.INSTANCE;
    }

    /**
     * Builds the device-switch list dialog. isFromGuide is true from onSwitchPad and false from
     * the title click, and it decides whether closing the dialog reopens the menu.
     */
    public void showControlPanelNotice(List list, boolean isFromGuide) {
        PlayTracker.trackPadList();
        padListDialog = CloudSwitchDialogHelper.Companion.create(this, padCode, new OnCloudPhoneSelectListener() {
            @Override
            public void onCloudPhoneSelected(PadWithControlEntity entity, String name) {
                padWithControl = entity;
                cloudPhoneText.setText(name);
                switchPad(entity);
            }
        });
        padListDialog.setOnDismissListener(() -> onPadListClosed(isFromGuide));
        padListDialog.showCloudSwitchDialog(list);
    }

    /**
     * Connects the current pad into the floating layout. It reloads the pad record, turns off
     * controller auto-reconnect, points float callbacks here and connects in mode 2 into the
     * float's play view. A missing layout, controller or record, a load failure or a thrown
     * connect all dismiss the float instead.
     */
    public void connectFloatPad() {
        if (floatLayout != null && controller != null) {
            CrashlyticsLogger.logAction("float_connect");
            PadDataManager.getInstance().loadPadWithControl(padCode, new PadListener() {
                @Override
                public void onPadChanged(PadWithControlEntity padWithControlEntity) {
                    if (controller != null && padWithControlEntity != null
                            && padWithControlEntity.getPadEntity() != null) {
                        controller.setAutoReconnect(false);
                        floatLayout.setListener(PlayActivity.this);
                        FloatPadLayout floatPadLayout = (FloatPadLayout) floatLayout.findViewById(R.id.playview);
                        try {
                            controller.showPanel(PlayActivity.this, padWithControlEntity, floatPadLayout, 2);
                        } catch (Exception e) {
                            dismissAppFloat();
                        }
                        return;
                    }
                    dismissAppFloat();
                }

                @Override
                public void onError(int code, String msg) {
                    dismissAppFloat();
                }

                @Override
                public void onPadsLoaded(List padWithControlEntityList) {

                }
            });
            return;
        }
        dismissAppFloat();
    }

    public final void openNotificationSettings() {
        PushGuideDialogHelper.Companion.openNotificationSettings(this);
    }

    /**
     * Builds the step text and options for the overlay. Steps 1 to 3 come from onGuideStep with
     * anchors found in the pad menu, and step 0 anchors on the floating ball. Only step 3 passes
     * the menu icon list as a second anchor, and only the default branch uses an 8 dp margin.
     */
    public final void showGuideStep(int step, View anchor) {
        if (guideOverlay == null || anchor == null) {
            return;
        }
        View iconListAnchor = step == 3 ? menuController.getIconListView() : null;
        PlayTracker.trackGuideStep(step);
        String title;
        String desc;
        boolean showClose;
        boolean showSkip;
        boolean showIconList;
        int elementBottomMarginDp;
        // Step 0, and any unknown step, falls into the default branch. For example, step 2 shows
        // the exit title with both close and skip, while step 3 shows neither, leaving only the
        // confirm button.
        switch (step) {
            case 1:
                title = getString(R.string.basecomp_guide_picture_quality_switch);
                desc = getString(R.string.basecomp_guide_auto_switch_picture_quality);
                showSkip = true;
                showClose = false;
                showIconList = false;
                elementBottomMarginDp = 16;
                break;
            case 2:
                title = getString(R.string.basecomp_guide_exit_auto_afk);
                desc = getString(R.string.basecomp_guide_close_app_game_runs_24_7);
                showClose = true;
                showSkip = true;
                showIconList = false;
                elementBottomMarginDp = 16;
                break;
            case 3:
                title = getString(R.string.basecomp_guide_help_center);
                desc = getString(R.string.basecomp_guide_watch_video_tutorials);
                showIconList = true;
                showClose = false;
                showSkip = false;
                elementBottomMarginDp = 16;
                break;
            default:
                title = getString(R.string.basecomp_guide_control_center);
                desc = getString(R.string.basecomp_guide_tap_floating_ball_adjust);
                showClose = false;
                showSkip = false;
                showIconList = false;
                elementBottomMarginDp = 8;
                break;
        }
        guideOverlay.showStep(step, anchor, title, desc, getString(R.string.btn_got_it), showClose, showSkip, true,
                elementBottomMarginDp, showIconList, iconListAnchor);
    }

    @Override
    public void onCloudPhoneSelected(PadWithControlEntity padWithControlEntity, String name) {
        cloudPhoneText.setText(name);
        switchPad(padWithControlEntity);
    }

    /**
     * True shows the fixed top, right and bottom bars; false collapses them into the draggable
     * ball. initControllerModel restores the saved choice.
     */
    public void setControllerModel(boolean isOn) {
        if (isOn) {
            showControlBars();
        } else {
            showFloatBall();
        }
    }

    /**
     * Runs after the notification guide closes. The exit is skipped when ActivityUtil.isActive
     * reports the activity is no longer active.
     */
    public final void onPushGuideDismissed(int exitMode) {
        if (ActivityStateUtils.isActivityAlive(this)) {
            exitPlay(exitMode);
        }
    }

    /** 根据延迟和帧率判断是否弹出卡顿提醒弹窗 */
    public final void checkLagReminder(long delay, long fps) {
        // Both values must be non-zero; a report with zero delay or zero fps leaves both lag
        // timers untouched.
        if (delay != 0L && fps != 0L) {
            // In floating mode both timers restart on each report, so lag that began while
            // floating must last a full window after returning before a dialog is queued.
            if (isFloating) {
                networkLagStart = System.currentTimeMillis();
                videoLagStart = System.currentTimeMillis();
                return;
            }
            // Thresholds come from MmkvStore with defaults of 500 ms delay held for 8 s. For example,
            // reports at t=0 s and t=9 s both above 500 ms first start the timer, then exceed 9000
            // > 8000 ms and queue the network dialog. The network check also requires device mode.
            int networkDuration = MmkvStore.getInt2("sp_key_network_ka_remind_threshold_duration", 8);
            if (delay > MmkvStore.getInt2("sp_key_network_ka_remind_threshold_delay", 500)
                    && NetworkLagDialog.Companion.checkCanShowLagDialog() && isPadMode()) {
                if (networkLagStart == 0L) {
                    networkLagStart = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - networkLagStart > networkDuration * 1000L) {
                    // Queued at high priority. The queue re-evaluates the skip condition, which
                    // drops the task if the dialog can no longer show, the activity is ending or
                    // the session is floating.
                    DialogTask task = new DialogTask().setDialogClass(NetworkLagDialog.class)
                            .withPriority(DialogPriority.HIGH.getValue()).withScene(PlayActivity.class)
                            .setShowInterceptor((Function1<DialogTask, Boolean>) item -> shouldSkipNetworkLagDialog(item))
                            .build();
                    BriviTorDialogHub.getInstance().enqueue(task);
                }
            } else {
                // One report at or below the threshold, outside device mode or while canShow is
                // false resets the timer, so lag must be continuous to count.
                networkLagStart = 0L;
            }
            // The FPS check uses defaults of below 5 fps for more than 10 s, runs in both modes
            // and queues at normal priority, lower than the network dialog.
            int fpsDuration = MmkvStore.getInt2("sp_key_fps_ka_remind_threshold_duration", 10);
            if (fps < MmkvStore.getInt2("sp_key_fps_ka_remind_threshold_fps", 5) && VideoFpsLagDialog.Companion.shouldShowFpsDialog()) {
                if (videoLagStart == 0L) {
                    videoLagStart = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - videoLagStart > fpsDuration * 1000L) {
                    DialogTask task = new DialogTask().setDialogClass(VideoFpsLagDialog.class)
                            .withPriority(DialogPriority.NORMAL.getValue()).withScene(PlayActivity.class)
                            .setShowInterceptor((Function1<DialogTask, Boolean>) item -> shouldSkipFpsLagDialog(item))
                            .setClickListener(view -> onVideoLagDialogClick(view)).build();
                    BriviTorDialogHub.getInstance().enqueue(task);
                }
            } else {
                videoLagStart = 0L;
            }
        }
    }

    /**
     * Virtual keys go straight to the controller; isInit is ignored.
     */
    @Override
    public void onBackKey(boolean isInit) {
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.onBack();
        }
    }

    /**
     * Turns off window animations before dismissing, so the center dialog disappears at once under
     * the next dialog. The field is cleared even when the dialog is not showing.
     */
    public final void dismissNewGuideDialog() {
        BriviTorBaseDialog dialog = guideDialog;
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing() && guideDialog.getDialog() != null
                && guideDialog.getDialog().getWindow() != null) {
            guideDialog.getDialog().getWindow().setWindowAnimations(0);
            guideDialog.dismissAllowingStateLoss();
        }
        guideDialog = null;
    }

    public final void onGuideNext(Integer step) {
        onGuideStep(step);
    }

    /**
     * Shows the anchor dialog for scenario type 1. Picking a game dismisses it and opens install
     * progress, whose done action reopens this dialog with the same arguments. The guide center is
     * closed only after this dialog is shown.
     */
    public final void showNewGuideAnchorDialog(NewGuideTaskDetailBean.TaskDetailResult result, String scenarios,
            String gameName) {
        if (isFinishing() || isDestroyed() || !guideManager.canShow()) {
            return;
        }
        NewGuideAnchorDialog dialog = NewGuideAnchorDialog.create(result, scenarios, gameName);
        dialog.setListener(new NewGuideAnchorDialog.Listener() {
            @Override
            public void onClose() {
                LoggerDebug.i("PlayActivity", "NewGuide anchor: closed");
                showToolbarGuideLater();
            }

            @Override
            public void onSkipSetup() {
                LoggerDebug.i("PlayActivity", "NewGuide anchor: setup manually");
                showToolbarGuideLater();
            }

            @Override
            public void onGameSelected(NewGuideTaskDetailBean.Game game) {
                logGuideGameSelected(game);
                dialog.dismissAllowingStateLoss();
                showInstallProgressDialog(NewGuideInstallEntry.fromGame(game, result, scenarios),
                        () -> reopenAnchorDialog(result, scenarios, gameName));
            }

            // Helper so the lambda can call back into the activity method with the captured
            // arguments.
            public final void reopenAnchorDialog(NewGuideTaskDetailBean.TaskDetailResult r, String s, String g) {
                showNewGuideAnchorDialog(r, s, g);
            }
        });
        dialog.showDialog(this);
        dismissNewGuideDialog();
    }

    /** 取消截图加载网络请求 */
    public final void cancelSnapshotRequest() {
        Disposable disposable = snapshotDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            snapshotDisposable.dispose();
        }
    }

    public final void onGuideDone() {
        finishPlayGuide();
    }

    /**
     * The dialog is kept in guideDialog so later anchor, shortage and tutorial flows can close it.
     * Choosing a scenario loads it and routes by type; choosing a tutorial opens install progress,
     * whose done action reopens this center with the same lists.
     */
    public final void showNewGuideCenterDialog(List installable, List tutorials, String source) {
        if (isFinishing() || isDestroyed() || !guideManager.canShow()) {
            return;
        }
        NewGuideCenterDialog dialog = NewGuideCenterDialog.newInstance(installable, tutorials, source);
        guideDialog = dialog;
        dialog.setListener(new NewGuideCenterDialog.Listener() {
            @Override
            public void onCancelled() {
                LoggerDebug.i("PlayActivity", "NewGuide center: closed");
                showToolbarGuideLater();
            }

            @Override
            public void onScenarioConfirmed(long scenarioId, String type, String scenes) {
                LoggerDebug.i("PlayActivity", "NewGuide center -> scenario, scenarioId=" + scenarioId);
                guideManager.fetchTaskDetail(PlayActivity.this, scenarioId, getPadId(), type, scenes,
                        (result, gameId, apkName) -> dispatchScenario(result, gameId, apkName));
            }

            @Override
            public void onTutorialConfirmed(NewGuideMatchBean.TutorialItem tutorial) {
                LoggerDebug.i("PlayActivity", "NewGuide center -> tutorial video="
                        + (tutorial == null ? null : tutorial.getVideoUrl()));
                showInstallProgressDialog(NewGuideInstallEntry.fromTutorial(tutorial),
                        () -> reopenCenterDialog(installable, tutorials, source));
                dismissNewGuideDialog();
            }

            public final void reopenCenterDialog(List installable, List tutorials, String source) {
                showNewGuideCenterDialog(installable, tutorials, source);
            }
        });
        dialog.showDialog(this);
    }

    @Override
    public void onUploadFile() {
        PadActions.INSTANCE.upload(getCurrentPadEntity());
    }

    /**
     * Final teardown before finishing, in this order: audio, camera, disconnect, session report,
     * optional screenshot capture, stored play time and exit report, then either the boot-change
     * dialog or finish. An exception in the last block is logged and the activity still finishes.
     */
    public final void exitPlay(int errCode) {
        AudioRecordHelper.stopRecord();
        AudioRecordHelper.resetRecordState();
        releaseCameraResources();
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.dismissDialogs();
        }
        Map<String, String> reportParams = buildReportMap();
        long sessionEndTime = System.currentTimeMillis();
        long sessionDuration = sessionStartTime > 0L ? sessionEndTime - sessionStartTime : 0L;
        PlayStatsCollector.getInstance().reportPlayDelay(sessionDuration, reportParams.get("controller_mode"),
                sessionStartTime, sessionEndTime, sessionStartTime, padCode, reportParams);
        PadWithControlEntity entity = padWithControl;
        // Code 10 is the exit code onPause uses, so leaving the screen by pausing does not capture
        // a screenshot even when the pad's snapshot type asks for one.
        if (entity != null && entity.getPadEntity() != null
                && PadStateUtil.shouldSaveSnapshot(padWithControl.getPadEntity().getShowSnapshotType())
                && errCode != 10) {
            SnapshotBackupHelper.Companion.backupSnapshot(padWithControl.getPadEntity().getPadId());
        }
        try {
            AppStoreRatingManager.getInstance().setPlayTime(getRemaidTime());
            ProviderRegistry.getCustomerService().recordEvent(isHighGradePad(), getRemaidTime(), getPadId());
            if (padWithControl != null && padWithControl.getPadEntity() != null
                    && PadStateUtil.needsChangeBoot(padWithControl.getPadEntity().getChangeBootState())) {
                // The result is set before the dialog appears. Confirming opens the replace screen
                // from the current top activity; cancelling finishes this one.
                setResult(34);
                ConfirmDialogHelper.INSTANCE.show(this, errCode, new ConfirmDialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm(int changeBootState) {
                        ReplacePadActivity.Companion.start(ActivityStackManager.getInstance().topActivity(),
                                ChoosePadFactory.padToChoose(padWithControl.getPadEntity(), 1));
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            } else {
                finish();
            }
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
            finish();
        }
    }

    /**
     * installDoneCallback keeps onDone so the toolbar entry can later resume the same install with
     * the same next stage. The float video helper is reset for each new dialog, and the install
     * manager, helper and video session are shared across all of them.
     */
    public final void showInstallProgressDialog(NewGuideInstallEntry entry, Runnable onDone) {
        if (isFinishing() || isDestroyed() || !guideManager.canShow()) {
            return;
        }
        installDoneCallback = onDone;
        getFloatVideoHelper().clearSavedProgress();
        NewGuideInstallProgressDialog dialog = NewGuideInstallProgressDialog.newInstance(entry);
        dialog.setInstallManager(getInstallManager());
        dialog.setFloatVideoHelper(getFloatVideoHelper());
        dialog.setPlayCallback(getGuideVideoSession());
        dialog.setOnCompleteListener(() -> {
            onDone.run();
            return Unit.INSTANCE;
        });
        dialog.setOnBackListener(() -> onInstallProgressClosed());
        dialog.showDialog(this);
    }

    public final void hideLoading() {
        shutDownLoading();
    }

    /**
     * Step 0 anchors on the floating ball; startPlayGuide posts this 500 ms after creating the
     * overlay.
     */
    public final void showFirstGuideStep() {
        if (!isDestroyed() && !isFinishing() && guideOverlay != null) {
            showGuideStep(0, dragImageView);
        }
    }

    /**
     * Shows the shortage dialog for scenario type 2, built with the current pad id. Installing the
     * selected apps opens install progress, and completing it reopens this dialog.
     */
    public final void showNewGuideShortageDialog(NewGuideTaskDetailBean.TaskDetailResult result, String scenarios,
            String gameName) {
        if (isFinishing() || isDestroyed() || !guideManager.canShow()) {
            return;
        }
        NewGuideShortageDialog dialog = NewGuideShortageDialog.newInstance(result, getPadId(), scenarios, gameName);
        dialog.setListener(new NewGuideShortageDialog.Listener() {
            @Override
            public void onClose() {
                LoggerDebug.i("PlayActivity", "NewGuide shortage: closed");
                showToolbarGuideLater();
            }

            @Override
            public void onInstall(List apps) {
                logShortageInstall(apps);
                dialog.dismissAllowingStateLoss();
                showInstallProgressDialog(NewGuideInstallEntry.fromShortage(apps, result, scenarios),
                        () -> reopenShortageDialog(result, scenarios, gameName));
            }

            public final void reopenShortageDialog(NewGuideTaskDetailBean.TaskDetailResult r, String s, String g) {
                showNewGuideShortageDialog(r, s, g);
            }
        });
        dialog.showDialog(this);
        dismissNewGuideDialog();
    }

    /**
     * Only the bottom bar reacts; the top and right bars keep their visibility.
     */
    @Override
    public void setVirtualKeyVisible(boolean visible) {
        controlBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 上报首帧耗时，只上报一次 */
    public final void reportFirstFrameDelay() {
        if (reportTimeFlag) {
            reportTimeFlag = false;
            Map<String, String> params = new HashMap<>();
            params.put("delay", String.valueOf(getRemaidTime()));
            fillReportParams(params);
            PlayTracker.trackFirstFrame(params);
        }
    }

    /**
     * Chooses the screenshot source: a PaaS screen when the pad supports one, otherwise the
     * padScreen API. Any earlier request is disposed first.
     */
    public final void loadPadScreenSnapshot() {
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(padCode)) {
            return;
        }
        LoggerDebug.i("PlayActivity", "loadPadScreenSnapshot: start request padCode=" + padCode);
        cancelSnapshotRequest();
        PadEntity paasSourcePad = findPaasScreenPad();
        if (paasSourcePad != null) {
            snapshotDisposable = PaasPreloadHelper.INSTANCE.requestScreenshot(paasSourcePad, true, data -> onPaasTokenResult(data));
            return;
        }
        loadPadScreenFallback();
    }

    /**
     * Shows the notification guide instead of exiting straight away. exitMode is carried through,
     * so closing the dialog still exits with the original code.
     */
    public final void showPushGuideDialog(PushGuideConfigBean.PushGuideConfigInfo config, int exitMode) {
        NotificationCloudPlayGuideDialog dialog = NotificationCloudPlayGuideDialog.newInstance();
        dialog.setArguments(NotificationCloudPlayGuideDialog.createArguments(config, "CLOUD_EXIT"));
        dialog.setOnConfirmListener(() -> openNotificationSettings());
        dialog.setOnDismissListener(() -> onPushGuideDismissed(exitMode));
        dialog.showDialog(this);
    }

    /** 从悬浮窗返回设备页：保存悬浮窗位置后重新打开播放页 */
    public final void backFromFloatWindow() {
        // onResume also calls this on every resume, so it returns at once unless a float is up.
        if (!isFloating) {
            return;
        }
        CrashlyticsLogger.logAction("float_back_play");
        isFloating = Boolean.FALSE;
        // The keep-alive stops before the session is rebuilt in the app.
        floatHandler.removeCallbacks(floatCheckTask);
        View floatView = EasyFloat.getAppFloatView();
        if (floatView != null) {
            int[] loc = new int[2];
            floatView.getLocationOnScreen(loc);
            MmkvStore.putInt2("float_win_local_x", loc[0]);
            MmkvStore.putInt2("float_win_local_Y", loc[1]);
        }
        dismissAppFloat();
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.setAutoReconnect(false);
        }
        controllerReady = false;
        PadDataManager.getInstance().loadPadWithControl(padCode, new PadListener() {
            @Override
            public void onPadChanged(PadWithControlEntity padWithControlEntity) {
                try {
                    if (padWithControlEntity != null && padWithControlEntity.getPadEntity() != null) {
                        // This activity finishes and a new play screen is routed with request code
                        // 10 and only the pad code, so all state is rebuilt from initData there.
                        finish();
                        Router.getInstance().build("/pad_layer/play")
                                .withString("padCode", padWithControlEntity.getPadEntity().getPadCode())
                                .navigation(PlayActivity.this, 10);
                    } else {
                        dismissAppFloat();
                    }
                } catch (Exception e) {
                    dismissAppFloat();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissAppFloat();
            }

            @Override
            public void onPadsLoaded(List padWithControlEntityList) {

            }
        });
    }

    /**
     * Posting to the toolbar list waits for its layout, so the tips anchor can be found.
     */
    public final void showToolbarTipsLater() {
        if (!isFinishing() && !isDestroyed() && mPadFunctionHelper != null) {
            View view = rvPadToolRight;
            if (view != null) {
                view.post(() -> showToolbarTips());
            }
        }
    }

    /**
     * Same guard as showScreenSnapshot: once the first frame has arrived, a late PaaS screenshot
     * is ignored. The cached bitmap is passed as a placeholder so the cached frame stays visible
     * while the PaaS image loads.
     */
    public final void showPaasScreenSnapshot(PaasPreloadHelper.PaasEntry entry) {
        if (ivLoadingScreen == null || isDestroyed()) {
            return;
        }
        if (mStreamFirstFrame) {
            LoggerDebug.i("PlayActivity", "showPaasScreenSnapshot: firstFrame already arrived, skip padCode="
                    + padCode);
            return;
        }
        Bitmap cachedBitmap = ScreenCacheHelper.getInstance().getCachedBitmap(padCode);
        BitmapDrawable placeholder = cachedBitmap != null && !cachedBitmap.isRecycled()
                ? new BitmapDrawable(getResources(), cachedBitmap) : null;
        PaasPreloadHelper.INSTANCE.loadScreenshotInto(ivLoadingScreen, entry, placeholder);
    }

    /**
     * Every float failure path calls this, including when no float is shown, so exceptions are
     * only logged.
     */
    public void dismissAppFloat() {
        try {
            EasyFloat.dismissAppFloat();
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
    }

    /**
     * Runs after the guide dialogs close. The manager gate is checked here and again in
     * showToolbarGuide because the posted call runs later.
     */
    public final void showToolbarGuideLater() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!guideManager.shouldShowToolbarGuide()) {
            return;
        }
        if (mPadFunctionHelper != null) {
            View view = rvPadToolRight;
            if (view != null) {
                view.post(() -> showToolbarGuide());
            }
        }
    }

    /** 新手引导进入时初始化悬浮球浮层。 */
    public final void startPlayGuide() {
        // Only one overlay exists at a time; a second call while it exists does nothing. The
        // listeners route next, done and skip to onGuideStep, finishPlayGuide and the static skip
        // handler.
        if (guideOverlay != null || isDestroyed() || isFinishing()) {
            return;
        }
        guideOverlay = new PlayGuideOverlay(this);
        guideOverlay.setOnNextListener((Consumer<Integer>) step -> onGuideNext(step));
        guideOverlay.setOnDoneListener(() -> onGuideDone());
        guideOverlay.setOnSkipListener((Consumer<Integer>) step -> onGuideSkip(step));
        dragImageView.postDelayed(() -> showFirstGuideStep(), 500L);
    }

    /**
     * Centered float used when no position was saved. Its layout callback takes the float
     * container and reconnects the stream into it.
     */
    public void showDefaultFloat() {
        EasyFloat.with(this)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.DEFAULT)
            .setGravity(Gravity.CENTER)
            .setAnimator(new DefaultAnimator())
            .setAppFloatAnimator(new AppFloatDefaultAnimator())
            .setLayout(R.layout.float_custom_ii, new OnInvokeView() {
                @Override
                public void invoke(View view) {
                    floatLayout = (FloatWindownLayout) view.findViewById(R.id.rlContent);
                    connectFloatPad();
                }
            })
            .registerCallbacks(this)
            .show();
    }

    /**
     * The play guide shows only in device mode and only while the per-user flag is set;
     * finishPlayGuide clears that flag.
     */
    public final boolean shouldShowPlayGuide() {
        return isPadMode()
            && MmkvStore.getBoolean2(userKey("show_play_guide"), false);
    }

    /**
     * Fallback screenshot path, used only while the first frame has not arrived and the URL is
     * non-empty.
     */
    public final void showScreenSnapshot(String imageUrl) {
        if (ivLoadingScreen == null || isDestroyed()) {
            return;
        }
        if (mStreamFirstFrame) {
            LoggerDebug.i("PlayActivity", "showScreenSnapshot: firstFrame already arrived, skip url=" + imageUrl);
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        LoggerDebug.i("PlayActivity", "showScreenSnapshot: loading snapshot into ivLoadingScreen url=" + imageUrl);
        Bitmap cachedBitmap = ScreenCacheHelper.getInstance().getCachedBitmap(padCode);
        // 将缓存 Bitmap 设为 placeholder：加载失败时保留缓存图
        BitmapDrawable placeholder = cachedBitmap != null && !cachedBitmap.isRecycled()
                ? new BitmapDrawable(getResources(), cachedBitmap) : null;
        // skipMemoryCache makes Glide reload the image rather than reuse an in-memory copy stored
        // under the same URL.
        Glide.with(this)
                .load(imageUrl)
                .skipMemoryCache(true)
                .placeholder(placeholder)
                .into(ivLoadingScreen);
    }

    /**
     * Same float as showDefaultFloat, but placed at the saved screen coordinates instead of the
     * center.
     */
    public void showLocatedFloat(int x, int y) {
        EasyFloat.with(this)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.DEFAULT)
            .setLocation(x, y)
            .setAnimator(new DefaultAnimator())
            .setAppFloatAnimator(new AppFloatDefaultAnimator())
            .setLayout(R.layout.float_custom_ii, new OnInvokeView() {
                @Override
                public void invoke(View view) {
                    floatLayout = (FloatWindownLayout) view.findViewById(R.id.rlContent);
                    connectFloatPad();
                }
            })
            .registerCallbacks(this)
            .show();
    }

    /** 根据接口返回的 scenarioType 选择锚点弹窗样式 */
    public final void dispatchScenario(NewGuideTaskDetailBean.TaskDetailResult result, String scenarios,
            String gameName) {
        Integer scenarioType = result == null ? null : result.getScenarioType();
        // A null result or type becomes 0 and is only logged, so unknown types show no dialog.
        int type = scenarioType == null ? 0 : scenarioType;
        if (type == 1) {
            showNewGuideAnchorDialog(result, scenarios, gameName);
        } else if (type == 2) {
            showNewGuideShortageDialog(result, scenarios, gameName);
        } else {
            LoggerDebug.i("PlayActivity", "NewGuide anchor: unknown scenarioType="
                    + scenarioType + ", skip");
        }
    }

    /**
     * Fetches a fresh pad list for the user every time before showing the switcher; a failure only
     * shows a toast.
     */
    public final void loadPadListForSwitch(boolean isFromGuide) {
        PadDataManager.getInstance().loadPadsWithControl(UserSessionManager.getInstance().getUserId(),
                IdcManager.getInstance().getIdc(), new PadListener() {
                @Override
                public void onPadChanged(PadWithControlEntity padWithControlEntity) {

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(getResources().getString(R.string.EVENT_CONTROL_INVALID_DATA));
                }

                @Override
                public void onPadsLoaded(List padWithControlEntityList) {
                    showControlPanelNotice(padWithControlEntityList, isFromGuide);
                }
            });
    }

    /**
     * Created lazily and given the shared guide video session, so the minimized float and the
     * progress dialog use the same session.
     */
    public final NewGuideFloatVideoHelper getFloatVideoHelper() {
        if (floatVideoHelper == null) {
            floatVideoHelper = new NewGuideFloatVideoHelper(this, this,
                    getGuideVideoSession());
        }
        return floatVideoHelper;
    }

    /** 隐藏 Loading 并释放截图资源 */
    public final void shutDownLoading() {
        // shownMs is logged as -1 when startLoading never stamped loadingShownAt; hideCount is
        // incremented inside the log expression.
        LoggerDebug.i("PlayActivity", "shutDownLoading: hide loading, release resources diag[padCode=" + padCode
                + " shownMs=" + (loadingShownAt == 0L ? -1L : SystemClock.elapsedRealtime() - loadingShownAt)
                + " hideCount=" + (++hideCount) + "]");
        loadingHiddenAt = SystemClock.elapsedRealtime();
        // Cloud-game mode uses the launch progress bar instead of the screenshot layer, so only
        // the bar is stopped and hidden.
        if (!isPadMode()) {
            stopLaunchProgress();
            if (launchProgressRoot != null) {
                launchProgressRoot.setVisibility(View.GONE);
            }
            return;
        }
        stopRenderCheck();
        if (loadingScreenLayout != null) {
            // Removing the listener before cancelling keeps a pending fade-end callback from
            // acting after the layer is hidden. Alpha goes back to 1 so the next startLoading
            // shows the layer fully opaque.
            loadingScreenLayout.animate().setListener(null).cancel();
            if (loadingScreenLayout.getVisibility() == View.VISIBLE) {
                loadingScreenLayout.setVisibility(View.GONE);
            }
            loadingScreenLayout.setAlpha(1f);
        }
        if (ivLoadingScreen != null && !isDestroyed()) {
            ivLoadingScreen.setVisibility(View.GONE);
            ivLoadingScreen.setAlpha(1f);
            // Glide clear stops an in-flight load so a late snapshot cannot repaint the hidden
            // view.
            Glide.with(this).clear(ivLoadingScreen);
        }
        // The retry count goes back to 0 so the next loading starts with a full retry budget.
        cancelSnapshotRequest();
        resetSnapshotRetry();
    }

    /**
     * Pinch zoom: POINTER_DOWN records the finger distance, and each MOVE with more than one
     * pointer compares against it and zooms in or out around touchTracker's current point.
     */
    @Override
    public void notifyTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                zoomController.setLastDistance(zoomController.getDistance(event));
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (zoomController != null) {
                        if (zoomController.handleScale(event)) {
                            zoomController.adjustZoom(true, touchTracker.current());
                        } else {
                            zoomController.adjustZoom(false, touchTracker.current());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Created lazily. The manager sends its commands through sendDesktopIconCommand, and replies
     * reach it through onTransparentMsg and onDesktopIconReply.
     */
    public final NewGuideInstallManager getInstallManager() {
        if (installManager == null) {
            installManager = new NewGuideInstallManager(this, this,
                    bean -> sendDesktopIconCommand(bean));
        }
        return installManager;
    }

    public void closeCamera() {
        releaseCameraResources();
    }

    /**
     * Cloud-game launch progress. It loads the game cover (http URLs only; default art otherwise
     * or on error) and then animates the bar over 5 s.
     */
    public final void startLaunchProgress() {
        if (progressBar == null) {
            return;
        }
        ImageView loadingBg = (ImageView) launchProgressRoot.findViewById(R.id.cloudgame_launch_progress_bg);
        if (loadingBg != null && !isDestroyed()) {
            if (!TextUtils.isEmpty(padImageUrl) && padImageUrl.startsWith("http")) {
                Glide.with(this).load(padImageUrl).centerCrop().error(R.drawable.bg_cloud_game_lang).into(loadingBg);
            } else {
                Glide.with(this).load(Integer.valueOf(R.drawable.bg_cloud_game_lang)).centerCrop().into(loadingBg);
            }
        }
        TextView tvProgress = (TextView) launchProgressRoot.findViewById(R.id.tv_progress);
        progressBar.setMax(100);
        progressBar.setProgress(1);
        progressHandler = new Handler(Looper.getMainLooper());
        final long startTime = System.currentTimeMillis();
        // 进度在 5 秒内从 1% 线性增长到 99%
        progressTask = new Runnable() {

            @Override
            public void run() {
                long elapsed = System.currentTimeMillis() - startTime;
                int progress;
                if (elapsed >= 5000L) {
                    progress = 99;
                } else {
                    // For example, 2500 ms elapsed gives 2500*98/5000 + 1 = 50%, and 4999 ms gives
                    // 98%. From 5000 ms the value is pinned at 99, so this task never reaches 100.
                    progress = (int) (elapsed * 98L / 5000L + 1L);
                }
                progressBar.setProgress(progress);
                if (tvProgress != null) {
                    tvProgress.setText(progress + "%");
                }
                if (elapsed < 5000L) {
                    // Ticks every 100 ms until the 5-second window ends, then stops rescheduling.
                    progressHandler.postDelayed(this, 100L);
                }
            }
        };
        progressHandler.post(progressTask);
        PlayTracker.trackLaunchProgress();
    }

    public final NewGuideVideoSession getGuideVideoSession() {
        if (guideVideoSession == null) {
            guideVideoSession = new NewGuideVideoSession();
        }
        return guideVideoSession;
    }

    /**
     * The duration comes from getRemaidTime; common stats and controller fields are added before
     * the event is tracked.
     */
    public void reportConnectFail(int errCode, String msg) {
        CrashlyticsLogger.logAction("play_connect_fail:code=" + errCode);
        Map<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(getRemaidTime()));
        params.put("errcode", String.valueOf(errCode));
        params.put("msg", msg);
        fillReportParams(params);
        PlayTracker.trackConnectFail(isHighGradePad(), params);
    }

    /** 请求后台线路列表 */
    public final void initLineSwitch() {
        if (getCurrentPadEntity() == null || controller == null) {
            return;
        }
        // 已初始化且 idcId 未变化时直接复用
        if (mLineSwitchHelper != null && String.valueOf(getCurrentPadEntity().getIdcId()).equals(idcId)) {
            return;
        }
        idcId = String.valueOf(getCurrentPadEntity().getIdcId());
        String sdkInstanceId = controller.getSdkInstanceId();
        mLineSwitchHelper = new LineSwitchManager();
        mLineSwitchHelper.measureLines(this, padCode, idcId, sdkInstanceId,
            new LineSwitchManager.LineSwitchListener() {
                @Override
                public void onSwitchSuccess(List controlInfoList, List oldControlInfoList) {
                    PadControlView ctrl = controller;
                    if (ctrl != null) {
                        ctrl.setMenuItems(oldControlInfoList);
                        controlSet = new LineSwitchSet(() -> getActivity(), () -> getPadWithControl(),
                                () -> getDeviceView(),
                                (Function4<Activity, Object, ViewGroup, P2pControlInfo, Unit>) (activity, controlInfo, group, info) ->
                                        connectLine(activity, controlInfo, group, info),
                                () -> getCurrentLine(), () -> releaseCurrentLine(), () -> stopLineSwitch());
                        controlSet.setLines(controlInfoList);
                        controlSet.setPadCode(padWithControl != null && padWithControl.getPadEntity() != null
                            ? padWithControl.getPadEntity().getPadCode() : null);
                        controller.setOnChangeListener(controlSet);
                    }
                }

                public final Activity getActivity() {
                    return PlayActivity.this;
                }

                public final Object getPadWithControl() {
                    return padWithControl;
                }

                public final ViewGroup getDeviceView() {
                    return deviceView;
                }

                public final Unit connectLine(Activity activity, Object controlInfo, ViewGroup group,
                        P2pControlInfo info) {
                    CrashlyticsLogger.logAction("line_switch_init_sdk");
                    // Reconnects through a specific line in mode 2 into the given group; the
                    // Object argument is cast to PadWithControlEntity.
                    controller.showControlPanel(activity, (PadWithControlEntity) controlInfo, group, 2, info);
                    return null;
                }

                public final P2pControlInfo getCurrentLine() {
                    return controller.getP2pControlInfo();
                }

                public final Unit releaseCurrentLine() {
                    controller.releaseCurrentLine();
                    return null;
                }

                public final Unit stopLineSwitch() {
                    controller.stopPlayback();
                    return null;
                }

                // Load failures are ignored, and the controller keeps whatever line switch set it
                // already had.
                @Override
                public void onFail(int code, String msg) {
                }
            });
    }

    public void onModeChanged(int mode) {
        PadMenu menu = menuController;
        if (menu != null) {
            menu.setMode(mode);
        }
    }

    public final PadEntity getCurrentPadEntity() {
        PadWithControlEntity entity = padWithControl;
        return entity != null ? entity.getPadEntity() : null;
    }

    /** 新手引导场景串联通道回包：同步安装管理器。 */
    public final void onDesktopIconReply(DesktopIconReplyBean reply) {
        DesktopIconStateBean data = reply.getData();
        LoggerDebug.i("PlayActivity", "onDesktopIconReply: action=" + reply.getAction()
                + " pkg=" + reply.getAppPackName()
                + " code=" + reply.getCode()
                + " msg=" + reply.getMsg()
                + (data != null ? " status=" + data.iconStatus() + " progress=" + data.getProgress() : ""));
        // The field is read directly, so a reply never creates a manager; replies that arrive
        // before any install are only logged.
        NewGuideInstallManager manager = installManager;
        if (manager != null) {
            manager.handleReply(reply);
        }
    }

    /** 显示加载图层 */
    public final void startLoading() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Cloud-game mode shows the launch progress instead of the screenshot layer.
        if (!isPadMode()) {
            if (launchProgressRoot != null) {
                launchProgressRoot.setVisibility(View.VISIBLE);
                startLaunchProgress();
            }
            return;
        }
        LoggerDebug.i("PlayActivity", "startLoading: padCode=" + padCode + " mSwitchingDevice=" + mSwitchingDevice
            + " diag[visible="
            + (loadingScreenLayout != null && loadingScreenLayout.getVisibility() == View.VISIBLE)
            + " sinceLastShowMs=" + (SystemClock.elapsedRealtime() - loadingShownAt)
            + " sinceLastHideMs=" + (loadingHiddenAt == 0L ? -1L : SystemClock.elapsedRealtime() - loadingHiddenAt)
            + " showCount=" + (++showCount) + "]");
        loadingShownAt = SystemClock.elapsedRealtime();
        // The first-frame flag is cleared so snapshot loads are accepted again for this
        // connection.
        mLoadingDismissed = false;
        mStreamFirstFrame = false;
        if (loadingScreenLayout != null) {
            // Cancels any running fade before forcing the layer opaque and visible.
            loadingScreenLayout.animate().setListener(null).cancel();
            loadingScreenLayout.setAlpha(1f);
            loadingScreenLayout.setVisibility(View.VISIBLE);
        }
        if (ivLoadingScreen != null && !isDestroyed()) {
            ivLoadingScreen.setAlpha(1f);
            ivLoadingScreen.setVisibility(View.VISIBLE);
            // The order matters: the cached frame shows at once, the retry budget is reset, and
            // then the network snapshot is requested to replace the cached frame when it arrives.
            showCachedScreenIfAvailable();
            resetSnapshotRetry();
            loadPadScreenSnapshot();
        }
    }

    /**
     * With a quality code and the SDK controller, the code is applied directly and nothing is
     * saved here. Otherwise the level is applied and saved through the controller.
     */
    @Override
    public void onQualityChanged(DeviceQuailtyBean dq) {
        String qualityCode = dq.getQualityCode();
        if (qualityCode != null) {
            PadControlView ctrl = controller;
            if (ctrl instanceof PadControllerManager) {
                ((PadControllerManager) ctrl).applyQualityCode(qualityCode);
                updateQualityText(dq.getLevel());
                return;
            }
        }
        int level = dq.getLevel();
        updateQualityText(level);
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.setSpeed(level);
            controller.showTipView(this, level);
        }
    }

    /**
     * Returns an empty string when no pad is loaded.
     */
    public String getPadId() {
        PadWithControlEntity entity = padWithControl;
        if (entity != null && entity.getPadEntity() != null) {
            return padWithControl.getPadEntity().getPadId();
        }
        return "";
    }

    /**
     * triggerType 0 marks an internal exit, which skips the fast-click guard, the exit event and
     * the push guide.
     */
    public void requestExit(boolean killApp, int exitMode) {
        requestExit(killApp, exitMode, 0);
    }

    /** 启动渲染画面检测轮询 */
    public final void startRenderCheck() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        int apiLevel = Build.VERSION.SDK_INT;
        LoggerDebug.i("PlayActivity", "startRenderCheck: begin PixelCopy polling, API=" + apiLevel);
        // Stopping first removes any pending tick, so a restart does not leave two polling chains
        // running.
        stopRenderCheck();
        mRenderChecking = true;
        mRenderCheckStartTime = SystemClock.uptimeMillis();
        mNonBlackFrames = 0;
        mRenderFrameLogged = false;
        if (apiLevel < 26) {
            // PixelCopy 要求 API 26+
            finishRenderCheck();
            return;
        }
        mMainHandler.post(mRenderCheckTask);
    }

    /** 换机型 */
    public final void upgradeDevice() {
        if (padWithControl != null && padWithControl.getPadEntity() != null) {
            PadEntity selectPadEntity = padWithControl.getPadEntity();
            Router.getInstance().build("/pad_layer/update")
                .withString("padCode", selectPadEntity.getPadCode())
                .withString("classifyValue", selectPadEntity.getPadClassify())
                .navigation();
        }
        // The session ends here only when floating or when allowExit is already false; otherwise
        // onPause ends it once the upgrade screen covers this one.
        if (isFloating || !allowExit) {
            requestExit(true, 0);
        }
    }

    /**
     * Exit gate. Exits are dropped while the new guide is showing. User exits (1 from the toolbar,
     * 2 from onExit) are debounced and logged, and if notifications are off and the push config is
     * complete, the guide dialog shows and the exit waits until it closes.
     */
    public void requestExit(boolean killApp, int exitMode, int triggerType) {
        if (isNewGuideShowing()) {
            LoggerDebug.i("PlayActivity",
                    "onExit suppressed: new guide dialog showing, exitSource=" + triggerType);
            return;
        }
        if ((triggerType == 1 || triggerType == 2) && isFastClick()) {
            return;
        }
        LoggerDebug.i("PlayActivity", "退出云手机控制 exitSource=" + triggerType);
        if (triggerType == 1 || triggerType == 2) {
            CrashlyticsLogger.logMemory(this, "play_exit");
        }
        // The push guide needs canShow "1" plus a non-empty title and content; any gap falls
        // through to a direct exit.
        if ((triggerType == 1 || triggerType == 2) && !NotificationPrefs.isNotificationEnabled(this)) {
            PushGuideConfigBean.PushGuideConfigInfo pushConfig = CloudExitGuide.INSTANCE.getCloudExitInfo();
            if (pushConfig != null && "1".equals(pushConfig.getCanShow())
                    && !TextUtils.isEmpty(pushConfig.getTitle())
                    && !TextUtils.isEmpty(pushConfig.getContent())) {
                LoggerDebug.i("PlayActivity",
                        "退出云手机：展示推送引导弹窗 showId=" + pushConfig.getShowId());
                showPushGuideDialog(pushConfig, exitMode);
                return;
            }
        }
        exitPlay(exitMode);
    }

    /**
     * Stops the progress ticks; the bar keeps its last value.
     */
    public final void stopLaunchProgress() {
        Handler handler = progressHandler;
        if (handler != null) {
            Runnable runnable = progressTask;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    @Override
    public void onDataUpdated(JSONObject data) {

    }

    /**
     * Menu view ids for guide steps 1 to 3; any other step returns 0.
     */
    public final int getGuideTargetId(int step) {
        switch (step) {
            case 1:
                return R.id.gsfl_network;
            case 2:
                return R.id.ll_exit_pad;
            case 3:
                return R.id.tv_tips;
            default:
                return 0;
        }
    }

    public void reportPlayTime() {
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put("play_time", String.valueOf(getRemaidTime()));
        fillReportParams(reportParams);
        PlayTracker.trackPlayTime(isHighGradePad(), reportParams);
    }

    /** 释放线路切换相关资源 */
    public final void releaseLineSwitch() {
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.stopPlayback();
            controller.setOnChangeListener(null);
        }
        controlSet = null;
        mLineSwitchHelper = null;
        // Clearing idcId makes initLineSwitch reload on the next switch to auto mode.
        idcId = null;
    }

    public final void logGuideGameSelected(NewGuideTaskDetailBean.Game game) {
        if (game == null) {
            return;
        }
        int appCount = game.getApps() == null ? 0 : game.getApps().size();
        LoggerDebug.i("PlayActivity", "NewGuide anchor game selected: gameId="
                + game.getGameId()
                + ", apps=" + appCount
                + ", videoUrl=" + game.getVideoUrl());
    }

    /**
     * Reports the first enter and clears the flag, so later connects skip the report.
     */
    public void markFirstEnterReported() {
        PlayTracker.trackFirstEnter();
        MmkvStore.putBoolean2("first_enter_pad_on_connect", false);
    }

    /** 停止画面检测轮询 */
    public final void stopRenderCheck() {
        mRenderChecking = false;
        mMainHandler.removeCallbacks(mRenderCheckTask);
    }

    @Override
    public void onSwitchPad() {
        loadPadListForSwitch(true);
    }

    public final void logShortageInstall(List apps) {
        int count = apps == null ? 0 : apps.size();
        // The source is taken from the first selected item only, and is empty when nothing is
        // selected.
        String source = apps != null && !apps.isEmpty()
                ? ((NewGuideShortageDialog.AppItem) apps.get(0)).getSource() : "";
        LoggerDebug.i("PlayActivity", "NewGuide shortage install: source=" + source
                + ", selected=" + count);
    }

    /** 处于新手引导流程时忽略后端驱动的退出 */
    public final boolean isNewGuideShowing() {
        // Floating overrides the guide, so backend-driven exits still work while the float is up.
        return !isFloating && guideManager.isGuideDialogShowing(this);
    }

    /**
     * Every code ends in requestExit(false, code); the code only changes the toast text. The whole
     * method does nothing while the new guide is showing.
     */
    public final void handleError(int code) {
        if (isNewGuideShowing()) {
            LoggerDebug.i("PlayActivity", "handlerError suppressed: new guide dialog showing, error=" + code);
            return;
        }
        switch (code) {
            case 196613:
                longToast(getResources().getString(R.string.pad_controller_fail_for_other_login) + code);
                requestExit(false, code);
                break;
            case 196614:
                longToast(getResources().getString(R.string.play_exit_auto));
                requestExit(false, code);
                break;
            default:
                longToast(getResources().getString(R.string.pad_controller_fail) + code);
                requestExit(false, code);
                break;
        }
    }

    /**
     * Restores menu auto-hide, which showQualityGuide turned off for the walkthrough, and clears
     * the per-user flag so the guide does not return.
     */
    public final void finishPlayGuide() {
        if (guideOverlay == null) {
            return;
        }
        // 标记第一步引导已完成，避免重进后再次弹出
        MmkvStore.putBoolean2(userKey("show_play_guide"), false);
        PadMenu menu = menuController;
        if (menu != null) {
            menu.setAutoHide(true);
        }
        guideOverlay.dismiss();
        guideOverlay = null;
    }

    /**
     * Called from onFirstFrame, so the first new-guide dialog appears only after the stream has
     * started.
     */
    public final void routeNewGuide() {
        guideManager.setPendingListener(new NewGuideHelper.ScenarioListener() {
            @Override
            public void onScenarios(List installable, List tutorials) {
                LoggerDebug.i("PlayActivity", "NewGuide route -> guide center, scenarios="
                        + (installable == null ? 0 : installable.size()));
                showNewGuideCenterDialog(installable, tutorials, "first_auto");
            }

            @Override
            public void onScenarioMatched(long scenarioId, String type, String scenes) {
                LoggerDebug.i("PlayActivity", "NewGuide route -> scenario anchor, scenarioId="
                        + scenarioId);
                guideManager.fetchTaskDetail(PlayActivity.this, scenarioId, getPadId(), type, scenes,
                        (result, gameId, apkName) -> dispatchScenario(result, gameId, apkName));
            }
        });
    }

    /**
     * May arrive off the main thread, so the loading UI is started through MainThread; it is
     * skipped entirely in floating mode.
     */
    @Override
    public void onInitStart() {
        if (!isFloating) {
            MainThreadDispatcher.postToMainThread(() -> startLoadingOnUi());
        }
        LoggerDebug.i("PlayActivity", "-------设备连接中-----" + Thread.currentThread().getName());
    }

    /** 结束画面检测并隐藏 loading */
    public final void finishRenderCheck() {
        stopRenderCheck();
        LoadingStats.markRendered();
        LoadingStats.endLoading();
        // hideLoading is skipped if the activity is going away, but the loading stats are still
        // closed.
        if (!isDestroyed() && !isFinishing()) {
            hideLoading();
        }
    }

    /**
     * Handles the overlay's next button. After step 0 it opens the menu and waits for it through
     * guideShowPending; steps 1 and 2 move to the next menu view, and step 3 or above completes
     * the task and ends the guide.
     */
    public final void onGuideStep(int step) {
        if (guideOverlay == null) {
            return;
        }
        if (step == 0) {
            guideShowPending = true;
            showMenu();
        } else if (step >= 3) {
            GuideTaskHelper.completeGuideTask();
            finishPlayGuide();
        } else {
            PadMenu menu = menuController;
            View nextView = menu == null ? null : menu.findMenuView(getGuideTargetId(step + 1));
            if (nextView != null) {
                showGuideStep(step + 1, nextView);
            }
        }
    }

    /**
     * Needs the icon view and a pad entity; grade and classify together choose the icon.
     */
    public final void updatePadGrade(PadWithControlEntity entity) {
        if (padGradeIcon != null && entity != null && entity.getPadEntity() != null) {
            PadTimeFormatter.loadImage(padGradeIcon, entity.getPadEntity().getPadGrade(),
                    entity.getPadEntity().getPadClassify());
        }
    }

    @Override
    public void onExit(boolean isSystem) {
        requestExit(isSystem, 0, 2);
    }

    /**
     * KEYCODE_VOLUME_UP goes to onVolumeUp and KEYCODE_VOLUME_DOWN to onVolumeDown; onKeyDown
     * passes every key on to the superclass as well.
     */
    public void handleVolumeKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                PadControlView ctrl = controller;
                if (ctrl != null) {
                    ctrl.onVolumeDown();
                }
            }
        } else {
            PadControlView ctrl = controller;
            if (ctrl != null) {
                ctrl.onVolumeUp();
            }
        }
    }

    /** 新手引导缓存 key 包含用户 id */
    public final String userKey(String key) {
        return UserSessionManager.getInstance().getUserId() + key;
    }

    @Override
    public void onDataLoaded(JSONObject data) {

    }

    /**
     * In cloud-game mode the ball is forced visible even when the saved model is control bars,
     * because initController hides those bars there.
     */
    public void initControllerModel() {
        setControllerModel(MmkvStore.getBoolean2("device_controller_model", true));
        if (!isPadMode()) {
            dragImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers an accelerometer-based listener. Each recognized value is written to the
     * orientation service, and a mapped value goes to both menus and the controller: 0→1, 1→0,
     * 8→3, 9→2; other values are ignored. onDestroy unregisters it.
     */
    public void initOrientationSensor() {
        mSensorManager = (SensorManager) getSystemService(Activity.SENSOR_SERVICE);
        mOrientationSensorEventListener = new OrientationSensorListener(new OrientationSensorListener.OrientationCallback() {
            @Override
            public void onOrientationChanged(int orientation) {
                switch (orientation) {
                    case 0:
                        ProviderRegistry.getDeviceModuleProvider().setOrientation(0);
                        if (menuController != null) {
                            menuController.setOrientation(PlayActivity.this, 1);
                        }
                        if (controller != null) {
                            controller.setPlayerViewOrientation(1);
                        }
                        break;
                    case 1:
                        ProviderRegistry.getDeviceModuleProvider().setOrientation(1);
                        if (menuController != null) {
                            menuController.setOrientation(PlayActivity.this, 0);
                        }
                        if (controller != null) {
                            controller.setPlayerViewOrientation(0);
                        }
                        break;
                    case 8:
                        ProviderRegistry.getDeviceModuleProvider().setOrientation(8);
                        if (menuController != null) {
                            menuController.setOrientation(PlayActivity.this, 3);
                        }
                        if (controller != null) {
                            controller.setPlayerViewOrientation(3);
                        }
                        break;
                    case 9:
                        ProviderRegistry.getDeviceModuleProvider().setOrientation(9);
                        if (menuController != null) {
                            menuController.setOrientation(PlayActivity.this, 2);
                        }
                        if (controller != null) {
                            controller.setPlayerViewOrientation(2);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, this);
        try {
            // A registration failure is only logged, and orientation updates then never arrive.
            mSensorManager.registerListener(mOrientationSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
    }

    /**
     * Step 1 of the play guide. It turns off menu auto-hide and waits 350 ms after the menu shows
     * before anchoring on the quality view; with no view it runs at once and showQualityGuideStep
     * shows nothing.
     */
    public final void showQualityGuide() {
        if (guideShowPending && guideOverlay != null) {
            PadMenu menu = menuController;
            if (menu != null) {
                menu.setAutoHide(false);
                View targetView = menuController.findMenuView(R.id.gsfl_network);
                Runnable showGuideRunnable = () -> showQualityGuideStep(targetView);
                if (targetView != null) {
                    targetView.postDelayed(showGuideRunnable, 350L);
                } else {
                    showGuideRunnable.run();
                }
            }
        }
    }

    /**
     * Auto line mode is config id 1. When the controller supports switching, the line-mode
     * selector replaces the delay readout; otherwise the readout is shown.
     */
    public final void updateLineSwitchMode() {
        if (lineModeText == null) {
            return;
        }
        PadControlView ctrl = controller;
        if (ctrl != null && ctrl.isPlaying()) {
            int lineSwitchModeId = BriviTorConfigManager.getInstance().getInt("config_line_switch_mode_id", 0);
            lineModeText.setText(lineSwitchModeId == 1 ? R.string.line_switch_mode_auto : R.string.line_switch_mode_default);
            networkSpeedIcon.setVisibility(View.GONE);
            networkSpeedNormalText.setVisibility(View.GONE);
            lineModeLayout.setVisibility(View.VISIBLE);
        } else {
            networkSpeedNormalText.setVisibility(View.VISIBLE);
            networkSpeedIcon.setVisibility(View.VISIBLE);
            lineModeLayout.setVisibility(View.GONE);
        }
    }

    public void reportPlayError(int status, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(getRemaidTime()));
        params.put("errcode", String.valueOf(status));
        params.put("msg", msg);
        fillReportParams(params);
        PlayTracker.trackPlayError(status, params);
    }

    @Override
    public void onRecentKey(boolean isInit) {
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.onMenu();
        }
    }

    /**
     * Builds the controller and, unless IP-limited, starts the connection and its observers.
     * Device mode needs a pad entity or exits with code 3. The callback is set before connect so
     * early connection events reach this activity.
     */
    public void initController(PadWithControlEntity data) {
        padWithControl = data;
        if (!isPadMode()) {
            CloudGamePlayManager cloudController = new CloudGamePlayManager();
            controller = cloudController;
            cloudController.setAppId(appId);
            cloudController.setPackageName(gamePackage);
            cloudController.setCountdownListener(state -> onCloudGameStateChanged(state));
        } else {
            PadWithControlEntity pad = padWithControl;
            if (pad == null || pad.getPadEntity() == null) {
                requestExit(false, 3);
                return;
            }
            LoggerDebug.i("PlayActivity", "开始设置设备控制信息");
            String name = StringUtil.isEmpty(padWithControl.getPadEntity().getPadName()) ? padWithControl.getPadEntity().getPadCode() : padWithControl.getPadEntity().getPadName();
            cloudPhoneText.setText(name);
            updatePadGrade(padWithControl);
            controller = new PadControllerManager();
        }
        if (!isPadMode()) {
            if (controlTopLayout != null) {
                controlTopLayout.setVisibility(View.GONE);
            }
            if (controlRightLayout != null) {
                controlRightLayout.setVisibility(View.GONE);
            }
            if (controlBottomLayout != null) {
                controlBottomLayout.setVisibility(View.GONE);
            }
        } else {
            if (controlTopLayout != null) {
                controlTopLayout.setVisibility(View.VISIBLE);
            }
            if (controlRightLayout != null) {
                controlRightLayout.setVisibility(View.VISIBLE);
            }
            if (controlBottomLayout != null) {
                controlBottomLayout.setVisibility(View.VISIBLE);
            }
        }
        controller.setPlayerCallback(this);
        LoggerDebug.i("PlayActivity", "开始初始化设备控制数据" + padWithControl);
        // When IP play is closed, the device view is hidden and nothing connects; the message
        // service, network monitor and window watcher are not set up either.
        if (isIpLimited()) {
            ipLimitLayout.setVisibility(View.VISIBLE);
            deviceView.setVisibility(View.GONE);
            return;
        }
        deviceView.setVisibility(View.VISIBLE);
        ipLimitLayout.setVisibility(View.GONE);
        // Loading is shown before connect, so the cover is up before any stream arrives.
        startLoading();
        CrashlyticsLogger.logAction("play_init_sdk:pad=" + padCode);
        controller.showPanel(this, padWithControl, deviceView, 2);
        LoggerDebug.i("PlayActivity", "初始化了设备控制数据：" + padWithControl);
        ProviderRegistry.getServerConfigLoader().requestConfig(this, this);
        // Network changes matter only to the SDK controller; see onNetworkChanged.
        networkMonitor = new NetworkQualityMonitor(this, isConnected -> onNetworkChanged(isConnected));
        networkMonitor.start();
        windowHelper = new WindowWatcher(this);
        windowHelper.setListener(new WindowWatcher.Listener() {
            @Override
            public void onFloatWindowHide() {
            }

            @Override
            public void onFloatWindowShow() {
            }

            @Override
            public void onReturnToApp() {
                if (isFloating) {
                    backFromFloatWindow();
                }
            }
        });
    }

    public void reportConnected() {
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put("duration", String.valueOf(getRemaidTime()));
        fillReportParams(reportParams);
        PlayTracker.trackConnected(isHighGradePad(), reportParams);
    }

    /**
     * Closing from the float saves its position for the next showFloatWindow, dismisses it and
     * exits with killApp true.
     */
    @Override
    public void onFloatClose() {
        View floatView = EasyFloat.getAppFloatView();
        if (floatView != null) {
            int[] loc = new int[2];
            floatView.getLocationOnScreen(loc);
            MmkvStore.putInt2("float_win_local_x", loc[0]);
            MmkvStore.putInt2("float_win_local_Y", loc[1]);
        }
        try {
            EasyFloat.dismissAppFloat();
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
        requestExit(true, 0);
    }

    /** 检测 Bitmap 是否有非黑色像素 (ARGB_8888) */
    public final boolean hasVisibleContent(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                // Nearly transparent pixels (alpha 16 or less) are skipped, and a pixel counts as
                // content when r+g+b exceeds 48. For example, 0xFF101010 sums to 48 and still
                // counts as black, while 0xFF111111 sums to 51 and counts. checkSurfaces passes an
                // 8x8 bitmap, so at most 64 pixels are read.
                int alpha = (pixel >>> 24) & 0xFF;
                if (alpha <= 16) {
                    continue;
                }
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                if (r + g + b > 48) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The ball becomes INVISIBLE rather than GONE; isFloatBallHidden tests exactly that, so back
     * presses in bar mode do not open the menu.
     */
    public void showControlBars() {
        PlayTracker.trackShowControlBars();
        dragImageView.setVisibility(View.INVISIBLE);
        if (isPadMode()) {
            controlTopLayout.setVisibility(View.VISIBLE);
            controlRightLayout.setVisibility(View.VISIBLE);
            controlBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the session start for the duration report, applies the saved line-switch mode, reports
     * the connect, tells an existing line switch set it succeeded, asks the SDK for its version
     * and loads lines when auto mode is on.
     */
    @Override
    public void onControlReady(int mode) {
        sessionStartTime = System.currentTimeMillis();
        if (controller != null) {
            int lineSwitchModeId = BriviTorConfigManager.getInstance().getInt("config_line_switch_mode_id", 0);
            controller.setLineSwitchMode(lineSwitchModeId);
        }
        updateLineSwitchMode();
        PlayStatsCollector.getInstance().reset();
        reportConnected();
        padPlayReporter.reportPlay(this, padCode, "2", "", "");
        checkFirstEnter();
        LineSwitchSet lineSwitchSet = controlSet;
        if (lineSwitchSet != null) {
            lineSwitchSet.onConnected();
        }
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.setStateListener(version -> onSdkVersion((String) version));
        }
        if (BriviTorConfigManager.getInstance().getInt("config_line_switch_mode_id", 0) == 1) {
            initLineSwitch();
        }
    }

    @Override
    public void onCustomerService() {
        PadActions.INSTANCE.openCustomerService();
    }

    /**
     * The flag defaults to true, so the first connect reports.
     */
    public void checkFirstEnter() {
        if (MmkvStore.getBoolean2("first_enter_pad_on_connect", true)) {
            markFirstEnterReported();
        }
    }

    /** 一轮检测结束：连续 2 帧非黑则认为已上屏，否则 50ms 后继续 */
    public final void onRenderCheckRoundFinished() {
        if (mRenderChecking && !isDestroyed() && !isFinishing()) {
            View view = loadingScreenLayout;
            // If the loading layer is already hidden, the chain stops without rescheduling.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                if (mNonBlackFrameSeen) {
                    // For example: round 1 visible gives count 1, round 2 black resets it to 0,
                    // and rounds 3 and 4 visible reach 2 and finish. Rounds are about 50 ms apart.
                    mNonBlackFrames++;
                    LoggerDebug.d("PlayActivity", "onRenderCheckRoundFinished: non-black frame count=" + mNonBlackFrames + "/2");
                    if (mNonBlackFrames >= 2) {
                        LoggerDebug.i("PlayActivity", "连续 2 帧非黑，认定推流已上屏，淡出 loading");
                        finishRenderCheck();
                        return;
                    }
                } else {
                    mNonBlackFrames = 0;
                }
                mMainHandler.postDelayed(mRenderCheckTask, 50L);
            }
        }
    }

    /**
     * A missing pad counts as not high grade.
     */
    public boolean isHighGradePad() {
        PadWithControlEntity entity = padWithControl;
        if (entity != null && entity.getPadEntity() != null) {
            return PadStatusUtil.isStatusTwo(padWithControl.getPadEntity().getPadGrade());
        }
        return false;
    }

    /**
     * Back-press helper: opens the menu only when the floating ball is not hidden.
     */
    public final void showMenuIfBallVisible() {
        if (!isFloatBallHidden()) {
            showMenu();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_play;
    }

    /**
     * True when PadPlayIPConfigManager reports play closed. Most toolbar and click actions check
     * it before acting.
     */
    public final boolean isIpLimited() {
        return !PadPlayIPConfigManager.isPadPlayOpenIP();
    }

    /**
     * Reuses one menu. When the guide is pending, it hooks menu-shown to continue with step 1. The
     * pad list is reloaded before each show, the menu opens only when a pad is loaded, and
     * line-switch support and menu config come from the controller.
     */
    public final void showPadMenu() {
        if (menuController == null) {
            menuController = new PadMenu();
        }
        if (guideShowPending) {
            menuController.setOnShownListener(() -> showQualityGuide());
        }
        // Falls back to padCode only when no pad entity is loaded.
        String padName = getCurrentPadEntity() == null ? padCode : getCurrentPadEntity().getPadName();
        PadDataManager.getInstance().loadPadsWithControl(UserSessionManager.getInstance().getUserId(),
                IdcManager.getInstance().getIdc(), new PadListener() {
            @Override
            public void onPadChanged(PadWithControlEntity padWithControlEntity) {

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(getResources().getString(R.string.EVENT_CONTROL_INVALID_DATA));
            }

            @Override
            public void onPadsLoaded(List padWithControlEntityList) {
                if (padWithControl != null) {
                    PadControlView ctrl = controller;
                    menuController.show(PlayActivity.this, padName, padWithControl, padWithControlEntityList,
                            dragImageView, PlayActivity.this, ctrl != null && ctrl.isPlaying(),
                            controller.getMenuConfig());
                }
                // The menu's line-mode choice mirrors the title-bar popup in onClick: id 1 loads
                // lines, anything else releases them.
                menuController.setLineModeListener(new LineSwitchPopup.OnModeSelectedListener() {
                    @Override
                    public void onModeSelected(LineSwitchModeBean bean) {
                        if (bean != null && lineModeText != null) {
                            lineModeText.setText(bean.getModeName());
                        }
                        PadControlView ctrl = controller;
                        if (ctrl != null && bean != null) {
                            ctrl.setLineSwitchMode(bean.getId());
                        }
                        if (bean != null && bean.getId() == 1) {
                            initLineSwitch();
                            PlayTracker.trackLineSwitchAuto();
                        } else {
                            releaseLineSwitch();
                            PlayTracker.trackLineSwitchDefault();
                        }
                    }
                });
                // Reported whenever the pad list loads, including when no pad is loaded and the
                // menu did not open.
                WelfareTaskManager.INSTANCE.completeTask(PlayActivity.this, BeginnerTaskCode.USE_FLOATING_BALL.getCode());
            }
        });
    }

    public void onPlayNotice(int code, String msg) {

    }

    /**
     * connectMode 0 is device (pad) mode.
     */
    public boolean isPadMode() {
        return connectMode == 0;
    }

    /**
     * Collapses the bars into the ball; the bottom virtual-key bar stays visible when
     * pad_virtual_key is set. Entering ball mode is also what starts the play guide.
     */
    public void showFloatBall() {
        PlayTracker.trackShowFloatBall();
        dragImageView.setVisibility(View.VISIBLE);
        dragImageView.setImageDrawable(getResources().getDrawable(R.drawable.mobile_network_c));
        controlTopLayout.setVisibility(View.GONE);
        controlRightLayout.setVisibility(View.GONE);
        controlBottomLayout.setVisibility(MmkvStore.getBoolean2("pad_virtual_key", false) ? View.VISIBLE : View.GONE);
        if (isPadMode() && shouldShowPlayGuide()) {
            startPlayGuide();
        }
    }

    /**
     * Two entry paths. A game package with no pad code starts cloud-game mode directly; otherwise
     * the pad is loaded and must have at least one control entry, or a toast with a distinct
     * suffix shows and the screen finishes.
     */
    @Override
    public void initData() {
        LoggerDebug.i("PlayActivity", "开始进入设备");
        // Stored play time starts at 0 for this entry.
        AppStoreRatingManager.getInstance().setPlayTime(0L);
        CloudExitGuide.INSTANCE.prefetchCloudExitConfig();
        if (StringUtil.isEmpty(padCode) && !StringUtil.isEmpty(gamePackage)) {
            connectMode = 1;
            initController(null);
            initControllerModel();
            controllerReady = true;
        } else {
            PadInfoLoader.INSTANCE.queryPad(padCode, new PadInfoLoader.PadLoadCallback() {
                @Override
                public void onLoaded(PadWithControlEntity padWithControlEntity) {
                    if (padWithControlEntity != null && padWithControlEntity.getPadEntity() != null
                            && padWithControlEntity.getPadControlEntityList() != null
                            && !padWithControlEntity.getPadControlEntityList().isEmpty()) {
                        DevicePostionHelper.saveLastShowPad(PlayActivity.this, padWithControlEntity.getPadEntity());
                        onPadLoaded(padWithControlEntity);
                    } else {
                        longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
                        finish();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    longToast(getResources().getString(R.string.pad_cannot_control) + "：31");
                    finish();
                }
            });
        }
    }

    /**
     * Binds views, the toolbar and click listeners. The orientation sensor registers here, before
     * any controller exists, so early orientation changes reach only the orientation service and
     * any menu already built.
     */
    @Override
    public void initView() {
        PlayTracker.trackPageEnter();
        // onCreateBefore stops the decor from fitting system windows, so this insets listener
        // supplies the padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.layout_bg_pad),
                (view, windowInsets) -> applyInsetsPadding(view, windowInsets));
        PlaySdkPreloader.preload(AppStartHelper.INSTANCE.getApplication(), null);

        deviceView = (DeviceView) findViewById(R.id.playview);
        deviceView.setListener(this);
        switchPadLayout = (ViewGroup) findViewById(R.id.layout_switch_pad);
        qualityLayout = (ViewGroup) findViewById(R.id.layout_set_quailty);
        lineModeLayout = (ViewGroup) findViewById(R.id.layout_set_line_switch_mode);
        qualityText = (TextView) findViewById(R.id.tv_select_quality);
        lineModeText = (TextView) findViewById(R.id.tv_select_line_switch_mode);
        cloudPhoneText = (TextView) findViewById(R.id.tv_select_cloud_phone);
        padGradeIcon = (ImageView) findViewById(R.id.iv_pad_gradle);
        dragImageView = (DragImagview) findViewById(R.id.dragimagview);
        // Outside device mode the ball uses the game menu icon, and updateNetworkInfo keeps it
        // that way.
        if (!isPadMode()) {
            dragImageView.setImageResource(R.drawable.icon_game_menu);
        }
        controlTopLayout = findViewById(R.id.ll_control_top);
        controlRightLayout = findViewById(R.id.ll_control_right);
        controlBottomLayout = findViewById(R.id.ll_control_bottom);
        backLayout = findViewById(R.id.rl_back);
        homeLayout = findViewById(R.id.rl_home);
        switchLayout = findViewById(R.id.rl_switch);
        backIcon = findViewById(R.id.iv_back);
        initOrientationSensor();
        networkSpeedText = (TextView) findViewById(R.id.tv_network_speed);
        networkSpeedIcon = (ImageView) findViewById(R.id.iv_network_speed);
        networkSpeedNormalText = (TextView) findViewById(R.id.tv_network_speed_normal);
        updateQualityText(PictureQualityHelper.parseQuality(AppConfigHolder.getInstance().getQualityCode()));
        mSurfaceView = (SurfaceView) findViewById(R.id.preview_surface);
        mSurfaceView.setVisibility(View.VISIBLE);
        // The camera preview surface is layered on top of the stream surface so the local preview
        // shows over it.
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.getHolder().getSurface();

        touchTracker = new TouchTracker();

        // Clears any running recorder before the session starts.
        AudioRecordHelper.stopRecord();

        AudioRecordHelper.resetRecordState();

        playLoadingView = findViewById(R.id.rl_loading_play);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        launchProgressRoot = findViewById(R.id.cloudgame_launch_progress_root);
        progressBar = (StripedProgressBar) launchProgressRoot.findViewById(R.id.my_progress_bar);
        ipLimitLayout = (ViewGroup) findViewById(R.id.ip_limit_status);
        loadingScreenLayout = findViewById(R.id.rl_loading_screen);
        ivLoadingScreen = (ImageView) findViewById(R.id.iv_loading_screen);
        contactView = findViewById(R.id.contact_tv);
        // Tool clicks. Every action except new guide and exit is blocked while IP-limited, but
        // upload, GPS and switch-mode still report their beginner task when blocked.
        mPadFunctionHelper = new PadFunctionRvSetHelper(this,
            new PadFunctionRvSetHelper.ToolActionListener() {
                @Override
                public void onToolClicked(String tool) {
                    switch (tool) {
                        case "volume_up":
                            if (!isIpLimited()) {
                                // Volume tools need audio permission; without it the permission is
                                // requested and no volume command is sent for this click.
                                if (hasAudioPermission()) {
                                    PadControlView ctrl = controller;
                                    if (ctrl != null) {
                                        ctrl.onVolumeUp();
                                    }
                                    break;
                                }
                                AudioPermission.request(PlayActivity.this,
                                    new AudioPermissionPrompt.Callback() {
                                        @Override
                                        public void onAudioPermissionResult(boolean granted) {
                                            allowExit = !granted;
                                        }
                                    });
                            }
                            break;
                        case "clipboard":
                            if (!isIpLimited()) {
                                onClipboard(true);
                            }
                            break;
                        case "reboot":
                            if (!isIpLimited()) {
                                onReboot();
                            }
                            break;
                        case "volume_down":
                            if (!isIpLimited()) {
                                if (hasAudioPermission()) {
                                    PadControlView ctrl = controller;
                                    if (ctrl != null) {
                                        ctrl.onVolumeDown();
                                    }
                                    break;
                                }
                                AudioPermission.request(PlayActivity.this,
                                    new AudioPermissionPrompt.Callback() {
                                        @Override
                                        public void onAudioPermissionResult(boolean granted) {
                                            allowExit = !granted;
                                        }
                                    });
                            }
                            break;
                        case "upload":
                            if (!isIpLimited()) {
                                onUploadFile();
                            }
                            WelfareTaskManager.INSTANCE.completeTask(PlayActivity.this, BeginnerTaskCode.VIEW_FILE_UPLOAD.getCode());
                            break;
                        case "new_guide":
                            openNewGuide();
                            break;
                        case "customer_service":
                            if (!isIpLimited()) {
                                onCustomerService();
                            }
                            break;
                        case "modify_gps":
                            if (!isIpLimited()) {
                                // GPS editing opens the map screen for this pad and leaves the
                                // session with killApp false.
                                Router.getInstance().build("/map_layer/map_home")
                                    .withString("padCodes", padCode)
                                    .navigation();
                                requestExit(false, 0);
                            }
                            WelfareTaskManager.INSTANCE.completeTask(PlayActivity.this, BeginnerTaskCode.VIEW_GPS_MODIFY.getCode());
                            break;
                        case "exit_cloud_phone":
                            // Trigger 1 marks a user toolbar exit, which gets the debounce and the
                            // push guide.
                            requestExit(true, 0, 1);
                            break;
                        case "switch_mode":
                            if (!isIpLimited()) {
                                // false switches to the floating ball.
                                onControllerModeChanged(false);
                            }
                            WelfareTaskManager.INSTANCE.completeTask(PlayActivity.this, BeginnerTaskCode.SWITCH_FULLSCREEN.getCode());
                            break;
                        case "float_window":
                            if (!isIpLimited()) {
                                requestFloatWindow();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onMoreToolsClicked(List order) {
                    // The toolbar is bound once the helper has loaded the tool order.
                    PadToolbar.INSTANCE.bind(rvPadToolRight, PlayActivity.this, order);
                }
            });
        rvPadToolRight = (RecyclerView) findViewById(R.id.rv_pad_tool_right);
        ViewGroup playViewLayout = (RelativeLayout) findViewById(R.id.layout_playview);
        playViewLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                int oldTop, int oldRight, int oldBottom) {
                // Only height changes matter; width-only layout changes are ignored.
                int newHeight = bottom - top;
                int oldHeight = oldBottom - oldTop;
                if (newHeight == oldHeight) {
                    return;
                }
                if (mPadFunctionHelper != null) {
                    // Built after this layout pass: rows added inside it are never laid out.
                    v.post(() -> mPadFunctionHelper.updateForHeight(rvPadToolRight, newHeight));
                }
            }
        });
        // Also applies the height once after the first layout pass.
        playViewLayout.post(() -> updateToolbarHeight(playViewLayout));
        setClickListener(dragImageView, this);
        setClickListener(backLayout, this);
        setClickListener(homeLayout, this);
        setClickListener(switchLayout, this);
        setClickListener(backIcon, this);
        setClickListener(qualityText, this);
        setClickListener(cloudPhoneText, this);
        setClickListener(switchPadLayout, this);
        setClickListener(qualityLayout, this);
        setClickListener(lineModeLayout, this);
        setClickListener(lineModeText, this);
        setClickListener(contactView, this);
    }

    /**
     * INVISIBLE means control-bar mode (showControlBars); GONE or VISIBLE count as not hidden.
     */
    public boolean isFloatBallHidden() {
        View ball = dragImageView;
        return ball != null && ball.getVisibility() == View.INVISIBLE;
    }

    /**
     * Keeps the session from exiting on pause while the permission flow or recording runs. Each
     * audio chunk sent sets allowExit back to true, and a denial releases the recorder and allows
     * exit.
     */
    public void startAudioRecord() {
        allowExit = false;
        if (SelfPermissionChecker.getInstance().hasPermission(this, "android.permission.RECORD_AUDIO")) {
            AudioRecordHelper.checkPermissionThenRecord(this, new AudioFrameDataListener() {
                @Override
                public void onAudioFrame(byte[] data, int dataLength) {
                    PadControlView ctrl = controller;
                    if (ctrl != null) {
                        ctrl.sendData(dataLength, data);
                    }
                    allowExit = true;
                }
            }, padCode);
        } else {
            PermissionDialog.getInstance().show(this, getResources().getString(R.string.basecomp_permission_auto_title),
                    getResources().getString(R.string.basecomp_permission_auto_for_pad_tip), new PermissionDialog.Callback() {
                        @Override
                        public void onPermissionResult(boolean open) {
                            if (open) {
                                AudioRecordHelper.checkPermissionThenRecord(PlayActivity.this, new AudioFrameDataListener() {
                                    @Override
                                    public void onAudioFrame(byte[] data, int dataLength) {
                                        PadControlView ctrl = controller;
                                        if (ctrl != null) {
                                            ctrl.sendData(dataLength, data);
                                        }
                                        allowExit = true;
                                    }
                                }, padCode);
                            } else {
                                AudioRecordHelper.stopRecord();
                                AudioRecordHelper.resetRecordState();
                                allowExit = true;
                            }
                        }
                    });
        }
    }

    /**
     * Reconnect from the float view re-runs the float connection.
     */
    @Override
    public void onReconnect() {
        connectFloatPad();
    }

    public void onScaleChanged(int scale) {
        PadMenu menu = menuController;
        if (menu != null) {
            menu.setScale(scale);
        }
    }

    /**
     * Position 1 goes through the permission check to onFrontCamera; any other value releases the
     * camera.
     */
    @Override
    public void onFrontCameraRequest(int cameraPosition) {
        if (cameraPosition == 1) {
            checkCameraPermission(true, cameraPosition);
        } else {
            releaseCameraResources();
        }
    }

    /** PixelCopy 回调：记录是否有画面，然后继续检测下一个 SurfaceView */
    public final void onPixelCopyResult(Bitmap destBitmap, SurfaceView sv, int surfaceWidth, int surfaceHeight,
            List<SurfaceView> surfaces, int nextIndex, int result) {
        // result == PixelCopy.SUCCESS(0) 表示成功
        boolean hasContent = result == 0 && hasVisibleContent(destBitmap);
        // The 8x8 bitmap is allocated per probe and recycled as soon as it has been read.
        if (destBitmap != null && !destBitmap.isRecycled()) {
            destBitmap.recycle();
        }
        if (hasContent) {
            mNonBlackFrameSeen = true;
            // Logs once per check the surface size and its offset from the loading layer.
            if (!mRenderFrameLogged) {
                mRenderFrameLogged = true;
                StringBuilder msg = new StringBuilder("检测到渲染画面：");
                msg.append(sv.getClass().getSimpleName());
                msg.append(" surface=").append(surfaceWidth).append("x").append(surfaceHeight);
                if (loadingScreenLayout != null) {
                    int[] loadingLoc = new int[2];
                    int[] surfaceLoc = new int[2];
                    loadingScreenLayout.getLocationInWindow(loadingLoc);
                    sv.getLocationInWindow(surfaceLoc);
                    msg.append(" | loading区=").append(loadingScreenLayout.getWidth()).append("x").append(loadingScreenLayout.getHeight());
                    if (ivLoadingScreen != null) {
                        msg.append(" 截图=").append(ivLoadingScreen.getWidth()).append("x").append(ivLoadingScreen.getHeight());
                    }
                    msg.append(" surface相对偏移=(")
                            .append(surfaceLoc[0] - loadingLoc[0]).append(",")
                            .append(surfaceLoc[1] - loadingLoc[1]).append(")");
                }
                LoggerDebug.i("PlayActivity", msg.toString());
            }
        }
        // Continues with the next surface in the same round; the round ends in
        // onRenderCheckRoundFinished.
        checkSurfaces(surfaces, nextIndex);
    }

    /**
     * front chooses onFrontCamera or onBackCamera. Without the permission a rationale prompt runs
     * first, and a denial closes the camera.
     */
    public void checkCameraPermission(boolean front, int cameraPosition) {
        if (!SelfPermissionChecker.getInstance().hasPermission(this, "android.permission.CAMERA")) {
            PermissionDialog.getInstance().show(this, getResources().getString(R.string.basecomp_permission_camer_title),
                    getResources().getString(R.string.basecomp_permission_camer_for_pad_tip), new PermissionDialog.Callback() {
                        @Override
                        public void onPermissionResult(boolean open) {
                            if (open) {
                                if (cameraPosition == 1) {
                                    if (front) {
                                        onFrontCamera(cameraPosition);
                                    } else {
                                        onBackCamera(cameraPosition);
                                    }
                                } else {
                                    closeCamera();
                                }
                            } else {
                                closeCamera();
                            }
                        }
                    });
        } else {
            if (cameraPosition == 1) {
                if (front) {
                    onFrontCamera(cameraPosition);
                } else {
                    onBackCamera(cameraPosition);
                }
            } else {
                closeCamera();
            }
        }
    }

    /**
     * Install commands travel over the controller's message channel.
     */
    public final void sendDesktopIconCommand(DesktopIconCommandBean bean) {
        DesktopIconMessage.sendCommand(controller, bean);
    }

    /**
     * Same routing as routeNewGuide, started from the toolbar entry and tagged "sidebar".
     */
    public final void loadSidebarGuide() {
        guideManager.dispatchScenarios(new NewGuideHelper.ScenarioListener() {
            @Override
            public void onScenarios(List installable, List tutorials) {
                showNewGuideCenterDialog(installable, tutorials, "sidebar");
            }

            @Override
            public void onScenarioMatched(long scenarioId, String type, String scenes) {
                guideManager.fetchTaskDetail(PlayActivity.this, scenarioId, getPadId(), type, scenes,
                        (result, gameId, apkName) -> dispatchScenario(result, gameId, apkName));
            }
        });
    }

    @Override
    public void loadDataforMvp() {
        // First press shows a hint and, if the ball is not hidden, opens the menu. A second press
        // within 3000 ms finishes with result 2081 without going through requestExit.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (System.currentTimeMillis() - lastBackPressTime > 3000L) {
                    shortToast(getResources().getString(R.string.PRESS_AGAIN_TO_EXIT_PAD));
                    lastBackPressTime = System.currentTimeMillis();
                    showMenuIfBallVisible();
                } else {
                    setResult(2081);
                    finish();
                }
            }
        });
    }

    /**
     * Forwards cloud-game state from the controller to the game menu, if it was created.
     */
    public final void onCloudGameStateChanged(int state) {
        CloudGamePlayMenu menu = cloudGameMenu;
        if (menu != null) {
            menu.updateRemainingTime(state);
        }
    }

    /** 工具栏新手引导入口：有未完成的安装进度时恢复进度弹窗，否则拉取侧栏引导 */
    public final void openNewGuide() {
        if (!guideManager.canShow()) {
            return;
        }
        PlayTracker.trackNewGuide();
        guideManager.cancelPendingTask();
        NewGuideFloatVideoHelper helper = floatVideoHelper;
        // A minimized float or an active install means progress is pending, so the dialog reopens
        // with a resume entry instead of loading a new route.
        boolean floatShowing = helper != null && helper.isShowing();
        NewGuideInstallManager manager = installManager;
        boolean hasActive = manager != null && manager.hasActiveTask();
        if (!floatShowing && !hasActive) {
            loadSidebarGuide();
            return;
        }
        NewGuideInstallEntry entry = getInstallManager().getEntry();
        LoggerDebug.i("PlayActivity", "NewGuide toolbar: resume install progress"
                + ", apps=" + entry.getApps().size()
                + " floatShowing=" + floatShowing
                + " hasActive=" + hasActive);
        // The stored next stage is reused; without one, completion falls back to the sidebar
        // guide.
        showInstallProgressDialog(entry, installDoneCallback != null ? installDoneCallback : () -> loadSidebarGuide());
    }

    @Override
    public void onReboot() {
        PadActions.INSTANCE.reboot(this, getCurrentPadEntity());
    }

    /**
     * Only the SDK controller reacts to network changes.
     */
    public final void onNetworkChanged(boolean isConnected) {
        PadControlView ctrl = controller;
        if (ctrl instanceof PadControllerManager) {
            ((PadControllerManager) ctrl).onNetworkTypeChanged();
        }
    }

    /**
     * Device mode opens the pad menu; cloud-game mode opens the game menu.
     */
    public final void showMenu() {
        if (isPadMode()) {
            showPadMenu();
        } else {
            showControlTipDialog();
        }
    }

    /**
     * The flag is inverted for the controller, so the toolbar call (true) passes false. Dismissing
     * the clipboard dialog reopens the menu.
     */
    @Override
    public void onClipboard(boolean isManvalShow) {
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.clipboardDialog(this, deviceView, !isManvalShow, new OnDismissListener() {
                @Override
                public void onDismiss() {
                    showMenu();
                }
            });
        }
    }

    /**
     * With overlay permission, the task moves to the background and the float takes over.
     * Otherwise a rationale dialog leads to the overlay permission request, whose result callback
     * then does the same.
     */
    public void requestFloatWindow() {
        PlayTracker.trackFloatWindow();
        if (PermissionUtils.checkPermission(this)) {
            moveTaskToBack(true);
            showFloatWindow();
        } else {
            PermissionDialog.getInstance().show(this, getResources().getString(R.string.basecomp_permission_float_windown_title),
                    getResources().getString(R.string.basecomp_permission_float_windown_for_pad_tip), new PermissionDialog.Callback() {
                        @Override
                        public void onPermissionResult(boolean open) {
                            if (open) {
                                PermissionUtils.requestPermission(PlayActivity.this, new OnPermissionResult() {
                                    @Override
                                    public void permissionResult(boolean isOpen) {
                                        if (isOpen) {
                                            moveTaskToBack(true);
                                            showFloatWindow();
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Request code 120 restores allowExit and sets audio from the current audio grant. Any other
     * request that returns RESULT_OK ends this screen with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AudioPermissionPrompt.REQUEST_CODE) {
            allowExit = true;
            PadControlView ctrl = controller;
            if (ctrl != null) {
                ctrl.setLoading(AudioPermission.isGranted(getApplicationContext()));
            }
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /** 相机权限由 PermissionAspectJ 在注解方法外围申请 */
    @PermissionCheck("android.permission.CAMERA")
    public void onBackCamera(int code) {
        // Code 1 opens camera position 0; any other value releases the camera.
        if (code == 1) {
            onOpenCamera(0);
        } else {
            releaseCameraResources();
        }
    }

    /**
     * Key and selector clicks. Key buttons and popups are blocked while IP-limited; exit and the
     * contact link are not.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dragimagview) {
            showMenu();
        } else if (v.getId() == R.id.rl_back) {
            if (!isIpLimited()) {
                onBackKey(true);
            }
        } else if (v.getId() == R.id.rl_home) {
            if (!isIpLimited()) {
                onHomeKey(true);
            }
        } else if (v.getId() == R.id.rl_switch) {
            if (!isIpLimited()) {
                onRecentKey(true);
            }
        } else if (v.getId() == R.id.iv_back) {
            requestExit(false, 0);
        } else if (v.getId() == R.id.tv_select_quality || v.getId() == R.id.layout_set_quailty) {
            if (!isIpLimited()) {
                if (null == qualityPopup) {
                    qualityPopup = new QualityPopup();
                }
                // Popups are created once and reused; the choice comes back through
                // onQualitySelected.
                qualityPopup.show(this, qualityLayout, 80, this);
            }
        } else if (v.getId() == R.id.tv_select_line_switch_mode ||
            v.getId() == R.id.layout_set_line_switch_mode) {
            if (!isIpLimited()) {
                if (null == lineModePopup) {
                    lineModePopup = new LineSwitchPopup();
                }
                lineModePopup.show(this, lineModeLayout, 80, new LineSwitchPopup.OnModeSelectedListener() {
                    @Override
                    public void onModeSelected(LineSwitchModeBean bean) {
                        if (bean != null && lineModeText != null) {
                            lineModeText.setText(bean.getModeName());
                        }
                        PadControlView ctrl = controller;
                        if (ctrl != null && bean != null) {
                            ctrl.setLineSwitchMode(bean.getId());
                        }
                        if (bean != null && bean.getId() == 1) {
                            // 切换到自动模式，请求后台线路列表
                            initLineSwitch();
                            PlayTracker.trackLineSwitchAuto();
                        } else {
                            // 切换到默认模式，销毁线路切换
                            releaseLineSwitch();
                            PlayTracker.trackLineSwitchDefault();
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.tv_select_cloud_phone || v.getId() == R.id.layout_switch_pad) {
            if (!isIpLimited()) {
                loadPadListForSwitch(false);
            }
        } else if (v.getId() == R.id.contact_tv) {
            ProviderRegistry.getCustomerService().jumpToCustomerService(this);
        }
    }

    /**
     * Only "1" for suspensionWindowSwitch starts a grant check for the current pad; empty or other
     * values do nothing.
     */
    @Override
    public void onConfigSuccessed(JSONObject result) {
        JSONObject resultInfo = result.getJSONObject("resultInfo");
        suspensionSwitch = resultInfo.getString("suspensionWindowSwitch");
        if (StringUtil.isEmpty(suspensionSwitch)) {
            return;
        }
        if ("1".equals(suspensionSwitch)) {
            padGrantPresenter = new PadGrantPresenter(this);
            if (padWithControl != null && padWithControl.getPadEntity() != null) {
                padGrantPresenter.submitPadInfo(padWithControl.getPadEntity());
            }
        }
    }

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Lets content draw under the system bars; applyInsetsPadding then pads the content back
        // in.
        SystemBarsHelper.setDecorFitsSystemWindows(getWindow(), false);
    }

    /**
     * Teardown order: guide overlays and popups, snapshot and render check, window watcher,
     * controller disconnect and release, network monitor, play-time report, sensor, then menus.
     * The lag dialogs' static canShow flags are reset so the next play screen can show them.
     */
    @Override
    public void onDestroy() {
        CloudExitGuide.INSTANCE.clearCloudExitCache();
        guideManager.reset();
        // 清空加载图缓存
        ScreenCacheHelper.getInstance().clear();
        if (guideOverlay != null) {
            guideOverlay.dismiss();
            guideOverlay = null;
        }
        if (toolbarGuide != null) {
            toolbarGuide.dismiss();
            toolbarGuide = null;
        }
        if (tipsPopup != null) {
            tipsPopup.dismiss();
            tipsPopup = null;
        }
        cancelSnapshotRequest();
        resetSnapshotRetry();
        stopRenderCheck();
        if (floatHandler != null && floatCheckTask != null) {
            floatHandler.removeCallbacks(floatCheckTask);
        }
        mLoadingDismissed = false;
        if (loadingScreenLayout != null) {
            loadingScreenLayout.animate().setListener(null).cancel();
        }
        if (windowHelper != null) {
            try {
                windowHelper.release();
            } catch (Exception ex) {
                LoggerDebug.e("error:" + ex);
            }
        }
        if (controller != null) {
            CrashlyticsLogger.logAction("play_teardown");
            SdkCleaner.clear();
            controller.dismissDialogs();
            controller.toggleFullScreen();
        }
        if (networkMonitor != null) {
            networkMonitor.stop();
            networkMonitor = null;
        }
        reportPlayTime();
        if (mSensorManager != null && mOrientationSensorEventListener != null) {
            try {
                mSensorManager.unregisterListener(mOrientationSensorEventListener);
            } catch (Exception ex) {
                LoggerDebug.e("error:" + ex);
            }
        }
        if (null != qualityPopup) {
            qualityPopup.dismiss();
        }
        if (null != padListDialog) {
            padListDialog.dismiss();
            padListDialog = null;
        }
        if (null != menuController) {
            menuController.release();
        }
        NetworkLagDialog.Companion.setCanShowLagDialog(true);
        VideoFpsLagDialog.Companion.setShouldShow(true);
        // Result 2081 is set first, and super.onDestroy is wrapped so any Throwable from it is
        // swallowed.
        try {
            setResult(2081);
            super.onDestroy();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs on the main thread. In floating mode, code 196613 only marks the float as disconnected
     * (state 1); everything else reports and exits through handleError. A connect-fail event is
     * tracked in both cases.
     */
    @Override
    public void onDisconnected(int code) {
        MainThreadDispatcher.postToMainThread(new MainThreadDispatcher.MainThreadTask() {

            @Override
            public void execute() {
                if (isFloating && code == 196613) {
                    if (floatLayout != null) {
                        floatLayout.showPlayFailTip(1);
                    }
                } else {
                    padPlayReporter.reportPlay(PlayActivity.this, padCode, "3", String.valueOf(code), "");
                    handleError(code);
                }
                reportConnectFail(code, "");
            }
        });
    }

    /**
     * Code 1 opens camera position 1; any other value closes the camera.
     */
    @PermissionCheck("android.permission.CAMERA")
    public void onFrontCamera(int code) {
        if (code == 1) {
            onOpenCamera(1);
        } else {
            closeCamera();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the controller and are still passed on to the superclass.
        handleVolumeKey(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the SDK controller has an instance the camera can attach to; with the cloud-game
     * controller nothing opens.
     */
    @PermissionCheck("android.permission.CAMERA")
    public void onOpenCamera(int cameraPosition) {
        PlayTracker.trackOpenCamera();
        LoggerDebug.i("NewMediaHelper", "开始调用");
        PadControlView ctrl = controller;
        if (ctrl instanceof PadControllerManager) {
            CameraHelper.openCamera(this, ((PadControllerManager) ctrl).getPlayManager(), mSurfaceView, padCode,
                    cameraPosition);
        }
        LoggerDebug.i("NewMediaHelper", "掉起了");
    }

    /**
     * Hides the stream view while paused. Unless floating, the controller pauses and, if allowExit
     * is still true, the session exits with code 10, which skips the screenshot capture in
     * exitPlay.
     */
    @Override
    public void onPause() {
        SdkView view = deviceView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (!isFloating) {
            PadControlView ctrl = controller;
            if (ctrl != null) {
                ctrl.onPause();
            }
        }
        super.onPause();
        if (!isFloating) {
            LoggerDebug.i("PlayActivity", "是否isFinish：" + allowExit);
            if (allowExit) {
                requestExit(true, 10);
            }
        }
    }

    @Override
    public void onPlayInfo(String info) {
        // The stats are cached for reports before updateNetworkInfo refreshes the readouts and
        // runs the lag checks.
        JSONObject object = JSON.parseObject(info);
        videoFpsValue = object.getLong("videoFps");
        delayValue = object.getLong("delayTime");
        downRateValue = object.getLong("downRate");
        updateNetworkInfo(object);
    }

    /**
     * Failures while the framework gathers assist data are caught and logged.
     */
    @Override
    public void onProvideAssistData(Bundle bundle) {
        try {
            super.onProvideAssistData(bundle);
        } catch (Exception e) {
            LoggerDebug.e("CrashFix", "Prevented system assist crash");
        }
    }

    /**
     * Restores the stream view and the controller, then leaves floating mode if it was active.
     */
    @Override
    public void onResume() {
        super.onResume();
        SdkView view = deviceView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.onResume();
        }
        try {
            backFromFloatWindow();
        } catch (Exception ex) {
            LoggerDebug.e("error:" + ex);
        }
    }

    /**
     * Only messages that parse as desktop-icon replies are handled; others are ignored.
     */
    @Override
    public void onTransparentMsg(int msgType, String msg, String extraData) {
        DesktopIconReplyBean reply = DesktopIconMessage.parseReply(msg);
        if (reply != null) {
            onDesktopIconReply(reply);
        }
    }

    @Override
    public void onTransparentMsgFail(int code, String msg, String extraData) {
        LoggerDebug.w("PlayActivity", "onTransparentMsgFail: " + extraData + "  " + msg);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemBars();
        }
    }

    /** 横竖屏切换 */
    @Override
    public void onControllerModeChanged(boolean checked) {
        // Persists the chosen controller model so initControllerModel restores it next time.
        setControllerModel(checked);
        MmkvStore.putBoolean2("device_controller_model", checked);
    }

    /**
     * Zero height, as before layout, is ignored.
     */
    public final void updateToolbarHeight(ViewGroup group) {
        int height = group.getHeight();
        if (height > 0) {
            PadFunctionRvSetHelper helper = mPadFunctionHelper;
            if (helper != null) {
                helper.updateForHeight(rvPadToolRight, height);
            }
        }
    }

    /**
     * Re-attaches the guide manager and asks whether the new-guide entry is enabled for this pad;
     * the answer toggles the toolbar item.
     */
    public final void checkNewGuideEntry() {
        guideManager.startMatch(getPadId(), enabled -> onNewGuideEntryChecked(enabled));
    }

    /**
     * Server-driven exit: reports state 3 with the message, shows it as a toast and exits through
     * onExit as trigger 2.
     */
    @Override
    public void onForceExit(int code, String msg) {
        MainThreadDispatcher.postToMainThread(new MainThreadDispatcher.MainThreadTask() {

            @Override
            public void execute() {
                padPlayReporter.reportPlay(PlayActivity.this, padCode, "3", String.valueOf(code), msg);
                toastShort(msg);
                onExit(false);
                reportConnectFail(code, "");
            }
        });
    }

    /**
     * Acts only when isShowRecode is set. Permission 1 starts recording; any other value stops it
     * and allows exit again.
     */
    @Override
    public void onRecordPermission(int permission) {
        if (MmkvStore.getBoolean2("isShowRecode", false)) {
            if (permission == 1) {
                allowExit = false;
                startAudioRecord();
            } else {
                AudioRecordHelper.stopRecord();
                AudioRecordHelper.resetRecordState();
                allowExit = true;
            }
        }
    }

    /**
     * A null entry means no PaaS token, so the padScreen API is tried instead.
     */
    public final void onPaasTokenResult(PaasPreloadHelper.PaasEntry data) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (data != null) {
            LoggerDebug.i("PlayActivity", "loadPadScreenSnapshot: paas token ready padCode=" + padCode);
            showPaasScreenSnapshot(data);
            return;
        }
        LoggerDebug.i("PlayActivity", "loadPadScreenSnapshot: paas token unavailable, fallback padScreen padCode=" + padCode);
        loadPadScreenFallback();
    }

    public void updateQualityText(int level) {
        switch (level) {
            case 0://高清
                qualityText.setText(getResources().getString(R.string.quality_tier_hd));
                break;
            case 1://标清
                qualityText.setText(getResources().getString(R.string.quality_tier_sd));
                break;
            case 2://普清
                qualityText.setText(getResources().getString(R.string.quality_tier_normal));
                break;
            case 3://极速
                qualityText.setText(getResources().getString(R.string.quality_tier_fast));
                break;
            case 4://自动画质
                qualityText.setText(getResources().getString(R.string.quality_tier_auto));
                break;
            // Unknown levels keep the previous text.
            default:
                break;
        }
    }

    @Override
    public void onUpgradeDevice(String singleCloudKind, int padStatus) {
        upgradeDevice();
    }

    @Override
    public void onBackCameraRequest(int cameraPosition) {
        if (cameraPosition == 1) {
            checkCameraPermission(false, cameraPosition);
        } else {
            releaseCameraResources();
        }
    }

    /** 工具栏展开态各项 icon 名词说明气泡 */
    public final void showToolbarTips() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // mPadFunctionHelper is set in initView, and callers check it before posting.
        View anchor = mPadFunctionHelper.findGuideAnchor(rvPadToolRight);
        if (anchor == null) {
            return;
        }
        // A second request while the bubble is showing is ignored.
        ToolbarTipsPopup popup = tipsPopup;
        if (popup != null && popup.isShowing()) {
            return;
        }
        if (tipsPopup == null) {
            tipsPopup = new ToolbarTipsPopup(this);
        }
        tipsPopup.show(anchor);
    }

    /**
     * Requests a screenshot URL. Both error callbacks draw on the same retry budget, and success
     * resets it.
     */
    public final void loadPadScreenFallback() {
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(padCode)) {
            return;
        }
        snapshotDisposable = DataManager.INSTANCE.padScreen(padCode, Boolean.TRUE)
            .subscribeWith(new HttpResultObserver() {
                public final void showSnapshot(String url) {
                    showScreenSnapshot(url);
                }

                @Override
                public void onError(int code, String msg) {
                    LoggerDebug.i("PlayActivity", "loadPadScreenSnapshot: onError code=" + code + " msg=" + msg);
                    retryPadScreenIfNeeded();
                }

                @Override
                public void onSuccess(String data) {
                    retryCount = 0;
                    LoggerDebug.i("PlayActivity",
                            "loadPadScreenSnapshot: success url=" + data + " mStreamFirstFrame="
                                    + mStreamFirstFrame);
                    // 回调可能不在主线程，切回主线程更新 UI
                    MainThreadDispatcher.postToMainThread(() -> showSnapshot(data));
                }

                @Override
                public void requestFail(int code, String msg) {
                    LoggerDebug.i("PlayActivity", "loadPadScreenSnapshot: requestFail code=" + code + " msg=" + msg);
                    retryPadScreenIfNeeded();
                }
            });
    }

    /**
     * isInit true mutes: audio is enabled only when isInit is false.
     */
    @Override
    public void onMuteChanged(boolean isInit) {
        PadControlView ctrl = controller;
        if (ctrl == null) {
            return;
        }
        ctrl.setLoading(!isInit);
    }

    /**
     * Ignored until a controller exists.
     */
    @Override
    public void onPlayModeChanged(boolean checked) {
        if (controller != null) {
            if (checked) {
                switchToAlternatePlayMode();
            } else {
                switchToDefaultPlayMode();
            }
        }
    }

    /** 工具栏展开态第一步引导提示卡 */
    public final void showToolbarGuide() {
        if (!isFinishing() && !isDestroyed() && guideManager.shouldShowToolbarGuide()) {
            View anchor = mPadFunctionHelper.findGuideAnchor(rvPadToolRight);
            if (anchor == null) {
                return;
            }
            if (toolbarGuide == null) {
                toolbarGuide = new ToolbarGuide(this);
            }
            // The shown flag is recorded only when show reports success, so a failed show can be
            // tried again later.
            if (toolbarGuide.show(anchor)) {
                guideManager.markToolbarGuideShown();
            }
        }
    }

    /** 切换到另一台云手机：替换 DeviceView 后重新连接 */
    public final void switchPad(PadWithControlEntity padWithControlEntity) {
        // Selecting the device already playing does nothing.
        if (TextUtils.equals(padCode, padWithControlEntity.getPadEntity().getPadCode())) {
            return;
        }
        try {
            // Guide and install state belong to the old pad and are cleared before the code
            // changes.
            LoadingStats.reset();
            guideManager.reset();
            padCode = padWithControlEntity.getPadEntity().getPadCode();
            NewGuideInstallManager manager = installManager;
            if (manager != null) {
                manager.reset();
            }
            installDoneCallback = null;
            NewGuideFloatVideoHelper helper = floatVideoHelper;
            if (helper != null) {
                helper.clearSavedProgress();
                floatVideoHelper.dismiss();
            }
            PadEntity cachedPad = PadCache.INSTANCE.find(padCode);
            // Copies the pad list's cached bitmap into ScreenCache so the loading layer can show
            // it straight away for the new pad.
            if (cachedPad != null && cachedPad.getBitmap() != null && !cachedPad.getBitmap().isRecycled()) {
                ScreenCacheHelper.getInstance().put(padCode, cachedPad.getBitmap());
            }
            updatePadGrade(padWithControlEntity);
            PadControlView ctrl = controller;
            if (ctrl != null) {
                // The old connection must not reconnect itself while the new one starts.
                ctrl.setAutoReconnect(false);
            }
            // A new DeviceView replaces the old one at the same child index in bg_device, keeping
            // its stacking order among siblings.
            DeviceView deviceView2 = new DeviceView(this);
            deviceView2.setListener(this);
            ViewGroup constraints = (ConstraintLayout) findViewById(R.id.bg_device);
            ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(0, 0);
            params.topToTop = R.id.layout_playview;
            params.bottomToBottom = R.id.layout_playview;
            params.startToStart = R.id.layout_playview;
            params.endToEnd = R.id.layout_playview;
            deviceView2.setLayoutParams(params);
            int deviceViewIndex = constraints.indexOfChild(deviceView);
            constraints.removeView(deviceView);
            if (deviceViewIndex >= 0) {
                constraints.addView(deviceView2, deviceViewIndex);
            } else {
                constraints.addView(deviceView2);
            }
            deviceView = deviceView2;
            padWithControl = padWithControlEntity;
            checkNewGuideEntry();
            // Makes the next showCachedScreenIfAvailable check the cache age.
            mSwitchingDevice = true;
            ProviderRegistry.getServerConfigLoader().requestConfig(this, this);
            if (controller != null) {
                CrashlyticsLogger.logAction("play_switch_init_sdk:pad=" + padCode);
                controller.showPanel(this, padWithControlEntity, deviceView, 2);
            }
        } catch (Throwable e) {
            // Any failure partway through is only logged.
            LoggerDebug.e("PlayActivity", "重置播放异常:" + e);
        }
    }

    /**
     * Stored for reports and PlayStats.
     */
    public final void onSdkVersion(String version) {
        LoggerDebug.d("SDK", "SDK version = " + version);
        sdkVersion = version;
    }

    /** 重置截图重试次数 */
    public final void resetSnapshotRetry() {
        retryCount = 0;
    }

    /**
     * Any touch on the stream notifies the float layout, if there is one.
     */
    @Override
    public void touchEvent(View view, MotionEvent event) {
        FloatWindownLayout layout = floatLayout;
        if (layout != null) {
            layout.showOperator();
        }
    }

    /**
     * First tells an active line switch set about the error (source 1). Then, on the main thread,
     * it either marks the float (state 2) for code 196613 while floating, or reports the failure
     * and exits.
     */
    @Override
    public void onConnectFailed(int code) {
        LineSwitchSet lineSwitchSet = controlSet;
        if (lineSwitchSet != null) {
            lineSwitchSet.onError(1, code);
        }
        MainThreadDispatcher.postToMainThread(new MainThreadDispatcher.MainThreadTask() {

            @Override
            public void execute() {
                if (isFloating && code == 196613) {
                    if (floatLayout != null) {
                        floatLayout.showPlayFailTip(2);
                    }
                } else {
                    padPlayReporter.reportPlay(PlayActivity.this, padCode, "3", String.valueOf(code), "");
                    handleError(code);
                    reportPlayError(code, "");
                }
            }
        });
    }

    public final void startLoadingOnUi() {
        startLoading();
    }

    /**
     * Prefers the loaded pad when its code matches padCode, then the cached list entry; null means
     * the padScreen API is used.
     */
    public final PadEntity findPaasScreenPad() {
        PadEntity pad = getCurrentPadEntity();
        if (pad != null && TextUtils.equals(pad.getPadCode(), padCode) && pad.isPaasScreenSource()) {
            return pad;
        }
        PadEntity cachedPad = PadCache.INSTANCE.find(padCode);
        if (cachedPad != null && cachedPad.isPaasScreenSource()) {
            return cachedPad;
        }
        return null;
    }

    /**
     * Same fields as fillReportParams without the stats; the cloud-game ids are added only when
     * non-empty.
     */
    public final Map<String, String> buildReportMap() {
        Map<String, String> params = new HashMap<>();
        boolean isCloudController = controller instanceof CloudGamePlayManager;
        params.put("controller_mode", isCloudController ? "cloud_game" : "normal");
        if (isCloudController) {
            String controllerId = controller.getPadName();
            if (!TextUtils.isEmpty(controllerId)) {
                params.put("controller_id", controllerId);
            }
            String serviceToken = controller.getSceneName();
            if (!TextUtils.isEmpty(serviceToken)) {
                params.put("serviceToken", serviceToken);
            }
            String cloudGamePadCode = controller.getPadCode();
            if (!TextUtils.isEmpty(cloudGamePadCode)) {
                params.put("cloudGamePadCode", cloudGamePadCode);
            }
        }
        int reportAppId = appId;
        params.put("appId", reportAppId > 0 ? String.valueOf(reportAppId) : "");
        params.put("gamePK", !TextUtils.isEmpty(gamePackage) ? gamePackage : "");
        return params;
    }

    /**
     * Clears the pending flag even when no step can be shown.
     */
    public final void showQualityGuideStep(View targetView) {
        guideShowPending = false;
        if (guideOverlay != null && targetView != null) {
            showGuideStep(1, targetView);
        }
    }

    /** 截图加载失败时最多重试 3 次 */
    public final void retryPadScreenIfNeeded() {
        if (!isDestroyed() && !isFinishing()) {
            int count = retryCount;
            // For example, the first failure moves retryCount from 0 to 1. After three failed
            // retries, four requests in total, it stays at 3 and only logs.
            if (count < 3) {
                retryCount = count + 1;
                LoggerDebug.i("PlayActivity", "padScreen 截图加载失败，立即进行第 " + retryCount + " 次重试");
                cancelSnapshotRequest();
                loadPadScreenFallback();
                return;
            }
        }
        LoggerDebug.i("PlayActivity", "retryPadScreenIfNeeded: skip retryCount=" + retryCount + " max=3");
    }

    /**
     * The stream is live: stop fetching snapshots, start the pixel check that hides loading,
     * report the first-frame time once and start the new-guide route.
     */
    @Override
    public void onFirstFrame() {
        LoggerDebug.i("PlayActivity", "onFirstFrame: first stream frame received, cancel padScreen request, start render check");
        CrashlyticsLogger.logAction("play_first_frame");
        mStreamFirstFrame = true;
        cancelSnapshotRequest();
        startRenderCheck();
        reportFirstFrameDelay();
        routeNewGuide();
    }

    /**
     * Releases LocalCamera and closes CameraHelper.
     */
    public void releaseCameraResources() {
        LocalCamera.get(getApplicationContext()).release();
        CameraHelper.closeCamera();
    }

    /**
     * Refreshes the toolbar and shows or hides the guide item.
     */
    public final void onNewGuideEntryChecked(boolean enabled) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        PadToolbar.INSTANCE.refresh();
        if (!enabled) {
            guideManager.dismissGuideDialogs(this);
        }
        PadFunctionRvSetHelper helper = mPadFunctionHelper;
        if (helper != null) {
            helper.setNewGuideVisible(rvPadToolRight, enabled);
        }
    }

    /**
     * Adds the shared stats, then the controller mode and cloud-game ids. appId is empty unless
     * positive, and gamePK is empty when unset.
     */
    public final void fillReportParams(Map<String, String> params) {
        if (params == null) {
            return;
        }
        ReportParams.fill(params, padCode, downRateValue, videoFpsValue, delayValue, sdkVersion);
        boolean isCloudController = controller instanceof CloudGamePlayManager;
        params.put("controller_mode", isCloudController ? "cloud_game" : "normal");
        if (isCloudController) {
            String controllerId = controller.getPadName();
            if (!TextUtils.isEmpty(controllerId)) {
                params.put("controller_id", controllerId);
            }
            String serviceToken = controller.getSceneName();
            if (!TextUtils.isEmpty(serviceToken)) {
                params.put("serviceToken", serviceToken);
            }
            String cloudGamePadCode = controller.getPadCode();
            if (!TextUtils.isEmpty(cloudGamePadCode)) {
                params.put("cloudGamePadCode", cloudGamePadCode);
            }
        }
        int reportAppId = appId;
        params.put("appId", reportAppId > 0 ? String.valueOf(reportAppId) : "");
        params.put("gamePK", !TextUtils.isEmpty(gamePackage) ? gamePackage : "");
    }

    /** 画面渲染检测：用 PixelCopy 对 SurfaceView 截帧，判断是否已有非黑画面；超过 2 秒兜底隐藏 loading */
    public final void checkRenderedAndMaybeHideLoading() {
        if (isDestroyed() || isFinishing() || !mRenderChecking) {
            return;
        }
        if (Build.VERSION.SDK_INT < 26) {
            finishRenderCheck();
            return;
        }
        // For example, with a start at uptime 10000, ticks run at about 10050, 10100 and so on,
        // and the first one at or after 12000 hides loading whatever the pixels show.
        if (SystemClock.uptimeMillis() - mRenderCheckStartTime >= 2000L) {
            LoggerDebug.i("PlayActivity", "画面检测超时，兜底隐藏 loading");
            finishRenderCheck();
            return;
        }
        List<SurfaceView> surfaceViews = new ArrayList<>();
        collectSurfaceViews(deviceView, surfaceViews);
        // With no surface yet, polling retries in 50 ms without counting a round.
        if (surfaceViews.isEmpty()) {
            LoggerDebug.d("PlayActivity", "checkRenderedAndMaybeHideLoading: no SurfaceView found, retry after 50ms");
            mMainHandler.postDelayed(mRenderCheckTask, 50L);
            return;
        }
        LoggerDebug.d("PlayActivity", "checkRenderedAndMaybeHideLoading: checking " + surfaceViews.size() + " surface(s)");
        // Reset for each round; onPixelCopyResult sets it if any surface has content.
        mNonBlackFrameSeen = false;
        checkSurfaces(surfaceViews, 0);
    }

    /**
     * Kotlin function for the list dialog's close; the menu reopens only on the guide path.
     */
    public final Unit onPadListClosed(boolean isFromGuide) {
        if (isFromGuide) {
            showMenu();
        }
        return null;
    }

    public final void switchToAlternatePlayMode() {
        PlayTracker.trackPlayModeSwitched();
        controller.setQuality(2);
    }

    @Override
    public void onHomeKey(boolean isInit) {
        PadControlView ctrl = controller;
        if (ctrl != null) {
            ctrl.startStream();
        }
    }

    @Override
    public void onFloatBackToPlay() {
        backFromFloatWindow();
    }

    public boolean hasAudioPermission() {
        return AudioPermission.isGranted(this);
    }

    /**
     * Re-checked when the queue reaches the task, so a dialog queued before floating or finishing
     * is dropped.
     */
    public final Boolean shouldSkipNetworkLagDialog(DialogTask task) {
        return !NetworkLagDialog.Companion.checkCanShowLagDialog() || isDestroyed() || isFinishing() || isFloating;
    }

    /** 根据延迟刷新网速显示颜色和图标 */
    public void updateNetworkInfo(JSONObject object) {
        long delay = object.getLong("delayTime");
        long fps = object.getLong("videoFps");
        checkLagReminder(delay, fps);
        int color = R.color.color_24C7AE;
        boolean isWifi = NetworkUtil.isWifi(this);
        int networkIcon;
        long shownDelay;
        int tipsIcon;
        // 999 ms or more is clamped to 999 and shown in red.
        if (delay >= 999L) {
            color = R.color.color_C84736;
            tipsIcon = isWifi ? R.drawable.wifi_net_tips_c : R.drawable.mobile_net_tips_c;
            networkIcon = isWifi ? R.drawable.wifi_network_c : R.drawable.mobile_network_c;
            shownDelay = 999L;
        } else if (delay >= 200L && delay < 999L) {
            // Delays from 200 to 998 ms show in amber with the real value.
            color = R.color.color_FFA827;
            tipsIcon = isWifi ? R.drawable.wifi_net_tips_z : R.drawable.mobile_net_tips_z;
            networkIcon = isWifi ? R.drawable.wifi_network_z : R.drawable.mobile_network_z;
            shownDelay = delay;
        } else if (delay < 0L || delay >= 200L) {
            tipsIcon = isWifi ? R.drawable.wifi_net_tips_h : R.drawable.mobile_net_tips_h;
            networkIcon = isWifi ? R.drawable.wifi_network_h : R.drawable.mobile_network_h;
            shownDelay = 0L;
        } else {
            // Delays from 0 to 199 ms keep the default color and the real value.
            tipsIcon = isWifi ? R.drawable.wifi_net_tips_h : R.drawable.mobile_net_tips_h;
            networkIcon = isWifi ? R.drawable.wifi_network_h : R.drawable.mobile_network_h;
            shownDelay = delay;
        }
        networkSpeedText.setTextColor(getResources().getColor(color));
        networkSpeedText.setText(shownDelay + "ms");
        networkSpeedNormalText.setTextColor(getResources().getColor(color));
        networkSpeedNormalText.setText(shownDelay + "ms");
        TextView modeText = lineModeText;
        if (modeText != null) {
            modeText.setTextColor(getResources().getColor(color));
        }
        networkSpeedIcon.setImageResource(tipsIcon);
        // Cloud-game mode keeps the game menu icon on the ball; device mode shows the network
        // icon.
        dragImageView.setImageResource(!isPadMode() ? R.drawable.icon_game_menu : networkIcon);
        PadMenu menu = menuController;
        if (menu != null) {
            menu.updateNetwork(this, color, shownDelay, tipsIcon);
        }
        NetDelayMonitor.reportNetDelay(shownDelay);
        PlayStatsCollector.getInstance().recordSample(delay, fps);
    }

    /**
     * Picker result. The SDK controller gets the code from QualityUtil; other controllers take the
     * level and save it.
     */
    @Override
    public void onQualitySelected(int sharpType, boolean show) {
        updateQualityText(sharpType);
        PadControlView ctrl = controller;
        if (ctrl instanceof PadControllerManager) {
            ((PadControllerManager) ctrl).applyQualityCode(PictureQualityHelper.qualityName(sharpType));
            return;
        }
        if (ctrl != null) {
            ctrl.setSpeed(sharpType);
            controller.showTipView(this, sharpType);
        }
    }

    /** 从 startIndex 开始依次对有效 SurfaceView 做 PixelCopy 检测，全部检测完后结束本轮 */
    public final void checkSurfaces(List<SurfaceView> surfaces, int startIndex) {
        if (Build.VERSION.SDK_INT < 26) {
            finishRenderCheck();
            return;
        }
        if (!mRenderChecking || isDestroyed() || isFinishing()) {
            return;
        }
        if (loadingScreenLayout == null || loadingScreenLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Zero-sized surfaces are skipped; if none remain, the round ends.
        int idx = startIndex;
        while (idx < surfaces.size()) {
            SurfaceView candidate = surfaces.get(idx);
            if (candidate.getWidth() > 0 && candidate.getHeight() > 0) {
                break;
            }
            idx++;
        }
        if (idx >= surfaces.size()) {
            onRenderCheckRoundFinished();
            return;
        }
        final SurfaceView sv = surfaces.get(idx);
        final int surfaceWidth = sv.getWidth();
        final int surfaceHeight = sv.getHeight();
        final int nextIndex = idx + 1;
        // 截取 SurfaceView 中心区域，避开边缘黑边
        Rect srcRect = new Rect(
                surfaceWidth / 4,
                surfaceHeight / 4,
                surfaceWidth * 3 / 4,
                surfaceHeight * 3 / 4);
        // An 8x8 bitmap is enough for a content check. For example, a 1080x1920 surface copies
        // rect (270,480)-(810,1440) scaled down into 64 pixels.
        final Bitmap destBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try {
            // The result arrives on mMainHandler, and onPixelCopyResult recycles the bitmap.
            PixelCopy.request(sv, srcRect, destBitmap,
                    result -> onPixelCopyResult(destBitmap, sv, surfaceWidth, surfaceHeight, surfaces, nextIndex, result),
                    mMainHandler);
        } catch (Throwable e) {
            // A surface that cannot be copied is skipped rather than ending the round.
            if (destBitmap != null && !destBitmap.isRecycled()) {
                destBitmap.recycle();
            }
            checkSurfaces(surfaces, nextIndex);
        }
    }

    public final Boolean shouldSkipFpsLagDialog(DialogTask task) {
        return !VideoFpsLagDialog.Companion.shouldShowFpsDialog() || isDestroyed() || isFinishing() || isFloating;
    }

    /**
     * The loaded pad must have a pad entity, a non-empty control list and a non-empty pad code;
     * each failure shows a toast with a distinct suffix and finishes. On success device mode
     * starts and the new-guide entry is checked.
     */
    public void onPadLoaded(PadWithControlEntity entity) {
        padWithControl = entity;
        if (entity != null && entity.getPadEntity() != null) {
            List<PadControlEntity> padControlEntityList = padWithControl.getPadControlEntityList();
            if (padControlEntityList != null && !padControlEntityList.isEmpty()) {
                // Only the first control entry's IP and port are recorded.
                NetDelayMonitor.reportLog(padControlEntityList.get(0).getControlIp(),
                        padControlEntityList.get(0).getControlPort(), padWithControl.getPadEntity().getRoomName());
                try {
                    String loadedPadCode = padWithControl.getPadEntity().getPadCode();
                    if (StringUtil.isEmpty(loadedPadCode)) {
                        longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
                        finish();
                        return;
                    }
                    padCode = loadedPadCode;
                    connectMode = 0;
                    initController(padWithControl);
                    initControllerModel();
                    controllerReady = true;
                    checkNewGuideEntry();
                } catch (Exception e) {
                    longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
                    finish();
                }
                return;
            }
            longToast(getResources().getString(R.string.pad_cannot_control) + "：2");
            finish();
            return;
        }
        longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
        finish();
    }

    /**
     * The float and loading callbacks from here on are required by the implemented interfaces and
     * are left empty.
     */
    @Override
    public void createdResult(boolean isCreated, String message, View view) {
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void drag(View v, MotionEvent event) {
    }

    @Override
    public void dragEnd(@NotNull View view) {
    }

    @Override
    public void endLoad() {
    }

    @Override
    public void hide(@NotNull View view) {
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onConfigError(int code, String error) {
    }

    @Override
    public void onConfigFali(JSONObject result) {
    }

    @Override
    public void onConfigFinish(JSONObject result) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int errCode, String msg) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onRequestFail(int code, String msg) {
    }

    @Override
    public void show(@NotNull View view) {
    }

    @Override
    public void startLoad() {
    }
}
