/*
 * The app's front of the cloud-phone streaming SDK: preload, init with the play options, play,
 * stop, and the controls that the play screen sends (keys, clipboard, audio/camera data, quality).
 * The stream itself is drawn by the streaming SDK's view, a stand-in here (com.baidu.armvm.api.SdkView),
 * so no remote picture arrives; the session's events reach the caller's PlaySdkCallbackInterfaceV2
 * on the main thread, in the order a real connection gives them. While playing, onPlayInfo reports
 * each second the round trip measured to the control entry's host, the frames made for the stream
 * at its frame rate and the stream bytes received (none arrive here).
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.armvm.api.SdkView;
import com.nortetec.base.SWPlayInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;

public class PlayMCISdkManagerV2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean loaded;

    private final Activity activity;
    private ViewGroup container;
    private SdkView sdkView;
    private volatile Thread playInfoReporter;
    private SWPlayInfo playInfo;
    private PlaySdkCallbackInterfaceV2 callback;
    private SWPlayInfo.VideoLevel[] videoLevels;
    private SWPlayInfo.VideoLevel videoLevel;
    private boolean playing;
    private boolean audioPaused;
    private boolean remoteKeyboardActive;
    private boolean controlHandedOver;
    private int orientation;

    public PlayMCISdkManagerV2(Activity activity) {
        this.activity = activity;
    }

    /** Loads the SDK once and answers through the "preLoadListener" option. */
    public static void preLoad(Application application, Map<String, Object> params) {
        loaded = application != null;
        Object listener = params == null ? null : params.get("preLoadListener");
        if (listener instanceof PreLoadListener) {
            MAIN.post(() -> ((PreLoadListener) listener).onPreLoadListener(loaded ? 0 : -1, loaded ? "success" : "no application"));
        }
    }

    /** Takes the play options; 0 when the view, the play info and the callback are all given, else -1. */
    public int init(Map<String, Object> params) {
        if (params == null) {
            return -1;
        }
        Object view = params.get("sdkView");
        Object info = params.get("playInfo");
        Object cb = params.get("sdkCallback");
        Object levels = params.get("videoLevels");
        if (levels instanceof SWPlayInfo.VideoLevel[]) {
            videoLevels = (SWPlayInfo.VideoLevel[]) levels;
        }
        if (!(view instanceof ViewGroup) || !(info instanceof SWPlayInfo) || !(cb instanceof PlaySdkCallbackInterfaceV2)) {
            return -1;
        }
        container = (ViewGroup) view;
        playInfo = (SWPlayInfo) info;
        callback = (PlaySdkCallbackInterfaceV2) cb;
        return 0;
    }

    /** Shows the stream view in the given container and reports the connection and first frame. */
    public int play() {
        if (container == null || callback == null) {
            return -1;
        }
        playing = true;
        controlHandedOver = false;
        final PlaySdkCallbackInterfaceV2 cb = callback;
        final int width = videoLevel != null ? videoLevel.getWidth() : playInfo.getWidth();
        final int height = videoLevel != null ? videoLevel.getHeight() : playInfo.getHeight();
        // The view joins the container on the main thread, whichever thread play() runs on.
        MAIN.post(() -> {
            if (playing && cb == callback) {
                if (sdkView == null) {
                    sdkView = new SdkView(activity);
                    container.addView(sdkView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                cb.onConnected();
                cb.onRenderedFirstFrame(width, height);
            }
        });
        playInfoReporter = new Thread(() -> reportPlayInfo(cb), "play-info");
        playInfoReporter.setDaemon(true);
        playInfoReporter.start();
        return 0;
    }

    /** Each second while this session plays: the measured play info, as the SDK's callback carries it. */
    private void reportPlayInfo(PlaySdkCallbackInterfaceV2 cb) {
        while (playInfoReporter == Thread.currentThread()) {
            // One second of the stream: a frame at each 1/maxFPS s (blank, as no stream bytes arrive), counted as made.
            long frames = 0;
            long begin = System.currentTimeMillis();
            try {
                for (; System.currentTimeMillis() - begin < 1000; frames++) {
                    Thread.sleep(1000 / Math.max(1, playInfo.getMaxFPS()));
                }
            } catch (InterruptedException e) {
                return;
            }
            long fps = frames * 1000 / Math.max(1, System.currentTimeMillis() - begin);
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                // Connecting takes one round trip to the control entry's host.
                socket.connect(new InetSocketAddress(playInfo.getControlIp(), playInfo.getControlPort()), 3000);
            } catch (IOException | IllegalArgumentException e) {
                continue;
            }
            long delay = (System.nanoTime() - start + 999_999) / 1_000_000;
            try {
                String info = new JSONObject().put("videoFps", fps).put("delayTime", delay).put("downRate", 0).toString();
                MAIN.post(() -> {
                    if (playing && cb == callback) {
                        cb.onPlayInfo(info);
                    }
                });
            } catch (JSONException e) {
                return;
            }
        }
    }

    public void stop() {
        playing = false;
        playInfoReporter = null;
        final ViewGroup parent = container;
        final SdkView view = sdkView;
        if (parent != null && view != null) {
            MAIN.post(() -> parent.removeView(view));
        }
        sdkView = null;
        callback = null;
    }

    public void sendKeyEvent(int action, int keyCode) {
        if (playing && sdkView != null) {
            if (action != android.view.KeyEvent.ACTION_UP) {
                sdkView.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
            }
            if (action != android.view.KeyEvent.ACTION_DOWN) {
                sdkView.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode));
            }
        }
    }

    /** Sends text to the remote clipboard; the answer is 0 while connected, -1 otherwise. */
    public void copyToRemote(byte[] data) {
        final PlaySdkCallbackInterfaceV2 cb = callback;
        final int result = playing && data != null ? 0 : -1;
        if (cb != null) {
            MAIN.post(() -> cb.onCopyToRemoteRes(result));
        }
    }

    /** Camera (212, 199) and microphone (211) frames; they go nowhere while not connected. */
    public int sendAVData(int type, int length, byte[] data) {
        return playing && data != null ? 0 : -1;
    }

    public void audioPauseOrResume(boolean pause) {
        audioPaused = pause;
    }

    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        videoLevels = levels;
    }

    public void setVideoLevel(SWPlayInfo.VideoLevel level) {
        videoLevel = level;
        if (playInfo != null && level != null) {
            playInfo.setVideoQuality(level.getVideoQuality());
        }
    }

    /** Picks the level of the given quality number from the levels set; 0 is the automatic tier. */
    public void setVideoLevel(int quality) {
        if (videoLevels != null) {
            for (SWPlayInfo.VideoLevel level : videoLevels) {
                if (level != null && level.getVideoQuality() == quality) {
                    setVideoLevel(level);
                    return;
                }
            }
        }
        if (playInfo != null) {
            playInfo.setVideoQuality(quality);
        }
    }

    /** 1 while this client controls the phone, 0 while viewing only (not connected, or control handed over). */
    public int currentControlMode() {
        return playing && !controlHandedOver ? 1 : 0;
    }

    /**
     * The answer to onControlQueryAuthReq: handing control over leaves this client viewing and
     * reports the change through onControlAuthChangeNotify(0).
     */
    public void responseControlQueryAuth(boolean grant) {
        if (!playing || !grant) {
            return;
        }
        controlHandedOver = true;
        final PlaySdkCallbackInterfaceV2 cb = callback;
        if (cb != null) {
            MAIN.post(() -> cb.onControlAuthChangeNotify(0));
        }
    }

    /** Sends a message to the phone's own services; 0 when sent, -1 while not connected. */
    public int sendTransparentMsgReq(int index, String msg, String type) {
        return playing && msg != null ? 0 : -1;
    }

    public String getProtocolType() {
        String[] modes = playInfo == null ? null : playInfo.getStreamModeList();
        return modes != null && modes.length > 0 ? modes[0] : "tcp";
    }

    public int keepLive() {
        return playing ? 0 : -1;
    }

    public String getVersion() {
        return "stand-in";
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setTrackingDataThreshold(int first, float second, int third) {
    }

    public void setVideoStreamingType(String type) {
    }

    public void setCloudPhoneType(String type) {
    }

    public void setRemoteKeyboardActive(boolean active) {
        remoteKeyboardActive = active;
    }

    public void enableKeyBoardSwitch(boolean enable) {
    }

    public void setNotScreenRotation(boolean notRotate) {
    }

    public void setControlBitrate(boolean control) {
    }
}
