/*
 * Runs a cloud-phone streaming session through PlayMCISdkManagerV2. initSDK preloads the SDK and
 * may fetch P2P endpoints; initPlay and init then pick the first usable control node, and
 * setDeviceSetting fills the shared params map and swPlayInfo before play() passes them to the
 * SDK. SDK callbacks reach swDataSourceListener, which turns most of them into Messages for
 * playMessageHandler, so toasts and DeviceControllerListener calls happen in handleMessage. On a
 * retryable disconnect, handleMessage moves controlNodeIndex along the node list, stops the player
 * and builds a new one against the next node. Key, volume, clipboard, audio and sensor methods act
 * only while a player exists.
 */
package com.brivitor.global.play;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.basecomp.config.BriviTorConfigManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.helper.SystemCopyTextHeper;
import app.core.ActivityStackManager;
import com.android.baselibrary.utils.BaseOuterHandler;
import com.android.baselibrary.utils.DeviceUtils;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;
import com.nortetec.commonplaysdk.PreLoadListener;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.bean.P2pControlInfo;
import com.brivitor.device.helper.BitrateAutoGetHelper;
import com.brivitor.device.helper.DeviceGrantHelper;
import com.brivitor.device.helper.DevicePictureQualityHelper;
import com.brivitor.device.helper.GrantDialogHelper;
import com.brivitor.device.helper.P2pInfoHelper;
import com.brivitor.device.helper.SoundHelper;
import com.brivitor.device.listener.DeviceControllerListener;
import com.brivitor.device.listener.P2pInfoListener;
import com.brivitor.global.R;
import com.brivitor.global.clipboard.ClipboardInterfact;
import com.brivitor.global.clipboard.FixClipboardHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import brivitor.netlibrary.cache.SpCache;

public class DeviceControllerManagerV3 implements BaseOuterHandler.IMsgCallback {

    private static final String TAG = "device_controller_log";
    /**
     * IP of the control node being used. init sets it on first connect and handleMessage updates
     * it on each node switch.
     */
    public String mCurrentControllerNode;
    /**
     * isFirst limits the mode toast and input-method setup to the first connect event after each
     * stopPlay, which sets it back to true. sdkPreLoadSuccess becomes true once preload reports
     * code 0.
     */
    private boolean isFirst = true, sdkPreLoadSuccess = false;
    /**
     * Key codes that onMenu, onVolumeUp, onVolumeDown, onBack and onHome pass to sendKeyEvent.
     */
    public static final int ON_MENU_EVENT = 122;
    public static final int ON_VOLUME_UP = 115;
    public static final int ON_VOLUME_DOWM = 114;
    public static final int ON_BACK_EVENT = 158;
    public static final int ON_HOME_EVENT = 172;
    /**
     * Set by init and used for toasts, resources and quality lookups. Until init runs it is null,
     * so handleMessage branches that read it need a successful init first.
     */
    private Activity mContext;
    private PlayMCISdkManagerV2 playMCISdkManagerV2;
    private GrantDialogHelper grantDialogHelper;
    private ClipboardInterfact mSwClipboardHelper;
    private PadWithControlEntity mPad;
    /**
     * Candidate control nodes for the pad. controlNodeIndex points at the node in use and moves
     * forward on each retryable disconnect.
     */
    private List<PadControlEntity> controlInfoBeans;
    private int controlNodeIndex = 0;
    public DeviceControllerListener mDeviceControllerListener;
    private ViewGroup mContentView;
    /**
     * Last rotation reported by the SDK.
     */
    private int onScreenRotation = 0;
    public static final int SEND_KEY_DOWN = 1;
    public static final int SEND_KEY_UP = 2;
    /**
     * Mapped by initDecoder to useSWDecode true (soft) or false (hard).
     */
    public static final int DECODER_SOFT = 1;
    public static final int DECODER_HARD = 2;

    /**
     * Codec name set by onDecodeVideoType, either "H265" or "H264". It stays empty until that
     * callback fires, so isH265 is false before then.
     */
    private volatile String decodeType = "";
    /**
     * Activity from the last initPlay. Reconnects in handleMessage pass it to initDecoder again.
     */
    private volatile Context context;

    /**
     * One instance shared by every connection. setDeviceSetting, setLoginParams, setP2pParams and
     * initVideoQualityLevel fill it, and play sends it under the "playInfo" key.
     */
    private SWPlayInfo swPlayInfo = new SWPlayInfo();
    private P2pInfoHelper p2pInfoHelper = new P2pInfoHelper();

    /**
     * Callbacks that need UI or listener work post a Message to playMessageHandler. Callbacks that
     * touch only the SDK or local settings, such as codec, rotation and clipboard output, act
     * directly.
     */
    private final PlaySdkCallbackInterfaceV2 swDataSourceListener = new PlaySdkCallbackInterfaceV2() {

        @Override
        public void onConnected() {
            super.onConnected();
            // getProtocolType is wrapped in try so that a throwing player still gets a plain log
            // line.
            try {
                LoggUtils.i(TAG, "链接成功: " + playMCISdkManagerV2.getProtocolType());
            } catch (Throwable throwable) {
                LoggUtils.i(TAG, "链接成功");
            }

            // ACCORDING_EVENT makes handleMessage show the mode toast and call onConnected.
            Message message = Message.obtain();
            message.what = MESSAGEWHAT.ACCORDING_EVENT;
            if (playMessageHandler != null) {
                playMessageHandler.sendMessage(message);
            }
        }

        @Override
        public void onReconnecting(int reconnectingTime) {

            // If getProtocolType throws, protocolType stays empty and the code below only logs.
            String protocolType = "";
            try {
                protocolType = playMCISdkManagerV2.getProtocolType();
            } catch (Throwable throwable) {
                LoggUtils.i(TAG, "onReconnecting:" + reconnectingTime);
            }

            // On "tcpP2P", a reconnect attempt is handled as a disconnect with code -1. That code
            // is retryable, so handleMessage moves to the next control node. For other protocols
            // the attempt is only logged.
            if ("tcpP2P".equals(protocolType)) {
                Message message = Message.obtain();
                message.what = MESSAGEWHAT.CONTROL_DISCONNECT_EVENT;
                message.arg1 = -1;
                if (playMessageHandler != null) {
                    playMessageHandler.sendMessage(message);
                }
                return;
            }

            try {
                LoggUtils.d(TAG, "尝试第" + reconnectingTime + "次重连：" + playMCISdkManagerV2.getProtocolType());
            } catch (Throwable throwable) {
                LoggerDebug.i(TAG, "尝试第" + reconnectingTime + "次重连");
            }
        }

        @Override
        public void onDisconnected(int errorCode) {
            super.onDisconnected(errorCode);
            try {
                LoggUtils.i(TAG, "连接失败:" + errorCode + "  " + playMCISdkManagerV2.getProtocolType());
            } catch (Throwable throwable) {
                LoggUtils.i(TAG, "连接失败:" + errorCode);
            }

            // arg1 carries the SDK error code; handleMessage decides whether to switch nodes or
            // report an error.
            Message message = Message.obtain();
            message.what = MESSAGEWHAT.CONTROL_DISCONNECT_EVENT;
            message.arg1 = errorCode;
            if (playMessageHandler != null) {
                playMessageHandler.sendMessage(message);
            }
        }

        @Override
        public void onRenderedFirstFrame(int width, int height) {
            super.onRenderedFirstFrame(width, height);
            LoggUtils.d(TAG, "pad  显示视频流第一帧");
        }

        @Override
        public void onPlayInfo(String info) {
            LoggUtils.i(TAG, "画面正在更新中!" + info);
            Message message = Message.obtain();
            message.what = MESSAGEWHAT.PLAY_INFO_EVENT;
            message.obj = info;
            if (playMessageHandler != null) {
                playMessageHandler.sendMessage(message);
            }
        }

        private void checkReConnect(int result) {
            LoggUtils.d(TAG, "pad  视频流连接失败 error:" + result + " 准备重新连接第次");
        }

        @Override
        public void onSensorInput(int inputtype, int state, String data) {
            LoggUtils.i(TAG, "onSensorInput!" + inputtype + "   state:" + state);
            LoggUtils.i(TAG, "传感器 inputtype:" + inputtype + "   state:" + state);
            Message message = Message.obtain();
            if (MESSAGETYPE.MESSAGE_SENSOR_VIDEO == inputtype) {
                message.what = MESSAGEWHAT.PLAY_VIDEO_INPUT;
            } else if (MESSAGETYPE.MESSAGE_SENSOR_AUDIO == inputtype) {
                message.what = MESSAGEWHAT.PLAY_AUDIO_INPUT;
            }
            if (MESSAGETYPE.MESSAGE_SENSOR_FRONT_VIDEO == inputtype) {
                message.what = MESSAGETYPE.MESSAGE_SENSOR_FRONT_VIDEO;
            }
            message.obj = state;
            if (playMessageHandler != null) {
                playMessageHandler.sendMessage(message);
            }
        }

        @Override
        public void onControlQueryAuthReq(int grant) {
            LoggerDebug.d(TAG, "授权管理 onControlQueryAuthReq:" + grant);
            Message message = Message.obtain();
            message.what = MESSAGEWHAT.GRANT_REQ_EVENT;
            if (playMessageHandler != null) {
                playMessageHandler.sendMessage(message);
            }
        }

        @Override
        public void onControlAuthChangeNotify(int state) {
            super.onControlAuthChangeNotify(state);
            // handleMessage reads state 1 as control returned and any other value as control lost.
            Message message = Message.obtain();
            message.what = MESSAGEWHAT.GRANT_CHANGE_EVENT;
            message.arg1 = state;
            if (playMessageHandler != null) {
                playMessageHandler.sendMessage(message);
            }
        }

        @Override
        public void onCopyToRemoteRes(int msgCode) {
            super.onCopyToRemoteRes(msgCode);
            LoggerDebug.i(TAG, "onCopyToRemoteRes：" + msgCode);
        }

        @Override
        public void onOutputClipper(String data) {
            super.onOutputClipper(data);
            LoggerDebug.i(TAG, "onOutputClipper:" + data + ", Thread:" + Thread.currentThread().getName());
            if (!TextUtils.isEmpty(data)) {
                SystemCopyTextHeper.copy(ActivityStackManager.getInstance().topActivity(), data, "");
            }
        }

        @Override
        public void onDecodeVideoType(int codecType) {
            super.onDecodeVideoType(codecType);
            decodeType = codecType == 10 ? "H265" : "H264";
            boolean needChange;
            needChange = isH265();
            String configDefaultBitrate;
            String config;
            if (needChange) {
                config = "config_bitrate_levels_h265";
                configDefaultBitrate = "2458,1228,614,307";
            } else {
                config = "config_bitrate_levels_h264";
                configDefaultBitrate = "4096,2048,1024,512";
            }
            String config1 = BriviTorConfigManager.getInstance().getConfig(config, configDefaultBitrate);
            int[] bitrate = BitrateAutoGetHelper.getVideoLevelBitrate(config1);
            LoggerDebug.i(TAG, "onDecodeVideoType:" + codecType + "  bitrate:" + Arrays.toString(bitrate));
            if (bitrate != null && bitrate.length >= 4) {
                SWPlayInfo.VideoLevel[] videoLevels = BitrateAutoGetHelper.getVideoLevelBitrate(bitrate);
                playMCISdkManagerV2.setVideoLevels(videoLevels);
                int quailty = getVideoQuailty(mContext);
                int pos = DevicePictureQualityHelper.VIDEO_QUALITY_MAP_2_SDK[quailty];
                SWPlayInfo.VideoLevel videoLevel = videoLevels[pos];
                LoggerDebug.i(TAG, "更改画质：" + videoLevel);
                playMCISdkManagerV2.setVideoLevel(videoLevel);
            }
        }

        @Override
        public void onScreenRotation(int rotation) {
            super.onScreenRotation(rotation);
            // With the local input method setting on, the remote keyboard is on for any non-zero
            // rotation and off at rotation 0.
            onScreenRotation = rotation;
            if (SPCacheManager.getInstance().get("local_input_method_config", false)) {
                setInputMethod(rotation != 0);
            }
            LoggerDebug.i("Rotation_log", "onScreenRotation:" + rotation + " " + Thread.currentThread().getName());
        }
    };

    /**
     * Options map passed to PlayMCISdkManagerV2.init. initDecoder, setDeviceSetting, setupLayer,
     * setLoginParams and initVideoQualityLevel add keys to it. It is never cleared, so keys stay
     * across reconnects.
     */
    private final HashMap<String, Object> params = new HashMap<>();
    /**
     * BaseOuterHandler sends queued messages back to handleMessage through IMsgCallback.
     */
    private BaseOuterHandler playMessageHandler = new BaseOuterHandler(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGEWHAT.CONTROL_DISCONNECT_EVENT: {
                int errorCode = msg.arg1;
                // Only code 196613 counts as non-retryable (see isNotNeedConnect). It goes
                // straight to onPlayError without trying another node.
                if (isNotNeedConnect(errorCode)) {
                    LoggUtils.i(TAG, "连接失败：" + errorCode + "    不需要重新连接：" + errorCode);
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onPlayError(errorCode);
                    }
                } else {
                    LoggUtils.i(TAG, "连接失败：" + errorCode + "    需要重新连接   index:" + controlNodeIndex);
                    // The index moves up before the lookup. With 3 nodes and node 0 connected,
                    // disconnects try index 1, then 2; the next one reaches 3 >= size and reports
                    // onDisconnected.
                    controlNodeIndex++;
                    LoggUtils.i(TAG, "连接失败：" + errorCode + "    需要重新连接   index:" + controlNodeIndex);
                    if (controlInfoBeans == null) {
                        if (mDeviceControllerListener != null) {
                            mDeviceControllerListener.onPlayError(errorCode);
                        }
                        return;
                    }
                    if (controlNodeIndex >= controlInfoBeans.size()) {
                        if (mDeviceControllerListener != null) {
                            mDeviceControllerListener.onDisconnected(errorCode);
                        }
                        return;
                    }
                    PadControlEntity padControlEntity = controlInfoBeans.get(controlNodeIndex);
                    LoggUtils.i(TAG, "选中重连的bean：" + padControlEntity.toString() + "    需要重新连接   index:" + controlNodeIndex);
                    String controlIp = padControlEntity.getControlIp();
                    int controlPort = padControlEntity.getControlPort();
                    // A node without an IP or with a non-positive port re-posts the disconnect
                    // with arg1 0. That code is retryable, so the next index is tried until a
                    // usable node or the end of the list is reached.
                    if (StringUtil.isEmpty(controlIp) || controlPort <= 0) {
                        playMessageHandler.sendEmptyMessage(MESSAGEWHAT.CONTROL_DISCONNECT_EVENT);
                    } else {
                        if (mContext == null || mPad == null) {
                            if (mDeviceControllerListener != null) {
                                mDeviceControllerListener.onPlayError(errorCode);
                            }
                            return;
                        }
                        LoggUtils.i(TAG, "开始重连：" + padControlEntity.toString() + "    需要重新连接   index:" + controlNodeIndex);
                        // The old player is stopped and released, and isFirst is reset, before a
                        // new player is built, so the mode toast shows again after the switch.
                        stopPlay();
                        if (errorCode == 196613) {
                            if (mDeviceControllerListener != null) {
                                mDeviceControllerListener.onPlayError(errorCode);
                            }
                            break;
                        }
                        // Reconnects always use hardware decoding (2) with the saved activity and
                        // content view. data is null, so setDeviceSetting clears any P2P endpoint
                        // list for the new node.
                        initDecoder(context, 2, mContentView);
                        mCurrentControllerNode = controlIp;
                        setDeviceSetting(mContext, mPad.getPadEntity().getPadCode(), controlIp,
                                controlPort, DECODER_HARD, null);
                    }
                }
            }
            break;
            case MESSAGEWHAT.ACCORDING_EVENT: {
                // A queued connect message can arrive after stopPlay has released the player; this
                // guard ignores it then.
                if (playMCISdkManagerV2 == null) {
                    break;
                }
                // Mode 1 shows the controlling-mode text and sets up the input method; any other
                // mode shows the viewing-mode text. onConnected below fires on every connect
                // event, not just the first.
                int mode = playMCISdkManagerV2.currentControlMode();
                if (isFirst) {
                    if (mode == 1) {
                        toast(mContext.getResources().getString(R.string.entering_controlling_mode));
                        LoggerDebug.i("Rotation_log", "设置输入法");
                        initInputMethod();
                    } else {
                        toast(mContext.getResources().getString(R.string.entering_viewing_mode));
                    }
                }
                isFirst = false;

                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onConnected(0);
                }
            }
            break;
            case MESSAGEWHAT.GRANT_CHANGE_EVENT: {
                int status = msg.arg1;
                // Status 1 shows the control-returned text. Anything else shows the control-lost
                // text and resets the listener's video and audio state to 0.
                if (status == 1) {
                    toast(mContext.getResources().getString(R.string.grant_controller_back_des));
                } else {
                    toast(mContext.getResources().getString(R.string.grant_controller_loss_des));
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onVideo(0);
                        mDeviceControllerListener.onAudio(0);
                    }
                }
            }
            break;
            case MESSAGEWHAT.GRANT_REQ_EVENT: {
                LoggerDebug.i(TAG, "控制询问：" + msg.what);
                // Grant status "3" approves the request at once. Otherwise a dialog lets the user
                // decide; its helper is created on first use and reused.
                if ("3".equals(mPad.getPadEntity().getPadGrantStatus())) {
                    DeviceGrantHelper.grant(playMCISdkManagerV2, true);
                } else {
                    if (grantDialogHelper == null) {
                        grantDialogHelper = new GrantDialogHelper();
                    }
                    LoggerDebug.i(TAG, "控制询问：显示");
                    grantDialogHelper.grantDialogShow(mContext, playMCISdkManagerV2);
                }
            }
            break;
            case MESSAGEWHAT.PLAY_INFO_EVENT: {
                String info = (String) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onPlayInfo(info);
                }
            }
            break;
            case MESSAGEWHAT.PLAY_AUDIO_INPUT: {
                // obj holds the boxed Integer state from onSensorInput.
                int state = (int) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onAudio(state);
                }
            }
            break;
            case MESSAGEWHAT.PLAY_VIDEO_INPUT: {
                int state = (int) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onVideo(state);
                }
            }
            break;
            case MESSAGETYPE.MESSAGE_SENSOR_FRONT_VIDEO: {
                int state = (int) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onVideoFront(state);
                }
            }
            break;
            default:
        }
    }

    private boolean isH265() {
        return "H265".equals(decodeType);
    }

    public void setDeviceControllerListener(DeviceControllerListener deviceControllerListener) {
        this.mDeviceControllerListener = deviceControllerListener;
    }

    /**
     * Entry point. Preload runs with a listener, and only code 0 continues; other codes are just
     * logged. For P2P-capable pads, P2P info is fetched first, and a null result falls back to the
     * plain initPlay. mPad is set first so isP2p works inside the callback.
     */
    public void initSDK(final Activity context, final PadWithControlEntity pad, final ViewGroup contentView, final int decodeType) {
        mPad = pad;
        // This local map holds only preload options and is separate from the params field used by
        // init.
        HashMap<String, Object> params = new HashMap<>();
        params.put("logLevel", 1);
        params.put("writeLogToFile", true);
        params.put("autoCheckH265", false);
        boolean debug = DeviceUtils.isDebug();
        params.put("debug", debug);
        params.put("upLogUrl", UrlConstant.reportNetDelay() + "/bd-collector/deme/collect.html");

        params.put("preLoadListener", new PreLoadListener() {
            @Override
            public void onPreLoadListener(int code, String msg) {
                LoggerDebug.d(TAG, "preload so code:" + code + ", msg:" + msg);
                if (code == 0) {
                    sdkPreLoadSuccess = true;
                    if (isP2p()) {
                        p2pInfoHelper.getP2pInfo(context, pad.getPadEntity().getPadId(), new P2pInfoListener() {
                            @Override
                            public void onP2pInfo(P2pControlInfo data) {
                                if (data != null) {
                                    initPlay(context, pad, contentView, decodeType, data);
                                } else {
                                    initPlay(context, pad, contentView, decodeType);
                                }
                            }
                        });
                    } else {
                        initPlay(context, pad, contentView, decodeType);
                    }
                }
            }
        });
        PlayMCISdkManagerV2.preLoad(BaseApplication.getInstance(), params);
    }

    /**
     * 初始化设备控制
     */
    public boolean initPlay(final Activity context, final PadWithControlEntity mPad, final ViewGroup mContentView, final int decodeType) {
        // A null pad reports onDisconnected(1) and returns false before any state changes.
        // mContentView is stored before init runs because init checks the field, not the argument.
        if (mPad == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);
            }
            LoggerDebug.i(TAG, "始化设备控制数据为空" + mPad);
            return false;
        }
        initDecoder(context, decodeType, mContentView);
        this.mContentView = mContentView;
        this.context = context;
        this.mPad = mPad;
        return init(context, mPad, decodeType, null);
    }

    /**
     * Same as the other initPlay, but passes P2P endpoint data through to setDeviceSetting.
     */
    public boolean initPlay(final Activity context, final PadWithControlEntity mPad, final ViewGroup mContentView,
                            final int decodeType, P2pControlInfo data) {
        if (mPad == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);
            }
            LoggerDebug.i(TAG, "始化设备控制数据为空");
            return false;
        }
        initDecoder(context, decodeType, mContentView);
        this.mContentView = mContentView;
        this.context = context;
        this.mPad = mPad;
        return init(context, mPad, decodeType, data);
    }

    /**
     * Sets useSWDecode from the decode type and stores the view under "sdkView". An unknown decode
     * type leaves the previous useSWDecode value in the shared map.
     */
    private void initDecoder(Context context, int decodeType, ViewGroup viewGroup) {
        //解码类型
        if (decodeType == DECODER_SOFT) {
            params.put("useSWDecode", true);
        } else if (decodeType == DECODER_HARD) {
            params.put("useSWDecode", false);
        }
        params.put("sdkView", viewGroup);
    }

    /**
     * Fails with a toast when there is no content view, and reports onDisconnected(1) when the pad
     * has no control nodes. Otherwise it connects to the first node with a non-empty IP and a
     * positive port. E.g. nodes (empty IP, 80), (IP A, 0), (IP B, 9000) choose index 2, and later
     * reconnects continue after it.
     */
    private boolean init(final Activity context, final PadWithControlEntity mPad, int decodeType, P2pControlInfo data) {
        LoggUtils.i(TAG, "当前控制的设备:" + mPad.toString());
        if (mContentView == null) {
            Toast.makeText(context, "播放控件为空,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        mContext = context;
        List<PadControlEntity> controlInfoBeans = mPad.getPadControlEntityList();
        if (controlInfoBeans == null || controlInfoBeans.size() <= 0) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);
            }
            LoggUtils.i(TAG, "当前控制的设备没有控制信息1:" + mPad.toString());
            return false;
        }
        this.controlInfoBeans = controlInfoBeans;
        if (this.controlInfoBeans == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);
            }
            LoggUtils.i(TAG, "当前控制的设备没有控制信息2:" + mPad.toString());
            return false;
        }
        String controlIp = "";
        int controlPort = 0;
        // 取第一个 IP 和端口都可用的控制节点
        for (int i = 0; i < this.controlInfoBeans.size(); i++) {
            PadControlEntity padControlEntity = this.controlInfoBeans.get(i);
            String ip = padControlEntity.getControlIp();
            int port = padControlEntity.getControlPort();
            if (!StringUtil.isEmpty(ip) && !StringUtil.isEmpty(String.valueOf(port))
                    && port > 0) {
                controlIp = ip;
                controlPort = port;
                controlNodeIndex = i;
                break;
            }
        }
        if (StringUtil.isEmpty(controlIp)) {
            Toast.makeText(context, "没有可用的控制节点IP,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        if (controlPort <= 0) {
            Toast.makeText(context, "没有可用的控制节点端口,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        mCurrentControllerNode = controlIp;
        if (mPad == null || mPad.getPadEntity() == null) {
            Toast.makeText(context, "设备数据错误,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        setDeviceSetting(
                context,
                mPad.getPadEntity().getPadCode(),
                controlIp,
                controlPort,
                decodeType, data);
        return true;
    }

    /**
     * Builds a new PlayMCISdkManagerV2 on every call, so any earlier player must be stopped first,
     * as handleMessage does. The stream is set to 720x1280 at 10–20 fps, 4096 bitrate and GOP 60.
     * Audio is pushed only when SoundHelper allows it.
     */
    public void setDeviceSetting(Activity activity, String padId, String controlIp, int controlPort, int decodeType, P2pControlInfo data) {
        if (activity == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);
            }
        }
        int width = 720, height = 1280;
        playMCISdkManagerV2 = new PlayMCISdkManagerV2(activity);
        // isToB always returns false, so apiLevel is 1 and businessType is 1.
        boolean connect2BRule = isToB();
        int apiLevel = connect2BRule ? 2 : 1;
        connect2BRule = isToB();
        int businessType = connect2BRule ? 0 : 1;
        boolean playAudio = SoundHelper.checkSoundSetting(activity);
        int maxFPS = 20;
        swPlayInfo.setWidth(width);
        swPlayInfo.setHeight(height);
        swPlayInfo.setMaxFPS(maxFPS);
        swPlayInfo.setMinFPS(10);
        int bitrate = 4 * 1024;
        swPlayInfo.setBitrate(bitrate);
        int gop = 60;
        swPlayInfo.setGop(gop);
        swPlayInfo.setResolutionLevel(1);
        swPlayInfo.setVideoQuality(0);
        int playAudio_preset = playAudio ? 1 : 0;
        swPlayInfo.setPlayAudio(playAudio_preset); //服务端是否推送音频  1 打开，播放  0关闭，不播放
        // P2P endpoints are set only when the pad supports P2P and data is given. Otherwise the
        // list is cleared so endpoints from an earlier connection do not carry over.
        if (isP2p() && data != null) {
            setP2pParams(data);
        } else {
            LoggerDebug.i(TAG, "没有设置p2p");
            swPlayInfo.setWebrtcRemoteLists(null);
        }

        params.put("width", width);
        params.put("height", height);
        params.put("bitrate", bitrate);
        params.put("fps", maxFPS);
        params.put("apiLevel", apiLevel);
        params.put("useSSL", false);
        params.put("businessType", businessType);
        params.put("playInfo", swPlayInfo);
        params.put("uuid", "testUuid");
        params.put("autoSwitchDecodeMode", true);
        params.put("deviceInfo", "hwtoC不需要");
        params.put("checkYuvCut", false);
        params.put("sdkCallback", swDataSourceListener);
        // userId defaults to "0" when not stored. An empty stored value reports
        // onDisconnected(20001) and returns before anything is played.
        final String userId = SpCache.getInstance(activity.getApplicationContext()).get("userId", "0");
        final String sessionId = SpCache.getInstance(activity.getApplicationContext()).get("userSession", "");
        if (TextUtils.isEmpty(userId)) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(20001);
            }
            return;
        }
        setLoginParams(controlIp, controlPort, Integer.parseInt(userId), sessionId, padId, 1);
        try {
            LoggUtils.i(TAG, "连接云手机：" + padId + "    " + controlIp + "   " + controlPort);
            // setupLayer and initVideoQualityLevel must write their params before play hands the
            // map to the SDK. Any exception here goes through onDisconnected(1), which is
            // retryable and moves to the next node.
            setupLayer();
            // 设置视频流画质档次
            initVideoQualityLevel();
            play();
        } catch (Exception e) {
            LoggerDebug.e(TAG, "setDeviceSetting error:" + e);
            onDisconnected(1);
        }
    }

    /**
     * Wraps the P2P data into one WebrtcRemoteList with TCP, WebSocket and UDP endpoints, marked
     * complete. The stream mode list is split on commas after trimming only the outer whitespace,
     * e.g. "tcp,udp" becomes ["tcp","udp"]. An empty config leaves the previous list in place.
     */
    private void setP2pParams(final P2pControlInfo data) {
        if (swPlayInfo != null && data != null) {
            LoggUtils.d(TAG, "p2p:" + data.toString());
            SWPlayInfo.WebrtcRemoteList[] p2pList = new SWPlayInfo.WebrtcRemoteList[1];
            SWPlayInfo.WebrtcRemoteList remoteList = new SWPlayInfo.WebrtcRemoteList();
            remoteList.remoteTcpIp = data.getRemoteTcpIp();
            remoteList.remoteTcpPort = data.getRemoteTcpPort();
            remoteList.remoteWsIp = data.getRemoteWsIp();
            remoteList.remoteWsPort = data.getRemoteWsPort();
            remoteList.remoteUdpIp = data.getRemoteUdpIp();
            remoteList.remoteUdpPort = data.getRemoteUdpPort();
            remoteList.isComplete = true;
            p2pList[0] = remoteList;
            swPlayInfo.setWebrtcRemoteLists(p2pList);
            LoggerDebug.i(TAG, "设置p2p");
        } else {
            swPlayInfo.setWebrtcRemoteLists(null);
            LoggerDebug.i(TAG, "没有设置p2p");
        }

        if (swPlayInfo != null) {
            final String config = BriviTorConfigManager.getInstance().getConfig("config_pad_p2p_stream_mode_list", "");
            if (!TextUtils.isEmpty(config)) {
                String[] modes = config.trim().split(",");
                swPlayInfo.setStreamModeList(modes);
            }
        }
    }

    /**
     * Posts the same message shape as the SDK disconnect callback, so local setup failures follow
     * the same node-switch path in handleMessage.
     */
    private void onDisconnected(int errorCode) {
        LoggUtils.i(TAG, "连接失败:" + errorCode);
        Message message = Message.obtain();
        message.what = MESSAGEWHAT.CONTROL_DISCONNECT_EVENT;
        message.arg1 = errorCode;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(message);
        }
    }

    private boolean isNeedConnect(int errorCode) {
        return false;
    }

    /**
     * The single error code that stops node switching.
     */
    private boolean isNotNeedConnect(int errorCode) {
        return errorCode == 196613;
    }

    /**
     * Fixed resolution, no automatic quality control, control events allowed, orientation 1.
     */
    private void setupLayer() {
        params.put("fixedResolution", true);
        params.put("autoControlQuality", false);
        params.put("allowControlEvent", true);
        params.put("orientation", 1);
    }

    /**
     * Stores the login fields on swPlayInfo; the pad code goes in as the device id. Only
     * onlineType goes into params.
     */
    private void setLoginParams(String host, int port, int userId,
                                String session, String deviceId, int onlineWay) {
        swPlayInfo.setResultCode(0);
        swPlayInfo.setControlIp(host);
        swPlayInfo.setControlPort(port);
        swPlayInfo.setUserId(userId);
        swPlayInfo.setSessionId(session);
        swPlayInfo.setPadCode(deviceId);
        params.put("onlineType", onlineWay);
    }

    public PlayMCISdkManagerV2 getPlayer() {
        return playMCISdkManagerV2;
    }

    /**
     * The keyboard switch is turned off before init. Stream starts only when init returns 0; other
     * results are only logged and not reported to the listener. Rotation, bitrate-control and stat
     * settings are applied either way.
     */
    public void play() {
        if (playMCISdkManagerV2 == null) {
            return;
        }

        LoggUtils.i(TAG, "swPlayInfo:" + swPlayInfo);
        LoggUtils.i(TAG, "params:" + params);
        playMCISdkManagerV2.enableKeyBoardSwitch(false);
        int init = playMCISdkManagerV2.init(params);
        LoggUtils.i(TAG, "播放结果：" + init);
        playMCISdkManagerV2.setNotScreenRotation(true);
        playMCISdkManagerV2.setControlBitrate(false);

        setStatParam();
        if (init == 0) {
            playMCISdkManagerV2.play();
        }
    }

    private void setStatParam() {
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.setTrackingDataThreshold(10, 0, 10);
            playMCISdkManagerV2.setVideoStreamingType("VideoStreaming");
            playMCISdkManagerV2.setCloudPhoneType("android");
        }
    }

    /**
     * Builds four 720x1280 levels, each half the bitrate of the one before: 4096, 2048, 1024, 512.
     * midFPS is (int)(30 / 1.5) = 20, so level 0 runs at 30/30 fps and the rest at 20 max and 15
     * min. A stored quality outside 0..4 falls back to 1 before mapping to the SDK value. This
     * reads mContext, so it needs init to have run.
     */
    private void initVideoQualityLevel() {
        SWPlayInfo.VideoLevel[] levels = new SWPlayInfo.VideoLevel[4];
        int orientation = 2, sdkGop = 60, sdkMinFps = 15;
        int highBitrate = 4096, midBitrate = highBitrate / 2, softBitrate = midBitrate / 2, lowBitrate = softBitrate / 2, maxFPS = 30, midFPS = (int) (maxFPS / 1.5);
        levels[0] = new SWPlayInfo.VideoLevel(orientation, 720, 1280, maxFPS, maxFPS, highBitrate, sdkGop,
                1, 1, 100, 50);
        levels[1] = new SWPlayInfo.VideoLevel(orientation, 720, 1280, midFPS, sdkMinFps, midBitrate, sdkGop,
                1, 2, 100, 50);
        levels[2] = new SWPlayInfo.VideoLevel(orientation, 720, 1280, midFPS, sdkMinFps, softBitrate, sdkGop,
                1, 3, 100, 50);
        levels[3] = new SWPlayInfo.VideoLevel(orientation, 720, 1280, midFPS, sdkMinFps, lowBitrate, sdkGop,
                1, 4, 100, 50);
        params.put("videoLevels", levels);
        params.put("autoControlQuality", false);
        String quality = String.valueOf(getVideoQuailty(mContext.getApplicationContext()));
        int pos = Integer.valueOf(quality);
        if (pos > 4 || pos < 0) {
            pos = 1;
        }
        if (swPlayInfo != null) {
            pos = DevicePictureQualityHelper.VIDEO_QUALITY_MAP_2_SDK[pos];
            swPlayInfo.setVideoQuality(pos);
        }
    }

    /**
     * Called on the first connect in control mode. With the local input method setting on, the
     * remote keyboard starts off, and onScreenRotation switches it later.
     */
    private void initInputMethod() {
        //开启本地输入法
        if (SPCacheManager.getInstance().get("local_input_method_config", false)) {
            setInputMethod(false);
        }
    }

    private void setInputMethod(boolean open) {
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.setRemoteKeyboardActive(open);
        }
    }

    /**
     * Resets isFirst so the next connect shows the mode toast again. If stop throws, the throwable
     * is logged and the player reference is kept.
     */
    public void stopPlay() {
        isFirst = true;
        if (playMCISdkManagerV2 != null) {
            try {
                playMCISdkManagerV2.stop();
                playMCISdkManagerV2 = null;
            } catch (Throwable throwable) {
                LoggerDebug.i(throwable.toString());
            }
        }
    }

    public void qualityReset(int priority) {
        if (playMCISdkManagerV2 != null) {
            DevicePictureQualityHelper.qualityReset(playMCISdkManagerV2, priority);
        }
    }

    /**
     * Key events are sent with -1 as the first argument, as in the other key methods.
     */
    public void onBack() {
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.sendKeyEvent(-1, ON_BACK_EVENT);
        }
    }

    public void onHome() {
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.sendKeyEvent(-1, ON_HOME_EVENT);
        }
    }

    public void onMenu() {
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.sendKeyEvent(-1, ON_MENU_EVENT);
        }
    }

    /**
     * Stores the quality through DeviceCacheManager, while getVideoQuailty reads SpCache key
     * "video_quailty_tag" (default 1). context is not used.
     */
    public static void saveVideoQuailty(Context context, int quality) {
        LoggUtils.i("video_quailty_log", "保存了：" + quality);
        DeviceCacheManager.getInstance().cacheQuailty(quality);
    }

    public static int getVideoQuailty(Context context) {
        return SpCache.getInstance(context.getApplicationContext()).getInt("video_quailty_tag", 1);
    }

    @BuriedTrace(action = "func", category = "control", label = "clipboard", scrren = "CloudPhonePlay")
    public void clipboardDialog(Activity activity, Fragment fragment, View archor, boolean isFull) {
        if (mSwClipboardHelper == null) {
            if (playMCISdkManagerV2 == null) {
                return;
            }
            LoggUtils.i("sdk_log", Build.VERSION.SDK_INT + "");
            mSwClipboardHelper = new FixClipboardHelper(activity, fragment, playMCISdkManagerV2);
            LoggUtils.i("sdk_log", "playMCISdkManagerV2：" + playMCISdkManagerV2);
        }
        if (playMCISdkManagerV2 != null) {
            mSwClipboardHelper.setPlay(playMCISdkManagerV2);
            mSwClipboardHelper.clipboardDialog(archor, isFull);
        }
    }

    /**
     * Does nothing until clipboardDialog has created the helper.
     */
    public void updatePopup(int position) {
        if (mSwClipboardHelper == null) {
            return;
        }
        mSwClipboardHelper.updatePopup(position);
    }

    @BuriedTrace(action = "func", category = "control", label = "sound", scrren = "CloudPhonePlay")
    public void onVolumeUp() {
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.sendKeyEvent(-1, ON_VOLUME_UP);
        }
    }

    @BuriedTrace(action = "func", category = "control", label = "sound", scrren = "CloudPhonePlay")
    public void onVolumeDown() {
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.sendKeyEvent(-1, ON_VOLUME_DOWM);
        }
    }

    /**
     * Does nothing before init has set mContext.
     */
    public void toast(final String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends locally captured video frames to the remote device tagged as MESSAGE_SENSOR_VIDEO;
     * senAudioData below does the same for audio.
     */
    public void senVideoData(int length, byte[] data) {
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.sendAVData(MESSAGETYPE.MESSAGE_SENSOR_VIDEO, length, data);
        }
    }

    public void senAudioData(int length, byte[] data) {
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.sendAVData(MESSAGETYPE.MESSAGE_SENSOR_AUDIO, length, data);
        }
    }

    /**
     * The flag is inverted for the SDK: quiet=true calls audioPauseOrResume(false), quiet=false
     * calls it with true.
     */
    public void audioQuiet(boolean quiet) {
        LoggUtils.i(TAG, "静音设置：" + quiet);
        if (playMCISdkManagerV2 != null) {
            if (!quiet) {
                playMCISdkManagerV2.audioPauseOrResume(true);
            } else {
                playMCISdkManagerV2.audioPauseOrResume(false);
            }
        }
    }

    /**
     * Returns 0 when no player exists, otherwise the SDK's keepLive result.
     */
    public int keepLive() {
        if (playMCISdkManagerV2 == null) {
            return 0;
        }
        if (playMCISdkManagerV2 != null) {
            return playMCISdkManagerV2.keepLive();
        }
        return -1;
    }

    public void setPlayerViewOrientation(int screenOrientation) {
        if (playMCISdkManagerV2 == null) {
            return;
        }
        LoggUtils.i("设置了悬浮窗方向了");
        playMCISdkManagerV2.setOrientation(screenOrientation);
    }

    public String getCurrentControllerNode() {
        return mCurrentControllerNode;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Only frees the clipboard helper; the player must be stopped separately with stopPlay.
     */
    public void onDestory() {
        if (mSwClipboardHelper != null) {
            mSwClipboardHelper.onDestory();
        }
    }

    /**
     * A pad counts as P2P-capable only when its support flag is exactly the string "1".
     */
    private boolean isP2p() {
        if (mPad == null || mPad.getPadEntity() == null) {
            return false;
        }
        String support = mPad.getPadEntity().getIsSupportP2p();
        return "1".equals(support);
    }

    private boolean isToB() {
        return false;
    }

    /**
     * Returns an empty string when no player exists.
     */
    public String getVersion() {
        if (playMCISdkManagerV2 != null) {
            return playMCISdkManagerV2.getVersion();
        }
        return "";
    }

    /**
     * Sensor type ids shared with the SDK: onSensorInput compares them with incoming types and
     * sendAVData tags outgoing data with them. MESSAGE_SENSOR_FRONT_VIDEO also serves as a
     * Message.what, so it must not clash with MESSAGEWHAT values.
     */
    public class MESSAGETYPE {
        public static final int MESSAGE_SENSOR_ACCELERATION = 202;
        public static final int MESSAGE_SENSOR_AUDIO = 211;
        public static final int MESSAGE_SENSOR_VIDEO = 212;
        public static final int MESSAGE_SENSOR_FRONT_VIDEO = 199;
    }

    /**
     * 本地消息类型
     */
    public class MESSAGEWHAT {
        /**
         * Message ids are offsets from 1024 and not in order. handleMessage handles only
         * ACCORDING, CONTROL_DISCONNECT, GRANT_CHANGE, GRANT_REQ, PLAY_INFO, PLAY_AUDIO_INPUT and
         * PLAY_VIDEO_INPUT.
         */
        public static final int DEVICE_UNABILABLE = 1;
        //控制类型
        public static final int BASE_MESSAGE_BASE = 1024;
        //广告弹出
        public static final int TIPS_ADVERTISEMENT_EVENT = BASE_MESSAGE_BASE + 1;
        //根据后台返回按钮
        public static final int ACCORDING_EVENT = BASE_MESSAGE_BASE + 2;
        //切换设备
        public static final int SWITCH_PAD_EVENT = BASE_MESSAGE_BASE + 3;
        //共享屏幕事件
        public static final int SCREEN_SHARE_EVENT = BASE_MESSAGE_BASE + 5;
        //剪切板事件
        public static final int CLIPBOARD_EVENT = BASE_MESSAGE_BASE + 4;
        //服务断开事件
        public static final int CONTROL_DISCONNECT_EVENT = BASE_MESSAGE_BASE + 17;
        //控制信息
        public static final int CONTROL_VIDEO_EVENT = BASE_MESSAGE_BASE + 6;
        //计时事件
        public static final int CONTROL_TIME_EVENT = BASE_MESSAGE_BASE + 7;
        //授权变换
        public static final int GRANT_CHANGE_EVENT = BASE_MESSAGE_BASE + 8;
        /**
         * Posted when the remote side asks for control authorization; see the GRANT_REQ_EVENT
         * branch of handleMessage.
         */
        public static final int GRANT_REQ_EVENT = BASE_MESSAGE_BASE + 9;
        //播放进度
        public static final int PLAY_INFO_EVENT = BASE_MESSAGE_BASE + 18;
        //音频输入
        public static final int PLAY_AUDIO_INPUT = BASE_MESSAGE_BASE + 20;
        //视频输入
        public static final int PLAY_VIDEO_INPUT = BASE_MESSAGE_BASE + 19;
        //共享屏幕请求数
        public static final int SCREEN_SHARE_NUM_EVENT = BASE_MESSAGE_BASE + 16;
    }
}
