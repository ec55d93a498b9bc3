/*
 * Base drawable that keeps a base color, combines its alpha channel with the drawable's own alpha
 * into blendedColor, and paints subclass shapes with one anti-aliased Paint. setAlpha and
 * setBaseColor both recompute blendedColor, and drawSelf loads it into the paint before calling
 * drawShape, so subclasses only draw geometry.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

public abstract class ShapeDrawable2 extends ShapeDrawableBase {

    public int blendedColor;
    public int baseColor;

    public Paint paint;

    public ShapeDrawable2() {
        // Runs before the paint exists, which works because applyAlpha touches only the color
        // fields.
        setBaseColor(0xFFFFFFFF);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(blendedColor);
    }

    @Override
    public int getColor() {
        return baseColor;
    }

    @Override
    public void setAlpha (int alpha) {
        super.setAlpha (alpha);
        applyAlpha();
    }

    @Override
    public void setColorFilter (ColorFilter colorFilter) {
        paint.setColorFilter (colorFilter);
    }

    @Override
    public void setBaseColor (int color) {
        baseColor = color;
        applyAlpha();
    }

    @Override
    public final void drawSelf (Canvas canvas) {
        paint.setColor (blendedColor);
        drawShape (canvas, paint);
    }

    public abstract void drawShape (Canvas canvas, Paint paint);

    // Scales the base color's alpha channel by the drawable's alpha
    public final void applyAlpha () {
        int alpha = getAlpha ();
        int color = baseColor;
        // Maps 0..255 onto 0..256 so full alpha leaves the color unchanged: 255 becomes 256, and
        // 255*256>>8 = 255; alpha 128 becomes 129, and 255*129>>8 = 128.
        alpha += alpha >> 7;
        int baseAlpha = color >>> 24;
        int useAlpha = baseAlpha * alpha >> 8;
        // Shifting left and then unsigned right clears the old alpha byte and keeps RGB, and the
        // scaled alpha is then placed in the top byte.
        blendedColor = (color << 8 >>> 8) | (useAlpha << 24);
    }
}
