/*
 * Wraps glyph checks and blend-mode setting on Paint across API levels: BlendMode on API 29 and
 * above, a PorterDuff transfer mode below.
 */
package app.core;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;

public abstract class PaintCompat {
    public static final ThreadLocal sRectThreadLocal = new ThreadLocal<>();

    public static boolean hasGlyph(Paint paint, String string) {
        return Api23Impl.hasGlyph(paint, string);
    }

    public static boolean setBlendMode(Paint p, BlendSpec spec) {
        // On API 29 and above this always reports success, and a null spec clears the blend mode.
        if (Build.VERSION.SDK_INT >= 29) {
            Api29Impl.setBlendMode(p, spec != null ? BlendModeHelper.Api29Impl.toBlendMode(spec) : null);
            return true;
        }
        if (spec != null) {
            PorterDuff.Mode mode = BlendModeHelper.toPorterDuffMode(spec);
            // Fall back to a Porter-Duff transfer mode; unsupported blend modes clear it
            p.setXfermode(mode != null ? new PorterDuffXfermode(mode) : null);
            // false tells the caller the requested blend was not applied.
            return mode != null;
        }
        // Below API 29, a null spec clears any transfer mode and counts as success.
        p.setXfermode(null);
        return true;
    }

    public abstract static class Api23Impl {
        public static boolean hasGlyph(Paint paint, String string) {
            return paint.hasGlyph(string);
        }
    }

    public abstract static class Api29Impl {
        public static void setBlendMode(Paint paint, Object mode) {
            paint.setBlendMode((BlendMode) mode);
        }
    }
}
