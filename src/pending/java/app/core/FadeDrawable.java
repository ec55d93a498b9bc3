/*
 * A bitmap drawable that fades an image in over the drawable it replaces, with an optional corner
 * marker showing where the image came from. setFadeImage stops any running animation on the view's
 * current drawable and keeps that drawable as the placeholder. draw then blends the bitmap in on
 * each frame until 200 ms have passed, after which the placeholder is dropped. Alpha, bounds and
 * color-filter changes are also passed to the placeholder, so both layers match during the fade.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public final class FadeDrawable extends BitmapDrawable {

    public static final Paint debugPaint = new Paint();
    public final boolean showDebugOutline;
    public final ImageLoader3.LoadedFrom loadedFrom;
    public final float density;

    public Drawable placeholder;
    public long startTimeMillis;
    public boolean animating;
    /**
     * Holds the caller's requested alpha. draw scales the bitmap's alpha by fade progress and then
     * restores this value.
     */
    public int alpha = 255;

    public FadeDrawable(Context context, Bitmap bitmap, Drawable placeholder, ImageLoader3.LoadedFrom loadedFrom,
            boolean noFadeIn, boolean debugging) {
        super(context.getResources(), bitmap);
        showDebugOutline = debugging;
        density = context.getResources().getDisplayMetrics().density;
        this.loadedFrom = loadedFrom;

        // Images served from memory, or loaded with fading turned off, are shown at once and no
        // placeholder is kept.
        boolean fade = loadedFrom != ImageLoader3.LoadedFrom.MEMORY && !noFadeIn;
        if (fade) {
            this.placeholder = placeholder;
            animating = true;
            startTimeMillis = SystemClock.uptimeMillis();
        }
    }

    public static void setFadeImage(ImageView view, Context context, Bitmap image, ImageLoader3.LoadedFrom from,
            boolean noFadeIn, boolean debugging) {
        Drawable currentDrawable = view.getDrawable();
        if (currentDrawable instanceof Animatable) {
            ((Animatable) currentDrawable).stop();
        }

        view.setImageDrawable(new FadeDrawable(
                context, image, currentDrawable, from, noFadeIn, debugging));
    }

    public static void setDrawableWithAnimation(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        if (view.getDrawable() instanceof Animatable) {
            ((Animatable) view.getDrawable()).start();
        }
    }

    public static Path createTrianglePath(int startX, int startY, int size) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(startX + size, startY);
        path.lineTo(startX, startY + size);
        return path;
    }

    public void drawDebugOutline(Canvas canvas) {
        debugPaint.setColor(0xFFFFFFFF);
        // The white triangle is one density-scaled unit larger than the colored one drawn over it,
        // which leaves a white edge along the diagonal.
        Path path = createTrianglePath(0, 0, (int) (16 * density));
        canvas.drawPath(path, debugPaint);
        debugPaint.setColor(loadedFrom.debugColor);
        path = createTrianglePath(0, 0, (int) (15 * density));
        canvas.drawPath(path, debugPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!animating) {
            super.draw(canvas);
        } else {
            // Progress runs from 0 to 1 over 200 ms of uptime. For example, 50 ms after the start
            // gives 0.25, so with alpha 255 the bitmap draws at 63 over the placeholder.
            float normalized = (SystemClock.uptimeMillis() - startTimeMillis) / 200.0f;
            // Once the fade completes, the placeholder is released so later frames draw only the
            // bitmap.
            if (normalized >= 1.0f) {
                animating = false;
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.draw(canvas);
                }
                int fadeAlpha = (int) (alpha * normalized);
                // Calling the superclass setter leaves the stored alpha field holding the caller's
                // value, which is needed for the restore that follows.
                super.setAlpha(fadeAlpha);
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        }

        if (showDebugOutline) {
            drawDebugOutline(canvas);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        if (placeholder != null) {
            placeholder.setColorFilter(filter);
        }
        super.setColorFilter(filter);
    }
}
