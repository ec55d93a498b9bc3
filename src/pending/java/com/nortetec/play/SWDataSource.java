/*
 * Connects a native remote-play session to Java. Java calls go down to native methods, always
 * while holding the inherited lock. Native events come back through postEventFromNative, which
 * first updates reconnect statistics and the shared network checker, then posts a Message to
 * EventHandler on a dedicated HandlerThread. EventHandler turns each event code into play-state
 * changes, listener callbacks, WebRTC signalling and tracking reports. Touch input is cloned and
 * queued to a second HandlerThread, where pending moves collapse to the latest; stream-format
 * callbacks build decoder formats, and optional foreground/background idle countdowns stop the
 * session. setPlayParams must precede start(), and stop() tears down handlers and threads so later
 * posts are silently dropped.
 */
package com.nortetec.play;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.AndroidVideoDecoder;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.av.HandlerAV;
import com.nortetec.base.bean.SelectPlayInfo;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.uplog.UploadUtils;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ControlLineUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.VideoDecoder;
import app.core.CommonStates;
import app.core.RtcCallback;
import app.core.HandlerUtil;
import app.core.VideoDecoder2;
import app.core.TrackingReporter;
import app.core.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every native call is made while holding the inherited lock, which also guards started and keeps
 * native calls from interleaving with nativeRelease in release().
 */
public class SWDataSource extends DataSource implements SWKeyEvent
{

    private static final String TAG = "SWDataSourcer-j";

    /**
     * Tick interval in milliseconds for both idle countdowns; ticks only log, and the timeout
     * itself fires from onFinish.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * Message codes for mTimeOutHandler: CREATE builds the countdown timers once, and RESET
     * restarts whichever timer matches the foreground or background state carried in msg.obj.
     */
    private static final int RESET_NO_OPS_TIMEOUT = 1;
    private static final int CREATE_NO_OPS_TIMEOUT = 0;

    /**
     * Event codes that native code passes as "what" to postEventFromNative and EventHandler
     * switches on; arg1, arg2, obj and the bundle's "msg" string carry each event's payload.
     */
    private static final int PLAY_ONRECONNECTING = 199;
    private static final int PLAY_ONCONNECTED = 200;
    private static final int PLAY_ONDISCONNECTED = 201;
    private static final int PLAY_ONSCREENROTATION = 202;
    private static final int PLAY_ONSENSORINPUT = 203;
    private static final int PLAY_ONINFO = 204;

    //同时控制相关回调
    private static final int PLAY_ONCONTROLUSERCOUNT = 205;
    private static final int PLAY_ONCONTROLQUERYAUTH_REQ = 206;
    private static final int PLAY_ONCONTROLAUTHCHANGE = 207;

    private static final int PLAY_ONCONTROLTIME = 208;
    private static final int PLAY_ONCOPYTOREMOTE_RES = 209;
    private static final int PLAY_ONCONTROLVIDEO_RES = 210;
    private static final int PLAY_ONSCREEN_SHARED_RES = 211;

    private static final int PLAY_ONTRANSPARENTMSG_REQ = 231;
    private static final int PLAY_ONTRANSPARENTMSG_RES = 232;

    private static final int PLAY_ONOUTPUTSTRING = 233;
    private static final int PLAY_ONOUTPUTBRIGHT = 234;
    private static final int PLAY_ONOUTPUTCLIPER = 235;
    private static final int PLAY_ONOUTPUTCURSOR = 236;

    private static final int PLAY_ONOUT_FILE_URL = 240;
    private static final int PLAY_ONOUT_GAME_VIDEOFILE_URL = 241;

    private static final int PLAY_ONSENSORINPUT_ON = 245;
    private static final int PLAY_ONSENSORINPUT_OFF = 246;

    private static final int PLAY_ONKEYBOARDTYPE = 247;
    private static final int PLAY_CLOUD_NOTIFY = 248;
    private static final int PLAY_ONSDKINFO_RES = 249;
    private static final int PLAY_CLOUDAPP_STATE = 250;
    private static final int PLAY_CLOUD_PHONE_EVENT = 251;

    private static final int PLAY_ONWSSHAKE_SUCCESSED = 252;
    private static final int PLAY_ONGATEWAY_NOTIFY = 253;
    private static final int PLAY_ONP2P_NOTIFY = 254;
    private static final int PLAY_TCP_CONNECTED = 255;
    private static final int PLAY_VIDEO_QUALITY_CHANGED = 256;
    private static final int PLAY_NAV_BAR_STATE = 257;

    private static final int PLAY_REMOTE_KEYBOARD_RES = 258;
    private static final int PLAY_ONTRANSPARENT_ENCODE_SHAKE_REQ = 259;
    private static final int PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES = 260;
    private static final int PLAY_ONTRANSPARENT_ENCODED_MSG_REQ = 261;

    private static final int PLAY_CONTROL_SENSOR_PLAY_RES = 262;
    private static final int PLAY_CONTROL_SENSOR_PERMISSION_NOTIFY = 263;

    private static final int PLAY_QUIC_NOTIFY = 264;
    private static final int PLAY_CONTROL_SCRIPT_NOTIFY_RES = 265;

    /**
     * Treated exactly like PLAY_ONDISCONNECTED, both in netCheckSetParams and in EventHandler.
     */
    private static final int PLAY_KICKED_OUT = 2011;

    /**
     * Values of arg1 for PLAY_ONGATEWAY_NOTIFY; only REQUEST_SCREEN_RES_EVENT and WEBRTC_UP lead
     * to any work, and every other value is ignored.
     */
    private static final int GATEWAY_STATE_STARTED = 12;
    private static final int GATEWAY_STATE_WEBRTC_UP = 13;
    private static final int GATEWAY_STATE_REQUEST_SCREEN_RES_EVENT = 6;
    private static final int GATEWAY_STATE_ANSWER_RES_ACK = 8;

    /**
     * Values of arg1 for PLAY_ONP2P_NOTIFY; in both cases obj carries the string that is
     * forwarded, an SDP for the first and candidate data for the second.
     */
    private static final int WEBRTC_P2P_STATE_SHAKE_OFFER_RES = 4;
    private static final int WEBRTC_P2P_STATE_SHAKE_ON_CANDIDATE = 7;

    /**
     * Values of arg1 for PLAY_QUIC_NOTIFY; only QUIC_STATE_CONNECTED leads to any work in
     * EventHandler.
     */
    private static final int QUIC_STATE_LOAD_DLL_ERROR = 1;
    private static final int QUIC_STATE_CONNECT_FAILED = 2;
    private static final int QUIC_STATE_CONNECTED = 3;
    private static final int QUIC_STATE_DISCONNECTED = 4;
    private static final int QUIC_STATE_READ_TIMEOUT = 5;
    private static final int QUIC_STATE_READ_ERROR = 6;
    private static final int QUIC_STATE_WRITE_ERROR = 7;
    private static final int QUIC_STATE_ERROR = 8;

    /**
     * Posted by nativeOnVideoStreamChanged itself rather than by native code, so the app's size
     * callback runs on the event thread like every other listener call.
     */
    private static final int PLAY_RESOLUTION_CHANGED = 999;


    /**
     * Six-bit H.265 NAL unit types that nativeOnVideoStreamChanged compares against to tell an
     * HEVC VPS and SPS pair from H.264 parameter sets.
     */
    private static final byte H265_SPS_TAG = 33;
    private static final byte H265_VPS_TAG = 32;
    private static final float INIT_VALUE_FLOAT = 0f;
    /**
     * Divisor that turns the integer brightness from PLAY_ONOUTPUTBRIGHT into a float, e.g. 750000
     * becomes 0.75.
     */
    private static final float BASE_ONOUTPUTBRIGHT = 1000000f;

    /**
     * Static, so every instance shares it and it holds the mime type of whichever stream changed
     * last; mLastDecodeMimeType is the per-instance copy used to detect a codec switch.
     */
    public static String sDecodeMimeType;
    private String mLastDecodeMimeType;
    private static final String MIMETYPE_AUDIO_AAC = "audio/mp4a-latm";
    /**
     * MPEG-4 audio sampling-frequency table; the position of a rate here is the 4-bit frequency
     * index packed into the AAC config in nativeOnAudioStreamChanged.
     */
    private static final int[] SAMPLING_FREQ = {
            96000, 88200,
            64000, 48000,
            44100, 32000,
            24000, 22050,
            16000, 12000,
            11025, 8000
    };

    /**
     * Static and created lazily by setPlayParams, so all instances share one checker; release() on
     * any instance releases it and clears it for all of them.
     */
    private static SWNetworkCheck swNetworkCheck;

    //native使用
    private long mNativeContext = 0;
    /**
     * Cleared in release(); every listener call checks for null first, so events that arrive after
     * release reach no listener.
     */
    public SWDataSourceListener mListener = null;
    protected int mBusinessType = 0;
    //实现EventHandler,回调事件的转发和处理
    private EventHandler mEventHandler = null;
    private MainHandler mMainHandler = null;

    /**
     * Codec config for the decoder: for H.264 each array holds one parameter set passed through
     * Util.addH264Heads; for H.265 sps holds the VPS and SPS back to back and pps is null.
     */
    public byte[] sps = null;
    public byte[] pps = null;
    /**
     * Exists only after setNoOpsTimeOut was given a positive timeout, and stop() clears it; while
     * it is null resetTime does nothing.
     */
    private Handler mTimeOutHandler;
    /**
     * Idle timeouts in milliseconds, converted from seconds in setNoOpsTimeOut; a value of zero or
     * less means that countdown is never created.
     */
    private long mForeGroundTimeOut;
    private long mBackgroundTimeOut;
    /**
     * Created on the event thread by the CREATE_NO_OPS_TIMEOUT message and cancelled and cleared
     * in stop(); type 2 is foreground, type 1 background.
     */
    private MyCountDownTimer mForeGroundCountDownTimer;
    private MyCountDownTimer mBackgroundCountDownTimer;

    /**
     * Overwritten in setPlayParams from the WebRTC mode: 3 for p2p, 4 for gw, 5 for quic-p2p, 6
     * for webrtc-quic. Mode 4 delays SDK info until GATEWAY_STATE_WEBRTC_UP, and modes 3, 4 and 6
     * route play info to onGetWebrtcPlayInfo.
     */
    public int mApiLevel = -1;
    /**
     * Written on the event thread by PLAY_CONTROL_SENSOR_PERMISSION_NOTIFY and read from any
     * thread through getHasControlPermission, hence atomic; it starts true.
     */
    private final AtomicBoolean hasControlPermission = new AtomicBoolean(true);
    /**
     * Set to 1000 divided by arg2 of PLAY_ONCONTROLVIDEO_RES, e.g. an arg2 of 30 gives 33 with
     * integer division.
     */
    protected int avgRenderDelay = 0;

    /**
     * Threads and handlers are built before nativeSetup so that any event native code raises
     * during or after setup finds mEventHandler ready; postEventFromNative drops events while it
     * is null. playVersion goes to native code unchanged.
     */
    public SWDataSource(int playVersion, SWDataSourceListener listener)
    {
        mHandlerThread = new HandlerThread("SWDataSourceHandlerThread");
        mHandlerThread.start();
        mEventHandler = new EventHandler(this, mHandlerThread.getLooper());
        mTouchThread = new HandlerThread("SWTouchSender");
        mTouchThread.start();
        mTouchHandler = new TouchSender(this, mTouchThread.getLooper());

        // If no main looper is available mMainHandler stays null, and main-looper posts through
        // sendMessage become no-ops.
        Looper mLooper = Looper.getMainLooper();
        if (mLooper != null)
            mMainHandler = new MainHandler(mLooper);

        mListener = listener;
        synchronized (lock) {
            nativeSetup(playVersion);
        }
    }

    /**
     * Target of sendMessage, sendMessageDelayed and removeMessage when isMainLooper is true;
     * stop() clears its queue and drops the reference.
     */
    public class MainHandler extends Handler
    {
        public MainHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            int what = msg.what;
        }
    }

    @Override
    public SWKeyEvent getKeyEventHandler()
    {
        return this;
    }


    @Override
    public int recordVideo(String path)
    {
        return 0;
    }

    /**
     * Builds a new array on every call, so callers may change the entries; setVideoLevels later
     * overwrites their delay fields.
     */
    public static SWPlayInfo.VideoLevel[] getDefaultVideoLevels()
    {
        return new SWPlayInfo.VideoLevel[]{
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 80, 1),
                new SWPlayInfo.VideoLevel(2, 576, 1024, 20, 15, 2048, 80, 2),
                new SWPlayInfo.VideoLevel(2, 432, 768, 15, 10, 1024, 80, 3),
                new SWPlayInfo.VideoLevel(2, 288, 512, 15, 10, 512, 80, 4)};
    }

    /**
     * Looper for both EventHandler and mTimeOutHandler, so event handling and idle-timer work run
     * one at a time; stop() quits and clears it, after which setNoOpsTimeOut cannot be called.
     */
    private HandlerThread mHandlerThread;

    // 触摸事件发送线程
    private HandlerThread mTouchThread;
    /**
     * Null after stop(); enqueueTouch checks it, so touches arriving after stop are dropped.
     */
    private Handler mTouchHandler;
    /**
     * Cleared under lock in release() before nativeRelease, and TouchSender re-checks it under the
     * same lock, so no queued touch reaches released native code. Volatile because enqueueTouch
     * reads it without the lock.
     */
    private volatile boolean mTouchSenderAlive = true;

    /**
     * What codes on mTouchHandler; keeping moves under their own code lets enqueueTouch remove
     * only stale moves without touching downs, ups or rollers.
     */
    private static final int HANDLER_SEND_TOUCH_EVENT = 10003;
    private static final int HANDLER_SEND_TOUCH_MOVE  = 10004;

    /**
     * Snapshot of one touch event carried from the caller's thread to TouchSender; its arrays must
     * not be shared with the caller, which is why both send methods pass clones. clientW, clientH
     * and rotation are used only when physical is true.
     */
    public static class TouchMsg {
        final int eventAction;
        final int pointerCount;
        final int[] x;
        final int[] y;
        final float[] force;
        final boolean physical;
        final int clientW;
        final int clientH;
        final int rotation;
        public TouchMsg(int a, int p, int[] x, int[] y, float[] f,
                 boolean physical, int cw, int ch, int rotation) {
            this.eventAction = a;
            this.pointerCount = p;
            this.x = x;
            this.y = y;
            this.force = f;
            this.physical = physical;
            this.clientW = cw;
            this.clientH = ch;
            this.rotation = rotation;
        }
    }

    /**
     * The copies make each queued event independent of arrays that onTouchEvent reuses and
     * overwrites with -1, such as mRawX and mRawY; a null array stays null.
     */
    private static int[] cloneOrNull(int[] a) { return a == null ? null : a.clone(); }
    private static float[] cloneOrNull(float[] a) { return a == null ? null : a.clone(); }

    /**
     * Runs on the touch thread and forwards queued TouchMsg objects to the native touch calls in
     * queue order, so the caller's thread never waits on the lock for touches.
     */
    public static class TouchSender extends Handler {
        private final SWDataSource mSource;
        public TouchSender(SWDataSource src, Looper looper) {
            super(looper);
            this.mSource = src;
        }
        @Override
        public void handleMessage(Message msg) {
            TouchMsg m = (TouchMsg) msg.obj;
            if (m == null) return;
            CommonStates c = mSource.commonStates;
            // Input permission is checked again here because it may have been revoked while the
            // event waited in the queue.
            if (c != null && !c.isInputAllowed()) return;
            // The lock keeps the alive check and the native call from interleaving with release(),
            // which clears the flag under the same lock before nativeRelease.
            synchronized (mSource.lock) {
                if (!mSource.mTouchSenderAlive) return;
                if (m.physical) {
                    mSource.nativeSendTouchEventByPhysical(m.eventAction, m.pointerCount,
                            m.x, m.y, m.force, m.clientW, m.clientH, m.rotation);
                } else {
                    mSource.nativeSendTouchEvent(m.eventAction, m.pointerCount, m.x, m.y, m.force);
                }
            }
        }
    }

    /**
     * Called on the caller's thread; does nothing once stop() has cleared mTouchHandler or
     * release() has cleared the alive flag.
     */
    private void enqueueTouch(TouchMsg m) {
        Handler h = mTouchHandler;
        if (h == null || !mTouchSenderAlive) return;
        // 移动事件只保留最新一条
        if (m.eventAction == MotionEvent.ACTION_MOVE) {
            // eventAction is already an SW_ACTION_* value here; SW_ACTION_MOVE and
            // MotionEvent.ACTION_MOVE are both 2, so this matches moves. A move still waiting is
            // removed and the newest is appended at the end, e.g. with DOWN and M1 queued, M2
            // leaves only DOWN and M2 to be sent.
            h.removeMessages(HANDLER_SEND_TOUCH_MOVE);
            h.obtainMessage(HANDLER_SEND_TOUCH_MOVE, m).sendToTarget();
        } else {
            h.obtainMessage(HANDLER_SEND_TOUCH_EVENT, m).sendToTarget();
        }
    }

    /**
     * Runs on mHandlerThread and turns each native event into state updates, listener calls and
     * reports; most branches catch exceptions so one failing listener call does not end the
     * looper.
     */
    public static class EventHandler extends Handler
    {
        private SWDataSource mDataSource;
        //错误回调次数
        int sErrNum;
        //判断是否回调过onCameraOpen
        boolean isCallBackCameraSuccess;

        public EventHandler(SWDataSource dataSource, Looper looper)
        {
            super(looper);
            mDataSource = dataSource;
            sErrNum = 0;
            isCallBackCameraSuccess = false;
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Bundle set by postEventFromNative; its "msg" key holds the native msg string, used
            // as the key by transparent-message and file events.
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // arg1 and arg2 are the width and height posted by nativeOnVideoStreamChanged.
                case PLAY_RESOLUTION_CHANGED:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onVideoSizeChanged(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                // arg1 is the reconnect attempt count, 1 on the first try. State 1 marks the
                // session as reconnecting; while it is set the disconnect branch below skips
                // reporting until PLAY_ONCONNECTED moves the state to 2.
                case PLAY_ONRECONNECTING:
                {
                    try {
                        if (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.getPlayState() != null) {
                            mDataSource.commonStates.getPlayState().setState(1);
                        }
                        if (msg.arg1 == 1) { //第一次重连
                            if (mDataSource != null && mDataSource.commonStates != null) {
                                mDataSource.commonStates.setReconnectStartTime(System.currentTimeMillis());
                            }
                        }
                        if (mDataSource != null && mDataSource.mListener != null) {
                            // Marks upload statistics as an automatic reconnect before the
                            // listener hears about it.
                            UploadUtils.setIsAutoReconnect(true);
                            mDataSource.onReconnecting(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException("PLAY_ONRECONNECTING", e);
                    }
                }

                break;

                // Both codes arrive with arg1 already passed through netCheckSetParams, which may
                // replace the native error code with the network checker's result.
                case PLAY_KICKED_OUT:
                case PLAY_ONDISCONNECTED:
                    try {
                        // Skipped when the listener is gone or the session is already stopped, so
                        // a stop the app asked for produces no disconnect callback.
                        if (mDataSource.mListener != null
                                && mDataSource.commonStates != null && !mDataSource.commonStates.isStopped()) {
                            // A decode-type switch still pending when the connection drops is
                            // reported as failed and cleared.
                            if (mDataSource.isChangeVideoDecodeType) {
                                TrackingReporter.reportDecodeTypeChange(mDataSource.baseInfo, false);
                                mDataSource.isChangeVideoDecodeType = false;
                            }
                            mDataSource.commonStates.setErrorCode(msg.arg1);
                            int playState = 0;
                            if (mDataSource.commonStates.getPlayState() != null)
                                playState = mDataSource.commonStates.getPlayState().getState();
                            // State 1 means a reconnect is in progress, so the disconnect is
                            // stored but not reported.
                            if (playState != 1)
                            {
                                // isErrCodeReport is reset in start() and set by handleDisconnect,
                                // so after one reported disconnect later ones are not passed on
                                // until the next start.
                                if (!mDataSource.isErrCodeReport) {
                                    StatisticsHelper.upErrLog(msg.arg1);
                                    // With error 65520 and Util.isSdkHandleNotSupportVideo on, the
                                    // internal listener is asked for an H.264 stream instead of
                                    // the app being told of a disconnect.
                                    if (65520 == msg.arg1 && Util.isSdkHandleNotSupportVideo()) {
                                        if (mDataSource != null && mDataSource.internalListener != null) {
                                            mDataSource.internalListener.noSupportVideoStream("requestH264");
                                        }
                                    } else {
                                        String message = null;
                                        if (msg.obj != null) {
                                            message = (String) msg.obj;
                                        }
                                        if (mDataSource != null)
                                            mDataSource.handleDisconnect(msg.arg1, message);
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // For every mode except 4, SDK info, nav-bar state and the encryption handshake go
                // out as soon as the connection is up; mode 4 sends SDK info and nav-bar state on
                // GATEWAY_STATE_WEBRTC_UP instead and does not start the handshake here.
                case PLAY_ONCONNECTED:
                    if (mDataSource != null) {
                        if (mDataSource.mApiLevel != 4) {
                            mDataSource.sendSdkInformation();
                            mDataSource.getNavBarState();
                            mDataSource.sendTransparentEncodeShake(true);
                        }

                        try {
                            // -1 clears the reconnect start time kept in the shared states.
                            if (mDataSource != null && mDataSource.commonStates != null)
                                mDataSource.commonStates.setReconnectStartTime(-1L);
                            //连接成功，上报重连结果
                            if (LogBean.getReConnectCount() > 0) {
                                // netCheckSetParams has already recorded success on the native
                                // thread; the duration runs from the start time it saved on the
                                // first attempt, e.g. started at t and connected at t plus 4200 ms
                                // reports 4200.
                                TrackingReporter.reportReconnect(mDataSource.sdkTrackingData, LogBean.getReConnectCount(),
                                        (System.currentTimeMillis() - LogBean.getReconnectStartTime()));
                            }
                            int playState = 0;
                            if (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.getPlayState() != null)
                                playState = mDataSource.commonStates.getPlayState().getState();

                            // Moves to state 2, which also ends a reconnect in progress at state
                            // 1.
                            if (playState != 2)
                            {
                                if (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.getPlayState() != null)
                                    mDataSource.commonStates.getPlayState().setState(2);
                            }

                            if (mDataSource != null)
                                if (mDataSource.mListener != null)
                                    mDataSource.mListener.onConnected();
                        } catch (Exception e) {
                            SWLog.logException(TAG, e);
                        }

                    }

                    // Runs after the report above so the reconnect count and start time are still
                    // there for it; resets every LogBean reconnect field even when mDataSource is
                    // null.
                    clearReconnectInfo();
                    break;
                case PLAY_ONSCREENROTATION:
                    // Folds the native rotation to 0 or 1, e.g. 2 becomes 0 and 3 becomes 1, and
                    // writes it back into msg.arg1 for the calls below.
                    int screenRotation = msg.arg1 % 2;
                    msg.arg1 = screenRotation;
                    Util.setVideoScreenRotation(screenRotation);
                    if (mDataSource.mOnVideoStreamChangedListener != null) {
                        // A landscape stream always reports rotation 1 to the stream listener
                        // whatever the native value; the app listener below still gets the folded
                        // value.
                        if (mDataSource.videoFormat != null && mDataSource.videoFormat.width > mDataSource.videoFormat.height) {
                            SWLog.logModule(20, "PLAY_ONSCREENROTATION width：" + mDataSource.videoFormat.width + ", height: " + mDataSource.videoFormat.height);
                            mDataSource.mOnVideoStreamChangedListener.onScreenRotation(mDataSource, 1);
                        } else {
                            SWLog.logModule(20, "PLAY_ONSCREENROTATION rotation: " + msg.arg1);
                            mDataSource.mOnVideoStreamChangedListener.onScreenRotation(mDataSource, msg.arg1);
                        }
                    }

                    try {
                        if (mDataSource != null && mDataSource.mListener != null)
                            mDataSource.mListener.onScreenRotation(msg.arg1);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }

                    break;
                case PLAY_ONSENSORINPUT:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null)
                            mDataSource.mListener.onSensorInput(msg.arg1, msg.arg2);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONINFO:
                {
                    // obj is the native play-info string; the network delay is parsed out of it
                    // and stored before any branch runs.
                    String sdkdata = (String) msg.obj;
                    int netDelay = UploadUtils.getNetDelay(sdkdata);
                    LogBean.setNetDelay(netDelay);
                    try
                    {
                        if (mDataSource != null) {
                            // In these modes the info goes only to onGetWebrtcPlayInfo; the break
                            // leaves the switch, skipping tracking and the app listener.
                            if (mDataSource.mApiLevel == 3 || mDataSource.mApiLevel == 4 || mDataSource.mApiLevel == 6) {
                                mDataSource.onGetWebrtcPlayInfo(sdkdata);
                                break;
                            }
                            if (mDataSource.mListener != null) {
                                TrackingReporter.reportPlayInfo(mDataSource.sdkTrackingData, sdkdata);
                                mDataSource.mListener.onPlayInfo(sdkdata);
                                // Appended only while quality-data collection is enabled.
                                if (FullLinkVideoQualityUtil.sAllowCollectEvaData)
                                    FullLinkVideoQualityUtil.appendData(sdkdata);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                }
                break;
                case PLAY_ONCONTROLUSERCOUNT:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null)
                            mDataSource.mListener.onControlUserCount(msg.arg1);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONCONTROLQUERYAUTH_REQ:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null)
                            mDataSource.mListener.onControlQueryAuthReq(msg.arg1);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONCONTROLAUTHCHANGE:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null)
                            mDataSource.mListener.onControlAuthChangeNotify(msg.arg1);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONCONTROLTIME:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null)
                            mDataSource.mListener.onControlTime(msg.arg1);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;

                case PLAY_ONCOPYTOREMOTE_RES:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null)
                            mDataSource.mListener.onCopyToRemoteRes(msg.arg1);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;

                case PLAY_ONCONTROLVIDEO_RES:
                    // arg1 is the new level; values of zero or less are never stored, and
                    // UploadUtils decides whether a positive one is.
                    if (msg.arg1 > 0) {
                        if (UploadUtils.needUpload(msg.arg1)) {
                            LogBean.setCurrentVideoLevel(msg.arg1);
                        }
                    }
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            // Integer division, e.g. an arg2 of 30 gives 33 and 60 gives 16; an
                            // arg2 of 0 throws, the catch logs it and onControlVideo is not
                            // called.
                            mDataSource.avgRenderDelay = 1000 / msg.arg2;
                            mDataSource.mListener.onControlVideo(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONSCREEN_SHARED_RES:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null)
                            mDataSource.mListener.onScreenSharing(msg.arg1 != 0, msg.arg2 != 0);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;

                // arg1 is the message id, obj the payload and the bundle's "msg" the key; both
                // listener overloads receive it, the second also getting the event code and 0.
                case PLAY_ONTRANSPARENTMSG_REQ: {
                    Object obj = msg.obj;
                    String value = null;
                    if (null != obj && (obj instanceof String)) {
                        value = (String) obj;
                    }
                    String key = bundle.getString("msg", null);
                    int id = msg.arg1;
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onTransparentMsg(id, value, key);
                            mDataSource.mListener.onTransparentMsg(msg.what, 0, id, value, key);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                }
                break;

                // Here arg2 carries the id and arg1 the result; only a result of 1 is reported, as
                // a failure whose code is passed as text.
                case PLAY_ONTRANSPARENTMSG_RES: {
                    int id = msg.arg2;
                    Object obj = msg.obj;
                    String value = null;
                    if (null != obj && (obj instanceof String)) {
                        value = (String) obj;
                    }

                    try {
                        if (mDataSource != null && mDataSource.mListener != null && 1 == msg.arg1)
                            mDataSource.mListener.onTransparentMsgFail(id, msg.arg1 + "", value);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                }
                break;

                case PLAY_ONOUTPUTCURSOR:
                    SWLog.logMessage("PLAY_ONOUTPUTCURSOR：" + msg.arg1);
                    try {
                        if (mDataSource != null && mDataSource.mListener != null)
                            mDataSource.mListener.onRemoteEditModeActive(msg.arg1);
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;

                case PLAY_ONOUTPUTSTRING:
                case PLAY_ONOUTPUTCLIPER:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            String strs = null;
                            Object strObj = msg.obj;
                            if (null != strObj && (strObj instanceof String)) {
                                strs = (String) strObj;
                            }

                            // Plain strings go to onCloudAppNotification; clipboard text first
                            // passes through CommonUtils.parseClipper.
                            if (PLAY_ONOUTPUTSTRING == msg.what) {
                                mDataSource.mListener.onCloudAppNotification(strs);
                            } else {
                                strs = CommonUtils.parseClipper(strs);
                                mDataSource.mListener.onCopyFromRemote(strs);
                            }

                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;

                case PLAY_ONOUTPUTBRIGHT:
                    // Computed outside the try so HandlerAV receives the brightness even without a
                    // listener, e.g. an arg1 of 500000 gives 0.5.
                    float bright = msg.arg1 / BASE_ONOUTPUTBRIGHT;
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onOutputBright(bright);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }

                    // Applied whether or not a listener is set.
                    HandlerAV.setCloudBright(bright);

                    break;

                // arg1 is the sensor type and obj its parameter string. HandlerAV.handlerOutput
                // tries to open the input with the callback below; when it returns false, the app
                // is asked through onSensorInput with state 1 instead.
                case PLAY_ONSENSORINPUT_ON:
                    SWLog.logModule(12, "PLAY_ONSENSORINPUT_ON type:" + msg.arg1 + " on param:" + (String)msg.obj);
                    if (mDataSource != null && mDataSource.mListener != null) {
                        // Reset on every open so onCameraOpen(true) fires once per open, on the
                        // first video frame.
                        isCallBackCameraSuccess = false; //每次开启时重置
                        if (!HandlerAV.handlerOutput(msg.arg1, 1,
                                (String)msg.obj, new RtcCallback() {
                                    @Override
                                    public void log(String msg) {
                                        SWLog.logDebug(TAG, msg);
                                    }

                                    @Override
                                    public void onErr(String err) {
                                        SWLog.logDebug(TAG,"onErr sErrNum: "+ sErrNum);
                                        // Only the first error since this handler was built is
                                        // uploaded and reported as onCameraOpen(false); later
                                        // errors only raise the count, which nothing in this
                                        // handler resets.
                                        if (0 == sErrNum) {
                                            StatisticsHelper.upErrLog(10009, TAG + " " + err);
                                            if (null != mDataSource && null != mDataSource.mListener) {
                                                mDataSource.mListener.onCameraOpen(false);
                                            }
                                        }
                                        sErrNum++;
                                    }

                                    @Override
                                    public void onRequestPermission(String s) {
                                        try {
                                            if (null != mDataSource && null != mDataSource.mListener) {
                                                mDataSource.mListener.onRequestPermission(s);
                                            }
                                        } catch (Exception e) {
                                            SWLog.logException(TAG, e);
                                        }
                                    }

                                    @Override
                                    public void sendAVData(int type, int key, byte[] value) {
                                        SWLog.logModule(12, "sendAVData avType: " + type + ", frameType: " + key + ", len: " + value.length);
                                        // Captured local frames are sent upstream: types 199 and
                                        // 212 go to sendVideo, 211 to sendAudio, and any other
                                        // type is dropped.
                                        switch (type) {
                                            case 199:
                                            case 212:
                                                if (mDataSource != null) {
                                                    mDataSource.sendVideo(key,value);
                                                }
                                                // The first video frame sent after an open is what
                                                // confirms the camera to the listener.
                                                if (!isCallBackCameraSuccess && null != mDataSource && null != mDataSource.mListener) {
                                                    mDataSource.mListener.onCameraOpen(true);
                                                    isCallBackCameraSuccess = true;
                                                }
                                                break;
                                            case 211:
                                                if (mDataSource != null) {
                                                    mDataSource.sendAudio(key, value);
                                                }
                                                break;
                                        }

                                    }

                                    @Override
                                    public void log(Exception e, String msg) {
                                        SWLog.logException(TAG + " " + msg, e);
                                    }
                                })) {
                            try {
                                if (mDataSource != null && mDataSource.mListener != null)
                                    mDataSource.mListener.onSensorInput(msg.arg1, 1,
                                            (String)msg.obj);
                            } catch (Exception e) {
                                SWLog.logException(TAG, e);
                            }
                        }
                    }
                    break;

                // Closing mirrors opening: HandlerAV is told state 0, and the app gets
                // onSensorInput with state 0 only when HandlerAV does not handle the type.
                case PLAY_ONSENSORINPUT_OFF:
                    SWLog.logModule(12, "PLAY_ONSENSORINPUT_OFF type:" + msg.arg1 + " off param:" + (String)msg.obj);
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            if (!HandlerAV.handlerOutput(msg.arg1, 0,
                                    (String)msg.obj, null)) {
                                mDataSource.mListener.onSensorInput(msg.arg1, 0,
                                        (String)msg.obj);
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;

                case PLAY_ONKEYBOARDTYPE:
                    SWLog.logMessage("PLAY_ONKEYBOARDTYPE：" + msg.arg1);
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onKeyboardType(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONSDKINFO_RES:
                    // The SDK-info reply is only logged.
                    if (null != msg.obj && (msg.obj instanceof String)) {
                        String json = (String) msg.obj;
                        SWLog.logMessage("PLAY_ONSDKINFO_RES：" + json);
                    }

                    break;

                case PLAY_CLOUD_NOTIFY:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onCloudNotify(msg.arg1, (String) msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_CONTROL_SCRIPT_NOTIFY_RES:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onScriptRunNotify(msg.arg1, (String) msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;

                case PLAY_CLOUDAPP_STATE:
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onCloudAppEvent(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_CLOUD_PHONE_EVENT:
                    // Parsing and listener dispatch happen in CommonUtils, which receives the
                    // listener even when it is null.
                    if (mDataSource != null)
                        CommonUtils.handleCloudPhoneEvent(mDataSource.mListener, (String) msg.obj);

                    break;

                case PLAY_ONWSSHAKE_SUCCESSED:
                    // State 0 together with an arg2 of 1 rebuilds the WebRTC client; the log names
                    // arg2 the reconnect number.
                    if (msg.arg1 == 0 && msg.arg2 == 1) {
                        if (mDataSource != null)
                            mDataSource.onReCreateWebrtcClient();
                    }
                    try
                    {
                        if (null != mDataSource && null != mDataSource.baseInfo) {
                            SWLog.logDebug(TAG, "PLAY_ONWSSHAKE_SUCCESSED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                            mDataSource.baseInfo.setConnectState(msg.arg1);
                            // The duration uses the elapsed-realtime clock relative to the
                            // tracking start time, so wall-clock changes do not affect it.
                            if (msg.arg1 == 0) {
                                mDataSource.baseInfo.setConnectDuration(SystemClock.elapsedRealtime() - mDataSource.baseInfo.getStartTime());
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONGATEWAY_NOTIFY:
                    switch (msg.arg1) {
                        case GATEWAY_STATE_REQUEST_SCREEN_RES_EVENT: {
                            // The JSON's sdp field, if present, is forwarded as the session
                            // description; the whole string is then forwarded as candidate data,
                            // even when JSON parsing failed.
                            if (msg.obj instanceof String && mDataSource != null) {
                                String gatewayMsg = (String) msg.obj;
                                if (!TextUtils.isEmpty(gatewayMsg)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(gatewayMsg);
                                        if (jsonObject.has("sdp")) {
                                            String sdp = jsonObject.getString("sdp");
                                            if (mDataSource != null)
                                                mDataSource.onWebrtcSdp(sdp);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (mDataSource != null)
                                        mDataSource.onWebrtcCandidate(gatewayMsg);
                                }
                            }
                        }
                        break;
                        // Mode 4 sends its SDK info and nav-bar query here, once the gateway's
                        // WebRTC link is up, rather than on PLAY_ONCONNECTED.
                        case GATEWAY_STATE_WEBRTC_UP:
                            if (mDataSource != null) {
                                mDataSource.sendSdkInformation();
                                mDataSource.getNavBarState();
                            }
                            break;
                        default:
                            break;
                    }

                    break;

                case PLAY_ONP2P_NOTIFY:
                    // Only string payloads are forwarded; any other arg1 value is ignored.
                    switch (msg.arg1) {
                        case WEBRTC_P2P_STATE_SHAKE_OFFER_RES:
                            if (msg.obj instanceof String) {
                                if (mDataSource != null)
                                    mDataSource.onWebrtcSdp((String) msg.obj);
                            }
                            break;
                        case WEBRTC_P2P_STATE_SHAKE_ON_CANDIDATE:
                            if (msg.obj instanceof String) {
                                if (mDataSource != null)
                                    mDataSource.onWebrtcCandidate((String) msg.obj);
                            }
                            break;
                    }
                    break;
                case PLAY_TCP_CONNECTED:
                    try {
                        if (null != mDataSource && null != mDataSource.baseInfo) {
                            SWLog.logDebug(TAG, "PLAY_TCP_CONNECTED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                            // Mirrors PLAY_ONWSSHAKE_SUCCESSED for the TCP link: state 0 also
                            // records the time since the tracking start.
                            mDataSource.baseInfo.setTcpConnectState(msg.arg1);
                            if (msg.arg1 == 0) {
                                if (mDataSource != null) {
                                    mDataSource.baseInfo.setTcpConnectDuration(
                                            SystemClock.elapsedRealtime() - mDataSource.baseInfo.getStartTime());
                                }
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_NAV_BAR_STATE:
                    SWLog.logMessage("PLAY_NAV_BAR_STATE：" + msg.arg1);
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onNavBarState(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_VIDEO_QUALITY_CHANGED:
                    try {
                        if (null != mDataSource && null != mDataSource.sdkTrackingData) {
                            TrackingReporter.reportVideoQualityChanged(mDataSource.sdkTrackingData, (String) msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_REMOTE_KEYBOARD_RES:
                    SWLog.logMessage("PLAY_REMOTE_KEYBOARD_RES：" + msg.arg1);
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onRemoteKeyboardActive(msg.arg1);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;

                // The peer asked first: reply with the local encryption types, then adopt the
                // types the peer listed in obj.
                case PLAY_ONTRANSPARENT_ENCODE_SHAKE_REQ:
                    try {
                        if (mDataSource != null) {
                            mDataSource.sendTransparentEncodeShake(false);
                            mDataSource.handleCommonEncode(msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                // Answer to the request sent on PLAY_ONCONNECTED; obj lists the peer's encryption
                // types.
                case PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES:
                    SWLog.logMessage("PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES：" + msg.arg1);
                    try {
                        if (mDataSource != null) {
                            mDataSource.handleCommonEncode(msg.obj);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_ONTRANSPARENT_ENCODED_MSG_REQ: {
                    int msgId = msg.arg1;
                    // arg2 tells Util.decodeMsg which encryption type obj was sent with.
                    String value = Util.decodeMsg(msg.obj, msg.arg2);
                    String key = bundle.getString("msg", null);
                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onTransparentMsg(msgId, value, key);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                }
                break;
                case PLAY_CONTROL_SENSOR_PLAY_RES: {

                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            mDataSource.mListener.onSensorControlResult(msg.arg1, msg.arg2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                }
                break;

                case PLAY_CONTROL_SENSOR_PERMISSION_NOTIFY:
                    // An arg2 of 1 sets isPrimary, which here makes the permission flag false; any
                    // other arg2 makes it true. The listener gets arg1 and isPrimary as a boolean.
                    int isPrimary = 0;
                    if (msg.arg2 == 1) {
                        isPrimary = 1;
                    }

                    try {
                        if (null != mDataSource && null != mDataSource.mListener) {
                            HandlerAV.setHasControlPermission(isPrimary == 0);
                            mDataSource.hasControlPermission.set(isPrimary == 0);
                            mDataSource.mListener.onSensorControlPermissionChanged(msg.arg1, isPrimary != 0);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                case PLAY_QUIC_NOTIFY:
                    // A QUIC connect with a positive arg2 rebuilds the WebRTC client; the log
                    // below names arg2 the reconnect number.
                    if (msg.arg1 == QUIC_STATE_CONNECTED && msg.arg2 > 0) {
                        if (mDataSource != null)
                            mDataSource.onReCreateWebrtcClient();
                    }
                    try {
                        // Only the connected state is recorded, together with the time since the
                        // tracking start.
                        if (null != mDataSource && null != mDataSource.baseInfo && msg.arg1 == QUIC_STATE_CONNECTED) {
                            SWLog.logDebug(TAG, "PLAY_QUIC_NOTIFY state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                            mDataSource.baseInfo.setConnectState(msg.arg1);
                            if (msg.arg1 == QUIC_STATE_CONNECTED) {
                                mDataSource.baseInfo.setConnectDuration(SystemClock.elapsedRealtime() - mDataSource.baseInfo.getStartTime());
                            }
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                    break;
                // obj is the file URL and the bundle's "msg" the key; the listener also receives
                // the id from arg1 and a fixed 2.
                case PLAY_ONOUT_FILE_URL: {
                    Object obj = msg.obj;
                    String value = null;
                    if (null != obj && (obj instanceof String)) {
                        value = (String) obj;
                    }
                    String key = msg.getData().getString("msg", null);
                    int id = msg.arg1;


                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onGameScreenshots(value, key, id, 2);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                }
                break;
                case PLAY_ONOUT_GAME_VIDEOFILE_URL: {

                    Log.d("game_video", "receive Event");
                    int id = msg.arg1;
                    Object obj = msg.obj;
                    String value = null;
                    if (null != obj && (obj instanceof String)) {
                        value = (String) obj;
                    }
                    String key = msg.getData().getString("msg", null);
                    try {
                        if (mDataSource != null && mDataSource.mListener != null) {
                            mDataSource.mListener.onGameVideo(value, key, id);
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                }
                break;

            }
        }

    }

    /**
     * Scales a requested size down to the decoder limits in CommonUtils, keeping the aspect ratio
     * with integer math. Types other than 2 (H.264) and 10 (H.265), or limits of 0, leave the size
     * unchanged. Any change is uploaded as error 20007 and the result always has two entries.
     */
    private int[] verifyWidthHeight(int encodeType, int width, int height)
    {
        SWLog.logInfo(TAG, "verifyWidthHeight: type = " + encodeType + " width = " + width + ", height = " + height);
        int[] rect = {width, height};
        if (encodeType == 2) { // h264
            if (CommonUtils.h264MaxWidth != 0 && CommonUtils.h264MaxHeight != 0) {
                if (width > CommonUtils.h264MaxWidth || height > CommonUtils.h264MaxHeight) {
                    // Portrait example with limits 1080 wide and 1920 high: 1440x2560 gives width
                    // 1920*1440/2560 = 1080, which fits, so height becomes 1920. If the scaled
                    // width still exceeds the limit, width is clamped instead and height rescaled
                    // from it.
                    if (width < height) { // 竖屏
                        rect[0] = CommonUtils.h264MaxHeight * width / height;
                        if (rect[0] > CommonUtils.h264MaxWidth) {
                            rect[0] = CommonUtils.h264MaxWidth;
                            rect[1] = CommonUtils.h264MaxWidth * height / width;
                        } else {
                            rect[1] = CommonUtils.h264MaxHeight;
                        }
                    } else {
                        // Landscape and square sizes are fitted by width only, e.g. 2560x1440 with
                        // a maximum width of 1080 gives 1080x607 after integer division; the
                        // height limit is not checked again in this branch.
                        rect[0] = CommonUtils.h264MaxWidth;
                        rect[1] = CommonUtils.h264MaxWidth * height / width;
                    }
                }
            }
        } else if(encodeType == 10) { // h265
            if (CommonUtils.h265MaxWidth != 0 && CommonUtils.h265MaxHeight != 0) {
                if (width > CommonUtils.h265MaxWidth || height > CommonUtils.h265MaxHeight) {
                    if (width < height) { // 竖屏
                        rect[0] = CommonUtils.h265MaxHeight * width / height;
                        if (rect[0] > CommonUtils.h265MaxWidth) {
                            rect[0] = CommonUtils.h265MaxWidth;
                            rect[1] = CommonUtils.h265MaxWidth * height / width;
                        } else {
                            rect[1] = CommonUtils.h265MaxHeight;
                        }
                    } else {
                        rect[0] = CommonUtils.h265MaxWidth;
                        rect[1] = CommonUtils.h265MaxWidth * height / width;
                    }
                }
            }
        }
        SWLog.logInfo(TAG, "verifyWidthHeight after: width = " + rect[0] + ", height = " + rect[1]);
        // Compared with the original arguments, so only an actual change is reported.
        if (width != rect[0] || height != rect[1]) {
            StatisticsHelper.upErrLog(20007);
        }
        return rect;
    }

    /**
     * Keeps entries of the comma-separated list in obj that exactly match a type in
     * Util.MSG_ENCODE_ARRAY, e.g. "1,x,9" with only 1 known yields [1]. Matching is exact text, so
     * " 1" with a space is dropped and a repeated entry is kept twice. An empty result leaves the
     * old list in place.
     */
    private void handleCommonEncode(Object obj) {
        if (null != obj && (obj instanceof String)) {
            String supportEncrypts = (String) obj;
            String[] list = supportEncrypts.split(",");
            List<Integer> supportTypes = new ArrayList<>();
            for (int i = 0; i < list.length; i++) {
                for (int j = 0; j < Util.MSG_ENCODE_ARRAY.length; j++) {
                    if (TextUtils.equals(list[i], String.valueOf(Util.MSG_ENCODE_ARRAY[j]))) {
                        supportTypes.add(Util.MSG_ENCODE_ARRAY[j]);
                    }
                }
            }

            if (supportTypes.size() > 0) {
                supportEncryptList = supportTypes;
                SWLog.logInfo(TAG, "Transparent support encrypt list:" + Util.intList2String(supportEncryptList));
                if (mListener != null) {
                    mListener.onSupportMsgEncryptTypes(supportTypes);
                }
            } else {
                SWLog.logWarn(TAG,
                        "Transparent Shake is not common encrypt" + supportEncrypts);
            }
        } else {
            SWLog.logWarn(TAG, "Transparent Shake supportEncrypts is null or not String");
        }
    }

    /**
     * Sends the local encryption types with uid 0, as a handshake request or as the answer to the
     * peer's request; nothing is sent when the local type list formats to an empty string.
     */
    private void sendTransparentEncodeShake(boolean isRequest)
    {
        String encodeTypes = Util.intList2String(Arrays.asList(Util.MSG_ENCODE_ARRAY));
        if (encodeTypes.length() > 0) {
            synchronized (lock) {
                if (isRequest) {
                    // A request clears the current list first, so sendTransparentMsgReq with an
                    // encryption type returns -2 until the peer's answer is handled.
                    supportEncryptList.clear();
                    nativeSendTransparentEncodeShakeReq(0, encodeTypes);
                } else {
                    nativeSendTransparentEncodeShakeRes(0, encodeTypes);
                }
            }
        }
    }

    /**
     * Builds a JSON description of this client and sends it to native code. A JSONException stops
     * filling fields, but whatever was already put is still sent.
     */
    public void sendSdkInformation()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdkVersion", LogBean.getSdkVersion1());
            jsonObject.put("sdkPlatform", 1);
            jsonObject.put("playMode", 0);
            JSONObject clientInfo = LogBean.getPhoneInfo();
            if (clientInfo != null) {
                jsonObject.put("clientInfo", clientInfo.toString());
            }
            // Starts from commonStates, and a rule result other than -1 from the play info
            // overrides it.
            int evaDataState = 0;
            if(commonStates != null && commonStates.isEvaDataEnabled())
                evaDataState = 1;

            try {
                int tmpState = ControlRuleUtil.parseEvaDataRule(mSwPlayInfo);
                if(tmpState != -1) {
                    evaDataState = tmpState;
                }
                if (mSwPlayInfo != null && mSwPlayInfo.androidRuleBean != null)
                    jsonObject.put("ruleList", mSwPlayInfo.androidRuleBean.getRuleInfo());
            } catch (Exception e){
                SWLog.logException(TAG, e);
            }
            // The chosen value also switches decoder timing logs on or off for the whole process,
            // since both flags are static.
            if (evaDataState == 1) {
                AndroidVideoDecoder.sAllowPrintEvaLog = true;
                VideoDecoder2.logTimings = true;
            } else {
                AndroidVideoDecoder.sAllowPrintEvaLog = false;
                VideoDecoder2.logTimings = false;
            }
            jsonObject.put("evaData", evaDataState);
            jsonObject.put("connectMode", mProtocolType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String sdkInfo = jsonObject.toString();
        if (!TextUtils.isEmpty(sdkInfo)) {
            synchronized (lock) {
                // Nothing is sent unless CommonUtils.enableKeyBoardSwitch is set, although the
                // decoder log flags above have already been changed.
                if (CommonUtils.enableKeyBoardSwitch) {
                    nativeSendSdkInformation(sdkInfo);
                }
            }
        }
    }

    /**
     * Resets every reconnect field in LogBean; start() and PLAY_ONCONNECTED handling call it so
     * each session and each successful connect begins a fresh reconnect series.
     */
    private static void clearReconnectInfo()
    {
        LogBean.setReConnectCount(0);
        LogBean.setReconnectResult(0);
        LogBean.setReconnectStartTime(0);
        LogBean.setReconnectSuccessTime(0);
        LogBean.setReconnectFailTime(0);
    }

    /**
     * Runs on the native callback thread before the event is queued and may return a different
     * arg1. It records reconnect timing in LogBean and feeds the shared checker; for a disconnect
     * outside a reconnect, arg1 becomes the checker's result, which EventHandler then sees instead
     * of the native code.
     */
    private static int netCheckSetParams(int msg, int param1, int param2)
    {

        switch (msg) {
            case PLAY_ONCONNECTED:
                // A connect after at least one counted attempt is a reconnect success.
                if (LogBean.getReConnectCount() > 0) {
                    LogBean.setReconnectSuccessTime(System.currentTimeMillis());
                    LogBean.setReconnectResult(1);
                    statisticsReconnectInfo(true);
                }
                if (swNetworkCheck != null)
                    swNetworkCheck.setConnectedTime();
                break;
            case PLAY_ONRECONNECTING:
                //第一次重连，设置重连的开始时间
                if (param1 == 1) {
                    // param1 is the attempt number; the start time is taken only on the first
                    // attempt, while the count is overwritten with every attempt number.
                    LogBean.setReconnectStartTime(System.currentTimeMillis());
                }
                LogBean.setReConnectCount(param1);
                if (swNetworkCheck != null)
                    swNetworkCheck.addReconnectErrorCode(param1, param2);

                break;
            case PLAY_KICKED_OUT:
            case PLAY_ONDISCONNECTED:
                // A network error closes a reconnect series as failed, if one was in progress.
                boolean isNetError = Util.checkIsNetworkError(param1);
                if (isNetError)
                    statisticsReconnectInfo(false);

                int playState = 0;
                try {
                    if (null != swNetworkCheck && swNetworkCheck.getPlayState() != null)
                        playState = swNetworkCheck.getPlayState().getState();
                    // While the state is 1 the native error code passes through unchanged.
                    if (playState != 1 && null != swNetworkCheck) {
                        swNetworkCheck.setDisconnectErrorCode(param1);
                        param1 = swNetworkCheck.check();
                    }
                } catch (Exception e){
                    SWLog.logException("netCheckSetParams PLAY_ONDISCONNECTED", e);
                }
                break;

        }
        return param1;
    }

    /**
     * Stores the result and time and uploads the "reconnectInfo" statistic; nothing happens when
     * no reconnect attempt was counted.
     */
    private static void statisticsReconnectInfo(boolean success)
    {
        if (LogBean.getReConnectCount() > 0) {
            long time = System.currentTimeMillis();
            if (success) {
                LogBean.setReconnectSuccessTime(time);
                LogBean.setReconnectResult(1);
            } else {
                LogBean.setReconnectFailTime(time);
                LogBean.setReconnectResult(0);
            }
            StatisticsHelper.upStatInfo("reconnectInfo");
        }
    }

    /**
     * Called by native code for each event; weakThiz is cast straight to SWDataSource. obj becomes
     * Message.obj and msg the bundle's "msg" string.
     */
    public static void postEventFromNative(Object weakThiz, int what,
                                           int arg1, int arg2, String obj, String msg)
    {

        // Runs before the null check, so statistics are updated even for events that are then
        // dropped after stop().
        arg1 = netCheckSetParams(what, arg1, arg2);
        SWDataSource datasource = (SWDataSource) weakThiz;
        if (datasource == null || datasource.mEventHandler == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        Message m = datasource.mEventHandler.obtainMessage(what, arg1, arg2, obj);
        m.setData(bundle);
        datasource.mEventHandler.sendMessage(m);
    }

    /**
     * Returns the native context handle; Java code never writes it after its initial 0.
     */
    @Override
    public long getRef()
    {
        return mNativeContext;
    }

    /**
     * Stores the id in the base class as well as in native code.
     */
    @Override
    public void setId(int id)
    {
        super.setId(id);
        synchronized (lock) {
            nativeSetId(id);
        }
    }

    /**
     * Passes the type straight to native code under the lock.
     */
    public void setInstanceType(int type)
    {
        synchronized (lock) {
            nativeSetInstanceType(type);
        }
    }


    /**
     * Resets reconnect statistics and the disconnect-reported flag, restarts the foreground idle
     * countdown and grants sensor control before starting native code; returns nativeStart's
     * result.
     */
    @Override
    public int start()
    {
        synchronized (lock) {
            clearReconnectInfo();
            resetTime(true);
            started = true;
            isErrCodeReport = false;
            HandlerAV.setHasControlPermission(true);
            return nativeStart();
        }
    }


    /**
     * Stops native code and tears everything down: queued events, touches and timer messages are
     * discarded, timers cancelled and both threads told to quit after current work. Handler fields
     * are nulled, so later resetTime, sendMessage and touch calls do nothing, native events are
     * dropped, and reStart returns -3 because started is false.
     */
    @Override
    public void stop()
    {
        synchronized (lock) {
            started = false;

            // Logs the caller's stack for diagnostics; the exception is created, not thrown.
            SWLog.logException("hard decode stop stack: ", new Exception("stop track"));
            if (mMainHandler != null) {
                mMainHandler.removeCallbacksAndMessages(null);
                mMainHandler = null;
            }
            if (mTimeOutHandler != null) {
                mTimeOutHandler.removeCallbacksAndMessages(null);
                mTimeOutHandler = null;
            }
            // nativeStop runs before the event handler is cleared, so events posted while native
            // code stops are still queued and then discarded below.
            nativeStop();
            if (mBackgroundCountDownTimer != null) {
                mBackgroundCountDownTimer.cancel();
                mBackgroundCountDownTimer = null;
            }
            if (mForeGroundCountDownTimer != null) {
                mForeGroundCountDownTimer.cancel();
                mForeGroundCountDownTimer = null;
            }

            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }
            if (mTouchHandler != null) {
                mTouchHandler.removeCallbacksAndMessages(null);
                mTouchHandler = null;
            }
            if (mTouchThread != null) {
                mTouchThread.quitSafely();
                mTouchThread = null;
            }
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }
        }
    }

    /**
     * Returns -5 without sending while input is not allowed; otherwise restarts the foreground
     * idle countdown and sends the key under the lock.
     */
    @Override
    public int sendKeyEvent(int action, int keyCode)
    {
        CommonStates c = commonStates;
        if (c != null && !c.isInputAllowed()) return -5;
        synchronized (lock) {
            SWLog.logDebug(TAG, "action : " + action + ", scanCode : " + keyCode);
            resetTime(true);
            return nativeSendKeyEvent(action, keyCode);
        }
    }

    @Override
    public int requestReconnect()
    {
        SWLog.logMessage("requestReconnect!");
        synchronized (lock) {
            return nativeRequestReconnect();
        }
    }

    @Override
    public int setSessionId(String sessionId)
    {
        synchronized (lock) {
            return nativeSetSessionId(sessionId);
        }
    }

    @Override
    public int sendInputTemperature(float temperature)
    {
        synchronized (lock) {
            return nativeSendInputTemperature(temperature);
        }
    }

    @Override
    public int sendInputStepCount(float stepCount)
    {
        synchronized (lock) {
            return nativeSendInputStepCount(stepCount);
        }
    }

    @Override
    public int sendInputStepDetector(float stepDetector)
    {
        synchronized (lock) {
            return nativeSendInputStepDetector(stepDetector);
        }
    }


    /**
     * Sends an 8-byte all-zero empty input; unlike key and touch input it does not call resetTime,
     * so it does not hold off the idle countdowns.
     */
    @Override
    public int keepLive()
    {
        synchronized (lock) {
            byte[] data = new byte[8];
            data[0] = 0x0;
            data[1] = 0x0;
            data[2] = 0x0;
            data[3] = 0x0;
            data[4] = 0x0;
            data[5] = 0x0;
            data[6] = 0x0;
            data[7] = 0x00;
            return nativeSendInputEmpty(data);
        }
    }

    @Override
    public int currentControlMode()
    {
        synchronized (lock) {
            return nativeCurrentControlMode();
        }
    }

    /**
     * 设置控制码率.
     *
     * @param bitrate 码率
     */
    public void setControlBitrate(int bitrate)
    {
        synchronized (lock) {
            nativeSetControlBitrate(bitrate);
        }
    }

    /**
     * This function passes touch event info to native player engine.
     *
     * @param eventAction Touch event action.
     * @param pointerCount The number of pointer to be filled in this event.
     * @param x The x coordinates of the related finger
     * @param y The y coordinates of the related finger
     * @param pointerForce The pressure of the related finger
     */
    public void sendTouchEvent(int eventAction, int pointerCount, int[] x, int[] y, float[] pointerForce)
    {
        // Arrays are cloned and queued for the touch thread, so this never blocks on the lock;
        // nothing is queued while input is disallowed.
        CommonStates c = commonStates;
        if (c != null && !c.isInputAllowed()) return;
        enqueueTouch(new TouchMsg(eventAction, pointerCount, cloneOrNull(x), cloneOrNull(y), cloneOrNull(pointerForce), false, 0, 0, 0));
    }

    /**
     * 触摸事件上报
     * @param x 物理坐标
     * @param y 物理坐标
     * @param clientW 播放view 宽度
     * @param clientH 播放view 高度
     * 使用物理坐标上报
     */
    public void sendTouchEventByPhysical(int eventAction, int pointerCount, int[] x, int[] y, float[] pointerForce, int clientW, int clientH, int rotation)
    {
        // Same as sendTouchEvent, but also carries the view size and rotation that native code
        // receives with physical coordinates.
        CommonStates c = commonStates;
        if (c != null && !c.isInputAllowed()) return;
        // A view size of zero or less is logged and the event dropped.
        if (clientW <= 0 || clientH <= 0) {
            SWLog.logWarn(TAG, "physical touch view resolution error: " + clientW + "x" + clientH);
            return;
        }
        enqueueTouch(new TouchMsg(eventAction, pointerCount, cloneOrNull(x), cloneOrNull(y), cloneOrNull(pointerForce), true, clientW, clientH, rotation));
    }

    //是否使用物理坐标
    protected boolean mUsePhysicalTouch = false;

    //多触屏、鼠标滑轮事件，保持物理坐标
    private final int[] mRawX = new int[8];
    /**
     * Reused across events: physical coordinates of up to 8 pointers, refreshed from the
     * MotionEvent on each non-hover event and set to -1 for lifted pointers; values persist
     * between events.
     */
    private final int[] mRawY = new int[8];

    // 发送给 native 的触摸动作
    private static final int SW_ACTION_DOWN   = 0;
    /**
     * DOWN, UP and MOVE equal MotionEvent's 0, 1 and 2, which enqueueTouch relies on; pointer
     * downs and ups fold into DOWN and UP, cancel is sent as UP, and ROLLER carries scroll events.
     */
    private static final int SW_ACTION_UP     = 1;
    private static final int SW_ACTION_MOVE   = 2;
    private static final int SW_ACTION_CANCEL = 3;
    private static final int SW_ACTION_ROLLER = 4;

    /**
     * Only switches which path onTouchEvent takes for later events; pending queued touches are
     * unaffected.
     */
    public void setUsePhysicalTouch(boolean usePhysicalTouch)
    {
        this.mUsePhysicalTouch = usePhysicalTouch;
        SWLog.logDebug(TAG, "id:" + mId + ", setUsePhysicalTouch:" + this.mUsePhysicalTouch);
    }

    /**
     * Maps an Android touch, hover or scroll to SW actions and queues them, first restarting the
     * foreground idle countdown. x and y need at least one entry and pointerForce two for scrolls;
     * in physical mode pointerCount must not exceed 8. The caller's arrays are overwritten with -1
     * for lifted pointers and with roller values for scrolls.
     */
    @Override
    public void onTouchEvent(int eventAction, int pointerCount, int[] x, int[] y, float[] pointerForce, MotionEvent ev, int width, int height, int rotation)
    {
        resetTime(true);
        SWLog.logModule(16, "eventAction: " + eventAction + ", x: " + x[0] + ", y: " + y[0]);
        // Hover moves skip the capture so mouse movement does not overwrite the last touch
        // positions; in physical mode the caller's x and y are replaced by ev.getX and ev.getY.
        if (mUsePhysicalTouch && eventAction != MotionEvent.ACTION_HOVER_MOVE) {
            //解决多触屏、鼠标滑轮事件，保持物理坐标问题
            //动态多点触控
            for (int i = 0; i < pointerCount; i++) {
                mRawX[i] = (int) ev.getX(i);
                mRawY[i] = (int) ev.getY(i);
            }
        }

        switch (eventAction) {
            // First and additional finger downs both go out as SW_ACTION_DOWN with all current
            // pointers.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mUsePhysicalTouch)
                    sendTouchEventByPhysical(SW_ACTION_DOWN, pointerCount, mRawX, mRawY, pointerForce, width, height, rotation);
                else
                    sendTouchEvent(SW_ACTION_DOWN, pointerCount, x, y, pointerForce);
                break;
            // Cancel goes out as an ordinary UP; every pointer is marked lifted with -1
            // coordinates and force, e.g. two fingers become x = {-1, -1}.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mUsePhysicalTouch) {
                    Arrays.fill(mRawX, 0, pointerCount, -1);
                    Arrays.fill(mRawY, 0, pointerCount, -1);
                    Arrays.fill(pointerForce, 0, pointerCount, -1.0F);
                    sendTouchEventByPhysical(SW_ACTION_UP, pointerCount, mRawX, mRawY, pointerForce, width, height, rotation);
                } else {
                    Arrays.fill(x, 0, pointerCount, -1);
                    Arrays.fill(y, 0, pointerCount, -1);
                    Arrays.fill(pointerForce, 0, pointerCount, -1.0F);
                    sendTouchEvent(SW_ACTION_UP, pointerCount, x, y, pointerForce);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mUsePhysicalTouch) {
                    sendTouchEventByPhysical(SW_ACTION_MOVE, pointerCount, mRawX, mRawY, pointerForce, width, height, rotation);
                } else {
                    sendTouchEvent(SW_ACTION_MOVE, pointerCount, x, y, pointerForce);
                }
                break;
            // Only the lifted pointer is set to -1, indexed by its pointer index, and the event goes
            // out as UP with all pointers; an index at or above pointerCount leaves the arrays
            // unchanged.
            case MotionEvent.ACTION_POINTER_UP: {
                // 抬起的手指坐标置为 -1
                int upId = ev.getActionIndex();
                if (mUsePhysicalTouch) {
                    if (upId >= 0 && upId < pointerCount) {
                        mRawX[upId] = -1;
                        mRawY[upId] = -1;
                        pointerForce[upId] = -1.0F;
                    }
                    sendTouchEventByPhysical(SW_ACTION_UP, pointerCount, mRawX, mRawY, pointerForce, width, height, rotation);
                } else {
                    if (upId >= 0 && upId < pointerCount) {
                        x[upId] = -1;
                        y[upId] = -1;
                        pointerForce[upId] = -1.0F;
                    }
                    sendTouchEvent(SW_ACTION_UP, pointerCount, x, y, pointerForce);
                }
                break;
            }
            // Mouse movement goes out as a game-controller event with keyCode 22 and the first
            // pointer's position, only when Util.isUseMouse is on; nothing is queued for the touch
            // thread.
            case MotionEvent.ACTION_HOVER_MOVE:  //鼠标移动
                if (Util.isUseMouse()) {
                    synchronized (lock) {
                        SWLog.logModule(16, "mouse move x: " + x[0] + ", y: " + y[0]);
                        sendInputGameController(0, 0, 22, 0, 0, x[0], y[0], 0, 0);
                    }
                }
                break;
            // The roller step and count replace the first two force values, and pointerCount
            // carries the direction: a negative vertical scroll axis sends 2, zero or positive
            // sends 3.
            case MotionEvent.ACTION_SCROLL: {  //滚轮事件
                pointerForce[0] = Util.getRollerStep();
                pointerForce[1] = Util.getRollerNum();
                // 滚动方向以 pointerCount 传递：2 向下，3 向上
                int scrollIndex = ev.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0f ? 2 : 3;
                SWLog.logModule(16, "ACTION_SCROLL step: " + pointerForce[0] + ", num: " + pointerForce[1] + ", index: " + scrollIndex);
                if (mUsePhysicalTouch) {
                    sendTouchEventByPhysical(SW_ACTION_ROLLER, scrollIndex, mRawX, mRawY, pointerForce, width, height, rotation);
                } else {
                    sendTouchEvent(SW_ACTION_ROLLER, scrollIndex, x, y, pointerForce);
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void sendWebrtcSdp(String sdp)
    {
        synchronized (lock) {
            nativeSendWebrtcSdp(sdp);
        }
    }

    @Override
    public void sendWebrtcCandidate(String mid, int sdpMLineIndex, String candidate)
    {
        synchronized (lock) {
            nativeSendWebrtcCandidate(mid, sdpMLineIndex, candidate);
        }
    }

    /**
     * A press is action 1 followed by action 2, the same pair onKeyDown and onKeyUp send; only the
     * second result is returned, and both calls return -5 while input is disallowed.
     */
    @Override
    public int requestHome() {
        sendKeyEvent(1, KEY_HOME);
        return sendKeyEvent(2, KEY_HOME);
    }

    @Override
    public int requestMenu() {
        sendKeyEvent(1, KEY_MENU);
        return sendKeyEvent(2, KEY_MENU);
    }

    @Override
    public int requestBack() {
        sendKeyEvent(1, KEY_BACK);
        return sendKeyEvent(2, KEY_BACK);
    }

    /**
     * Scan codes sent by requestHome, requestMenu and requestBack; MAX_TOUCH_POINT matches the
     * size of mRawX and mRawY.
     */
    private static final int KEY_HOME = 172;
    private static final int KEY_MENU = 139;
    private static final int KEY_BACK = 158;
    private static final int MAX_TOUCH_POINT = 8;

    @Override
    public void onKeyDown(int keyCode) {
        sendKeyEvent(1, keyCode);
    }

    @Override
    public void onKeyUp(int keyCode) {
        sendKeyEvent(2, keyCode);

    }

    /**
     * Returns -5 while input is disallowed; also used by onTouchEvent for mouse movement, which
     * already holds the lock, and Java locks are reentrant.
     */
    @Override
    public int sendInputGameController(int eventType, int keyType, int keyCode, int device, int downDuration, int absX, int absY, int pageOfGame, int moveSpeed)
    {
        CommonStates c = commonStates;
        if (c != null && !c.isInputAllowed()) return -5;
        synchronized (lock) {
            return nativeSendInputGameController(eventType, keyType, keyCode, device, downDuration, absX, absY, pageOfGame, moveSpeed);
        }
    }

    /**
     * Sensor and location inputs go straight to native code under the lock; unlike keys and
     * touches they are not gated by isInputAllowed and do not reset the idle countdowns.
     */
    @Override
    public int sendInputLocation(float latitude, float longitude, float altitude, float horizontalAccuracy, float verticalAccuracy, float speed, float bearing, float timestamp, String provider)
    {
        synchronized (lock) {
            return nativeSendInputLocation(latitude, longitude, altitude, horizontalAccuracy, verticalAccuracy, speed, bearing, timestamp, provider);
        }
    }

    @Override
    public int sendInputAccelerometer(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputAccelerometer(x, y, z);
        }
    }

    @Override
    public int sendInputLight(float ambient) {
        synchronized (lock) {
            return nativeSendInputLight(ambient);
        }
    }

    @Override
    public int sendInputProximity(float proximity) {
        synchronized (lock) {
            return nativeSendInputProximity(proximity);
        }
    }

    @Override
    public int sendInputGyro(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputGyro(x, y, z);
        }
    }

    @Override
    public int sendInputCompass(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputCompass(x, y, z);
        }
    }

    @Override
    public int sendInputPressure(float pressure) {
        synchronized (lock) {
            return nativeSendInputPressure(pressure);
        }
    }

    @Override
    public int sendInputAltimeter(float altitude, float speed) {
        synchronized (lock) {
            return nativeSendInputAltimeter(altitude, speed);
        }
    }

    @Override
    public int sendInputMagnetometer(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputMagnetometer(x, y, z);
        }
    }

    @Override
    public int sendInputGravity(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputGravity(x, y, z);
        }
    }

    @Override
    public int sendInputString(byte[] bytes)
    {
        synchronized (lock) {
            return nativeSendInputString(bytes);
        }
    }

    /**
     * Called from native code when the video parameter sets or size change. It records the size,
     * picks H.264 or H.265 from the parameter-set bytes, rebuilds the decoder format and notifies
     * listeners. Sizes outside 1 to 65535, or parameter sets null or shorter than 5 bytes, are
     * logged and ignored, keeping the previous format.
     */
    public void nativeOnVideoStreamChanged(int videoWidth, int videoHeight, byte[] extraData0, byte[] extraData1)
    {
        if (videoWidth <= 0 || videoWidth > 65535 || videoHeight <= 0 || videoHeight > 65535) {
            SWLog.logDebug(TAG, "id:" + mId + ", onVideoStreamChanged, videoWidth(" + videoWidth + ") or videoHeight(" + videoHeight + ") invalid");
            return;
        }
        if (extraData0 == null) {
            SWLog.logDebug(TAG, "id:" + mId + ", onVideoStreamChanged, sps = null");
            return;
        }
        if (extraData0.length < 5) {
            SWLog.logDebug(TAG, "id:" + mId + ", onVideoStreamChanged, sps size is " + extraData0.length);
            return;
        }
        if (extraData1 == null) {
            SWLog.logDebug(TAG, "id:" + mId + ", onVideoStreamChanged, pps = null");
            return;
        }

        if (extraData1.length < 5) {
            SWLog.logDebug(TAG, "id:" + mId + ", onVideoStreamChanged, pps size is " + extraData1.length);
            return;
        }

        SWLog.logInfo(TAG, "nativeOnVideoStreamChanged videoWidth: " + videoWidth + ", videoHeight: " + videoHeight);
        LogBean.setWidth(videoWidth);
        LogBean.setHeight(videoHeight);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        // The byte at index 4 is read as an H.265 NAL header: masking with 0x7E and shifting by
        // one gives the six-bit type, so 0x40 gives 32 (VPS) and 0x42 gives 33 (SPS). An H.264 SPS
        // byte 0x67 gives 51, which fails the test below.
        byte sps = (byte) ((extraData0[4] & 0x7E) >> 1);
        byte pps= (byte) ((extraData1[4] & 0x7E) >> 1);
        SWLog.logMessage("nativeOnVideoStreamChanged spsType: " + sps + ", ppsType: " + pps);
        boolean changed = false;
        // HEVC: VPS and SPS are joined into sps, pps is cleared, and the mime type becomes
        // video/hevc.
        if (sps == H265_VPS_TAG && pps == H265_SPS_TAG) {
            this.sps = new byte[extraData0.length + extraData1.length];
            System.arraycopy(extraData0, 0, this.sps, 0, extraData0.length);
            System.arraycopy(extraData1, 0, this.sps, extraData0.length, extraData1.length);
            this.sDecodeMimeType = "video/hevc";
            this.pps = null;
            if (baseInfo != null) {
                baseInfo.setDecodeType("H265HardDecode");
            }
            LogBean.setDecodeType("H265HardDecode");
        } else {
            // Anything else is treated as H.264, with each parameter set passed through
            // Util.addH264Heads.
            this.sps = Util.addH264Heads(extraData0);
            this.pps = Util.addH264Heads(extraData1);
            this.sDecodeMimeType = "video/avc";
            if (null != baseInfo) {
                baseInfo.setDecodeType("H264HardDecode");
            }
            LogBean.setDecodeType("H264HardDecode");
        }
        // A pending decode-type switch counts as successful once a new stream format arrives.
        if (isChangeVideoDecodeType) {
            TrackingReporter.reportDecodeTypeChange(baseInfo, true);
            isChangeVideoDecodeType = false; //修改为false
        }

        //解码类型变更
        if (!this.sDecodeMimeType.equals(mLastDecodeMimeType)) {
            // changed is true only for a switch between two codecs, e.g. avc to hevc; the first
            // format after construction finds mLastDecodeMimeType null and reports false. The
            // internal listener hears about every new type, including the first.
            changed = !TextUtils.isEmpty(mLastDecodeMimeType);
            mLastDecodeMimeType = sDecodeMimeType;
            if(internalListener != null)
                internalListener.videoDecodeTypeNotify(mLastDecodeMimeType);
        }
        // The raw parameter sets, not the copies with added heads, go into the decoder format.
        List<byte[]> extraData = new ArrayList<>(2);
        extraData.add(extraData0);
        extraData.add(extraData1);
        LogBean.setResponseResolution(videoWidth + " x " + videoHeight);
        Util.setVideoWidth(videoWidth);
        Util.setVideoHeight(videoHeight);
        setTcpVideoFormat(VideoDecoder.FormatFactory.createVideoFormat(this.sDecodeMimeType, this.videoWidth,
                this.videoHeight, 0f, extraData));
        // The size callback goes through the event thread so the app listener runs there; the
        // rotation and stream-change listeners below are called directly on the calling thread.
        if (mEventHandler != null) {
            Message msg = mEventHandler.obtainMessage();
            msg.what = PLAY_RESOLUTION_CHANGED;
            msg.arg1 = this.videoWidth;
            msg.arg2 = this.videoHeight;
            mEventHandler.sendMessage(msg);
        }
        // 视频横屏时 onScreenRotation 给1
        int screenRotation = this.videoWidth > this.videoHeight ? 1 : Util.getVideoScreenRotation();
        // Landscape video reports rotation 1; portrait uses the last rotation stored by
        // PLAY_ONSCREENROTATION.
        if (mOnVideoStreamChangedListener != null) {
            SWLog.logModule(20, "nativeOnVideoStreamChanged videoWidth: " + this.videoWidth + ", videoHeight: " + this.videoHeight);
            mOnVideoStreamChangedListener.onScreenRotation(this, screenRotation);
        }

        if (mOnVideoStreamChangedListener != null) {
            mOnVideoStreamChangedListener.onVideoStreamChanged(this,
                    this.videoWidth, this.videoHeight, changed);
        }
    }

    /**
     * Builds the two-byte AAC AudioSpecificConfig for the decoder: 5 bits of object type, 4 bits
     * of frequency index, 4 bits of channel count. Rates outside 8000 to 96000 or channel counts
     * other than 1 and 2 are logged and ignored.
     */
    public void nativeOnAudioStreamChanged(int audioFormat, int audioProfile, int sampleRate, int channelCount)
    {
        if (sampleRate < 8000 || sampleRate > 96000 || channelCount <= 0 || channelCount > 2) {
            SWLog.logDebug(TAG, "id:" + mId + ", onAudioStreamChanged, sampleRate(" + sampleRate + ") or channelCount(" + channelCount + ") invalid");
            return;
        }

        // A rate in range but missing from SAMPLING_FREQ, e.g. 47000, falls back to index 4.
        int samplingFreq = 4;
        for (int i = 0; i < SAMPLING_FREQ.length; ++i) {
            if (SAMPLING_FREQ[i] == sampleRate) {
                samplingFreq = i;
                break;
            }
        }
        // Example: audioProfile 1, 44100 Hz, 2 channels gives object type 2 and index 4, so byte 0
        // is (2<<3)|(4>>1) = 0x12 and byte 1 is ((4<<7)&0x80)|(2<<3) = 0x10.
        int audioObjectType = audioProfile + 1;
        byte data0 = (byte) ((audioObjectType << 3) | (samplingFreq >> 1));
        byte data1 = (byte) (((samplingFreq << 7) & 0x80) | (channelCount << 3));
        byte[] extraDatas = new byte[2];
        extraDatas[0] = data0;
        extraDatas[1] = data1;

        List<byte[]> extraData = new ArrayList<>(1);
        extraData.add(extraDatas);
        setAudioFormat(Format.createAudioSampleFormat(MIMETYPE_AUDIO_AAC, channelCount,
                sampleRate, audioProfile, extraData));
        if (mOnAudioStreamChangedListener != null) {
            mOnAudioStreamChangedListener.onAudioStreamChanged(this);
        }
    }

    /**
     * Releases base-class state, the shared network checker and the native player. mListener is
     * cleared first so later events reach no listener, and the touch flag is cleared under the
     * lock before nativeRelease so no queued touch reaches released native code.
     */
    @Override
    public void release()
    {
        super.release();
        if (swNetworkCheck != null) {
            swNetworkCheck.release();
            swNetworkCheck = null;
        }
        mListener = null;
        synchronized (lock) {
            // 停止触摸发送
            mTouchSenderAlive = false;
            nativeRelease();
        }

    }

    @Override
    public int screenSharing(int isCopyToRemote) {
        synchronized (lock) {
            return nativeScreenSharing(isCopyToRemote);
        }
    }

    /**
     * Makes the same native call as aAVTransReq.
     */
    @Override
    public int screenCast(int sn)
    {
        synchronized (lock) {
            return nativeAVTransReq(sn);
        }
    }

    @Override
    public int aAVTransReq(int sn)
    {
        synchronized (lock) {
            return nativeAVTransReq(sn);
        }
    }

    //发送剪切板
    @Override
    public int copyToRemote(byte[] string, boolean isBase64Code) {
        synchronized (lock) {
            return nativeCopyToRemote(string, isBase64Code);
        }
    }

    @Override
    public int sendTransparentMsgReq(int uid, String msg, String encodeType) {
        synchronized (lock) {
            return nativeSendTransparentMsgReq(uid, msg, encodeType);
        }

    }

    /**
     * Base64.DEFAULT ends the text with a newline and wraps long output, so native code receives
     * it in that form.
     */
    @Override
    public int sendTransparentMsgReq(int uid, byte[] msg, String encodeType) {
        synchronized (lock) {
            return nativeSendTransparentMsgReq(uid, Base64.encodeToString(msg, Base64.DEFAULT), encodeType);
        }
    }

    //加密传输 ，加密方式
    public int sendTransparentMsgReq(int uid, String msg, String encodeType, int encType)
    {
        // Returns -2 unless encType is in supportEncryptList, which stays empty until the
        // encryption handshake completes; only then is msg encrypted by Util.encodeMsg and sent.
        boolean isSupportEncType = false;
        for (Integer type : supportEncryptList) {
            if (type == encType) {
                isSupportEncType = true;
            }
        }
        if (!isSupportEncType) {
            SWLog.logWarn(TAG,
                    "sendTransparentMsgReq encryptType param value " + encType + " is not include " + Util.intList2String(supportEncryptList));
            return -2;
        }
        synchronized (lock) {
            return nativeSendTransparentMsgEncodedReq(uid, Util.encodeMsg(msg, encType), encodeType, encType);
        }

    }

    @Override
    public int sendTransparentMsgRes(int uid, int resCode, String msg) {
        synchronized (lock) {
            return nativeSendTransparentMsgRes(uid, resCode, msg);
        }
    }

    /**
     * Records the host and port in the network checker, upload log and tracking before handing
     * them to native code; setPlayParams treats a non-zero result as fatal.
     */
    public int setLoginParams(String host, int port, int userId,
                              String sessionId, String padCode, int businessType) {
        synchronized (lock) {
            if (SWDataSource.swNetworkCheck != null)
                swNetworkCheck.setControlUrl(host + ":" + port);

            LogBean.setConnectInfo(padCode, sessionId, host, port, userId, businessType);
            TrackingReporter.reportControlAddress(sdkTrackingData, host, port);
            return nativeSetLoginParams(host, port, userId, sessionId, padCode, businessType);
        }
    }

    /**
     * isAudioRoute true is sent as route type 3, otherwise 1.
     */
    public int setPlayParams(String padCode, int encode, int width, int height,
                             int maxFps, int minFps, int bitrate,
                             int gop, int resolutionLevel, int videoQuality,
                             boolean isAudioRoute, int apiLevel, int p2pType) {
        synchronized (lock) {
            int audioRouteType = 1;
            if (isAudioRoute)
                audioRouteType = 3;
            Log.d(TAG, "setPlayParams resolutionLevel : " + resolutionLevel +
                ", videoQuality : "+ videoQuality);
            return nativeSetPlayParams(padCode, encode, width, height,
                    maxFps, minFps, bitrate,
                    gop, resolutionLevel, videoQuality,
                    audioRouteType, apiLevel, p2pType);
        }
    }

    @Override
    public int sendVideo(int frameType, byte[] data)
    {
        synchronized (lock) {
            return nativeSendVideo(frameType, data);
        }
    }

    @Override
    public int sendAudio(int frameType, byte[] data) {
        synchronized (lock) {
            return nativeSendAudio(frameType, data);
        }
    }

    @Override
    public int popVideoFrame(DecoderInputBuffer buffer, int index) {
        synchronized (lock) {
            return nativePopVideoFrame(buffer, index);
        }
    }

    @Override
    public int popAudioFrame(DecoderInputBuffer buffer, int index) {
        synchronized (lock) {
            return nativePopAudioFrame(buffer, index);
        }
    }

    /**
     * These helpers post to or clear the main handler or the event handler; once stop() has
     * cleared them, they do nothing.
     */
    public void removeMessage(boolean isMainLooper, int what)
    {
        if (isMainLooper) {
            if (mMainHandler != null)
                mMainHandler.removeMessages(what);
        } else {
            if (mEventHandler != null)
                mEventHandler.removeMessages(what);
        }

    }


    public void sendMessage(boolean isMainLooper, Message message)
    {
        if (isMainLooper) {
            if (mMainHandler != null)
                mMainHandler.sendMessage(message);
        } else {
            if (mEventHandler != null)
                mEventHandler.sendMessage(message);
        }

    }

    public void sendMessageDelayed(boolean isMainLooper, Message message,
                                   long delayMillis)
    {
        if (isMainLooper) {
            if (mMainHandler != null)
                mMainHandler.sendMessageDelayed(message, delayMillis);
        } else {
            if (mEventHandler != null)
                mEventHandler.sendMessageDelayed(message, delayMillis);
        }
    }

    @Override
    public int getAudioFrameCount() {
        synchronized (lock) {
            return nativeGetAudioFrameCount();
        }
    }

    @Override
    public int getVideoFrameCount() {
        synchronized (lock) {
            return nativeGetVideoFrameCount();
        }
    }

    /**
     * Restarts the idle countdown for the given state: true restarts the foreground one and
     * cancels the background one, false the reverse. It only posts a message, so input paths stay
     * cheap, and does nothing before setNoOpsTimeOut or after stop().
     */
    @Override
    public void resetTime(boolean isNativeActivity)
    {

        SWLog.logModule(14, "resetTime isResume: " + isNativeActivity + ", mTimeOutHandler: " + mTimeOutHandler);

        try {
            if (mTimeOutHandler == null) {
                return;
            }
            Message msg = mTimeOutHandler.obtainMessage();
            msg.what = RESET_NO_OPS_TIMEOUT;
            msg.obj = isNativeActivity;
            mTimeOutHandler.sendMessage(msg);

        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }


    }

    /**
     * Idle countdown; type 1 is background, type 2 foreground. When it runs out it stops the
     * session and, unless commonStates already reports it stopped, stores the type as error code
     * and reports onTimeOut with the configured milliseconds.
     */
    public final class MyCountDownTimer extends CountDownTimer
    {

        private int mType; //1:后台 2: 前台


        public MyCountDownTimer(int type, long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
            mType = type;

        }

        @Override
        public void onFinish()
        {

            try {
                if (mListener != null) {
                    long milliSecond = mForeGroundTimeOut;
                    if (mType == 1) {
                        milliSecond = mBackgroundTimeOut;
                    }

                    SWLog.logModule(14, "MyCountDownTimer onFinish mType: " + mType + ", milliSecond: " + milliSecond);

                    // stop() runs before the check, so the session ends even when no timeout is
                    // reported.
                    stop();
                    CommonStates c = commonStates;
                    if (c != null && !c.isStopped()) {
                        c.setErrorCode(mType);
                        mListener.onTimeOut(mType, milliSecond);
                    }
                }
            } catch (Exception e) {
                SWLog.logException(TAG, e);
            }
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            SWLog.logModule(14, "MyCountDownTimer onTick mType: " + mType + ", millisUntilFinished: " + millisUntilFinished);
        }
    }

    /**
     * Timeouts arrive in seconds, e.g. 300 becomes 300000 ms. With both zero or less nothing is
     * set up and resetTime stays a no-op. Must be called before stop(), which clears
     * mHandlerThread.
     */
    @Override
    public void setNoOpsTimeOut(long foregroundTimeOut, long backgroundTimeOut)
    {
        mForeGroundTimeOut = foregroundTimeOut * 1000;
        mBackgroundTimeOut = backgroundTimeOut * 1000;

        SWLog.logModule(14, "setNoOpsTimeOut mForeGroundTimeOut: " + mForeGroundTimeOut + ", mBackgroundTimeOut: mBackgroundTimeOut" + mBackgroundTimeOut);
        if (mForeGroundTimeOut > 0 || mBackgroundTimeOut > 0) {
            // The handler runs on the event thread, so the CREATE message is queued and RESET
            // messages posted after this call are always handled once the timers exist.
            mTimeOutHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg)
                {
                    super.handleMessage(msg);
                    SWLog.logModule(14, "msg.what: " + msg.what + ", msg.obj： " + msg.obj + ", mForeGroundCountDownTimer: " + String.valueOf(mForeGroundCountDownTimer) + ", mBackgroundCountDownTimer: " + String.valueOf(mBackgroundCountDownTimer));
                    switch (msg.what) {
                        // Only builds the timers; neither runs until a reset, such as the one
                        // start() or the first input posts.
                        case CREATE_NO_OPS_TIMEOUT:
                            if (mForeGroundTimeOut > 0)
                                mForeGroundCountDownTimer = new MyCountDownTimer(2, mForeGroundTimeOut, COUNT_DOWN_INTERVAL);

                            if (mBackgroundTimeOut > 0)
                                mBackgroundCountDownTimer = new MyCountDownTimer(1, mBackgroundTimeOut, COUNT_DOWN_INTERVAL);

                            break;
                        case RESET_NO_OPS_TIMEOUT:
                            Boolean isResume = (Boolean) msg.obj;
                            try {
                                // Foreground activity restarts the foreground countdown from its
                                // full length and pauses the background one.
                                if (isResume) {
                                    if (mForeGroundCountDownTimer != null) {
                                        mForeGroundCountDownTimer.cancel();
                                        mForeGroundCountDownTimer.start();
                                    }
                                    if (mBackgroundCountDownTimer != null) {
                                        mBackgroundCountDownTimer.cancel();
                                    }
                                } else {
                                    // Going to the background cancels the foreground countdown and
                                    // restarts the background one from its full length.
                                    if (mForeGroundCountDownTimer != null) {
                                        mForeGroundCountDownTimer.cancel();
                                    }
                                    if (mBackgroundCountDownTimer != null) {
                                        mBackgroundCountDownTimer.cancel();
                                        mBackgroundCountDownTimer.start();
                                    }
                                }

                            } catch (Exception e) {
                                SWLog.logException(TAG, e);
                            }
                            break;
                    }
                }
            };
            // Posts the CREATE message through HandlerUtil so the timers are built on the event
            // thread.
            HandlerUtil.sendEmptyMessage(mTimeOutHandler, CREATE_NO_OPS_TIMEOUT);
        }
    }

    /**
     * Native methods; the Java callers in this class hold lock around each call.
     */
    private native void nativeSetup(int videoVersion);

    private native int nativeSetLoginParams(String ip, int port, int userId,
                                            String sessionId, String padCode, int businessType);

    private native int nativeSetPlayParams(String padCode, int encode, int width, int height,
                                           int maxFps, int minFps, int bitrate,
                                           int gop, int resolutionLevel, int videoQuality,
                                           int isChannel, int apiLevel, int p2pType);

    private native int nativeSetVideoLevel(int vlevel);

    private native int nativeSetNavBarState(int state);

    private native int nativeGetNavBarState();

    private native int nativeSetVideoLevel2(int encodetype, int quality,
                                            int width, int height, int fps, int bps, int tag);

    private native int nativeStart();

    private native void nativeStop();

    private native void nativeRelease();

    private native int nativeSendInputGameController(int eventType, int keyType,
                                                     int keyCode, int device, int downDuration, int absX,
                                                     int absY, int pageOfGame, int moveSpeed);

    private native int nativeCurrentControlMode();

    private native int nativeSendKeyEvent(int action, int scanCode);

    private native void nativeSetControlBitrate(int bitrate);

    private native int nativeSendTouchEvent(int eventAction, int pointerCount,
                                            int[] x, int[] y, float[] pointerForce);
    private native int nativeSendTouchEventByPhysical(int eventAction, int pointerCount,
                                                      int[] x, int[] y, float[] pointerForce, int clientW, int clientH, int rotation);

    private native int nativeAVTransReq(int sn);

    private native int nativeSendInputLocation(float latitude, float longitude, float altitude,
                                               float hAccuracy, float vAccuracy, float speed,
                                               float bearing, float timestamp, String provider);

    private native int nativeSetSessionId(String sessionId);

    private native int nativeSendInputStepCount(float stepCount);

    private native int nativeSendInputTemperature(float temperature);

    private native int nativeSendInputStepDetector(float stepDetector);

    private native int nativeSendInputEmpty(byte[] data);

    private native int nativeSendInputAccelerometer(float x, float y, float z);

    private native int nativeSendInputLight(float proximity);

    private native int nativeSendInputProximity(float proximity);

    private native int nativeSendInputGyro(float x, float y, float z);


    private native int nativeSendInputCompass(float x, float y, float z);

    private native int nativeSendInputPressure(float pressure);

    private native int nativeSendInputAltimeter(float altitude, float zero);

    private native int nativeSendInputMagnetometer(float x, float y, float z);

    private native int nativeSendInputGravity(float x, float y, float z);

    private native int nativeSendInputString(byte[] string);

    private native void nativeSendWebrtcSdp(String sdp);

    private native void nativeSendWebrtcCandidate(String id, int variable, String sdp);

    private native int nativeRequestReconnect();

    private native void nativeSetId(int id);

    private native void nativeSetInstanceType(int type);

    private native void nativeSetExtraData(int key, String value);

    private native int nativeSendVideo(int frameType, byte[] data);

    private native int nativeSendAudio(int frameType, byte[] data);

    private native int nativeCopyToRemote(byte[] string, boolean isBase64Code);

    private native int nativeScreenSharing(int isCopyToRemote);

    private native int nativeSendTransparentMsgReq(int uid, String msg, String encodeType);

    private native int nativeSendTransparentMsgRes(int uid, int resCode, String msg);

    /**
     * 以传入的加密方式发送透传消息
     * @param uid  透传协议id
     * @param msg  加密后的透传消息
     * @param encodeType  透传消息协议保留字段
     * @param encType 加密方式
     */
    private native int nativeSendTransparentMsgEncodedReq(int uid, String msg, String encodeType, int encType);

    private native int nativeSendTransparentEncodeShakeReq(int uid, String msg);

    private native int nativeSendTransparentEncodeShakeRes(int uid, String msg);

    private native int nativePopVideoFrame(DecoderInputBuffer buffer, int index);

    private native int nativePopAudioFrame(DecoderInputBuffer buffer, int index);

    private native int nativeGetVideoFrameCount();

    private native int nativeGetAudioFrameCount();

    private native int nativeSetVideoLevels(byte[] array, int length);

    private native int nativeSendSdkInformation(String sdkInfo);

    private native int nativeSetActiveKeyboard(int active);
    private native int nativeAcquireSensorControl(int param);

    private native void nativeRequestTimeStamp(boolean request, boolean isServer);

    private native void nativeSetReconnectable(boolean reconnectable);

    private native void nativeSetAutoControlVideoQuality(int quality);

    private native void nativeSetBusinessType(int businessType);

    private native void nativeSetGateWayControlInfo(String ip, int port);

    private native void nativeSetFixedResolution(boolean isfix);
    private native void nativeCollectVideoRenderer();
    private native void nativeCollectDecodeTime(int cost);
    private native void nativeSaveAV(String name);
    private native void nativeSaveVideo(String name);
    private native void nativeSaveAudio(String name);
    private native int nativeSendControlGrant(boolean granted);
    private native int nativeSendKeyboardSwitch(int enable);
    private native void nativeSetDiscardVideoFrameNum(int number);
    private native int nativeSetTraceId(String traceId);

    /**
     * Logs the priority and passes it to native code under the lock.
     */
    public int acquireSensorControl(int param1)
    {
        LogUtil.log(TAG, "acquireSensorControl priority:" + param1);
        synchronized (lock) {
            return nativeAcquireSensorControl(param1);
        }
    }

    /**
     * Logs under its own tag and passes the value to native code under the lock.
     */
    public int setRemoteKeyboardActive(int active) {
        LogUtil.log("local_keyboard", "setRemoteKeyboardActive active:" + active);
        synchronized (lock) {
            return nativeSetActiveKeyboard(active);
        }
    }

    /**
     * False after a sensor-permission event arrived with arg2 of 1; true from construction until
     * then.
     */
    public boolean getHasControlPermission()
    {
        return hasControlPermission.get();
    }

    /**
     * Also called by EventHandler once the connection or the gateway's WebRTC link is up.
     */
    public int getNavBarState()
    {
        synchronized (lock) {
            return nativeGetNavBarState();
        }
    }

    @Override
    public int setNavBarState(int state)
    {
        synchronized (lock) {
            return nativeSetNavBarState(state);
        }
    }

    /**
     * Turns server play info into native login and play parameters in this order: validate, set up
     * the shared checker, pick address and transport, send login params, pick video settings, send
     * play params, then video levels and, for mode 4, the gateway control address. Returns -1, the
     * info's non-zero result code, or the first non-zero native result.
     */
    public int setPlayParams(SWPlayInfo swPlayInfo, String padCode, int apiLevel
    , int p2pType, SWPlayInfo.VideoLevel currentVideoLevel) {
        //  处理SDK返回 playInfo信息
        if (swPlayInfo == null) {
            SWLog.logError("SWPlayInfo is null");
            return -1;
        }

        if (swPlayInfo.getResultCode() != 0) {
            return swPlayInfo.getResultCode();
        }

        mApiLevel = apiLevel;

        // Built once from the first instance's play state; later instances reuse it through the
        // static field.
        if (swNetworkCheck == null) {
            if (null == commonStates) {
                SWLog.logError("commonStates is null");
                return -1;
            }
            swNetworkCheck = new SWNetworkCheck(commonStates.getPlayState());
        }

        try {
            swNetworkCheck.setPadCode(swPlayInfo.getPadCode());
            swNetworkCheck.setUserId(String.valueOf(swPlayInfo.getUserId()));
            swNetworkCheck.setToken(swPlayInfo.getSessionId());
            swNetworkCheck.setTraceServer(swPlayInfo.getTraceServer());
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }

        controlIp = swPlayInfo.getControlIp();
        controlPort = swPlayInfo.getControlPort();
        mProtocolType = "tcp";
        if (!TextUtils.isEmpty(swPlayInfo.getWebrtcMode())) {
            mProtocolType = swPlayInfo.getWebrtcMode();
        }
        // A line chosen by ControlLineUtil overrides the address and protocol from the play info.
        SelectPlayInfo playInfo = ControlLineUtil.getCurrentLineControlInfo(swPlayInfo);
        if (playInfo != null) {
            controlIp = playInfo.getControlIp();
            controlPort = playInfo.getControlPort();
            mProtocolType = playInfo.getProtocolType();
        }
        // The WebRTC mode sets mApiLevel, overriding the apiLevel argument: p2p 3, gw 4 with the
        // gateway address, quic-p2p 5, webrtc-quic 6; for p2p and gw, p2pType becomes 0 when
        // mUseWs is set and 1 otherwise.
        if ("p2p".equals(swPlayInfo.getWebrtcMode())) {
            p2pType = mUseWs ? 0 : 1;
            mApiLevel = 3;
        } else if ("gw".equals(swPlayInfo.getWebrtcMode())) {
            controlIp = swPlayInfo.getWebRtcGatewayIp();
            controlPort = swPlayInfo.getWebRtcGatewayPort();
            p2pType = mUseWs ? 0 : 1;
            mApiLevel = 4;
            mProtocolType = "gw";
        } else if ("quic-p2p".equals(swPlayInfo.getWebrtcMode())) {
            mApiLevel = 5;
        } else if ("webrtc-quic".equals(swPlayInfo.getWebrtcMode())) {
            mApiLevel = 6;
        }
        LogBean.setProtocolType(mProtocolType);
        int businesstype = 0;
        if (commonStates != null) {
            businesstype = commonStates.getBusinessType();
        }

        int result = setLoginParams(controlIp,
                controlPort,
                swPlayInfo.getUserId(),
                swPlayInfo.getSessionId(),
                swPlayInfo.getPadCode(), businesstype);
        if (0 != result) {
            return result;
        }

        int width = swPlayInfo.getWidth();
        int height = swPlayInfo.getHeight();
        int resolutionLevel = swPlayInfo.getResolutionLevel();
        int h264OrH265 = swPlayInfo.getEncodeType();
        int maxFps = swPlayInfo.getMaxFPS();
        int minFps = swPlayInfo.getMinFPS();
        int bitrate = swPlayInfo.getBitrate();
        int gop = swPlayInfo.getGop();
        String playCode = swPlayInfo.getPadCode();
        int videoquality = swPlayInfo.getVideoQuality();
        int playAudio = swPlayInfo.getPlayAudio();

        // The first video level, if present, overrides width, height and bitrate from the info.
        SWPlayInfo.VideoLevel[] videoLevels = swPlayInfo.getVideoLevels();
        if (videoLevels != null && videoLevels.length > 0) {
            SWPlayInfo.VideoLevel videoLevel = videoLevels[0];
            if (videoLevel != null) {
                width = videoLevel.width;
                height = videoLevel.height;
                bitrate = videoLevel.bitrate;
            }
        }


        boolean playAudioValue = false;
        if (playAudio == 1) {
            playAudioValue = true;
        }
        // When default levels are not allowed, the caller's current level wins over both.
        if (!CommonUtils.isAllowDefaultVideoLevels() && currentVideoLevel != null) {
            h264OrH265 = currentVideoLevel.encodeType;
            width = currentVideoLevel.width;
            height = currentVideoLevel.height;
            maxFps = currentVideoLevel.maxFps;
            minFps = currentVideoLevel.minFps;
            bitrate = currentVideoLevel.bitrate;
            gop = currentVideoLevel.gop;
        }

        // Finally the size is clamped to decoder limits, e.g. 1440x2560 with H.264 limits of
        // 1080x1920 stays 1080x1920 after scaling.
        int[] verifyRect = verifyWidthHeight(h264OrH265, width, height);
        if (verifyRect != null && verifyRect.length == 2) {
            width = verifyRect[0];
            height = verifyRect[1];
        }

        LogBean.setWidth(width);
        LogBean.setHeight(height);
        LogBean.setFps(maxFps);
        LogBean.setBitrate(bitrate);
        // baseInfo is refreshed from sdkTrackingData only when it was already set; a null baseInfo
        // stays null.
        if (baseInfo != null) {
            baseInfo = sdkTrackingData.getBaseInfo();
            baseInfo.setPadCode(padCode);
            baseInfo.setPlayCode(playCode);
            baseInfo.setEncodeType(h264OrH265);
            baseInfo.setResolution(width + "x" + height);
            baseInfo.setFps(maxFps);
            baseInfo.setBitrate(bitrate);
            baseInfo.setSessionId(swPlayInfo.getSessionId());
            baseInfo.setProtocolType(mProtocolType);
        }

        result = setPlayParams(padCode, h264OrH265, width, height,
                maxFps, minFps, bitrate,
                gop, resolutionLevel, videoquality,
                playAudioValue, mApiLevel, p2pType);

        // Sent after the play params; its result is not part of the return value.
        setVideoLevels(swPlayInfo.getVideoLevels());
        if (mApiLevel == 4) {
            setGateWayControlInfo(swPlayInfo.getWebRtcControlIp(), swPlayInfo.getWebRtcControlPort());
        }
        return result;
    }

    /**
     * Packs each non-null level as 11 native-order ints, 44 bytes, and passes the count. The
     * buffer is sized for all levels, so skipped nulls leave zeros at the end, e.g. 4 levels with
     * one null gives 176 bytes and count 3. Returns -1 for a null array.
     */
    @Override
    public int setVideoLevels(SWPlayInfo.VideoLevel[] levels)
    {
        synchronized (lock) {
            if (levels == null) {
                return -1;
            }
            int capacity = 4 * 11 * levels.length;
            ByteBuffer byteBuffer = ByteBuffer.allocate(capacity);
            byteBuffer.order(ByteOrder.nativeOrder());
            int count = 0;
            for (SWPlayInfo.VideoLevel videolevel : levels) {
                if (videolevel == null) {
                    continue;
                }
                // Overwrites the delays in the caller's own objects before packing.
                videolevel.maxDelay = 150;
                videolevel.minDelay = 100;
                byteBuffer.putInt(videolevel.getEncodeType());
                byteBuffer.putInt(videolevel.getWidth());
                byteBuffer.putInt(videolevel.getHeight());
                byteBuffer.putInt(videolevel.getMaxFps());
                byteBuffer.putInt(videolevel.getMinFps());
                byteBuffer.putInt(videolevel.getBitrate());
                byteBuffer.putInt(videolevel.getGop());
                byteBuffer.putInt(videolevel.getResolutionLevel());
                byteBuffer.putInt(videolevel.getVideoQuality());
                byteBuffer.putInt(videolevel.getMaxDelay());
                byteBuffer.putInt(videolevel.minDelay);
                ++count;
            }
            byte[] array = byteBuffer.array();
            return nativeSetVideoLevels(array, count);
        }
    }

    @Override
    public int setVideoLevel(int level)
    {
        synchronized (lock) {
            return nativeSetVideoLevel(level);
        }
    }

    /**
     * Logs the requested values, clamps the size as setPlayParams does, and sends the adjusted
     * size; the tag is stored as the current level.
     */
    @Override
    public int setVideoLevel(int encodetype, int quality, int width, int height, int fps, int bps, int tag)
    {
        synchronized (lock) {
            LogBean.setBitrate(bps);
            LogBean.setFps(fps);
            LogBean.setCurrentVideoLevel(tag);

            int[] verifyRect = verifyWidthHeight(encodetype, width, height);
            if (verifyRect != null && verifyRect.length == 2) {
                width = verifyRect[0];
                height = verifyRect[1];
            }
            LogBean.setWidth(width);
            LogBean.setHeight(height);

            return nativeSetVideoLevel2(encodetype, quality, width, height, fps, bps, tag);

        }
    }

    @Override
    public int getVideoLevel() {
        synchronized (lock) {
            return nativeGetVideoLevel();
        }
    }

    @Override
    public void setFixedResolution(boolean isfix) {
        synchronized (lock) {
            nativeSetFixedResolution(isfix);
        }
    }
    @Override
    public void collectVideoRenderer() {
        synchronized (lock) {
            nativeCollectVideoRenderer();
        }
    }

    @Override
    public void collectDecodeTime(int cost) {
        synchronized (lock) {
            nativeCollectDecodeTime(cost);
        }
    }
    private native int nativeGetVideoLevel();

    /**
     * Kept in mBusinessType as well as sent to native code, both under the lock.
     */
    public void setBusinessType(int businessType)
    {
        synchronized (lock) {
            mBusinessType = businessType;
            nativeSetBusinessType(businessType);
        }
    }

    /**
     * The internal listener may veto reporting; its answer is stored in isErrCodeReport, so after
     * a reported disconnect later ones are suppressed until start(), while a vetoed one leaves the
     * next disconnect reportable.
     */
    @Override
    public void handleDisconnect(int errCode, String message)
    {
        boolean isErrorCanReport = true;
        if (internalListener != null) {
            isErrorCanReport = internalListener.errCodeNotify(errCode);
        }

        isErrCodeReport = isErrorCanReport;
        try {
            if (mListener != null && isErrorCanReport) {
                mListener.onDisconnected(false, errCode, message);
            }
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
    }

    @Override
    public void onReconnecting(int reconnectCount, int errCode)
    {
        try {
            if (mListener != null) {
                mListener.onReconnecting(reconnectCount, errCode);
            }
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
    }

    @Override
    public void requestTimeStamp(boolean request, boolean ntp) {
        synchronized (lock) {
            nativeRequestTimeStamp(request, ntp);
        }
    }

    @Override
    public void setReconnectable(boolean reconnectable) {
        synchronized (lock) {
            nativeSetReconnectable(reconnectable);
        }
    }

    public void setAutoControlVideoQuality(int videoQuality){
        synchronized (lock) {
            nativeSetAutoControlVideoQuality(videoQuality);
        }
    }

    /**
     * Restarts native code in place without resetting timers or statistics; returns -3 when not
     * started, including after stop().
     */
    @Override
    public int reStart() {
        synchronized (lock) {
            if (started) {
                started = true;
                nativeStop();
                return nativeStart();
            } else {
                return -3;
            }
        }
    }

    public void saveAV(String path)
    {
        synchronized (lock) {
            nativeSaveAV(path);
        }
    }

    @Override
    public void saveVideo(String path)
    {
        synchronized (lock) {
            nativeSaveVideo(path);
        }
    }

    public void saveAudio(String path)
    {
        synchronized (lock) {
            nativeSaveAudio(path);
        }
    }

    @Override
    public int sendControlGrant(boolean granted){
        synchronized (lock) {
            return nativeSendControlGrant(granted);
        }
    }

    @Override
    public void setGateWayControlInfo(String ip, int port){
        synchronized (lock) {
            nativeSetGateWayControlInfo(ip, port);
        }
    }

    @Override
    public void setExtraData(int key, String value)
    {
        synchronized (lock) {
            nativeSetExtraData(key, value);
        }
    }

    @Override
    public int sendKeyboardType(int type) {
        synchronized (lock) {
            return nativeSendKeyboardSwitch(type);
        }
    }

    @Override
    public void setDiscardVideoFrameNum(int number) {
        synchronized (lock) {
            nativeSetDiscardVideoFrameNum(number);
        }
    }

    /**
     * A null id is ignored instead of reaching native code.
     */
    public void setTraceId(String traceId) {
        if (null == traceId) {
            return;
        }
        synchronized (lock) {
            nativeSetTraceId(traceId);
        }
    }

    /**
     * Called from native code with the path as bytes; new String uses the platform default
     * charset, UTF-8 on Android.
     */
    public void onGameScreenshotsNative(byte[] pathBytes, byte[] imageData) {
        try {
            if (mListener != null) {
                mListener.onGameScreenshots(new String(pathBytes), imageData);
            }
        } catch (Exception e) {
            SWLog.logException(TAG, e);

        }
    }
}
