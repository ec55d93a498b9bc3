/*
 * Reads the ring volume, the screen brightness and the screen orientation. Each read is wrapped so
 * that any Throwable is logged through ErrorLogger and turned into a fallback number instead of
 * being thrown. Volume and brightness return -1 on failure, and orientation maps to 0 for
 * landscape and 1 for everything else.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * 获取设备各种信息的工具类
 */
public abstract class DeviceStateUtils {

    /**
     * 获取铃声音量
     *
     * @param context 上下文
     * @return 铃声音量，没有 AudioManager 返回 0，获取失败返回 -1
     */
    public static int getRingVolume(Context context) {
        try {
            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                return audioManager.getStreamVolume(AudioManager.STREAM_RING);
            }
            // 0 means no AudioManager was available, kept apart from the -1 that means the read
            // failed.
            return 0;
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return -1;
    }

    /**
     * 获取屏幕亮度
     *
     * @param context 上下文
     * @return 屏幕亮度，获取失败return -1
     */
    public static int getScreenBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return -1;
    }

    /**
     * @param context android上下文
     * @return 屏幕方向：横屏返回 0，其他情况返回 1
     */
    public static int getScreenOrientation(Context context) {
        int orientation;
        try {
            orientation = context.getResources().getConfiguration().orientation;
        } catch (Throwable e) {
            ErrorLogger.log(e);
            // -1 matches no case, so a failure falls to default and reports 1, the same as
            // portrait.
            orientation = -1;
        }
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return 0;
            case Configuration.ORIENTATION_PORTRAIT:
            default:
                return 1;
        }
    }
}
