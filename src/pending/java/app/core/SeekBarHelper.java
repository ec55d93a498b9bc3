/*
 * Adds tick-mark support to a SeekBar on top of ProgressBarHelper. applyAttributes reads the
 * thumb, tick mark and tick-mark tint from the AppCompatSeekBar styled attributes. The tick-mark
 * drawable is kept in the field named thumb and tinted by applyTickMarkTint. updateThumbState and
 * jumpThumbToCurrentState keep it in step with the bar's drawable state. drawTickMarks paints it
 * and must be called from the owning view's drawing code.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;

public class SeekBarHelper extends ProgressBarHelper {
   public final SeekBar seekBar;
   /**
    * Holds the tick-mark drawable from setTickMark, not the bar's thumb, which is set on the
    * SeekBar directly.
    */
   public Drawable thumb;
   public ColorStateList tickMarkTintList = null;
   public PorterDuff.Mode tickMarkTintMode = null;
   /**
    * These flags record whether a tint was given explicitly; without either, applyTickMarkTint
    * leaves the drawable untouched.
    */
   public boolean hasTickMarkTint = false;
   public boolean hasTickMarkTintMode = false;

   public SeekBarHelper(SeekBar seekBar) {
      super(seekBar);
      this.seekBar = seekBar;
   }

   @Override
   public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
      super.applyAttributes(attrs, defStyleAttr);
      Context context = this.seekBar.getContext();
      int[] attributeList = R.styleable.AppCompatSeekBar;
      StyledAttributes attr = StyledAttributes.obtain(context, attrs, attributeList, defStyleAttr, 0);
      ug5.m0(this.seekBar, this.seekBar.getContext(), attributeList, attrs, attr.getTypedArray(), defStyleAttr, 0);
      Drawable drawable = attr.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
      if (drawable != null) {
         this.seekBar.setThumb(drawable);
      }

      this.setTickMark(attr.getDrawable(R.styleable.AppCompatSeekBar_tickMark));
      int index = R.styleable.AppCompatSeekBar_tickMarkTintMode;
      if (attr.hasValue(index)) {
         this.tickMarkTintMode = TintModeParser.parseTintMode(attr.getInt(index, -1), this.tickMarkTintMode);
         this.hasTickMarkTintMode = true;
      }

      index = R.styleable.AppCompatSeekBar_tickMarkTint;
      if (attr.hasValue(index)) {
         this.tickMarkTintList = attr.getColorStateList(index);
         this.hasTickMarkTint = true;
      }

      // Recycled before tinting, since applyTickMarkTint only reads fields already copied out of
      // the attributes.
      attr.recycle();
      this.applyTickMarkTint();
   }

   public final void applyTickMarkTint() {
      if (this.thumb != null && (this.hasTickMarkTint || this.hasTickMarkTintMode)) {
         // mutate() gives this drawable its own state, so the tint does not spread to other users
         // of the same resource.
         this.thumb = sy0.r(this.thumb.mutate());
         if (this.hasTickMarkTint) {
            sy0.o(this.thumb, this.tickMarkTintList);
         }

         if (this.hasTickMarkTintMode) {
            sy0.p(this.thumb, this.tickMarkTintMode);
         }

         if (this.thumb.isStateful()) {
            this.thumb.setState(this.seekBar.getDrawableState());
         }
      }

   }

   public void drawTickMarks(Canvas canvas) {
      if (thumb != null) {
         int count = seekBar.getMax();
         // A max of 0 or 1 draws no ticks. Otherwise max + 1 ticks are drawn, one per step
         // including both ends.
         if (count > 1) {
            int w = thumb.getIntrinsicWidth();
            int h = thumb.getIntrinsicHeight();
            // An intrinsic size of -1 falls back to a 2-pixel mark. Halving centres the bounds on
            // the origin.
            int halfW = w >= 0 ? w / 2 : 1;
            int halfH = h >= 0 ? h / 2 : 1;
            thumb.setBounds(-halfW, -halfH, halfW, halfH);

            // Example: width 220, 10 padding on each side and max 4 give a spacing of 50. The
            // marks land at x = 10, 60, 110, 160 and 210, all at half the height.
            float spacing = ((seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / (float) count);
            // Restoring this save count undoes the translations, so later drawing on the canvas is
            // not shifted.
            int saveCount = canvas.save();
            canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
            for (int i = 0; i <= count; i++) {
               thumb.draw(canvas);
               canvas.translate(spacing, 0);
            }
            canvas.restoreToCount(saveCount);
         }
      }
   }

   public void updateThumbState() {
      Drawable tickMark = this.thumb;
      // Invalidates only when setState reports a change, avoiding redraws when the state is
      // unchanged.
      if (tickMark != null && tickMark.isStateful() && tickMark.setState(this.seekBar.getDrawableState())) {
         this.seekBar.invalidateDrawable(tickMark);
      }

   }

   public void jumpThumbToCurrentState() {
      Drawable tickMark = this.thumb;
      if (tickMark != null) {
         tickMark.jumpToCurrentState();
      }

   }

   public void setTickMark(Drawable tickMark) {
      // Detaches the old drawable's callback so it no longer triggers redraws of this bar.
      if (this.thumb != null) {
         this.thumb.setCallback((Drawable.Callback)null);
      }

      this.thumb = tickMark;
      if (tickMark != null) {
         tickMark.setCallback(this.seekBar);
         sy0.m(tickMark, this.seekBar.getLayoutDirection());
         if (tickMark.isStateful()) {
            tickMark.setState(this.seekBar.getDrawableState());
         }

         this.applyTickMarkTint();
      }

      this.seekBar.invalidate();
   }
}
