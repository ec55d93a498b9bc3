/*
 * Static shortcuts that fetch the wallpaper info and drawable through the WallpaperReader
 * instance for the given context.
 */
package app.core;

import android.app.WallpaperInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class WallpaperHelper {
    public static WallpaperInfo getWallpaperInfo(Context context) {
        return WallpaperReader.getInstance(context).getWallpaperInfo();
    }

    public static Drawable getWallpaperDrawable(Context context) {
        return WallpaperReader.getInstance(context).getWallpaperDrawable();
    }
}
