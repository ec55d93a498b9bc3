/*
 * Draws the icon_message_os bitmap at the top-left corner and, when show is set, a filled badge
 * circle centred on the bitmap's right edge with the text centred inside it. onDraw measures the
 * text, takes the radius from the bitmap width divided by sizeDivisor, and widens it to fit the
 * text. setShow and setText change state, rebuild the paints and call invalidate() to trigger a
 * redraw. onDraw and the setters are synchronized on the view.
 */
package com.android.basecomp.widget.spinbar;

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

public class MessageView
  extends View {
  public Paint circlePaint = null;
  public Paint textPaint = null;
  /**
   * Badge radius is the bitmap width divided by this; a 60 px bitmap gives a radius of 10.
   */
  public int sizeDivisor = 6;
  
  public boolean show = false;
  public String text = "0";
  
  public int defaultColor;
  public int circleColor;
  public int textColor;

  public MessageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  /**
   * The centre is (bitmapViewWidth, radius), so the circle sits on the bitmap's right edge with
   * its top touching y = 0.
   */
  public final void drawCircle(Canvas canvas, int radius, int bitmapViewWidth) {
    circlePaint.setColor(circleColor);
    canvas.drawCircle(bitmapViewWidth, radius, radius, circlePaint);
  }

  public final void drawMessageText(Canvas canvas, int radius, int bitmapViewWidth, Rect outerRect) {
    // Subtracting the bounds' centre from the circle centre puts the middle of the text glyphs on
    // the circle's centre, not its baseline.
    int width = bitmapViewWidth - outerRect.centerX();
    int height = radius - outerRect.centerY();
    canvas.drawText(text, width, height, textPaint);
  }

  /**
   * Rebuilds both paints, which drops anything set on them earlier; onDraw sets the text size,
   * bold style and colour again before measuring.
   */
  public final void initPaints() {
    circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    defaultColor = getResources().getColor(R.color.red);
    circleColor = getResources().getColor(R.color.red);
    textColor =  Color.WHITE;
  }

  @Override
  synchronized public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Math.min(getWidth(), getHeight());
    Math.min(getWidth(), getHeight());
    
    Rect textBounds = new Rect();
    textPaint.setColor(textColor);
    textPaint.setTextSize(20.0F);
    textPaint.setFakeBoldText(true);
    textPaint.getTextBounds(text, 0, text.length(), textBounds);
    
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_message_os);
    // Example: a 60 px bitmap gives radius 10. With bounds centre (12, -7), offsetX is 2, so the
    // radius becomes (int) sqrt(144 + 49) = 13.
    int radius = bitmap.getWidth() / sizeDivisor;
    int bitmapWidth = bitmap.getWidth();
    int offsetX = textBounds.centerX() - radius;
    int offsetY = textBounds.centerY() - radius;
    // Grow the badge circle when the text does not fit inside it
    if ((offsetX > 0) || (offsetY > 0))
      radius = (int)Math.sqrt(textBounds.centerX() * textBounds.centerX() + textBounds.centerY() * textBounds.centerY());
    
    canvas.drawBitmap(bitmap, 0.0F, 0.0F, circlePaint);
    if (show) {
      drawCircle(canvas, radius, bitmapWidth);
      drawMessageText(canvas, radius, bitmapWidth, textBounds);
    }
  }

  synchronized public void setShow(boolean show) {
    this.show = show;
    initPaints();
    invalidate();
  }

  synchronized public void setText(String text) {
    this.text = text;
    initPaints();
    invalidate();
  }
}
