/*
 * Draws a rasterized emoji span together with the text background that other spans over the same
 * range would paint. draw first resolves a paint that merges every CharacterStyle covering the
 * span. It fills the span's box with that paint's bgColor when the color is non-zero, overlays
 * EmojiCompat's indicator color when that option is on, and then lets the rasterizer draw the
 * glyph.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiBackgroundSpan extends RasterizedSpan {
    /**
     * The indicator color is read only once, when this paint is first created, so later changes to
     * the EmojiCompat setting are not seen.
     */
    public static Paint sDefaultPaint;
    public TextPaint textPaint;

    public EmojiBackgroundSpan(EmojiRasterizer rasterizer) {
        super(rasterizer);
    }

    public static Paint getDefaultPaint() {
        if (sDefaultPaint == null) {
            TextPaint textPaint = new TextPaint();
            sDefaultPaint = textPaint;
            textPaint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
            sDefaultPaint.setStyle(Paint.Style.FILL);
        }
        return sDefaultPaint;
    }

    public final TextPaint resolvePaint(CharSequence charSequence, int start, int end, Paint paint) {
        if (charSequence instanceof Spanned) {
            CharacterStyle[] styles = ((Spanned) charSequence).getSpans(start, end, CharacterStyle.class);
            if (styles.length != 0) {
                // When this span is the only style on the range, no merge is needed and the
                // incoming paint is used as it is.
                if (styles.length == 1 && styles[0] == this) {
                    if (paint instanceof TextPaint) {
                        return (TextPaint) paint;
                    }
                    return null;
                }
                // One TextPaint per span is reused across draws, so a paint returned earlier is
                // overwritten by the next call that merges styles.
                if (this.textPaint == null) {
                    this.textPaint = new TextPaint();
                }
                // Copying the incoming paint first means each style's updateDrawState changes a
                // copy and never the paint the caller owns.
                this.textPaint.set(paint);
                for (CharacterStyle characterStyle : styles) {
                    characterStyle.updateDrawState(this.textPaint);
                }
                return this.textPaint;
            }
            if (paint instanceof TextPaint) {
                return (TextPaint) paint;
            }
            return null;
        }
        if (paint instanceof TextPaint) {
            return (TextPaint) paint;
        }
        return null;
    }

    public void drawBackground(Canvas canvas, TextPaint textPaint, float left, float right, float top, float bottom) {
        int color = textPaint.getColor();
        Paint.Style style = textPaint.getStyle();
        // Color and style are saved before the fill and put back after it, because the same paint
        // later draws the glyph.
        textPaint.setColor(textPaint.bgColor);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, textPaint);
        textPaint.setStyle(style);
        textPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = resolvePaint(charSequence, start, end, paint);
        if (textPaint != null && textPaint.bgColor != 0) {
            drawBackground(canvas, textPaint, x, x + getWidth(), top, bottom);
        }
        Paint indicatorPaint = EmojiCompat.get().isEmojiSpanIndicatorEnabled() ? getDefaultPaint() : null;
        if (indicatorPaint != null) {
            canvas.drawRect(x, top, getWidth() + x, bottom, indicatorPaint);
        }
        // The original paint is used when it is not a TextPaint, because resolvePaint then gives
        // null.
        getRasterizer().draw(canvas, x, y, textPaint != null ? textPaint : paint);
    }
}
