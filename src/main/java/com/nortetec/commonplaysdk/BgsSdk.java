/*
 * Cloud-game front of the streaming SDK: initGame takes the options (view, callback, stream
 * settings), startGame opens the stream with the server token, stopGame ends it. The stream view is
 * the streaming SDK's stand-in (com.baidu.armvm.api.SdkView), so no remote picture arrives; events
 * reach the BgsSdkCallback on the main thread.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.armvm.api.SdkView;

import java.util.Map;
import java.util.UUID;

public class BgsSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final String clientToken = UUID.randomUUID().toString();
    private ViewGroup container;
    private SdkView sdkView;
    private BgsSdkCallback callback;
    private String padCode;
    private int width = 720;
    private int height = 1280;
    private boolean playing;

    public BgsSdk(Activity activity) {
        this.activity = activity;
    }

    public static void preLoad(Application application, Map<String, Object> params) {
        PlayMCISdkManagerV2.preLoad(application, params);
    }

    public void initGame(Map<String, Object> options) {
        Object view = options.get("sdkView");
        Object cb = options.get("sdkCallback");
        callback = cb instanceof BgsSdkCallback ? (BgsSdkCallback) cb : null;
        if (options.get("width") instanceof Integer) {
            width = (Integer) options.get("width");
        }
        if (options.get("height") instanceof Integer) {
            height = (Integer) options.get("height");
        }
        final BgsSdkCallback answer = callback;
        if (view instanceof ViewGroup) {
            container = (ViewGroup) view;
            if (answer != null) {
                MAIN.post(answer::onInitSuccess);
            }
        } else if (answer != null) {
            MAIN.post(() -> answer.onInitFail(-1, "no sdkView"));
        }
    }

    /** The token the app trades with its backend for a server token. */
    public String getClientToken() {
        return clientToken;
    }

    public String getPadCode() {
        return padCode;
    }

    public void startGame(String serverToken) {
        final BgsSdkCallback cb = callback;
        if (container == null || TextUtils.isEmpty(serverToken)) {
            if (cb != null) {
                MAIN.post(() -> cb.onConnectFail(-1, "no view or server token"));
            }
            return;
        }
        padCode = serverToken;
        if (sdkView == null) {
            sdkView = new SdkView(activity);
            container.addView(sdkView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        playing = true;
        if (cb != null) {
            MAIN.post(() -> {
                if (playing) {
                    cb.onConnectSuccess();
                    cb.onRenderedFirstFrame(width, height);
                }
            });
        }
    }

    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        this.width = width;
        this.height = height;
        final BgsSdkCallback cb = callback;
        if (playing && cb != null) {
            MAIN.post(() -> cb.onControlVideo(bitrate, fps));
        }
    }

    /** A key of the remote game (action -1 sends down and up); nothing streams here, so it is dropped. */
    public void sendKeyEvent(int action, int keyCode) {
    }

    public String getVersion() {
        return "stand-in";
    }

    public void stopGame() {
        playing = false;
        if (container != null && sdkView != null) {
            container.removeView(sdkView);
        }
        sdkView = null;
        if (callback != null) {
            MAIN.post(callback::onStopped);
        }
    }
}
