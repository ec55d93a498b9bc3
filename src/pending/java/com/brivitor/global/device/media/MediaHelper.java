/*
 * Requests the record-audio permission, starts microphone capture once it is granted and forwards
 * each captured buffer to a caller's listener. It also guesses whether the play screen lost focus
 * because a permission dialog opened. checkPermissionThenRecord pushes a timestamp before each
 * request, onPlayActivityFocusChanged compares those timestamps with the moment focus is lost, and
 * isRequestingPermission reads the resulting flag. The stack and flag are static, are shared by
 * all callers, and are cleared only when focus returns or resetStatus runs.
 */
package com.brivitor.global.device.media;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.baselibrary.permission.OnPermissionCallback;
import com.android.baselibrary.permission.PermissionManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.R;
import com.brivitor.global.device.media.audio.AudioFrameDataListener;
import com.brivitor.global.device.media.audio.AudioRecordListener;
import com.brivitor.global.device.media.audio.AudioRecordManager;
import com.brivitor.global.presenter.MicroPhonePresenterImp;

import java.util.Stack;

/**
 * @ 类描述：音视频的帮助管理类
 */
public class MediaHelper {
    private static final String TAG = "AudioRecord";
    private static boolean isPlayActivityShowingPermissionDialog = false;
    /**
     * Millisecond times at which permission requests began; entries accumulate until resetStatus
     * clears them.
     */
    private static Stack<Long> requestingPermActions = new Stack<>();

    public static boolean isRequestingPermission(Activity activity) {
        if (null != activity) {
            // True only while the window lacks focus and the last focus loss was matched to a
            // recent request; a null activity gives false.
            return !activity.hasWindowFocus() && isPlayActivityShowingPermissionDialog;
        }
        return false;
    }

    public static void onPlayActivityFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            resetStatus();
        } else {
            // 这里我们无法判断窗口消失（onPause）时刻具体是启动应用市场、返回桌面
            // 还是弹出权限弹窗(在很短时间内)，需要进行校验和兜底
            isPlayActivityShowingPermissionDialog = isRequestingPermissionJustNow();
        }
    }

    private static boolean isRequestingPermissionJustNow() {
        long currTime = System.currentTimeMillis();
        if (requestingPermActions.empty()) {
            return false;
        } else {
            // Any entry under 300 ms old counts. A request pushed at 1000 with focus lost at 1200
            // gives 200 and true; focus lost at 1400 gives 400 and, with no newer entry, false.
            for (Long actionTime : requestingPermActions) {
                long interval = currTime - actionTime;
                if (interval < 300) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void resetStatus() {
        requestingPermActions.clear();
        isPlayActivityShowingPermissionDialog = false;
    }


    /**
     * 请求录音权限，授权后开始录音
     *
     * @param fragment      上下文标识
     * @param listener      用于获取 音频裸流数响应的监听器
     */
    @BuriedTrace(action = "func",
            category = "control",
            label = "audio",
            scrren = "CloudPhonePlay")
    public static void checkPermissionThenRecord(final Activity activity, final Fragment fragment,
                                                 final AudioFrameDataListener listener, final String padCode) {
        try {
            // The timestamp is pushed before the request, so a dialog that takes focus at once
            // already finds it.
            requestingPermActions.push(System.currentTimeMillis());
            LoggerDebug.i(TAG, "进来请求了");
            PermissionManager.instance().request(activity, new OnPermissionCallback() {
                @Override
                public void onRequestAllow(String permissionName) {
                    LoggerDebug.i(TAG, "录音权限已授权");
                    // A granted request logs result 1, and a refused or never-ask result logs 0
                    // before the toast.
                    new MicroPhonePresenterImp().saveLog(padCode,"1");
                    onAudioPermissionGranted(activity, fragment, listener, padCode);
                }

                @Override
                public void onRequestRefuse(String permissionName) {
                    LoggerDebug.i(TAG, "录音权限被拒绝");
                    new MicroPhonePresenterImp().saveLog(padCode,"0");
                    tipNoPermissionDialog(activity, fragment, "录音");
                }

                @Override
                public void onRequestNoAsk(String permissionName) {
                    LoggerDebug.i(TAG, "录音权限没再询问");
                    new MicroPhonePresenterImp().saveLog(padCode,"0");
                    tipNoPermissionDialog(activity, fragment, "录音");
                }
            }, Manifest.permission.RECORD_AUDIO);
        } catch (Exception e) {
            LoggerDebug.e(e.getMessage());
        } catch (NoSuchMethodError error) {
            LoggerDebug.e(error.getMessage());
        } catch (Error e) {
            LoggerDebug.e(e.getMessage());
        }
    }
    /**
     * 录音权限已授权后开始录音
     */
    private static void onAudioPermissionGranted(final Activity activity, Fragment fragment,
                                                 final AudioFrameDataListener listener, final String padCode) {
        AudioRecordListener audioListener = new AudioRecordListener() {
            @Override
            public void onStartRecordCallback(boolean startResult) {
                //开始录音的回调
                LoggerDebug.d(TAG, "onStartRecordCallback: " + startResult);
                // reportAudioStart is passed true whatever startResult holds.
                reportAudioStart(activity, padCode, true);
            }

            @Override
            public void onRecordData(byte[] data, int size) {

                LoggerDebug.d(TAG, "音频数据：" + size + "   " + data.length);
                // Each buffer is handed on with its size unchanged. With a null listener the data
                // is dropped while recording still runs.
                if (null != listener) {
                    listener.onAudioRecordData(data, size);
                }
            }
        };

        // The listener is set on the shared manager instance before start, and stopAudioRecord
        // stops that same instance.
        AudioRecordManager.instance().setLogEnabled(true)
                .setRecordListener(audioListener).start(activity);

    }

    public static void stopAudioRecord() {
        AudioRecordManager.instance().stop();
    }

    /**
     * 提示 没有麦克风权限
     *
     * @param fragment 上下文标识
     */
    private static void tipNoPermissionDialog(Activity activity, Fragment fragment, String type) {
        LoggerDebug.i(TAG, "tipNoPermissionDialog 没有权限");

        // Reads the warning text from activity's resources, so activity must be non-null here.
        Toast.makeText(activity, activity.getResources().getString(R.string.audio_permission_warn)
        ,Toast.LENGTH_LONG).show();
    }


    private static void reportAudioStart(Activity activity, String padCode,  boolean isStarted) {
    }
}
