/*
 * Drives microphone capture. checkPermissionThenRecord asks for RECORD_AUDIO; on a grant,
 * startRecord gives the AudioRecorderManager singleton a new RecordCallback and starts it. Audio
 * chunks flow from that callback to the caller's AudioFrameDataListener, and the start
 * notification goes through notifyRecordState to onRecordFinished. A refusal or a no-ask answer
 * shows a toast instead, and every outcome is reported through AudioReportTracker. All state is
 * static and shared: the recording flag, a stack of request timestamps, and the cached join point
 * and annotation used to send a buried-trace report after each permission request.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;

import java.lang.annotation.Annotation;
import java.util.Stack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * desc：包括录音的具体业务
 */
public abstract class AudioRecordHelper {

    /**
     * 录音状态
     */
    public static boolean recording = false;
    /**
     * 请求录音权限时记录的时间戳
     */
    public static Stack<Long> timestamps = new Stack<>();

    /**
     * 开始录音
     *
     * @param activity     activity
     * @param listener     数据回调监听
     * @param userPadId    云机ID
     */
    public static void startRecord(Activity activity, AudioFrameDataListener listener, String userPadId) {
        startAudioCapture(activity, listener, userPadId);
    }

    /**
     * 开始录音
     *
     * @param activity
     * @param listener
     * @param userPadId
     */
    public static void startAudioCapture(Activity activity, AudioFrameDataListener listener, String userPadId) {
        // Each call builds a new RecordCallback that captures this listener and userPadId, passes
        // it to the singleton and then starts capture on the activity.
        AudioRecorderManager.getInstance().setEnabled(true).setRecordCallback(new RecordCallback() {
            @Override
            public void onStartRecordCallback(boolean result) {
                LoggerDebug.d("AudioRecord", "onStartRecordCallback: " + result);
                // The callback's result is logged and passed on as the recording state.
                notifyRecordState(activity, userPadId, result);
            }

            @Override
            public void onAudioData(byte[] audioData, int length) {
                LoggerDebug.d("AudioRecord", "音频数据：" + length + "   " + audioData.length);
                // A null listener is allowed; in that case the chunks are only logged.
                if (listener != null) {
                    listener.onAudioFrame(audioData, length);
                }
            }
        }).startRecord(activity);
    }

    /**
     * 录音状态变更后
     *
     * @param activity
     * @param userPadId
     * @param result
     */
    public static void notifyRecordState(Activity activity, String userPadId, boolean result) {
        onRecordFinished(activity,userPadId,result);
    }

    /**
     * @param activity
     * @param userPadId 云机ID
     * @param result    录音状态
     */
    public static void onRecordFinished(Activity activity, String userPadId, boolean result) {
    }

    /**
     * 清空时间戳并重置录音状态
     */
    public static void resetRecordState() {
        // Drops every timestamp pushed by checkPermissionThenRecord and sets the shared flag back
        // to false.
        timestamps.clear();
        recording = false;
    }

    /**
     * 停止录音
     */
    public static void stopRecord() {
        AudioRecorderManager.getInstance().stopRecord();
    }


    /**
     * 先去请求录音权限，拿到权限后再进行录音
     */
    @BuriedTrace(action = "func", label = "audio", category = "control", scrren = "CloudPhonePlay")
    public static void checkPermissionThenRecord(Activity activity, AudioFrameDataListener listener, String padCode) {
        try {
            // The join point is built before any other work, so the finally block can report this
            // call's arguments even when the permission request throws.
            JoinPoint joinPoint = Factory.makeJP(methodJoinPoint, null, null, new Object[]{activity, listener, padCode});
            try {
                // One timestamp is pushed per request, and the stack keeps growing until
                // resetRecordState clears it.
                timestamps.push(System.currentTimeMillis());
                LoggerDebug.i("AudioRecord", "进来请求了");
                // Each branch reports "1" for a grant or "0" for a refusal or no-ask before it
                // acts, so the report goes out even if starting the recording or showing the toast
                // fails.
                PermissionHelper.getInstance().requestPermissions(activity, new PermissionCallback() {
                    @Override
                    public void onRequestAllow(String permissionName) {
                        LoggerDebug.i("AudioRecord", "录音权限已授权");
                        new AudioReportTracker().reportPermissionResult(padCode, "1");
                        startRecord(activity, listener, padCode);//启动录音
                    }

                    @Override
                    public void onRequestRefuse(String permissionName) {
                        LoggerDebug.i("AudioRecord", "录音权限被拒绝");
                        new AudioReportTracker().reportPermissionResult(padCode, "0");
                        showPermissionTip(activity);
                    }

                    @Override
                    public void onRequestNoAsk(String permissionName) {
                        LoggerDebug.i("AudioRecord", "录音权限没再询问");
                        new AudioReportTracker().reportPermissionResult(padCode, "0");
                        showPermissionTip(activity);
                    }
                }, Manifest.permission.RECORD_AUDIO);
            } catch (Exception e) {
                // Failures from the request are logged and swallowed. Only a failure inside the
                // finally block reaches the outer catch.
                LoggerDebug.e(e.getMessage());
            } catch (NoSuchMethodError e) {
                LoggerDebug.e(e.getMessage());
            } catch (Error e) {
                LoggerDebug.e(e.getMessage());
            } finally {
                // 上报埋点，注解只查找一次后缓存
                BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
                // The annotation is found by reflection on the first call and kept in the static
                // field. Later calls reuse it.
                Annotation annotation = trackAnnotation;
                if (annotation == null) {
                    Class[] parameterTypes = {Activity.class, AudioFrameDataListener.class, String.class};
                    annotation = AudioRecordHelper.class.getDeclaredMethod("checkPermissionThenRecord", parameterTypes).getAnnotation(BuriedTrace.class);
                    trackAnnotation = annotation;
                }
                aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
            }
        } catch (Throwable throwable) {
            // Rethrows the original Throwable unwrapped, including the checked
            // NoSuchMethodException that getDeclaredMethod can raise.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * 提示没有权限
     */
    public static void showPermissionTip(Activity activity) {
        showNoPermissionDialog(activity);

    }

    /**
     * 提示无录音权限
     */
    public static void showNoPermissionDialog(Activity activity) {
        LoggerDebug.i("AudioRecord", "tipNoPermissionDialog 没有权限");
        // Needs a live activity for its resources; the text comes from
        // R.string.audio_permission_warn.
        Toast.makeText(activity, activity.getResources().getString(R.string.audio_permission_warn), Toast.LENGTH_LONG).show();
    }


    /**
     * Set once by initJoinPoints from the static initializer, before any call can read it.
     */
    public static JoinPoint.StaticPart methodJoinPoint;
    public static Annotation trackAnnotation;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        // The strings and the 85 describe the signature and source position that the report
        // attaches to the join point. The aspect reads them exactly as written here.
        Factory factory=new Factory("MediaHelper.java",AudioRecordHelper.class);
        methodJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("9", "checkPermissionThenRecord", "com.brivitor.device.media.MediaHelper",
                "android.app.Activity:com.brivitor.device.media.audio.AudioFrameDataListener:java.lang.String",
                "activity:listener:padCode", "", "void"), 85);
    }

    /**
     * Casting to the type parameter lets a checked Throwable escape without being declared. The
     * RuntimeException return type only lets callers write throw, and the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
