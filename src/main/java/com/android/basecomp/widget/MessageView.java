/*
 * Draws the message icon bitmap at the view's top-left and, when showBadge is set, a filled circle
 * with badgeText on top of it. onDraw decodes the icon on every pass and sizes the badge from the
 * icon's width and the text bounds. It uses the icon's width as the badge's horizontal centre.
 * setShow and setText change that state, rebuild the paints and request a redraw.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.android.basecomp.R;

public class MessageView extends View {
    public int borderColor;
    public int circleColor;
    public Paint circlePaint = null;
    public boolean showBadge = false;
    /**
     * The badge radius starts as the icon width divided by this.
     */
    public int sizeDivisor = 6;
    public int textColor;
    public Paint textPaint = null;
    public String badgeText = "0";

    public MessageView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public MessageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initPaints();
    }

    public final void drawCircle(Canvas paramCanvas, int paramInt1, int leftInt) {
        this.circlePaint.setColor(this.circleColor);
        float f = paramInt1;
        // paramInt1 serves as both the radius and the centre's y, so the circle touches the top
        // edge; leftInt is the centre's x.
        paramCanvas.drawCircle(leftInt, f, f, this.circlePaint);
    }

    public final void drawText(Canvas paramCanvas, int topInt, int topInt2, Rect paramRect) {
        // Subtracting the bounds' centre from the anchor point centres the text on (topInt2,
        // topInt).
        paramCanvas.drawText(this.badgeText, topInt2 - paramRect.centerX(), topInt - paramRect.centerY(), this.textPaint);
    }

    public final void initPaints() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.circlePaint = new Paint(1);
        this.textPaint = new Paint(1);
        this.borderColor = getResources().getColor(R.color.red);
        this.circleColor = getResources().getColor(R.color.red);
        this.textColor = Color.WHITE;
    }

    @Override
    public synchronized void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        // Both values are replaced from the bitmap before use.
        int i = Math.min(getWidth(), getHeight());
        int j = Math.min(getWidth(), getHeight());
        Rect rect = new Rect();
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(20.0F);
        this.textPaint.setFakeBoldText(true);
        Paint paint = this.textPaint;
        String str = this.badgeText;
        paint.getTextBounds(str, 0, str.length(), rect);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_message_os);
        // Example: a 60-pixel-wide icon with the default divisor of 6 gives a radius of 10.
        i = bitmap.getWidth() / this.sizeDivisor;
        j = bitmap.getWidth();
        int k = rect.centerX() - i;
        int m = rect.centerY() - i;
        // Grow the badge radius when the text does not fit
        if (k > 0 || m > 0) {
            // The radius becomes the length of the bounds' centre offset, e.g. offsets 12 and -9
            // give 15.
            i = (int) Math.sqrt(rect.centerX() * rect.centerX() + rect.centerY() * rect.centerY());
        }
        paramCanvas.drawBitmap(bitmap, 0.0F, 0.0F, this.circlePaint);
        if (this.showBadge) {
            drawCircle(paramCanvas, i, j);
            drawText(paramCanvas, i, j, rect);
        }
    }

    public synchronized void setShow(boolean paramBoolean) {
        this.showBadge = paramBoolean;
        // initPaints resets the colours only; text size and bold are set again in onDraw, so
        // nothing is lost.
        initPaints();
        invalidate();
    }

    public synchronized void setText(String paramString) {
        this.badgeText = paramString;
        initPaints();
        invalidate();
    }
}
