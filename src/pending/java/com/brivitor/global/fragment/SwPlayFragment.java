/*
 * Streams and controls one remote device inside a fragment. The device entity comes from the
 * arguments, or from a lookup by pad code. initPlay then starts DeviceControllerManagerV3 on a
 * DeviceView, and the fragment forwards buttons, volume keys, clipboard, quality, camera and
 * microphone to that manager. Stats arriving in onPlayInfo drive the delay indicator, the lag
 * dialogs and analytics events. A floating mode moves the task to the back and replays into an
 * EasyFloat window; floatBackToPlay ends it. mDeviceControllerManager, mCurrentPad, mPadCode,
 * mIsFloatWindowStatus and isFinish are shared across these paths, and onPause exits with code 10
 * when not floating and isFinish is true.
 */
package com.brivitor.global.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.cache.SPCacheManager;
import app.core.IdcManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.PadPlayIPConfigManager;
import com.android.basecomp.helper.PermissionTipManager;
import com.android.baselibrary.permission.PermissionManager;
import app.core.ActivityStackManager;
import com.android.baselibrary.utils.LifeCycleChecker;
import com.android.baselibrary.utils.NetworkUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.android.baselibrary.utils.UIUtils;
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
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.appstorerating.manager.AppStoreRatingManager;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.activity.ReplacePadActivity;
import com.brivitor.device.bean.DeviceQuailtyBean;
import com.brivitor.device.dialog.SoundDialog;
import com.brivitor.device.helper.DeviceQuailyHelper;
import com.brivitor.device.helper.PadControlCommonBuiredArg;
import com.brivitor.device.helper.PadPlayDialogHelper;
import com.brivitor.device.helper.PlayErrortHandler;
import com.brivitor.device.helper.SnapShotBackupHelper;
import com.brivitor.device.helper.SoundHelper;
import com.brivitor.device.listener.DeviceControllerListener;
import com.brivitor.device.log.PadPlayHelper;
import com.brivitor.device.manager.PadNetWorkBuiredManager;
import com.brivitor.device.media.NewMediaHelper;
import com.brivitor.device.timer.DeviceView;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.helper.ChoosePadInfoCreate;
import com.brivitor.deviceapi.helper.DevicePostionHelper;
import com.brivitor.deviceapi.helper.PadDataSetManager;
import com.brivitor.deviceapi.listener.OnPadControllerListener;
import com.brivitor.deviceapi.manager.PadStatusManager;
import com.brivitor.dialog_base.queue.BriviTorDialogManager;
import com.brivitor.dialog_base.scene.GlobalScene;
import com.brivitor.dialog_base.task.DialogTaskBuilder;
import com.brivitor.dialog_base.util.Priority;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.SwitchCloudPhoneAadapter;
import com.brivitor.global.device.media.MediaHelper;
import com.brivitor.global.device.media.audio.AudioFrameDataListener;
import com.brivitor.global.device.media.camera.AccSensorControler;
import com.brivitor.global.device.media.camera.CameraDataUtils;
import com.brivitor.global.device.media.camera.CameraEncoderListener;
import com.brivitor.global.device.media.camera.CameraZoomOperator;
import com.brivitor.global.dialog.NetworkLagDialog;
import com.brivitor.global.dialog.VideoFpsLagDialog;
import com.brivitor.global.play.DeviceControllerManagerV3;
import com.brivitor.global.presenter.PlayPresenterImpl;
import com.brivitor.global.util.OrientationListener;
import com.brivitor.global.util.PadNetworkReportHelper;
import com.brivitor.global.util.ScreenListener;
import com.brivitor.global.util.ServerConfigHelper;
import com.brivitor.global.view.PlayResponseView;
import com.brivitor.global.widget.DeviceMenuDialog;
import com.brivitor.global.widget.DragImagview;
import com.brivitor.global.widget.FloatPadLayout;
import com.brivitor.global.widget.FloatWindownLayout;
import com.brivitor.user.manager.UserPadGuidJsonAnimationManager;
import com.brivitor.user.manager.UserQuestionnaireManager;
import com.elbero.customerserviceapi.helper.CustomerServiceJumpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.LoggUtils;

/**
 * Acts as listener for the controller manager, camera encoder, touch relay, quality helper, server
 * config, the suspension-window presenter, the floating window layout, view clicks and EasyFloat
 * callbacks, so most of its methods are entry points called from those collaborators rather than
 * from within this class.
 */
public class SwPlayFragment extends BaseMVPFragment implements DeviceControllerListener, CameraEncoderListener,
        DeviceView.DeviceTounchhListener,
        DeviceQuailyHelper.OnQuailtyListener, ServerConfigHelper.ServiceConfoigListener, PlayResponseView,
        FloatWindownLayout.OnFloatWinListener, View.OnClickListener, OnFloatCallbacks {

    private static final String TAG = "device_controller_log";

    /**
     * The DeviceView the stream is rendered into; resetOtherDevicePlay swaps in a fresh instance,
     * so code holding an earlier reference may point at a view already removed from the layout.
     */
    private DeviceView playerView = null;
    /**
     * Camera preview surface handed to NewMediaHelper.startVideo; initView puts it on top of the
     * player so the local preview is drawn over the remote picture.
     */
    private SurfaceView mSurfaceView = null;

    private View gpsLayout;
    //模拟手势
    CameraZoomOperator cameraZoomOperator = new CameraZoomOperator();
    /**
     * Created in initView and queried for the current camera whenever a pinch zoom is applied.
     */
    CameraDataUtils cameraDataUtils;
    /**
     * The five quality labels come from the dialog_select_pic_quality layout, not from the
     * fragment layout, and are also collected in mQuailtyTip.
     */
    private TextView mPicQuality480P;
    private TextView mPicQuailty360P;
    private TextView mPicQuailty240P;
    private TextView mPicQuailty720P;
    private View mPicQualityView;
    /**
     * Built lazily the first time showSelectQulityDialog runs and reused afterwards.
     */
    private CommonDialog mPicQualityDialog;

    private TextView mPicQualityAuto;
    private ViewGroup mSwitchLayout;
    private ViewGroup mQuailtyLayout;
    private DragImagview dragImagview;
    private TextView mSelectQulity;
    private TextView mSelectCloudPhone;

    private View mControllerTopProLayout;
    private View mControllerRightProLayout;
    private View mControllerBottomLayout;
    private View mFullScreenLayout;
    private View mPadExitLayout;
    private View mSoundDowmLayout;
    private View mSoundUpLayout;
    private View mBackProLayout;
    private View mHomeProLayout;
    private View mMenuProLayout;
    private View mBack;
    private TextView mNetworkDelayTimeProTv;
    private ImageView mNetworkStatusProImv;
    private View baseLine;
    private View mCopyboardLayout;
    private View mFloatWindowLayout;
    private View mFloatWindowLine;


    /**
     * Set to true in loadData and cleared by floatBackToPlay just before the play screen is
     * relaunched.
     */
    public boolean isShowPlayFromFloatWin;

    //菜单栏目
    DeviceMenuDialog mDeviceMenuDialog;
    /**
     * Created lazily the first time the quality selector is opened; onDestroy dismisses it if
     * present.
     */
    DeviceQuailyHelper deviceQuailyHelper;
    private PadPlayHelper padPlayHelper = new PadPlayHelper();

    private int mScaleLevel = 3;
    private int mSoundOn = 1;
    /**
     * Null until initPlay runs and stays null when playback is IP-limited, which is why most
     * callers check it before use.
     */
    DeviceControllerManagerV3 mDeviceControllerManager;
    /**
     * Pad being played; set from the constructor or arguments and overwritten when the user
     * switches to another pad.
     */
    String mPadCode;

    private CommonDialog mSwitchCloudPhoneDialog;
    /**
     * Content view of the floating window, captured in the OnInvokeView callbacks of
     * floatWinCenter and floatWinLocation.
     */
    private FloatWindownLayout mPlayFloatWindowLayout;

    /**
     * True from configureEasyFloat until floatBackToPlay; while true, onPause does not pause or
     * exit, lag dialogs are suppressed, and code 196613 errors are shown inside the floating
     * window.
     */
    private Boolean mIsFloatWindowStatus = false;
    /**
     * mHandler and mRunnable form the keep-alive loop started in configureEasyFloat and removed in
     * floatBackToPlay and onDestroy.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Wall-clock time of the last onConnected; onExit subtracts it from the current time to report
     * the session length.
     */
    private long payTime = 0;
    /**
     * Decides whether onPause ends the session; it is set false while audio capture starts, after
     * the sound warning is closed, and before a reboot exit, and set back to true when audio
     * frames arrive or the settings screen returns with request code 120.
     */
    private boolean isFinish = true;

    public static final int PLAY_FINISH = 0x821;
    private View mLoadingLayout;
    private ScreenListener screenListener;
    private PadWithControlEntity mCurrentPad;
    private ImageView ivLoading;
    private View rlLoadingPlay;

    //封装成集合
    private List<TextView> mQuailtyTip = new ArrayList<>();

    /**
     * Value of suspensionWindowSwitch from the main server config; only "1" triggers the presenter
     * request that can reveal the floating-window button.
     */
    private String mSuspensionWindowSwitch;
    private PlayPresenterImpl playPresenter;
    public static final String PAD_CODE = "pad_code";
    public static final String PAD_ENTITY = "pad_entity";

    /**
     * mBitrate, mFps and netDelay keep the latest values from onPlayInfo, and every analytics
     * event includes them via setCommonPadInfoBuired.
     */
    private long mBitrate;
    private long mFps;
    private long netDelay;

    /**
     * Lets firstFrameBuired report the first frame once per fragment instance.
     */
    private boolean isFirst = true;

    /**
     * Start times of the current lag streaks; 0 means no streak is being timed.
     */
    private long networkLagStartTime = 0;
    private long videoFpsLagStartTime = 0;
    /**
     * Shown in place of the player when isIPLimitPlay is true; its contact link opens customer
     * service.
     */
    private ViewGroup ipLimitLayout;
    private View contactTv;

    /**
     * Public no-argument constructor lets the framework recreate the fragment; the pad data then
     * comes from the arguments Bundle.
     */
    public SwPlayFragment() {

    }

    /**
     * Sets mPadCode directly and attaches no arguments Bundle, unlike getInstance.
     */
    public SwPlayFragment(String padCode) {
        this.mPadCode = padCode;
    }

    /**
     * Puts the code under PAD_CODE and the entity under PAD_ENTITY as a Serializable; loadDataMVP
     * reads both keys back.
     */
    public static SwPlayFragment getInstance(String code, PadWithControlEntity padWithControlEntity) {
        SwPlayFragment swPlayFragment = new SwPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAD_CODE, code);
        bundle.putSerializable(PAD_ENTITY, padWithControlEntity);
        swPlayFragment.setArguments(bundle);
        return swPlayFragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_sw_play;
    }

    @Override
    protected void loadDataMVP() {
        // With an entity in the arguments, playback starts at once; otherwise the entity is looked
        // up by code and initPlay runs from the callback.
        mPadCode = getArguments().getString(PAD_CODE);
        mCurrentPad = (PadWithControlEntity) getArguments().getSerializable(PAD_ENTITY);
        if (mCurrentPad != null) {
            LoggerDebug.i(TAG, "PlayActivity传递过来的设备：" + mCurrentPad);
            initPlay(mCurrentPad);
        } else {
            LoggerDebug.i(TAG, "开始查找设备控制数据");
            PadDataManager.getInstance().getSinglePadWithControlEntity(mPadCode, new OnPadControllerListener() {
                @Override
                public void onPadWithControllers(List<PadWithControlEntity> list) {
                    LoggerDebug.i(TAG, "查询到的设备列表：" + list);
                }

                @Override
                public void onPadWithController(PadWithControlEntity padWithControlEntity) {
                    // An entity without a pad entity or without at least one control entry cannot
                    // be played, so the user sees a toast ending in 3 and the screen exits with
                    // code 3, the same as a failed lookup.
                    if (padWithControlEntity == null || padWithControlEntity.getPadEntity() == null ||
                            padWithControlEntity.getPadControlEntityList() == null
                            || padWithControlEntity.getPadControlEntityList().size() <= 0) {
                        longToast(getResources().getString(R.string.pad_cannot_control) + "：" + 3);
                        onExit(false, 3);
                        return;
                    }
                    LoggerDebug.i(TAG, "查询到的设备：" + padWithControlEntity);
                    initPlay(padWithControlEntity);
                }

                @Override
                public void onPadWithControllerFail(int errCode, String errMessage) {
                    LoggerDebug.i(TAG, "查询设备失败：" + errMessage);
                    longToast(getResources().getString(R.string.pad_cannot_control) + "：" + 3);
                    onExit(false, 3);
                }
            });
            LoggerDebug.i(TAG, "不知道查找了没");
        }
    }

    public void initPlay(PadWithControlEntity padWithControlEntity) {
        // Depends on initView having run, because it writes to mSelectCloudPhone, playerView and
        // ipLimitLayout; a null entity exits with code 3.
        this.mCurrentPad = padWithControlEntity;
        if (mCurrentPad == null) {
            onExit(false, 3);
            return;
        }
        LoggerDebug.i(TAG, "开始设置设备控制信息");
        // The label shows the pad name, or the pad code when the name is empty.
        mSelectCloudPhone.setText(StringUtil.isEmpty(mCurrentPad.getPadEntity().getPadName()) ?
                mCurrentPad.getPadEntity().getPadCode() : mCurrentPad.getPadEntity().getPadName());
        // A new manager is created on every call, and the fragment registers as its listener
        // before initSDK so connection callbacks reach onConnected and onDisconnected.
        mDeviceControllerManager = new DeviceControllerManagerV3();
        mDeviceControllerManager.setDeviceControllerListener(this);
        LoggerDebug.i(TAG, "开始初始化设备控制数据" + mCurrentPad);
        // When IP-limited, only the limit panel is shown; no SDK start, loading spinner, server
        // config request or screen listener is set up.
        if (isIPLimitPlay()) {
            ipLimitLayout.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
        }else {
            playerView.setVisibility(View.VISIBLE);
            ipLimitLayout.setVisibility(View.GONE);

            startLoading();
            mDeviceControllerManager.initSDK(getActivity(), mCurrentPad, playerView, 2);
            LoggerDebug.i(TAG, "初始化了设备控制数据：" + mCurrentPad);

            // The config reply lands in onConfigSuccessed, which may request whether the
            // floating-window button should be shown.
            ServerConfigHelper.getInstance().getMainServerConfig(getContext(), this);

            screenListener = new ScreenListener(mContext);
            // Turning the screen off while the floating window is up runs floatBackToPlay, which
            // tears the window down and relaunches the full-screen player.
            screenListener.begin(new ScreenListener.ScreenStateListener() {
                @Override
                public void onScreenOn() {

                }

                @Override
                public void onScreenOff() {
                    //移除定时器
                    if (mIsFloatWindowStatus) {
                        floatBackToPlay();
                    }
                }

                @Override
                public void onUserPresent() {

                }
            });

        }
    }


    /**
     * Returns true when PadPlayIPConfigManager reports the IP is not open; onClick uses this to
     * ignore most control buttons.
     */
    private boolean isIPLimitPlay() {
        return !PadPlayIPConfigManager.isPadPlayOpenIP();
    }

    @BuriedTrace(action = "view",category = "page",label = "CloudPhonePlay",
            scrren = "CloudPhonePlay")
    @Override
    public void initView() {
        // The loading panel starts hidden; startLoading shows it only after initPlay decides
        // playback is allowed.
        mLoadingLayout = findViewById(R.id.rl_loading_play);
        mLoadingLayout.setVisibility(View.GONE);
        playerView = (DeviceView) findViewById(R.id.playview);
        playerView.setListener(this);
        mPicQualityView = View.inflate(mContext, R.layout.dialog_select_pic_quality, null);
        mPicQualityAuto = (TextView) mPicQualityView.findViewById(R.id.tv_auto);
        mPicQuailty720P = (TextView) mPicQualityView.findViewById(R.id.tv_720p);
        mPicQuailty360P = (TextView) mPicQualityView.findViewById(R.id.tv_360p);
        mPicQuailty240P = (TextView) mPicQualityView.findViewById(R.id.tv_240p);
        mPicQuality480P = (TextView) mPicQualityView.findViewById(R.id.tv_480p);
        gpsLayout = findViewById(R.id.rl_gps);
        // The addQuailty calls fix the order of mQuailtyTip; the quality views must be found
        // before this point, and before quailtyStatusChange below reads their IDs.
        addQuailty(mPicQualityAuto);
        addQuailty(mPicQuailty720P);
        addQuailty(mPicQuality480P);
        addQuailty(mPicQuailty360P);
        addQuailty(mPicQuailty240P);

        mSwitchLayout = (ViewGroup) findViewById(R.id.layout_switch_pad);
        mQuailtyLayout = (ViewGroup) findViewById(R.id.layout_set_quailty);
        mSelectQulity = ((TextView) findViewById(R.id.tv_select_quality));
        mSelectCloudPhone = ((TextView) findViewById(R.id.tv_select_cloud_phone));

        dragImagview = (DragImagview) findViewById(R.id.dragimagview);
        mControllerTopProLayout = findViewById(R.id.ll_control_top);
        mControllerRightProLayout = findViewById(R.id.ll_control_right);
        mControllerBottomLayout = findViewById(R.id.ll_control_bottom);
        mFullScreenLayout = findViewById(R.id.rl_full_screen);
        mPadExitLayout = findViewById(R.id.rl_quite);
        mSoundUpLayout = findViewById(R.id.rl_sound_add);
        mSoundDowmLayout = findViewById(R.id.rl_sound_sub);
        mBackProLayout = findViewById(R.id.rl_back);
        mHomeProLayout = findViewById(R.id.rl_home);
        mMenuProLayout = findViewById(R.id.rl_switch);
        mBack = findViewById(R.id.iv_back);
        // Registers the accelerometer listener now, so rotation is tracked before any menu dialog
        // exists.
        initDirectionSensor();
        mNetworkDelayTimeProTv = (TextView) findViewById(R.id.tv_network_speed);
        mNetworkStatusProImv = (ImageView) findViewById(R.id.iv_network_speed);
        baseLine = findViewById(R.id.base_line);
        //剪切板赋值
        mCopyboardLayout = findViewById(R.id.rl_clipboard);
        mFloatWindowLayout = findViewById(R.id.rl_xuanfun);
        mFloatWindowLine = findViewById(R.id.float_window_line);
        // The floating-window button stays hidden until getSuspensionWindowsSuccess reports the
        // switch as "1".
        mFloatWindowLayout.setVisibility(View.GONE);
        mFloatWindowLine.setVisibility(View.GONE);
        // Needs dragImagview and the three toolbar layouts already found above, since the chosen
        // mode toggles their visibility.
        initControllerModel();

        // Restores the saved quality so the selector label and highlight match what the manager
        // will use.
        quailtyStatusChange(DeviceControllerManagerV3.getVideoQuailty(getContext().getApplicationContext()));

        mSurfaceView = (SurfaceView) findViewById(R.id.preview_surface);
        mSurfaceView.setVisibility(View.VISIBLE);
        // Z-order on top with media overlay keeps the local camera preview above the remote
        // stream's surface.
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.getHolder().getSurface();
        cameraDataUtils = new CameraDataUtils();
        // Clears any capture state left by an earlier session before a new one can start audio
        // recording.
        MediaHelper.resetStatus();
        MediaHelper.stopAudioRecord();

        rlLoadingPlay = findViewById(R.id.rl_loading_play);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        ipLimitLayout = (ViewGroup) findViewById(R.id.ip_limit_status);
        contactTv = findViewById(R.id.contact_tv);

        setClickListener(mPicQualityAuto, this);
        setClickListener(mPicQuailty720P, this);
        setClickListener(mPicQuality480P, this);
        setClickListener(mPicQuailty360P, this);
        setClickListener(mPicQuailty240P, this);
        setClickListener(mFullScreenLayout, this);
        setClickListener(dragImagview, this);
        setClickListener(mCopyboardLayout, this);
        setClickListener(mPadExitLayout, this);
        setClickListener(mSoundDowmLayout, this);
        setClickListener(mSoundUpLayout, this);
        setClickListener(mBackProLayout, this);
        setClickListener(mHomeProLayout, this);
        setClickListener(mMenuProLayout, this);
        setClickListener(mBack, this);
        setClickListener(mSelectQulity, this);
        setClickListener(mSelectCloudPhone, this);
        setClickListener(mSwitchLayout, this);
        setClickListener(mQuailtyLayout, this);
        setClickListener(mFloatWindowLayout, this);
        setClickListener(gpsLayout, this);
        setClickListener(contactTv, this);
    }

    /**
     * Shows the loading panel and plays the loading GIF through Glide; it does nothing if the
     * panel was not found.
     */
    private void startLoading() {
        if (rlLoadingPlay != null) {
            rlLoadingPlay.setVisibility(View.VISIBLE);
            if (ivLoading != null) {
                Glide.with(mContext).asGif().load(R.drawable.icon_loading_play).into(ivLoading);
            }
        }
    }

    private void shutDownLoading() {
        // Hides the panel only if it is visible, so repeated calls from onPlayInfo cost little.
        if (rlLoadingPlay != null && rlLoadingPlay.getVisibility() == View.VISIBLE) {
            rlLoadingPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the view currently in the layout, which changes after a pad switch.
     */
    public ViewGroup getPlayerView() {
        return playerView;
    }

    /**
     * 画质选择的清晰度泛红
     *
     * @param id1
     * @param id2
     */
    public void videoQuailtyStatusChange(int id1, int id2) {
        // Highlights every label whose ID equals id1 or id2 and copies its text to the selector.
        // Callers pass 0 as id2, and Android resource IDs are never 0, so one label matches; for
        // example, quality 1 matches the 480P view, its text goes to mSelectQulity, and the other
        // four are deselected.
        for (TextView tip :
                mQuailtyTip) {
            int id = tip.getId();
            if (id == id1 || id == id2) {
                mSelectQulity.setText(tip.getText());
                tip.setSelected(true);
            } else {
                tip.setSelected(false);
            }
        }
    }

    public void initControllerModel() {
        // The mode is stored under "device_controller_model" and defaults to true, so a first run
        // opens in pro mode.
        boolean isProMode = SpCache.getInstance(getContext().getApplicationContext())
                .get("device_controller_model", true);
        controllerModel(isProMode);
    }

    public void controllerModel(boolean isProMode) {
        if (isProMode) {
            onProModel();
        } else {
            onSimpleModel();
        }
    }

    @BuriedTrace(action = "mode",category = "control",
            label = "pro",scrren = "CloudPhonePlay")
    public void onProModel() {
        // INVISIBLE rather than GONE keeps the drag icon's layout space while the pro toolbars are
        // shown.
        dragImagview.setVisibility(View.INVISIBLE);
        mControllerTopProLayout.setVisibility(View.VISIBLE);
        mControllerRightProLayout.setVisibility(View.VISIBLE);
        mControllerBottomLayout.setVisibility(View.VISIBLE);
    }

    @BuriedTrace(action = "mode",category = "control",
            label = "simple",scrren = "CloudPhonePlay")
    public void onSimpleModel() {
        // Simple mode hides all three toolbars and shows only the draggable icon, which opens
        // DeviceMenuDialog when tapped; the icon starts as the mobile-network image until
        // setNetWorkDelayTime replaces it.
        dragImagview.setVisibility(View.VISIBLE);
        dragImagview.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mobile_network_c));
        mControllerTopProLayout.setVisibility(View.GONE);
        mControllerRightProLayout.setVisibility(View.GONE);
        mControllerBottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onConnected(int state) {
        // Stores the connect time for session-length reporting, resets network analytics, logs
        // success, posts a play count with status "2", and checks the first-enter flag.
        payTime = System.currentTimeMillis();
        UserPadGuidJsonAnimationManager.getInstance().padGuidCheck(getContext(), "firstGetPadList");
        PadNetWorkBuiredManager.getInstance().init();
        onPlaySuccessResultBuired();
        padPlayHelper.postPlayNum(getActivity(), mPadCode, "2", "", "");
        checkFirstEnter();
    }

    @BuriedTrace(action = "enter",category = "cloud_phone",
            label = "first",scrren = "CloudPhonePlay")
    public void onFirstEnter(){
        // Clearing the stored flag makes checkFirstEnter skip this method from then on, so its
        // annotated event fires once while the stored value persists.
        SPCacheManager.getInstance().putBoolean("first_enter_pad_on_connect",false);
    }

    public void checkFirstEnter() {
        // The flag defaults to true, so the first connection on a fresh store calls onFirstEnter.
        if (SPCacheManager.getInstance().get("first_enter_pad_on_connect",true)) {
            onFirstEnter();
        }
    }

    @Override
    public void onVideoQuailty(int quailty, boolean isClear) {
        // The highlight changes even when the manager is null, but the stream quality is reset and
        // saved only when a manager exists.
        quailtyStatusChange(quailty);
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.qualityReset(quailty);
            DeviceControllerManagerV3.saveVideoQuailty(getContext(), quailty);
        }
    }

    @Override
    public void onBack(boolean isShort) {
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.onBack();
        }
    }

    @Override
    public void onHome(boolean isShort) {
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.onHome();
        }
    }

    @Override
    public void onMenu(boolean isShort) {
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.onMenu();
        }
    }

    @Override
    public void onExit(boolean isShort) {
        // Delegates with exit code 0.
        onExit(isShort, 0);
    }

    @Override
    public void onExit(boolean isShort, int exitCode) {
        // Stops local audio and camera capture and the stream before anything else, then uploads
        // session stats using the latest bitrate, fps and delay.
        LoggerDebug.i(TAG, "退出云手机控制");
        MediaHelper.resetStatus();
        MediaHelper.stopAudioRecord();
        cameraDestory();
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.stopPlay();
        }
        //关闭通道时上传前台
        PadNetWorkBuiredManager.getInstance().buired(System.currentTimeMillis() - payTime, mPadCode,
                 mBitrate, mFps, netDelay, mDeviceControllerManager != null ?
                        mDeviceControllerManager.getVersion()
                        :"");
        //云机退出时判断，是否是845PCB23设备，是则备份截图
        if(mCurrentPad != null && mCurrentPad.getPadEntity() != null && PadStatusManager.
                is845PCB23Pad(mCurrentPad.getPadEntity().getShowSnapshotType()) && exitCode !=
                10){
            SnapShotBackupHelper.Companion.backupSnapShot(mCurrentPad.getPadEntity().getPadId());
        }

        try {
            // Both managers receive getRemaidTime() measured at exit; the questionnaire also gets
            // whether the pad is free and its ID.
            AppStoreRatingManager.getInstance().setPlayTime(getRemaidTime());
            UserQuestionnaireManager.getInstance().just(isFreePad(), getRemaidTime(), getPadId());
            if(mCurrentPad != null && mCurrentPad.getPadEntity() != null &&
                    PadStatusManager.isShowPadRelaceGuid(mCurrentPad.getPadEntity().getChangeBootState())){
                // When the replace guide applies, result 34 is set and a dialog is shown instead
                // of finishing: confirm opens ReplacePadActivity on the top activity, cancel
                // finishes this one.
                getActivity().setResult(34);
                PadPlayDialogHelper.INSTANCE.showPadPlayDialog(getActivity(), exitCode, new PadPlayDialogHelper.OnPadPlayDialogListener() {
                    @Override
                    public void onConfirm(int exitCode) {
                        PadEntity padEntity = mCurrentPad.getPadEntity();
                        ReplacePadActivity.Companion.startActivity(ActivityStackManager.getInstance().topActivity(),
                                ChoosePadInfoCreate.INSTANCE.create(padEntity, 1));
                    }

                    @Override
                    public void onCancel() {
                        getActivity().finish();
                    }
                });
            }else {
                getActivity().finish();
            }
        } catch (Exception e) {
            // Any exception here still finishes the activity when the fragment is attached, so a
            // failed rating or dialog step does not leave the user on a stopped stream.
            LoggerDebug.e("error:" + e);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClipboard(boolean isShort) {
        if (mDeviceControllerManager != null) {
            // A toolbar press anchors the clipboard dialog to baseLine; other calls anchor it to
            // the player view, and the last argument is the inverse of isShort.
            mDeviceControllerManager.clipboardDialog(getActivity(), this, isShort ? baseLine : playerView, !isShort);
        }
    }

    @Override
    public void onControllerModel(boolean isProMode) {
        // Applies the mode first, then saves it under the same key initControllerModel reads.
        controllerModel(isProMode);
        SpCache.getInstance(getContext().getApplicationContext()).put("device_controller_model", isProMode);
    }

    @Override
    public void onPlayInfo(String info) {
        LoggUtils.e("SwPlayFragment", "onPlayInfo: " + info);
        // Expects downRate, videoFps and delayTime in the JSON; each Long from fastjson is unboxed
        // into a primitive, so all three keys must be present.
        JSONObject jsonObject = JSONObject.parseObject(info);
        long kbpsSpeed = jsonObject.getLong("downRate");
        long fpsSpeed = jsonObject.getLong("videoFps");
        long delayTime =  jsonObject.getLong("delayTime");
        this.mBitrate = kbpsSpeed;
        this.mFps = fpsSpeed;
        this.netDelay = delayTime;
        // A download rate of at least 100 counts as playing: 80 keeps the spinner, 150 hides it
        // and reports the first frame once.
        if(kbpsSpeed >= 100){
            shutDownLoading();

            firstFrameBuired();
        }

        // Runs on every stats update, whatever the rate, so the delay indicator and lag timers
        // keep moving while loading.
        setNetWorkDelayTime(jsonObject);
    }

    private void firstFrameBuired() {
        // The flag makes this a one-time event even though onPlayInfo calls it on every sample
        // above the threshold.
        if(isFirst){
            isFirst = false;
            Map<String, String> args = new HashMap<>();
            args.put("delay", String.valueOf(getRemaidTime()));
            //通用埋点参数
            setCommonPadInfoBuired(args);
            BuiredLogUploadHelper.logEvent("control",
                    "play","first_fram",
                    "CloudPhonePlay",args);
        }
    }

    @Override
    public void onDisconnected(int code) {
        // In floating mode, code 196613 is shown inside the floating window as failure 1 and is
        // not sent to PlayErrortHandler; any other case posts play status "3" with the code and
        // lets PlayErrortHandler react. The fail event is logged on both paths.
        if (mIsFloatWindowStatus && code == 196613) {
            if (mPlayFloatWindowLayout != null) {
                mPlayFloatWindowLayout.palyFail(1);
            }
        } else {
            padPlayHelper.postPlayNum(getActivity(), mPadCode, "3", code + "", "");
            PlayErrortHandler.handlerError(this, code);

        }
        onConnectFail(code,"");
    }

    @Override
    public void onVideo(int isOpen) {
        // A value of 1 opens the back camera, since openCamer gets false for front; any other
        // value stops capture.
        if (isOpen == 1) {
            openCamer(false, isOpen);
        } else {
            cameraDestory();
        }
    }

    @Override
    public void onAudio(int isOpen) {
        // Nothing happens unless the "isShowRecode" preference is true (default false); apart from
        // the log, the request is ignored.
        boolean isShowRecode = SpCache.getInstance(mContext).get("isShowRecode", false);
        if (isShowRecode) {
            if (isOpen == 1) {
                isFinish = false;
                openAudio();
            } else {
                MediaHelper.resetStatus();
                MediaHelper.stopAudioRecord();
                isFinish = true;
            }
        }
        LoggUtils.i("音频：" + isOpen);
    }

    public void openAudio() {
        // isFinish goes false before recording starts and back to true when a frame is delivered,
        // so onPause does not end the session during that window.
        isFinish = false;
        if (PermissionManager.instance().isGrant(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            MediaHelper.checkPermissionThenRecord(getActivity(), this, new AudioFrameDataListener() {
                @Override
                public void onAudioRecordData(byte[] audioData, int bufferReadResult) {
                    if (mDeviceControllerManager != null) {
                        mDeviceControllerManager.senAudioData(bufferReadResult, audioData);
                    }
                    isFinish = true;
                }
            }, mPadCode);
        } else {
            // Without the microphone permission a tip dialog appears first; continuing starts
            // recording, declining stops capture and restores isFinish.
            PermissionTipManager.getInstance().onPermissionTip(getActivity(),
                    getResources().getString(R.string.basecomp_permission_auto_title),
                    getResources().getString(R.string.basecomp_permission_auto_for_pad_tip), new PermissionTipManager.OnPermissionTipListener() {
                        @Override
                        public void onContinue(boolean flag) {
                            if (flag) {
                                MediaHelper.checkPermissionThenRecord(getActivity(), SwPlayFragment.this, new AudioFrameDataListener() {
                                    @Override
                                    public void onAudioRecordData(byte[] audioData, int bufferReadResult) {
                                        if (mDeviceControllerManager != null) {
                                            mDeviceControllerManager.senAudioData(bufferReadResult, audioData);
                                        }
                                        isFinish = true;
                                    }
                                }, mPadCode);
                            } else {
                                MediaHelper.resetStatus();
                                MediaHelper.stopAudioRecord();
                                isFinish = true;
                            }
                        }
                    });
        }

    }

    public void openCamer(boolean isFrontcamera, int isOpen) {
        // Both branches apply the same rule: isOpen 1 picks the front or back camera, anything
        // else closes it; without the camera permission the tip dialog runs first, and declining
        // closes the camera.
        if (!PermissionManager.instance().isGrant(getActivity(), Manifest.permission.CAMERA)) {
            PermissionTipManager.getInstance().onPermissionTip(getActivity(),
                    getResources().getString(R.string.basecomp_permission_camer_title),
                    getResources().getString(R.string.basecomp_permission_camer_for_pad_tip), new PermissionTipManager.OnPermissionTipListener() {

                        @Override
                        public void onContinue(boolean flag) {
                            if (flag) {
                                if (isOpen == 1) {
                                    if (isFrontcamera) {
                                        onFrontCamera(isOpen);
                                    } else {
                                        onBackCamera(isOpen);
                                    }
                                } else {
                                    onCloseCamera();
                                }
                            } else {
                                onCloseCamera();
                            }
                        }
                    });
        } else {
            if (isOpen == 1) {
                if (isFrontcamera) {
                    onFrontCamera(isOpen);
                } else {
                    onBackCamera(isOpen);
                }
            } else {
                onCloseCamera();
            }
        }


    }

    @Override
    public void onPlayError(int code) {
        // Same routing as onDisconnected, but the floating window shows failure 2 and the event is
        // logged through onPlayFail.
        if (mIsFloatWindowStatus && code == 196613) {
            if (mPlayFloatWindowLayout != null) {
                mPlayFloatWindowLayout.palyFail(2);
            }
        } else {
            padPlayHelper.postPlayNum(getActivity(), mPadCode, "3", code + "", "");
            PlayErrortHandler.handlerError(this, code);
        }
        onPlayFail(code,"");
    }

    private SensorManager mSensorManager;
    private OrientationListener mOrientationListener;

    public void initDirectionSensor() {
        // Maps reported rotations to dialog and popup rotations: 8 to 3, 1 to 0, 9 to 2, 0 to 1;
        // the raw value is also stored in the static current rotation. Other values change
        // nothing.
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mOrientationListener = new OrientationListener(new OrientationListener.OnOrientationChangeListener() {
            @Override
            public void orientationChanged(int rotation) {
                RLog.d("屏幕方向" + rotation);
                switch (rotation) {
                    case 8:
                        RLog.d("另一个方向的横屏 8   " + rotation);
                        BriviTor.currentRotation = 8;
                        if (mDeviceMenuDialog != null) {
                            mDeviceMenuDialog.setDialogRotation(3);
                        }
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.updatePopup(3);
                        }
                        break;
                    case 1:
                        RLog.d("竖屏 1  " + rotation);
                        BriviTor.currentRotation = 1;
                        if (mDeviceMenuDialog != null) {
                            mDeviceMenuDialog.setDialogRotation(0);
                        }
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.updatePopup(0);
                        }

                        break;
                    case 9:
                        RLog.d("另一个方向的竖屏（倒拿手机）9   " + rotation);
                        BriviTor.currentRotation = 9;
                        if (mDeviceMenuDialog != null) {
                            mDeviceMenuDialog.setDialogRotation(2);
                        }
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.updatePopup(2);
                        }
                        break;
                    case 0:
                        RLog.d("横屏 0  " + rotation);
                        BriviTor.currentRotation = 0;
                        if (mDeviceMenuDialog != null) {
                            mDeviceMenuDialog.setDialogRotation(1);
                        }
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.updatePopup(1);
                        }

                        break;

                }

            }
        }, mContext);
        // Registration failures are logged and leave rotation tracking off; onDestroy unregisters
        // the listener.
        try {
            mSensorManager.registerListener(mOrientationListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
    }

    /**
     * Delay bands: 999 ms or more is shown as "999ms" in red; 200–998 ms is shown as the value in
     * amber; 0–199 ms is shown as the value in green. A negative delay falls to the last branch
     * and is shown as "0ms" in green. WiFi or mobile only chooses which icon set is used.
     */
    public void setNetWorkDelayTime(JSONObject jsonObject) {
        long delayTime = jsonObject.getLong("delayTime");
        long videoFps = jsonObject.getLong("videoFps");
        // The lag check gets the raw delay and fps before any capping for display.
        showLagDialog(delayTime, videoFps);
        // delay value shown on screen
        long showDelayTime = 999;
        int color = 0;
        int resNetworkStatusTips = 0;
        int resDragImagView = 0;
        if (delayTime >= 999) {
            if (NetworkUtils.isWifi(getContext())) {
                resNetworkStatusTips = R.drawable.wifi_net_tips_c;
                resDragImagView = R.drawable.wifi_network_c;
            } else {
                resNetworkStatusTips = R.drawable.mobile_net_tips_c;
                resDragImagView = R.drawable.mobile_network_c;
            }
            color = R.color.color_C84736;
        } else if (delayTime >= 200 && delayTime < 999) {
            if (NetworkUtils.isWifi(getContext())) {
                resNetworkStatusTips = R.drawable.wifi_net_tips_z;
                resDragImagView = R.drawable.wifi_network_z;
            } else {
                resNetworkStatusTips = R.drawable.mobile_net_tips_z;
                resDragImagView = R.drawable.mobile_network_z;
            }
            color = R.color.color_FFA827;
            showDelayTime = delayTime;
        } else if (delayTime >= 0 && delayTime < 200) {
            if (NetworkUtils.isWifi(getContext())) {
                resDragImagView = R.drawable.wifi_network_h;
                resNetworkStatusTips = R.drawable.wifi_net_tips_h;
            } else {
                resDragImagView = R.drawable.mobile_network_h;
                resNetworkStatusTips = R.drawable.mobile_net_tips_h;
            }
            color = R.color.color_24C7AE;
            showDelayTime = delayTime;
        } else {
            if (NetworkUtils.isWifi(getContext())) {
                resDragImagView = R.drawable.wifi_network_h;
                resNetworkStatusTips = R.drawable.wifi_net_tips_h;
            } else {
                resDragImagView = R.drawable.mobile_network_h;
                resNetworkStatusTips = R.drawable.mobile_net_tips_h;
            }
            color = R.color.color_24C7AE;
            showDelayTime = 0;
        }
        // The same color, capped delay and status icon go to the toolbar and, if it exists, the
        // menu dialog; the drag icon gets its own image set.
        mNetworkDelayTimeProTv.setTextColor(getResources().getColor(color));
        mNetworkDelayTimeProTv.setText(showDelayTime + "ms");
        mNetworkStatusProImv.setImageResource(resNetworkStatusTips);
        dragImagview.setImageResource(resDragImagView);
        if (mDeviceMenuDialog != null) {
            mDeviceMenuDialog.setNetWorkStatus(getContext(), color, showDelayTime, resNetworkStatusTips);
        }
        // The speed report gets the capped value while the analytics manager gets the raw one: for
        // 1500 ms, 999 and 1500.
        PadNetworkReportHelper.computerSpeed(showDelayTime,mBitrate,mFps,
                mDeviceControllerManager != null ? mDeviceControllerManager.getVersion() : "");
        PadNetWorkBuiredManager.getInstance().add(delayTime, videoFps);
    }

    private void showLagDialog(long networkDelay, long fps) {
        LoggUtils.d("SwPlayFragment", "showLagDialog delayTime : "+ networkDelay + " videoFps : " + fps);
        // A zero delay or zero fps is treated as no sample, so neither timer changes.
        if(networkDelay == 0 || fps == 0){
            return;
        }
        if (mIsFloatWindowStatus) {
            // While floating, both streak starts move to now, so any streak already running
            // restarts from this sample once the window closes.
            networkLagStartTime = System.currentTimeMillis();
            videoFpsLagStartTime = System.currentTimeMillis();
            return;
        }

        //云机播放延迟过高时的提示框
        handleNetworkKaRemind(networkDelay);


        //云机播放频率过低时的提示框
        handleFpsKaRemind(fps);


    }

    private void handleFpsKaRemind(long fps) {
        // Thresholds come from stored settings, defaulting to 10 seconds and 5 fps.
        int fpsKaRemindThresholdDuration = SPCacheManager.getInstance().getInt("sp_key_fps_ka_remind_threshold_duration", 10);
        int fpsKaRemindThresholdFps = SPCacheManager.getInstance().getInt("sp_key_fps_ka_remind_threshold_fps", 5);
        LoggUtils.d("SwPlayFragment", "showLagDialog fpsKaRemindThresholdDuration : "+ fpsKaRemindThresholdDuration + " fpsKaRemindThresholdFps : " + fpsKaRemindThresholdFps);
        // A sample below the fps limit starts or continues a streak only while the dialog may
        // still be shown; any other sample resets the streak to 0.
        if(fps < fpsKaRemindThresholdFps && VideoFpsLagDialog.Companion.isMaybeShowVideoFpsLagDialog()){
            if(videoFpsLagStartTime == 0){
                videoFpsLagStartTime = System.currentTimeMillis();
            }else {
                // The long multiply keeps the duration in milliseconds: with the default 10, the
                // dialog is queued on the first low sample more than 10000 ms after the streak
                // began. The start time is not reset here, so later low samples queue it again.
                if((System.currentTimeMillis() - videoFpsLagStartTime) > fpsKaRemindThresholdDuration*1000L){
                    DialogTaskBuilder dialogTaskBuilder = new DialogTaskBuilder()
                            .clazz(VideoFpsLagDialog.class)
                            .priority(Priority.NORMAL.getValue())
                            .scene(GlobalScene.class)
                            .showInterceptor(commonDialog -> !VideoFpsLagDialog.Companion.isMaybeShowVideoFpsLagDialog()
                                    || !LifeCycleChecker.isFragmentSurvival(this) || mIsFloatWindowStatus)
                            .viewClick(v -> {
                                // Reboot sets result 1000006 with the pad code under
                                // "reboot_pad_code", clears isFinish so the later onPause does not
                                // exit again, and exits.
                                if(v.getId() == R.id.tv_reboot_warn){
                                    if(getActivity() != null && mCurrentPad != null && mCurrentPad.getPadEntity() != null){
                                        //跳转到云设备列表，断开播放，并且进行重启该设备，刷新设备列表
                                        Intent mIntent = new Intent();
                                        mIntent.putExtra("reboot_pad_code", mCurrentPad.getPadEntity().getPadCode());
                                        getActivity().setResult(1000006, mIntent);
                                        isFinish = false;
                                        onExit(true);
                                    }
                                }else if (v.getId() == R.id.tv_upgrade_device){
                                    if(mCurrentPad != null && mCurrentPad.getPadEntity() != null){
                                        PadEntity mPadDataBean = mCurrentPad.getPadEntity();
                                        // 弹出更新&重装提示框
                                        ARouter.getInstance().build("/pad_layer/update")
                                                .withString("padCode", mPadDataBean.getPadCode())
                                                .withString("classifyValue", mPadDataBean.getPadClassify())
                                                .navigation();
                                    }
                                    if(mIsFloatWindowStatus || !isFinish){
                                        onExit(true);
                                    }
                                }else if (v.getId() == R.id.tv_contract_customer_service){
                                    ARouter.getInstance().build("/customer_layer/customer_center")
                                            .navigation();
                                    if(mIsFloatWindowStatus || !isFinish){
                                        onExit(true);
                                    }
                                }
                            })
                            .build();
                    BriviTorDialogManager.INSTANCE.enqueue(dialogTaskBuilder);
                }
            }
        }else {
            videoFpsLagStartTime = 0;
        }
    }

    private void handleNetworkKaRemind(long networkDelay) {
        // Defaults are 8 seconds and 500 ms, and the comparison is strict: 500 ms does not start a
        // streak, 501 ms does.
        int networkKaRemindThresholdDuration = SPCacheManager.getInstance().getInt("sp_key_network_ka_remind_threshold_duration", 8);
        int networkKaRemindThresholdDelay = SPCacheManager.getInstance().getInt("sp_key_network_ka_remind_threshold_delay", 500);
        LoggUtils.d("SwPlayFragment", "showLagDialog networkKaRemindThresholdDuration : "+ networkKaRemindThresholdDuration + " networkKaRemindThresholdDelay : " + networkKaRemindThresholdDelay);
        //如果超过阈值并且允许弹窗
        if(networkDelay > networkKaRemindThresholdDelay && NetworkLagDialog.Companion.isMaybeShowNetworkLagDialog()){
            if(networkLagStartTime == 0){
                networkLagStartTime = System.currentTimeMillis();
            }else {
                // Beyond the duration the dialog is queued with HIGH priority, above the fps
                // dialog's NORMAL; the streak is not reset, so later slow samples queue it again.
                if((System.currentTimeMillis() - networkLagStartTime) > networkKaRemindThresholdDuration*1000L){
                    DialogTaskBuilder dialogTaskBuilder = new DialogTaskBuilder()
                            .clazz(NetworkLagDialog.class)
                            .priority(Priority.HIGH.getValue())
                            .scene(GlobalScene.class)
                            .showInterceptor(commonDialog -> !NetworkLagDialog.Companion.isMaybeShowNetworkLagDialog()
                                    || !LifeCycleChecker.isFragmentSurvival(this) || mIsFloatWindowStatus)
                            .build();
                    BriviTorDialogManager.INSTANCE.enqueue(dialogTaskBuilder);
                }
            }
        }else {
            networkLagStartTime = 0;
        }
    }

    public boolean checkSoundSetting() {
        // Passes the sound check to SoundHelper; the volume buttons use the result to choose
        // between changing volume and showing a warning.
        return SoundHelper.checkSoundSetting(getContext());
    }

    @Override
    public void frameCallback(int cameraPosition, byte[] data) {
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.senVideoData(cameraPosition, data);
        }

    }

    /**
     * Stops the accelerometer controller and the video recorder; used on exit, on camera close and
     * when the remote side turns video off.
     */
    public void cameraDestory() {
        AccSensorControler.getInstance(getContext().getApplicationContext()).onStop();
        NewMediaHelper.stopVideoRecord();

    }


    @Override
    public void deviceDispatchTouchEvent(MotionEvent event) {
        // A second finger going down stores the spacing; later moves with two or more pointers
        // zoom the local camera in or out depending on the change in spacing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                cameraZoomOperator.setOldDist(cameraZoomOperator.getFingerSpacing(event));
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (cameraZoomOperator != null) {
                        if (cameraZoomOperator.zoom(event)) {
                            cameraZoomOperator.handleZoom(true, cameraDataUtils.getCamera());
                        } else {
                            cameraZoomOperator.handleZoom(false, cameraDataUtils.getCamera());
                        }
                    }
                }
                break;


        }
    }

    public void onKeyDowm(int keyCode, KeyEvent event) {
        // Only the two volume keys are forwarded to the remote device; other key codes are
        // ignored, and nothing is returned to the caller.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                LoggUtils.i("ke_dowm_log", "加：" + keyCode);
                if (mDeviceControllerManager != null) {
                    mDeviceControllerManager.onVolumeUp();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                LoggUtils.i("ke_dowm_log", "减：" + keyCode);
                if (mDeviceControllerManager != null) {
                    mDeviceControllerManager.onVolumeDown();
                }
                break;

        }
    }


    private void showSelectQulityDialog() {
        if (mPicQualityDialog == null) {
            // The first call builds the dialog around mPicQualityView with 0.85 alpha and dim;
            // later calls reuse it.
            mPicQualityDialog = new CommonDialog.Builder(mContext)
                    .setContentView(mPicQualityView)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .create();
            WindowManager.LayoutParams lp = mPicQualityDialog.getWindow().getAttributes();
            lp.alpha = 0.85f;
            lp.dimAmount = 0.85f;
            mPicQualityDialog.getWindow().setAttributes(lp);
            mPicQualityDialog.show();
        } else {
            mPicQualityDialog.show();
        }
    }

    void doSelectedPicQuality(View v) {
        // Maps auto to 4, 720P to 0, 480P to 1, 360P to 2 and 240P to 3, the same codes
        // quailtyStatusChange reads.
        int id = v.getId();
        switch (id) {
            case R.id.tv_auto:
                onVideoQuailty(4, true);
                mSelectQulity.setText(R.string.auto);
                break;
            case R.id.tv_720p:
                onVideoQuailty(0, true);
                mSelectQulity.setText(R.string.p720);
                break;
            case R.id.tv_480p:
                onVideoQuailty(1, true);
                mSelectQulity.setText(R.string.p480);
                break;
            case R.id.tv_360p:
                onVideoQuailty(2, true);
                mSelectQulity.setText(R.string.p360);
                break;
            case R.id.tv_240p:
                onVideoQuailty(3, true);
                mSelectQulity.setText(R.string.p240);
                break;
        }
        // All five labels are cleared before the tapped view is selected, because onVideoQuailty
        // has already moved the highlight through mQuailtyTip.
        mPicQualityAuto.setSelected(false);
        mPicQuailty720P.setSelected(false);
        mPicQuality480P.setSelected(false);
        mPicQuailty360P.setSelected(false);
        mPicQuailty240P.setSelected(false);

        v.setSelected(true);

        // Hides the dialog 500 ms later so the new selection shows briefly; the Handler posts to
        // the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPicQualityDialog.hide();

            }
        }, 500);
    }

    /**
     * EasyFloat callbacks this fragment leaves empty; window position is saved by floatBackToPlay
     * and onFloatWinClose instead.
     */
    @Override
    public void show(View view) {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void createdResult(boolean isCreated, String msg, View view) {

    }

    @Override
    public void drag(View view, MotionEvent motionEvent) {

    }

    @Override
    public void dragEnd(View view) {

    }

    @Override
    public void hide(View view) {
    }

    @Override
    protected void loadData() {
        // Marks that the play screen may be shown from the floating window; floatBackToPlay clears
        // it.
        super.loadData();
        isShowPlayFromFloatWin = true;
    }

    @Override
    public void onClick(View v) {
        // When IP-limited, only the full-screen, drag icon, exit, back arrow and contact controls
        // still respond.
        switch (v.getId()) {
            case R.id.tv_auto:
                if (!isIPLimitPlay()) {
                    doSelectedPicQuality(v);
                }
                break;
            case R.id.tv_720p:
                if (!isIPLimitPlay()) {
                    doSelectedPicQuality(v);
                }
                break;
            case R.id.tv_480p:
                if (!isIPLimitPlay()) {
                    doSelectedPicQuality(v);
                }
                break;
            case R.id.tv_360p:
                if (!isIPLimitPlay()) {
                    doSelectedPicQuality(v);
                }
                break;
            case R.id.tv_240p:
                if (!isIPLimitPlay()) {
                    doSelectedPicQuality(v);
                }
                break;
            case R.id.rl_full_screen:
                // Switches to simple mode and saves it.
                onControllerModel(false);
                break;
            case R.id.dragimagview:
                if (mDeviceMenuDialog == null) {
                    mDeviceMenuDialog = new DeviceMenuDialog();
                }
                // Re-initialised on every tap with this fragment as listener and current pad code,
                // so a pad switch is picked up.
                mDeviceMenuDialog.initPopMenu( getActivity(),this, mPadCode, this);
                mDeviceMenuDialog.showPopMenu(getContext());
                break;
            case R.id.rl_clipboard:
                if (!isIPLimitPlay()) {
                    onClipboard(true);
                }
                break;
            case R.id.rl_xuanfun:
                if (!isIPLimitPlay()) {
                    playFloatWindow();
                }
                break;
            case R.id.rl_quite:
                // The toolbar exit passes isShort true and the back arrow false; both use exit
                // code 0.
                onExit(true, 0);
                break;
            case R.id.rl_sound_add:
                if (!isIPLimitPlay()) {
                    // If the sound check fails, the warning dialog appears instead, and its
                    // callback sets isFinish false when the dialog is closed and true otherwise,
                    // which decides whether the next onPause ends the session.
                    if (checkSoundSetting()) {
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.onVolumeUp();
                        }
                    } else {
                        SoundHelper.showSoundWarnDialog(this, new SoundDialog.SoundListener() {
                            @Override
                            public void onSound(boolean fromClose) {
                                if (fromClose) {
                                    isFinish = false;
                                } else {
                                    isFinish = true;
                                }
                            }
                        });
                    }
                }


                break;
            case R.id.rl_sound_sub:
                if (!isIPLimitPlay()) {
                    if (checkSoundSetting()) {
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.onVolumeDown();
                        }
                    } else {
                        SoundHelper.showSoundWarnDialog(this, new SoundDialog.SoundListener() {
                            @Override
                            public void onSound(boolean fromClose) {
                                if (fromClose) {
                                    isFinish = false;
                                } else {
                                    isFinish = true;
                                }
                            }
                        });
                    }
                }

                break;
            case R.id.rl_back:
                if (!isIPLimitPlay()) {
                    onBack(true);
                }

                break;
            case R.id.rl_home:
                if (!isIPLimitPlay()) {
                    onHome(true);
                }
                break;
            case R.id.rl_switch:
                if (!isIPLimitPlay()) {
                    onMenu(true);
                }
                break;
            case R.id.iv_back:
                onExit(false, 0);
                break;
            case R.id.tv_select_quality:
            case R.id.layout_set_quailty:
                if (!isIPLimitPlay()) {
                    if (deviceQuailyHelper == null) {
                        deviceQuailyHelper = new DeviceQuailyHelper();
                    }
                    deviceQuailyHelper.show(getContext(), this);
                }
                break;
            case R.id.tv_select_cloud_phone:
            case R.id.layout_switch_pad:
                if (!isIPLimitPlay()) {
                    //直接进行切换状态
                    showSwitchCloudPhoneDialog();
                }
                break;
            case R.id.rl_gps:
                if (!isIPLimitPlay()) {
                    // Opens the map route with this pad code, then leaves the play screen with
                    // code 0.
                    ARouter.getInstance().build("/map_layer/map_home")
                            .withString("padCodes", mPadCode)
                            .navigation();
                    onExit(false, 0);
                }
                break;
            case R.id.contact_tv:
                CustomerServiceJumpManager.jumpToCustomerService(getActivity());
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the stream, then returns from floating mode if active; floatBackToPlay does
        // nothing otherwise.
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.onResume();
        }
        try {
            floatBackToPlay();
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While floating, the stream keeps running in the background; otherwise it is paused, and
        // with isFinish true the session ends with exit code 10, which skips the snapshot backup.
        if (!mIsFloatWindowStatus) {
            if (mDeviceControllerManager != null) {
                mDeviceControllerManager.onPause();
            }
            LoggerDebug.i(TAG, "是否isFinish：" + isFinish);
            if(isFinish){
                onExit(true, 10);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 120 restores isFinish and reapplies the mute state from the current sound
        // setting.
        if (requestCode == 120) {
            isFinish = true;
            if (mDeviceControllerManager != null) {
                mDeviceControllerManager.audioQuiet(SoundHelper.checkSoundSetting(getContext().getApplicationContext()));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases in order: screen listener, stream stop and destroy, exit event, orientation
        // listener, quality helper, keep-alive timer, switch dialog.
        if (screenListener != null) {
            try {
                screenListener.unregisterListener();
            } catch (Exception e) {
                LoggerDebug.e("error:" + e);
            }
        }
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.stopPlay();
            mDeviceControllerManager.onDestory();
        }
        onExitBuired();
        if (mSensorManager != null && mOrientationListener != null) {
            try {
                mSensorManager.unregisterListener(mOrientationListener);
            } catch (Exception e) {
                LoggerDebug.e("error:" + e);
            }
        }
        if (deviceQuailyHelper != null) {
            deviceQuailyHelper.dimiss();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (mSwitchCloudPhoneDialog != null) {
            mSwitchCloudPhoneDialog.dismiss();
        }
    }

    @PermissionCheck(Manifest.permission.CAMERA)
    @BuriedTrace(action = "func",category = "control",
            label = "camera",scrren = "CloudPhonePlay")
    public void onOpenCamera(int cameraposition) {
        LoggUtils.i("NewMediaHelper", "开始调用");
        // Position 0 is requested by onBackCamera and 1 by onFrontCamera; the manager is used
        // without a null check, so it must exist.
        NewMediaHelper.startVideo(getActivity(), this, mDeviceControllerManager.getPlayer(),
                mSurfaceView, mPadCode, cameraposition);
        LoggUtils.i("NewMediaHelper", "掉起了");
    }

    @PermissionCheck(Manifest.permission.CAMERA)
    public void onBackCamera(int cameraposition) {
        // A value of 1 opens camera position 0; any other value stops capture.
        if (cameraposition == 1) {
            onOpenCamera(0);
        } else {
            LoggUtils.i("NewMediaHelper", "关闭");
            cameraDestory();
        }
    }

    @PermissionCheck(Manifest.permission.CAMERA)
    public void onFrontCamera(int cameraposition) {
        // A value of 1 opens camera position 1; any other value closes the camera.
        if (cameraposition == 1) {
            onOpenCamera(1);
        } else {
            onCloseCamera();
        }

    }

    public void onCloseCamera() {
        LoggUtils.i("NewMediaHelper", "关闭");
        cameraDestory();
    }

    @Override
    public void onConfigSuccessed(JSONObject jsonObject) {
        // Requires a resultInfo object; a switch of "1" asks the presenter whether floating
        // windows are allowed for this pad, and the answer arrives in getSuspensionWindowsSuccess.
        JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");
        mSuspensionWindowSwitch = resultInfo.getString("suspensionWindowSwitch");
        if (!StringUtil.isEmpty(mSuspensionWindowSwitch)) {
            if ("1".equals(mSuspensionWindowSwitch)) {
                playPresenter = new PlayPresenterImpl(this);
                playPresenter.getSuspensionWindows(mCurrentPad.getPadEntity());
            }
        }
    }

    @BuriedTrace(action = "func",category = "control",
            label = "PiP",scrren = "CloudPhonePlay")
    public void playFloatWindow() {
        // With overlay permission the task moves to the back and the window is built; otherwise a
        // tip dialog comes first, and once the permission request returns the same steps run
        // without branching on isOpen.
        if (PermissionUtils.checkPermission(getContext())) {
            getActivity().moveTaskToBack(true);
            configureEasyFloat();
        } else {
            PermissionTipManager.getInstance().onPermissionTip(getActivity(),
                    getResources().getString(R.string.basecomp_permission_float_windown_title),
                    getResources().getString(R.string.basecomp_permission_float_windown_for_pad_tip),
                    new PermissionTipManager.OnPermissionTipListener() {
                        @Override
                        public void onContinue(boolean flag) {
                            if (flag) {
                                PermissionUtils.requestPermission(getActivity(), new OnPermissionResult() {
                                    @Override
                                    public void permissionResult(boolean isOpen) {
                                        getActivity().moveTaskToBack(true);
                                        configureEasyFloat();
                                    }
                                });

                            }
                        }
                    });
        }
    }

    public void configureEasyFloat() {
        try {
            // Removes any previous app float so a single window exists before the flag is set.
            EasyFloat.dismissAppFloat();
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
        mIsFloatWindowStatus = true;
        //添加一个定时器进行保活

        mHandler = new Handler();
        // Re-posts itself every 60 s (1000 * 60 = 60000 ms) and calls keepLive each time, until
        // floatBackToPlay or onDestroy removes it.
        mRunnable = new Runnable() {
            Boolean isVolumUp = true;

            @Override
            public void run() {
                LoggUtils.i("保活");
                if (mDeviceControllerManager != null) {
                    mDeviceControllerManager.keepLive();
                }

                mHandler.postDelayed(this, 1000 * 60);
            }
        };
        // The first keep-alive fires 60 s after entering floating mode.
        mHandler.postDelayed(mRunnable, 1000 * 60);
        boolean isFloatWin = SpCache.getInstance(getContext().getApplicationContext()).get("float_win_set", false);
        int mLocalX = SpCache.getInstance(getContext().getApplicationContext()).getInt("float_win_local_x", 0);
        int mLocalY = SpCache.getInstance(getContext().getApplicationContext()).getInt("float_win_local_Y", 0);
        // A saved position is used only when "float_win_set" is true; otherwise the window is
        // centred.
        if (isFloatWin) {
            floatWinLocation(mLocalX, mLocalY);
        } else {
            floatWinCenter();
        }
    }

    public void floatWinCenter() {
        // Shows the window at all times, inflates float_custom_ii, captures rlContent, and
        // restarts the stream into it through connectFloat; floatWinLocation does the same at a
        // saved position.
        EasyFloat.with(getActivity()).setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.DEFAULT)
                .setGravity(Gravity.CENTER)
                .setAnimator(new DefaultAnimator())
                .setAppFloatAnimator(new AppFloatDefaultAnimator())
                .setLayout(R.layout.float_custom_ii, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        mPlayFloatWindowLayout = view.findViewById(R.id.rlContent);
                        connectFloat();
                    }
                })
                .registerCallbacks(this)
                .show();
    }

    public void floatWinLocation(int x, int y) {
        EasyFloat.with(getActivity()).setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.DEFAULT)
                .setLocation(x, y)
                .setAnimator(new DefaultAnimator())
                .setAppFloatAnimator(new AppFloatDefaultAnimator())
                .setLayout(R.layout.float_custom_ii, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        mPlayFloatWindowLayout = view.findViewById(R.id.rlContent);
                        connectFloat();
                    }
                })
                .registerCallbacks(this)
                .show();
    }

    private void floatBackToPlay() {
        // The guard makes repeated calls from onResume and the screen listener harmless once
        // floating has ended.
        if (!mIsFloatWindowStatus) {
            return;
        }
        mIsFloatWindowStatus = false;
        mHandler.removeCallbacks(mRunnable);
        //返回app的时候进行通道切换
        View appFloatView = EasyFloat.getAppFloatView();
        if (appFloatView != null) {
            int[] location = new int[2];
            appFloatView.getLocationOnScreen(location);
            int mLocalX = location[0];
            int mLocalY = location[1];
            SpCache.getInstance(getContext().getApplicationContext()).putInt("float_win_local_x", mLocalX);
            SpCache.getInstance(getContext().getApplicationContext()).putInt("float_win_local_Y", mLocalY);
            LoggUtils.i("悬浮窗位置2：" + mLocalX + "    " + mLocalY);
        }
        floatDimiss();
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.stopPlay();
        }
        isShowPlayFromFloatWin = false;
        // The play screen is relaunched through the play route with request code 10 for the
        // current pad; if the pad cannot be loaded, the floating window is dismissed and no
        // relaunch happens.
        PadDataManager.getInstance().getSinglePadWithControlEntity(mPadCode, new OnPadControllerListener() {
            @Override
            public void onPadWithControllers(List<PadWithControlEntity> list) {

            }

            @Override
            public void onPadWithController(PadWithControlEntity padWithControlEntity) {
                try {
                    if (padWithControlEntity != null) {
                        PadEntity padEntity = padWithControlEntity.getPadEntity();
                        if (padEntity != null) {
                            // The activity is finished before navigation, which still uses it as
                            // the launching context.
                            getActivity().finish();
                            ARouter.getInstance().build("/app_layer/play")
                                    .withString("padCode", padEntity.getPadCode())
                                    .navigation(getActivity(), 10);
                        }
                    } else {
                        floatDimiss();
                    }
                } catch (Exception e) {
                    LoggerDebug.i(e.toString());
                    floatDimiss();
                }
            }

            @Override
            public void onPadWithControllerFail(int errCode, String errMessage) {
                floatDimiss();
            }
        });
    }

    @Override
    public void onConfigFinish(JSONObject jsonObject) {

    }

    @Override
    public void onConfigFali(JSONObject jsonObject) {

    }

    @Override
    public void onConfigError(int errrCode, String errMessage) {

    }

    @Override
    public void getSuspensionWindowsFail(int errrCode, String errMessage) {

    }

    @Override
    public void getSuspensionWindowsSuccess(JSONObject jsonObject) {
        JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");
        String suspensionWindowSwitch = resultInfo.getString("suspensionWindowSwitch");
        // Shows the button and its divider only for "1"; any other value, including empty, hides
        // both.
        if (!StringUtil.isEmpty(suspensionWindowSwitch) && "1".equals(suspensionWindowSwitch)) {
            mFloatWindowLayout.setVisibility(View.VISIBLE);
            mFloatWindowLine.setVisibility(View.VISIBLE);
        } else {
            mFloatWindowLayout.setVisibility(View.GONE);
            mFloatWindowLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSuspensionWindowsErrorCode(JSONObject jsonObject) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void onFloatWinClose() {
        // Saves the window position like floatBackToPlay, then dismisses the window and exits with
        // code 0.
        View appFloatView = EasyFloat.getAppFloatView();
        if (appFloatView != null) {
            int[] location = new int[2];
            appFloatView.getLocationOnScreen(location);
            int mLocalX = location[0];
            int mLocalY = location[1];
            SpCache.getInstance(getContext().getApplicationContext())
                    .putInt("float_win_local_x", mLocalX);
            SpCache.getInstance(getContext().getApplicationContext())
                    .putInt("float_win_local_Y", mLocalY);
            LoggUtils.i("悬浮窗位置2：" + mLocalX + "    " + mLocalY);
        }
        try {
            EasyFloat.dismissAppFloat();
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
        onExit(true);
    }

    @Override
    public void onFloatWinBack() {
        LoggerDebug.i(TAG, "返回app");
        floatBackToPlay();
    }


    @Override
    public void onFloatSound(boolean open) {
        // Opening sound unmutes the stream and closing it mutes; nothing happens without a
        // manager.
        if (mDeviceControllerManager == null) {
            return;
        }
        if (open) {
            mDeviceControllerManager.audioQuiet(false);
        } else {
            mDeviceControllerManager.audioQuiet(true);
        }

    }

    @Override
    public void onDirect(boolean isVertical) {
        // True sets orientation 2 and false sets 1, each through an annotated method so the change
        // is tracked.
        if (mDeviceControllerManager != null) {
            if (isVertical) {
                setHScreenAction();
            } else {
                setVScreenAction();
            }
        }
    }

    @BuriedTrace(action = "func",category = "control",
            label = "landscape",scrren = "CloudPhonePlay")
    private void setHScreenAction() {
        mDeviceControllerManager.setPlayerViewOrientation(2);
    }

    @BuriedTrace(action = "func",category = "control",
            label = "portrait",scrren = "CloudPhonePlay")
    private void setVScreenAction() {
        mDeviceControllerManager.setPlayerViewOrientation(1);
    }


    @Override
    public void onRestartConnect() {
        // Restarting uses the same path as the first connect, so the lookup and SDK init are
        // repeated.
        connectFloat();
    }

    public void floatDimiss() {
        // Dismissal errors are logged so teardown paths can call this freely.
        try {
            EasyFloat.dismissAppFloat();
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
    }

    public void connectFloat() {
        // Without a captured window layout or a manager the window is dismissed; an empty pad code
        // is read again from the arguments.
        if (mPlayFloatWindowLayout == null || mDeviceControllerManager == null) {
            floatDimiss();
            return;
        }
        if (StringUtil.isEmpty(mPadCode)) {
            mPadCode = getArguments().getString(PAD_CODE);
        }
        PadDataManager.getInstance().getSinglePadWithControlEntity(mPadCode, new OnPadControllerListener() {
            @Override
            public void onPadWithControllers(List<PadWithControlEntity> list) {

            }

            @Override
            public void onPadWithController(PadWithControlEntity padWithControlEntity) {
                LoggerDebug.i(TAG, "悬浮窗1：" + padWithControlEntity);
                if (mDeviceControllerManager == null || padWithControlEntity == null || padWithControlEntity.getPadEntity() == null) {
                    floatDimiss();
                    return;
                }
                LoggerDebug.i(TAG, "悬浮窗2：先停止之前的" + padWithControlEntity);
                // Stops the current stream before initSDK targets the FloatPadLayout inside the
                // window; an init failure dismisses the window.
                mDeviceControllerManager.stopPlay();
                mPlayFloatWindowLayout.setListener(SwPlayFragment.this);
                FloatPadLayout floatPadLayout = mPlayFloatWindowLayout.findViewById(R.id.playview);
                try {
                    LoggerDebug.i(TAG, "悬浮窗3：开始播放" + padWithControlEntity);
                    mDeviceControllerManager.initSDK(getActivity(), padWithControlEntity, floatPadLayout, 2);
                } catch (Exception e) {
                    LoggerDebug.i(TAG, "悬浮窗4：播放失败" + e);
                    floatDimiss();
                }

            }

            @Override
            public void onPadWithControllerFail(int errCode, String errMessage) {
                LoggerDebug.i(TAG, "悬浮窗5：播放失败" + errMessage);
                floatDimiss();
            }
        });
    }

    @Override
    public void touchEvent(View view, MotionEvent motionEvent) {
        // Any touch on the floating window resets its timer.
        if (mPlayFloatWindowLayout != null) {
            mPlayFloatWindowLayout.resetTimer();
        }
    }

    public void onExitBuired() {
        Map<String, String> args = new HashMap<>();
        // Free pads log under "play_free" and others under "play", with getRemaidTime() as the
        // play time.
        args.put("play_time", String.valueOf(getRemaidTime()));

        //通用埋点参数
        setCommonPadInfoBuired(args);
        BuiredLogUploadHelper.logEvent("control",
                isFreePad() ? "play_free" : "play",
                "exit","CloudPhonePlay",args);
    }

    public void onPlaySuccessResultBuired(){
        Map<String, String> args = new HashMap<>();
        args.put("duration", String.valueOf(getRemaidTime()));
        //通用埋点参数
        setCommonPadInfoBuired(args);
        BuiredLogUploadHelper.logEvent("control",
                isFreePad() ? "play_free" : "play",
                "success","CloudPhonePlay",args);
    }

    public void onConnectFail(int code,String msg){
        Map<String, String> args = new HashMap<>();
        args.put("duration", String.valueOf(getRemaidTime()));
        args.put("errcode", String.valueOf(code));
        args.put("msg", msg);
        //通用埋点参数
        setCommonPadInfoBuired(args);
        BuiredLogUploadHelper.logEvent("control",
                isFreePad() ? "play_free" : "play",
                "fail","CloudPhonePlay",args);
    }

    /**
     * Logs under action "control", with the error code itself as the label.
     */
    public void onPlayFail(int code,String msg){
        Map<String, String> args = new HashMap<>();
        args.put("duration", String.valueOf(getRemaidTime()));
        args.put("errcode", String.valueOf(code));
        args.put("msg", msg);
        //通用埋点参数
        setCommonPadInfoBuired(args);
        BuiredLogUploadHelper.logEvent("control",
                "control",
                String.valueOf(code),"CloudPhonePlay",args);
    }


    public boolean isFreePad() {
        // Returns false when no pad or pad entity is loaded.
        if (mCurrentPad != null) {
            PadEntity padEntity = mCurrentPad.getPadEntity();
            if (padEntity != null) {
                return PadDataSetManager.isFreePad(padEntity.getPadGrade());
            }
        }
        return false;
    }

    public String getPadId() {
        // Returns an empty string when no pad is loaded.
        if (mCurrentPad != null) {
            PadEntity padEntity = mCurrentPad.getPadEntity();
            if (padEntity != null) {
                return padEntity.getPadId();
            }
        }
        return "";
    }

    /**
     * Presenter view callbacks this fragment leaves empty.
     */
    @Override
    public void endLoad() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void startLoad() {

    }

    @Override
    public void onDestroyView() {
        // Sets both lag dialog process flags to true when the view is torn down.
        super.onDestroyView();
        NetworkLagDialog.Companion.setProcessShowNetworkLagDialog(true);
        VideoFpsLagDialog.Companion.setProcessShowVideoFpsLagDialog(true);
    }

    private void setCommonPadInfoBuired(Map<String,String> args){
        // A null map is ignored; otherwise the common pad fields and latest stats are added in
        // place.
        if(args == null){
            return;
        }
        PadControlCommonBuiredArg.setCommonPadInfoBuired(args, mPadCode, mBitrate, mFps, netDelay,
                mDeviceControllerManager != null ? mDeviceControllerManager.getVersion() : "");
    }

    private void showSwitchCloudPhoneDialog() {
        // Loads every pad for the current user and data center; the list callback opens the picker
        // and a failure shows a toast.
        PadDataManager.getInstance().getPadWithController(UserCacheManager.getInstance().getUserId(),
                IdcManager.getInstance().getIdc(), new OnPadControllerListener() {
                    @Override
                    public void onPadWithControllers(List<PadWithControlEntity> list) {
                        LoggerDebug.i(TAG, "总设备数量：" + list.size());
                        showCloupSwitchDialog(list);
                    }

                    @Override
                    public void onPadWithControllerFail(int errCode, String errMessage) {
                        ToastHelper.toastLong(getResources().getString(R.string.EVENT_CONTROL_INVALID_DATA));
                    }

                    @Override
                    public void onPadWithController(PadWithControlEntity padWithControlEntity) {

                    }
                });
    }

    @BuriedTrace(action = "func",category = "control",
            label = "easy_switch",scrren = "CloudPhonePlay")
    public void showCloupSwitchDialog(List<PadWithControlEntity> padWithControlEntities) {
        // Any previous picker is dismissed so one is shown at a time; the new one is 70% of screen
        // width with 0.85 alpha and dim.
        if (mSwitchCloudPhoneDialog != null) {
            mSwitchCloudPhoneDialog.dismiss();
        }
        mSwitchCloudPhoneDialog = new CommonDialog.Builder(mContext)
                .setContentView(R.layout.dialog_switch_cloud_phone)
                .setWidth((int) (UIUtils.getScreenWidth(getContext()) * 0.7))
                .setCancelable(true)
                .create();
        WindowManager.LayoutParams lp = mSwitchCloudPhoneDialog.getWindow().getAttributes();
        lp.alpha = 0.85f;
        lp.dimAmount = 0.85f;
        mSwitchCloudPhoneDialog.getWindow().setAttributes(lp);
        RecyclerView recyclerView = mSwitchCloudPhoneDialog.findViewById(R.id.recycler_view);
        SwitchCloudPhoneAadapter cloudPhoneAadapter = new SwitchCloudPhoneAadapter(mContext, padWithControlEntities, mPadCode);
        cloudPhoneAadapter.setPadClickListener(new SwitchCloudPhoneAadapter.OnPadClickListener() {
            @Override
            public void onPadClick(PadWithControlEntity padWithControlEntity, int position, View v) {
                // Updates the label and hides the picker before switching, so the user sees the
                // new name while the stream restarts.
                mSelectCloudPhone.setText(StringUtil.isEmpty(padWithControlEntity.getPadEntity().getPadName()) ?
                        padWithControlEntity.getPadEntity().getPadCode() : padWithControlEntity.getPadEntity().getPadName());
                mSwitchCloudPhoneDialog.hide();
                resetOtherDevicePlay(padWithControlEntity);
            }
        });
        EditText mEtSearch = mSwitchCloudPhoneDialog.findViewById(R.id.et_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters case-insensitively by name, and by code only when the name is empty; for
                // example, "ab" matches a pad named "Lab-1" but not a named pad whose code
                // contains "ab". An empty query restores the full list.
                if (s.length() > 0) {
                    List<PadWithControlEntity> searchResult = new ArrayList<>();
                    for (PadWithControlEntity padWithControlEntity : padWithControlEntities) {
                        String lowCasePadName = padWithControlEntity.getPadEntity().getPadName().toLowerCase();
                        String lowCasePadCode = padWithControlEntity.getPadEntity().getPadCode().toLowerCase();
                        String lowCaseCondition = s.toString().toLowerCase();
                        if (!StringUtil.isEmpty(lowCasePadName)) {
                            if (lowCasePadName.contains(lowCaseCondition)) {
                                searchResult.add(padWithControlEntity);
                            }
                        } else {
                            if (!StringUtil.isEmpty(lowCasePadCode)) {
                                if (lowCasePadCode.contains(lowCaseCondition)) {
                                    searchResult.add(padWithControlEntity);
                                }
                            }
                        }
                    }
                    cloudPhoneAadapter.updatePadListBeans(searchResult);
                } else {
                    cloudPhoneAadapter.updatePadListBeans(padWithControlEntities);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(cloudPhoneAadapter);
        mSwitchCloudPhoneDialog.show();
    }

    private void resetOtherDevicePlay(PadWithControlEntity padWithControlEntity) {
        // Choosing the pad already playing does nothing.
        if (TextUtils.equals(mPadCode, padWithControlEntity.getPadEntity().getPadCode())) {
            return;
        }
        try {
            // The new code is saved and the current stream stopped before the view swap, so the
            // stored last pad and mPadCode change even if the context check below returns early.
            DevicePostionHelper.saveLastShowPad(getContext(), padWithControlEntity.getPadEntity().getPadCode());
            mPadCode = padWithControlEntity.getPadEntity().getPadCode();
            if (mDeviceControllerManager != null) {
                mDeviceControllerManager.stopPlay();
            }
            if (mContext == null) {
                return;
            }
            // Replaces the player with a fresh DeviceView in layout_playview and restarts the SDK
            // on it, after refreshing the server config so the floating-window button matches the
            // new pad.
            DeviceView playerView2 = new DeviceView(mContext);
            playerView2.setListener(this);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_playview);
            playerView2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.removeView(playerView);
            layout.addView(playerView2);
            playerView = playerView2;
            mCurrentPad = padWithControlEntity;
            ServerConfigHelper.getInstance().getMainServerConfig(getContext(), this);
            if (mDeviceControllerManager != null) {
                mDeviceControllerManager.initSDK(getActivity(), padWithControlEntity, playerView, 2);
            }
        } catch (Throwable throwable) {
            // Any Throwable during the switch is logged rather than crashing the screen.
            LoggerDebug.e(TAG, "重置播放异常:" + throwable);
        }

    }

    @Override
    public void onQuailtyChange(DeviceQuailtyBean quailtyBean) {
        // Same steps as onVideoQuailty, using the level chosen in the quality helper.
        int quailty = quailtyBean.getLevel();
        quailtyStatusChange(quailty);
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.qualityReset(quailty);
            DeviceControllerManagerV3.saveVideoQuailty(getContext(), quailty);
        }
    }

    @Override
    public void onSwitchStart() {
        showSwitchCloudPhoneDialog();
    }

    @Override
    public void onVideoFront(int isOpen) {
        // Opens the front camera for 1 and stops capture otherwise.
        if (isOpen == 1) {
            openCamer(true, isOpen);
        } else {
            cameraDestory();
        }
    }

    /**
     * 画质选择的清晰度泛红
     *
     * @param quailty
     */
    public void quailtyStatusChange(int quailty) {
        // Values outside 0 to 4 leave the label and highlight unchanged.
        switch (quailty) {
            case 0:
                videoQuailtyStatusChange(mPicQuailty720P.getId(), 0);
                break;
            case 1:
                videoQuailtyStatusChange(mPicQuality480P.getId(), 0);
                break;
            case 2:
                videoQuailtyStatusChange(mPicQuailty360P.getId(), 0);
                break;
            case 3:
                videoQuailtyStatusChange(mPicQuailty240P.getId(), 0);
                break;
            case 4:
                videoQuailtyStatusChange(mPicQualityAuto.getId(), 0);
                break;

        }
    }

    public void addQuailty(TextView textView) {
        // Appends without checking for duplicates; the order of calls is the order
        // videoQuailtyStatusChange checks the labels.
        mQuailtyTip.add(textView);
    }

}
