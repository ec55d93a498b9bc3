/*
 * Reads the current wallpaper's info or image through the system WallpaperManager, but only after
 * DeviceIdUtil2.isAllowed passes for the given code. Both reads return null when refused or when
 * anything is thrown, and log the throwable. The context sits in a static field shared by all
 * instances.
 */
package app.core;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

public class WallpaperReader {

    public static Context appContext;

    public volatile static WallpaperReader instance;

    /**
     * Each construction overwrites the static context, including the one getInstance ends up
     * using.
     */
    public WallpaperReader(Context context) {
        appContext = context;
    }

    public static WallpaperReader getInstance(Context context) {
        if (instance == null) {
            synchronized (WallpaperReader.class) {
                if (instance == null) {
                    instance = new WallpaperReader(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取壁纸信息，未允许或出现异常时返回 null
     */
    public WallpaperInfo getWallpaperInfo() {
        try {
            boolean result = DeviceIdUtil2.isAllowed(appContext, 35);
            if (!result) {
                return null;
            }
            WallpaperManager wallpaperManager = (WallpaperManager) appContext.getSystemService(Context.WALLPAPER_SERVICE);
            // getWallpaperInfo returns null when a static image rather than a live wallpaper is
            // set.
            return wallpaperManager.getWallpaperInfo();
        } catch (Throwable e) {
            ExceptionLogger.log(e);
            return null;
        }
    }

    public Drawable getWallpaperDrawable() {
        try {
            boolean result = DeviceIdUtil2.isAllowed(appContext, 36);
            if (!result) {
                return null;
            }
            WallpaperManager wallpaperManager = (WallpaperManager) appContext.getSystemService(Context.WALLPAPER_SERVICE);
            return wallpaperManager.getDrawable();

        } catch (Throwable e) {
            ExceptionLogger.log(e);
            return null;
        }
    }

}
