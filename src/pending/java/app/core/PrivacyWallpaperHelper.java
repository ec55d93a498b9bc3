/*
 * Sends wallpaper reads through two static methods that log each access with the current time in
 * milliseconds, then hand off to the WallpaperReader instance for the given context.
 */
package app.core;

import android.app.WallpaperInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * @describe 隐私敏感工具类
 */
public abstract class PrivacyWallpaperHelper {
    /**
     * 获取当前系统壁纸的信息
     *
     * @param context 上下文
     * @return 当前系统壁纸信息的描述对象
     */
    public static WallpaperInfo getWallpaperInfo(Context context) {
        DebugLog.log("---privacy getWallpaperInfo---" + System.currentTimeMillis());
        return WallpaperReader.getInstance(context)
                .getWallpaperInfo();
    }
    /**
     * 获取当前系统壁纸Drawable
     *
     * @param context 上下文
     * @return 当前系统壁纸Drawable
     */
    public static Drawable getWallpaperDrawable(Context context) {
        // Logs in the same way as getWallpaperInfo, with its own tag, before fetching the
        // drawable.
        DebugLog.log("---privacy getDrawable---" + System.currentTimeMillis());
        return WallpaperReader.getInstance(context)
                .getWallpaperDrawable();
    }
}
