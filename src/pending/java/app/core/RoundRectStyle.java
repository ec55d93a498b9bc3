/*
 * Installs a round-rectangle drawer into the static RoundRectDrawable.roundRectDrawer slot, so
 * drawing goes through Canvas.drawRoundRect with equal x and y corner radii.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class RoundRectStyle extends CardViewDelegateBase{


    @Override
    public void installPainter() {
        // Replaces the shared static drawer, so the most recent installPainter call decides
        // drawing for all code that reads this field.
        RoundRectDrawable.roundRectDrawer = new RoundRectDrawable.RoundRectDrawer() {
            @Override
            public void draw(Canvas canvas, RectF bounds, float cornerRadius,
                             Paint paint) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            }
        };
    }
}
