/*
 * Connects one cloud device to an on-screen player view, fails over across the device's control
 * nodes, and relays player events to a DeviceControllerListener. initPlay adds the display view,
 * picks the first usable node and calls setDeviceSetting, which builds an SWPlayer and an
 * SWDataSource that reports back to this object. SDK callbacks turn into Messages on
 * playMessageHandler, and handleMessage then shows toasts, answers grant requests, notifies the
 * listener, or reconnects to the next node in controlInfoBeans. The remaining public methods send
 * keys, audio, video and keep-alive data through the current player and do nothing while it is
 * null.
 */
package com.brivitor.global.play;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.baselibrary.utils.BaseOuterHandler;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.helper.DeviceGrantHelper;
import com.brivitor.device.helper.DevicePictureQualityHelper;
import com.brivitor.device.helper.GrantDialogHelper;
import com.brivitor.device.helper.SoundHelper;
import com.brivitor.device.listener.DeviceControllerListener;
import com.brivitor.global.R;
import com.brivitor.global.clipboard.ClipboardInterfact;
import com.brivitor.global.clipboard.FixClipboardHelper;
import com.fenvitia.play.SWDataSource;
import com.fenvitia.play.SWDataSourceListener;
import com.fenvitia.play.SWGLDisplay;
import com.fenvitia.play.SWPlayInfo;
import com.fenvitia.play.SWPlayer;
import com.fenvitia.play.SWVideoDisplay;
import com.fenvitia.play.SWViewDisplay;

import java.util.List;

import brivitor.netlibrary.cache.SpCache;

/**
 * DeviceControllerManager 管理SDK播放器基础
 */
public class DeviceControllerManager extends SWDataSourceListener implements SWPlayer.OnVideoSizeChangedListener,
        BaseOuterHandler.IMsgCallback,SWViewDisplay.OnScreenRotationChangedListener {

    /**
     * Chooses the display class in initDecoder and is also passed on to SWPlayer.create and
     * setPlayParams; any other value creates no view.
     */
    public final static int DECODER_SOFT = 1;
    public final static int DECODER_HARD = 2;
    /**
     * Key values passed to sendKeyEvent by the volume, back, menu and home methods.
     */
    public final static int ON_VOLUME_DOWM = 114;
    public final static int ON_VOLUME_UP = 115;
    public final static int ON_BACK_EVENT = 158; //BACK
    public final static int ON_MENU_EVENT = 122; //COMPOSE
    public final static int ON_HOME_EVENT = 172; //HOME
    private final static String TAG = "device_controller_log";
    /**
     * Null until setDeviceSetting runs and again after stopPlay; most public methods return early
     * while it is null.
     */
    private SWPlayer player = null;
    /**
     * Added at index 0 of mContentView so it sits behind the container's other children; failover
     * removes it and puts a new one in its place.
     */
    private SWVideoDisplay mPlayerView;//播放器窗口
    /**
     * Limits the control or viewing mode toast to the first ACCORDING_EVENT of each connection;
     * stopPlay sets it back to true so a reconnect shows it again.
     */
    private boolean isFirst=true;
    /**
     * Both this and context are stored by initPlay so that failover can rebuild the view in the
     * same container.
     */
    private ViewGroup mContentView;//播放控件的总容器
    /**
     * Set by init; handleMessage reads its resources without a null check in the mode and grant
     * branches, so those messages expect init to have run first.
     */
    private Activity mContext;
    private Context context;
    private PadWithControlEntity mPad;
    private ClipboardInterfact mSwClipboardHelper;
    /**
     * The player the clipboard helper was built with, which clipboardDialog compares against the
     * current player.
     */
    private SWPlayer mClipboardPlayer;
    /**
     * The device's node list, assigned by init only when it is non-empty; failover walks it in
     * order.
     */
    private List<PadControlEntity> controlInfoBeans;
    /**
     * Index of the node in use. init sets it to the first usable node and each retryable
     * disconnect moves it forward by one.
     */
    private int controlNodeIndex = 0;
    //发送按键类型的枚举（KEY_DOWN or KEY_UP)
    //按下按键：0x1 << 0
    //抬起按键：0x1 << 1
    //长按键：0x1 << 0 | 0x1 << 1
    public int SEND_KEY_DOWN = 1;
    public int SEND_KEY_UP = 2;
    /**
     * Created on the first grant request that needs a dialog and reused afterwards.
     */
    private GrantDialogHelper grantDialogHelper;
    /**
     * IP of the node being connected, set just before each setDeviceSetting call.
     */
    public String mCurrentControllerNode;
    /**
     * Receives every message posted by the SDK callbacks below; handleMessage then does the UI and
     * listener work for them.
     */
    private BaseOuterHandler playMessageHandler = new BaseOuterHandler(this);

    /**
     * 设置设备消息监听器
     *
     * @param deviceControllerListener
     */
    public void setDeviceControllerListener(DeviceControllerListener deviceControllerListener) {
        mDeviceControllerListener = deviceControllerListener;
    }

    /**
     * May be null; every notification in this class checks it first.
     */
    public DeviceControllerListener mDeviceControllerListener;

    /**
     * Dispatches the messages posted by the SDK callbacks; message ids not handled in this switch
     * are ignored.
     */
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case MESSAGE_WHAT.PLAY_VIDEO_INPUT:
                // msg.obj holds the boxed int state that onSensorInput put there.
                int level = (int) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onVideo(level);
                }
                break;
            case MESSAGE_WHAT.PLAY_AUDIO_INPUT:
                int levelAu = (int) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onAudio(levelAu);
                }
                break;
            case MESSAGE_WHAT.PLAY_INFO_EVENT:
                String info = (String) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onPlayInfo(info);
                }
                break;
            case MESSAGE_WHAT.ACCORDING_EVENT:
                if (player == null) {
                    break;
                }
                // A mode of 1 selects the controlling toast and any other value the viewing toast;
                // the value is always passed on to onConnected.
                int right = player.getDataSource().currentControlMode();
                if (isFirst) {
                    if (right == 1) {
                        toast(mContext.getResources().getString(R.string.entering_controlling_mode));
                    } else {
                        toast(mContext.getResources().getString(R.string.entering_viewing_mode));
                    }
                }
                isFirst=false;
                LoggUtils.i(TAG,"控制模式:" +right);
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onConnected(right);
                }
                break;
            case MESSAGE_WHAT.GRANT_CHANGE_EVENT://权限变化通知
                // arg1 is the value given to onControlAuthChangeNotify; 1 means control came back,
                // and anything else also zeroes the listener's video and audio levels.
                int state = msg.arg1;
                if (state == 1) {
                    toast(mContext.getResources().getString(R.string.grant_controller_back_des));
                } else {
                    //当前还在控制权在别人手上
                    toast(mContext.getResources().getString(R.string.grant_controller_loss_des));
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onVideo(0);
                        mDeviceControllerListener.onAudio(0);
                    }
                }
                break;
            case MESSAGE_WHAT.GRANT_REQ_EVENT://权限变化询问
                //当前是否是授权模式
                LoggerDebug.i(TAG, "控制询问：" + msg.what);
                // A pad grant status of "3" grants the request at once with no dialog; otherwise
                // the user is asked. mPad must be set before this point.
                if ("3".equals(mPad.getPadEntity().getPadGrantStatus())) {
                    DeviceGrantHelper.grant(player, true);
                } else {
                    if (grantDialogHelper == null) {
                        grantDialogHelper = new GrantDialogHelper();
                    }
                    LoggerDebug.i(TAG, "控制询问：显示");
                    grantDialogHelper.grantDialogShow(mContext, player);
                }
                break;
            // The sensor type 199 itself is used as the message id here, and it does not collide
            // with the MESSAGE_WHAT ids, which start at 1025.
            case MESSAGE_TYPE.MESSAGE_SENSOR_FRONT_VIDEO:
                int level123 = (int) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onVideoFront(level123);
                }
                break;
            case MESSAGE_WHAT.CONTROL_DISCONNECT_EVENT:

                int arg1 = msg.arg1;
                // Only the two codes in isNeedConnect start a failover. Any other code, including
                // the 1 that the setDeviceSetting catch block reports, goes straight to
                // onPlayError.
                if (!isNeedConnect(arg1)) {
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onPlayError(arg1);
                    }
                    return;
                }
                LoggUtils.i(TAG, "连接失败：" + arg1 + "    需要重新连接   index:" + controlNodeIndex);
                // The index advances before the bounds check. With three nodes and node 0 in use,
                // one failure moves to 1, a second to 2, and a third gives 3 >= 3, so
                // onDisconnected is called.
                controlNodeIndex = controlNodeIndex + 1;
                LoggUtils.i(TAG, "连接失败：" + arg1 + "    需要重新连接   index:" + controlNodeIndex);
                //控制bean和网络信息
                if (controlInfoBeans == null) {
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onPlayError(arg1);
                    }
                    return;
                }
                //判断是否大于个数
                if (controlNodeIndex >= controlInfoBeans.size()) {
                    //超过了，直接通知断开连接
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onDisconnected(arg1);
                    }
                    return;
                }
                PadControlEntity padControlEntity = controlInfoBeans.get(controlNodeIndex);
                LoggUtils.i(TAG, "选中重连的bean：" + padControlEntity.toString() + "    需要重新连接   index:" + controlNodeIndex);
                final String controlNode = padControlEntity.getControlIp();
                final int padControlPort = padControlEntity.getControlPort();
                //重新连接
                if (StringUtil.isEmpty(controlNode) || padControlPort <= 0) {
                    // This message carries the same arg1, so a node with an empty IP or a
                    // non-positive port is skipped and failover moves on to the next node.
                    Message retry = Message.obtain();
                    retry.what = MESSAGE_WHAT.CONTROL_DISCONNECT_EVENT;
                    retry.arg1 = arg1;
                    playMessageHandler.sendMessage(retry);
                    return;
                }
                // The old player is stopped and its view removed before a new view is added, so
                // only one display sits in the container. Failover always rebuilds with
                // DECODER_HARD, whatever type initPlay was given.
                if (mContext != null && mPad != null) {
                    LoggUtils.i(TAG, "开始重连：" + padControlEntity.toString() + "    需要重新连接   index:" + controlNodeIndex);
                    stopPlay();
                    if (mPlayerView != null) {
                        mContentView.removeView(mPlayerView);
                    }
                    initDecoder(context, DECODER_HARD, mContentView);
                    mCurrentControllerNode = controlNode;
                    setDeviceSetting(mContext,
                            mPad.getPadEntity().getPadCode(),
                            controlNode,
                            padControlPort,
                            DECODER_HARD);
                } else {
                    //连接失败断开
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onPlayError(arg1);
                    }
                }
                break;

        }
    }

    /**
     * 是否需要重新连接SDK
     *
     * @param arg1
     * @return
     */
    private boolean isNeedConnect(int arg1) {
        //需要重新连接，尝试重新连接临近节点
        return arg1 == 262254 || arg1 == 65539;
    }

    /**
     * 初始化控制信息
     *
     * @param activity
     * @param padWithControlEntity
     * @param contentView        播放控件的
     * @param decoderType
     * @return
     */
    public boolean initPlay(final Activity activity,
                            final PadWithControlEntity padWithControlEntity,
                            final ViewGroup contentView,
                            final int decoderType) {
        // A null device gets onDisconnected(1) and no view is created.
        if (padWithControlEntity == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);
            }
            LoggerDebug.i(TAG, "始化设备控制数据为空" + padWithControlEntity);
            return false;
        }
        //初始化控件
        initDecoder(activity, decoderType, contentView);
        mContentView=contentView;
        context=activity;
        this.mPad=padWithControlEntity;
        //初始化播放
        return init(activity, padWithControlEntity, decoderType);
    }

    /**
     * 初始化播放控件
     *
     * @param activity
     * @param decoderType
     * @param contentView
     */
    private void initDecoder(Context activity, int decoderType, ViewGroup contentView) {
        // With an unknown decoder type, mPlayerView keeps its old value; on a first call that is
        // null, so init shows a toast and returns false.
        if (decoderType == DECODER_SOFT) {
            mPlayerView = new SWViewDisplay(activity);
            contentView.addView(mPlayerView, 0);
        } else if (decoderType == DECODER_HARD) {
            //最小用api 16
            mPlayerView = new SWGLDisplay(activity);
            contentView.addView(mPlayerView, 0);
        }
    }

    /**
     * 初始化播放
     *
     * @param activity
     * @param decoderType
     */
    private boolean init(final Activity activity, PadWithControlEntity padWithControlEntity, int decoderType) {
        LoggUtils.i(TAG, "当前控制的设备:" + padWithControlEntity.toString());
        if (mPlayerView == null) {
            Toast.makeText(activity, "播放控件为空,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        mContext = activity;
        String controlNode = "";
        int controlPort = 0;
        // A null or empty list notifies onDisconnected(1) and stops here, so from this point
        // controlInfoBeans is non-empty.
        List<PadControlEntity> padControlEntityList = padWithControlEntity.getPadControlEntityList();
        if (padControlEntityList != null && padControlEntityList.size() > 0) {
            controlInfoBeans = padControlEntityList;
        } else {
            //这里证明有问题，重新试图更新一下
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);
            }
            LoggUtils.i(TAG, "当前控制的设备没有控制信息1:" + padWithControlEntity.toString());
            return false;
        }
        if (controlInfoBeans == null) {
            //这里证明有问题，重新试图更新一下
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);
            }
            LoggUtils.i(TAG, "当前控制的设备没有控制信息2:" + padWithControlEntity.toString());
            return false;

        }
        // Picks the first node with a non-empty IP and a positive port. For nodes ("", 8000), (ip,
        // 0), (ip, 9000), the scan ends at index 2 with port 9000.
        for (int j = 0; j < controlInfoBeans.size(); j++) {
            PadControlEntity padControlEntity = controlInfoBeans.get(j);
            String nodeTemp = padControlEntity.getControlIp();
            int controlPortTemp = padControlEntity.getControlPort();

            boolean isEmptyIP = StringUtil.isEmpty(nodeTemp);
            boolean isEmptyPort = StringUtil.isEmpty(String.valueOf(controlPortTemp));
            if (isEmptyIP || isEmptyPort || controlPortTemp <= 0) {
                continue;
            }
            // Recording the index lets failover continue with the nodes after this one.
            controlNodeIndex = j;
            controlNode = nodeTemp;
            controlPort = controlPortTemp;
            break;
        }

        // controlNode is still empty only when the scan found no usable node.
        if (StringUtil.isEmpty(controlNode)) {
            //表示所有的控制节点都拿不到
            Toast.makeText(activity, "没有可用的控制节点IP,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }

        if (controlPort <= 0) {
            //表示所有的控制节点都拿不到
            Toast.makeText(activity, "没有可用的控制节点端口,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        mCurrentControllerNode = controlNode;
        // The pad entity supplies the pad code for login, so a missing one stops the connect here.
        if (padWithControlEntity == null || padWithControlEntity.getPadEntity() == null) {
            //没有设备信息
            Toast.makeText(activity, "设备数据错误,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        setDeviceSetting(activity,
                padWithControlEntity.getPadEntity().getPadCode(),
                controlNode,
                controlPort,
                decoderType);
        return true;
    }

    /**
     * Builds a fresh player and data source for one node and starts them. Every failure inside it,
     * including parse errors, goes through onDisconnected(1) and so ends in onPlayError(1).
     */
    public void setDeviceSetting(final Activity activity,
                                 final String padCode,
                                 final String controlNode,
                                 final int controlPort,
                                 final int decoderType) {
        try {
            // Each call creates a new player; failover calls stopPlay first so the old one is
            // released.
            player = SWPlayer.create(null, decoderType);
            // The data source is tied to this player's id, and this object is its listener, so the
            // SDK callbacks below come back here.
            SWDataSource msource = new SWDataSource(player.getId(), this);

            LoggUtils.i(TAG, "我传进来的值：" + padCode + "    " + controlNode + "   " + controlPort);
            boolean isSoundOpen = SoundHelper.checkSoundSetting(activity);
            // User id and session come from SpCache; an empty or non-numeric id makes
            // Integer.parseInt below throw, which lands in the catch block.
            String playUserId = SpCache.getInstance(activity.getApplicationContext()).get("userId", "");
            String playSession = SpCache.getInstance(activity.getApplicationContext()).get("userSession", "");
            msource.setLoginParams(controlNode, controlPort, Integer.parseInt(playUserId), playSession, padCode, 0x10101);
            LoggUtils.i(TAG, "使用我传进来的值：" + padCode + "    " + controlNode + "   " + controlPort);
            // Besides the decoder type and the sound setting, every play parameter here is a fixed
            // value.
            msource.setPlayParams("", decoderType, 720, 1280, 20, 10, 4096, 60, 1, 0, isSoundOpen, 1, 0);
            msource.setBusinessType(1);
            msource.setReconnectable(true);
            msource.setFixedResolution(true);
            // The data source must be set first, because initVideoQualityLevel reads
            // player.getDataSource().
            player.setDataSource(msource);
            player.setDisplay(mPlayerView);//显示窗口初始方向
            player.setOnVideoSizeChangedListener(this);//在窗口变化时候收到回调
            mPlayerView.setOnScreenRotationChangedListener(this);
            LoggUtils.i(TAG, "连接云手机：" + padCode + "    " + controlNode + "   " + controlPort);
            // The video levels and the starting level are set before msource.start(), and the
            // player is started last.
            initVideoQualityLevel();
            msource.start();
            play();
        } catch (Exception e) {
            LoggerDebug.e("" + e);
            onDisconnected(1);
        }
    }

    public SWPlayer getPlayer() {
        return player;
    }

    /**
     * 播放
     */
    public void play() {
        if (player != null) {
            // The start result is only logged and not checked.
            int i = player.start();
            LoggUtils.i(TAG, "播放结果：" + i);
        }
    }


    /**
     * 初始化画质等级
     */
    private void initVideoQualityLevel() {
        // The four levels differ only in the sixth argument (4096, 2048, 1024, 512) and the ninth
        // (1 to 4).
        SWPlayInfo.VideoLevel[] videoLevels = new SWPlayInfo.VideoLevel[4];
        videoLevels[0] = new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 60, 1, 1, 100, 50);
        videoLevels[1] = new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 2048, 60, 1, 2, 100, 50);
        videoLevels[2] = new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 1024, 60, 1, 3, 100, 50);
        videoLevels[3] = new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 512, 60, 1, 4, 100, 50);
        if ((player != null) && (player.getDataSource() != null)) {
            player.getDataSource().setVideoLevels(videoLevels);
            // A stored value outside 0 to 4 falls back to 1, so 7 or -1 becomes 1 while 3 stays 3;
            // the result indexes VIDEO_QUALITY_MAP_2_SDK.
            int quailty = getVideoQuailty(mContext.getApplicationContext());
            if (quailty > 4 || quailty < 0) {
                quailty = 1;
            }
            player.getDataSource().setVideoLevel(DevicePictureQualityHelper.VIDEO_QUALITY_MAP_2_SDK[quailty]);
        }
    }

    @Override
    public void onVideoSizeChanged(SWPlayer player, int width, int height) {
    }

    @Override
    public void onRenderedFirstFrame(SWPlayer player, int width, int height) {
        LoggUtils.d(TAG, "onRenderedFirstFrame, width:" + width + ", height:" + height);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        LoggUtils.i(TAG, "链接成功!" + Thread.currentThread().getName());
        // The thread name is logged because this callback comes from the SDK; the UI work waits
        // for handleMessage.
        Message msg = Message.obtain();
        msg.what = MESSAGE_WHAT.ACCORDING_EVENT;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(msg);
        }
    }


    @Override
    public void onPlayInfo(String info) {
        super.onPlayInfo(info);
        LoggUtils.i(TAG, "画面正在更新中!" + info);
        Message msg = Message.obtain();
        msg.what = MESSAGE_WHAT.PLAY_INFO_EVENT;
        msg.obj = info;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onDisconnected(int arg1) {
        super.onDisconnected(arg1);
        LoggUtils.i(TAG, "连接失败:" + arg1);
        Message msg = Message.obtain();
        msg.what = MESSAGE_WHAT.CONTROL_DISCONNECT_EVENT;
        msg.arg1 = arg1;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onScreenRotation(SWPlayer swPlayer, int i) {
        super.onScreenRotation(i);
        LoggUtils.i(TAG, "画面方向:" + i);

    }

    @Override
    public void onReconnecting(int arg1) {
        super.onReconnecting(arg1);
        LoggUtils.i(TAG, "重连:" + arg1);
    }

    /**
     * 画质变化的回调
     *
     * @param i
     * @param j
     */
    @Override
    public void onControlVideo(int i, int j) {
        super.onControlVideo(i, j);
        LoggUtils.i(TAG, "画质更改:" + i + "   fps:" + j);
    }

    /**
     * 媒体上报
     *
     * @param inputType
     * @param state
     * @param s
     * @param s1
     */
    @Override
    public void onSensorInput(int inputType, int state, int s, int s1) {
        super.onSensorInput(inputType, state);
        LoggUtils.i(TAG, "传感器 inputtype:" + inputType + "   state:" + state);
        Message msg = Message.obtain();
        // Audio and video input get their own message ids. Any other input type leaves msg.what at
        // 0, which handleMessage has no case for.
        if (MESSAGE_TYPE.MESSAGE_SENSOR_AUDIO == inputType) {
            msg.what = MESSAGE_WHAT.PLAY_AUDIO_INPUT;
        } else if (MESSAGE_TYPE.MESSAGE_SENSOR_VIDEO == inputType) {
            msg.what = MESSAGE_WHAT.PLAY_VIDEO_INPUT;
        }
        // Front video is checked separately and sets its own message id.
        if (MESSAGE_TYPE.MESSAGE_SENSOR_FRONT_VIDEO == inputType) {
            msg.what = MESSAGE_TYPE.MESSAGE_SENSOR_FRONT_VIDEO;
        }
        // The state is boxed as an Integer and unboxed by the (int) casts in handleMessage.
        msg.obj = state;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onControlQueryAuthReq(int i) {
        LoggerDebug.d(TAG, "授权管理 onControlQueryAuthReq:" + i);
        Message msg = Message.obtain();
        msg.what = MESSAGE_WHAT.GRANT_REQ_EVENT;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onControlAuthChangeNotify(int i) {
        super.onControlAuthChangeNotify(i);
        Message msg = Message.obtain();
        msg.what = MESSAGE_WHAT.GRANT_CHANGE_EVENT;
        msg.arg1 = i;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(msg);
        }
    }


    public void onPause() {
        if (player == null) {
            return;
        }
        player.pause();
    }

    public void onResume() {
        if (player == null) {
            return;
        }
        player.resume();
    }


    //停止播放
    public void stopPlay() {
        // isFirst is reset even when there is no player, so the next connection shows the mode
        // toast again.
        isFirst=true;
        if (player != null) {
            player.stop();
            // The player is released and dropped, but mPlayerView stays in the container; callers
            // that reconnect remove it themselves.
            player.release();
            player = null;
        }
    }

    public void qualityReset(int quailty) {
        if (player == null) {
            return;
        }
        // Does nothing until a player exists.
        DevicePictureQualityHelper.qualityReset(player, quailty);
    }

    public void onBack() {
        if (player == null) {
            return;
        }
        // 1 | 2 = 3, the combined value the SEND_KEY comments describe, sent as one event.
        int keyCode = SEND_KEY_DOWN | SEND_KEY_UP;
        player.getDataSource().sendKeyEvent(keyCode, ON_BACK_EVENT);
    }

    public void onHome() {
        if (player == null) {
            return;
        }
        int keyCode = SEND_KEY_DOWN | SEND_KEY_UP;
        player.getDataSource().sendKeyEvent(keyCode, ON_HOME_EVENT);
    }

    public void onMenu() {
        if (player == null) {
            return;
        }
        int keyCode = SEND_KEY_DOWN | SEND_KEY_UP;
        player.getDataSource().sendKeyEvent(keyCode, ON_MENU_EVENT);
    }

    /**
     * 画面质量标识
     *
     * @param context
     * @param quailty
     */
    public static void saveVideoQuailty(Context context, int quailty) {
        LoggUtils.i("video_quailty_log", "保存了：" + quailty);
        // Saves through DeviceCacheManager, while getVideoQuailty reads the SpCache key below with
        // a default of 1.
        DeviceCacheManager.getInstance().cacheQuailty(quailty);
    }

    public static int getVideoQuailty(Context context) {
        return SpCache.getInstance(context.getApplicationContext()).getInt("video_quailty_tag", 1);
    }

    @BuriedTrace(action = "func", category = "control", label = "clipboard", scrren = "CloudPhonePlay")
    public void clipboardDialog(Activity activity, Fragment fragment, View archor, boolean isFull) {
        // The helper is built with the player current at that time and is rebuilt when a
        // reconnect replaces the player. If no player exists yet, no helper is created and no
        // dialog is shown.
        if (mSwClipboardHelper != null && mClipboardPlayer != player) {
            mSwClipboardHelper.onDestory();
            mSwClipboardHelper = null;
        }
        if (mSwClipboardHelper == null) {
            if (player == null) {
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            LoggUtils.i("sdk_log", "" + sdkInt);
            if (sdkInt >= Build.VERSION_CODES.Q) {
                //复制粘贴板功能修复
                mSwClipboardHelper = new FixClipboardHelper(activity, fragment, player);
            } else {
                mSwClipboardHelper = new FixClipboardHelper(activity, fragment, player);
            }
            // Remembering the player lets the check above notice when a reconnect has replaced it.
            mClipboardPlayer = player;
        }
        mSwClipboardHelper.clipboardDialog(archor, isFull);
    }

    public void updatePopup(int mChoseQuality) {
        // Does nothing until clipboardDialog has created a helper.
        if (mSwClipboardHelper == null) {
            return;
        }
        mSwClipboardHelper.updatePopup(mChoseQuality);
    }

    @BuriedTrace(action = "func", category = "control", label = "sound", scrren = "CloudPhonePlay")
    public void onVolumeUp() {
        // Unlike onBack, onHome and onMenu, the volume keys also check for a data source before
        // sending.
        if (player != null && player.getDataSource() != null) {
            int keyCode = SEND_KEY_DOWN | SEND_KEY_UP;
            player.getDataSource().sendKeyEvent(keyCode, ON_VOLUME_UP);
        }
    }

    @BuriedTrace(action = "func", category = "control", label = "sound", scrren = "CloudPhonePlay")
    public void onVolumeDown() {
        if (player != null && player.getDataSource() != null) {
            int keyCode = SEND_KEY_DOWN | SEND_KEY_UP;
            player.getDataSource().sendKeyEvent(keyCode, ON_VOLUME_DOWM);
        }
    }

    /**
     * 接口方法，供UI线程调用统一toast
     *
     * @param msg
     */
    public void toast(String msg) {
        //这个地方没有必要插入handler
        if (mContext != null) {
            // Uses the Activity stored by init and does nothing before init has run.
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 视频数据发送
     *
     * @param ty
     * @param data
     */
    public void senVideoData(int ty, byte[] data) {
        if (player != null) {
            // Sends the type and bytes through the current player's data source; does nothing
            // without a player.
            player.getDataSource().sendVideo(ty, data);
        }
    }

    /**
     * 录音数据发送
     *
     * @param ty
     * @param data
     */
    public void senAudioData(int ty, byte[] data) {
        if (player != null) {
            player.getDataSource().sendAudio(ty, data);
        }
    }

    /**
     * 设置静音
     *
     * @param quiet
     */
    public void audioQuiet(boolean quiet) {
        LoggUtils.i(TAG, "静音设置：" + quiet);
        if (player != null) {
            if (!quiet) {
                // Unmuting requests 1 and muting requests 3 from the data source.
                player.getDataSource().AVTransReq(1);
            } else {
                player.getDataSource().AVTransReq(3);
            }
        }
    }

    //定时发送保活消息
    public int keepLive() {
        // Returns 0 with no player, -1 with no data source, and otherwise the result of
        // keeplive().
        if (player == null) {
            return 0;
        }
        SWDataSource dataSource = (SWDataSource) player.getDataSource();
        if (dataSource != null) {
            return dataSource.keeplive();
        }
        return -1;
    }

    /**
     * 设置控制屏幕的方向
     *
     * @param orientation
     */
    public void setPlayerViewOrientation(int orientation) {
        if (mPlayerView == null) {
            return;
        }
        LoggUtils.i("设置了悬浮窗方向了");
        // Changes only the view's orientation; it works even when no player exists.
        mPlayerView.setOrientation(orientation);
    }


    /**
     * 获取当前控制节点的ip
     *
     * @return
     */
    public String getCurrentControllerNode() {
        // After a failover this holds the new node's IP.
        return mCurrentControllerNode;
    }

    /**
     * 销毁
     */
    public void onDestory() {
        // Only the clipboard helper is destroyed here; the player is left running, and stopPlay
        // releases it.
        if (mSwClipboardHelper != null) {
            mSwClipboardHelper.onDestory();
        }
    }

    /**
     * Message ids are 1024 plus an offset, except DEVICE_UNABILABLE, which is a plain 1.
     */
    public class MESSAGE_WHAT {
        public final static int BASE_MESSAGE_BASE = 1024;
        //服务端配置广告
        public final static int TIPS_ADVERTISEMENT_EVENT = BASE_MESSAGE_BASE + 1;
        //SDK通用消息数据    消息类型msg.arg1
        public final static int ACCORDING_EVENT = BASE_MESSAGE_BASE + 2;
        //切换设备
        public final static int SWITCH_PAD_EVENT = BASE_MESSAGE_BASE + 3;
        //设备不可用
        public final static int DEVICE_UNABILABLE = 1;
        //屏幕状态分享
        public final static int SCREEN_SHARE_EVENT = BASE_MESSAGE_BASE + 5;
        //屏幕状态分享数量
        public final static int SCREEN_SHARE_NUM_EVENT = BASE_MESSAGE_BASE + 16;
        //剪贴板事件
        public final static int CLIPBOARD_EVENT = BASE_MESSAGE_BASE + 4;
        //控制时间提醒
        public final static int CONTROL_TIME_EVENT = BASE_MESSAGE_BASE + 7;
        //控制画质提醒
        public final static int CONTROL_VIDEO_EVENT = BASE_MESSAGE_BASE + 6;
        //云机权限管理改变，arg1是状态值
        public final static int GRANT_CHANGE_EVENT = BASE_MESSAGE_BASE + 8;
        //云机权限管理询问
        public final static int GRANT_REQ_EVENT = BASE_MESSAGE_BASE + 9;
        //断开连接消息
        public final static int CONTROL_DISCONNECT_EVENT = BASE_MESSAGE_BASE + 17;
        //播放界面视频输入
        public final static int PLAY_VIDEO_INPUT = BASE_MESSAGE_BASE + 19;
        //播放界面音频输入
        public final static int PLAY_AUDIO_INPUT = BASE_MESSAGE_BASE + 20;

        /**
         * Posted by onPlayInfo with the info string in msg.obj.
         */
        public final static int PLAY_INFO_EVENT = BASE_MESSAGE_BASE + 18;

    }

    /**
     * 监听的所有消息类型
     */
    public class MESSAGE_TYPE {
        //        前置摄像头流数据
        public final static int MESSAGE_SENSOR_FRONT_VIDEO = 199;
        public final static int MESSAGE_SENSOR_ACCELERATION = 202;
        //        接收到音频数据类型给游戏状态的UI事件
        public final static int MESSAGE_SENSOR_AUDIO = 211;
        //        接收到视频数据类型给游戏状态的UI事件
        public final static int MESSAGE_SENSOR_VIDEO = 212;

    }
}
