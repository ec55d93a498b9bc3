/*
 * Rebuilds a ProgressBar's drawables from its attributes so that bitmap images are drawn as
 * horizontally repeating bars with rounded corners. applyAttributes reads the indeterminate
 * drawable and the progress drawable, passing the first through convertAnimationDrawable and the
 * second through tileDrawable. tileDrawable works through DrawableHolder wrappers and
 * LayerDrawable layers recursively. It turns each BitmapDrawable into a ShapeDrawable with a
 * repeating shader, clipped when it sits in a progress layer. The first bitmap found is kept in
 * tileBitmap.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;

public class ProgressBarHelper {
   /**
    * Order matters here: index 0 is read as the indeterminate drawable and index 1 as the progress
    * drawable.
    */
   public static final int[] PROGRESS_ATTRS = new int[]{
      android.R.attr.indeterminateDrawable,
      android.R.attr.progressDrawable
   };

   public final ProgressBar progressBar;
   /**
    * Set from the first BitmapDrawable that tileDrawable meets; later bitmaps never replace it,
    * and it stays null if no bitmap is found.
    */
   public Bitmap tileBitmap;

   public ProgressBarHelper(ProgressBar progressBar) {
      this.progressBar = progressBar;
   }

   public Bitmap getTileBitmap() {
      return tileBitmap;
   }

   public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
      TintTypedArray a = TintTypedArray.obtainStyledAttributes(
         progressBar.getContext(), attrs, PROGRESS_ATTRS, defStyleAttr, 0);

      // Always replace the indeterminate drawable, even from the style.
      Drawable indeterminate = a.getDrawable(0);
      if (indeterminate != null) {
         progressBar.setIndeterminateDrawable(convertAnimationDrawable(indeterminate));
      }

      Drawable progress = a.getDrawable(1);
      if (progress != null) {
         // clip is false at the top level, so only bitmaps inside a LayerDrawable layer with the
         // progress or secondaryProgress id are clipped.
         progressBar.setProgressDrawable(tileDrawable(progress, false));
      }

      a.recycle();
   }

   /**
    * Converts a drawable to a tiled version of itself. It will recursively
    * traverse layer and wrapped drawables.
    */
   public Drawable tileDrawable(Drawable drawable, boolean clip) {
      if (drawable instanceof DrawableHolder) {
         DrawableHolder dd = (DrawableHolder) drawable;

         Drawable holdingDrawable = dd.getDrawable();
         if (holdingDrawable != null) {
            // The wrapper is changed in place, and the same drawable object is returned at the
            // end.
            dd.setDrawable(tileDrawable(holdingDrawable, clip));
         }
      } else if (drawable instanceof LayerDrawable) {
         LayerDrawable background = (LayerDrawable) drawable;
         final int n = background.getNumberOfLayers();
         Drawable[] outDrawables = new Drawable[n];

         for (int i = 0; i < n; i++) {
            int id = background.getId(i);
            // Only the progress and secondaryProgress layers are clipped, so the background layer
            // shows at full width while those two grow with the level.
            outDrawables[i] = tileDrawable(background.getDrawable(i),
               (id == android.R.id.progress || id == android.R.id.secondaryProgress));
         }

         LayerDrawable newBg = new LayerDrawable(outDrawables);

         for (int i = 0; i < n; i++) {
            newBg.setId(i, background.getId(i));
            // Ids and layer geometry are copied after construction because the new LayerDrawable
            // starts with default ids, gravity, sizes and insets.
            LayerStateCopier.copyLayerProperties(background, newBg, i);
         }
         return newBg;
      } else if (drawable instanceof BitmapDrawable) {
         final BitmapDrawable bg = (BitmapDrawable) drawable;
         final Bitmap bitmap = bg.getBitmap();
         if (tileBitmap == null) {
            tileBitmap = bitmap;
         }

         final ShapeDrawable shapeDrawable = new ShapeDrawable(createRoundRectShape());

         // REPEAT on x tiles the bitmap along the bar's length, while CLAMP on y repeats its edge
         // pixels if the bar is taller than the bitmap.
         BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);

         shapeDrawable.getPaint().setShader(bitmapShader);
         shapeDrawable.getPaint()
            .setColorFilter(bg.getPaint()
               .getColorFilter());
         // A ClipDrawable draws a share of its width in proportion to its level, starting from the
         // left edge; this is how the progress level becomes visible.
         return clip ? new ClipDrawable(shapeDrawable, Gravity.LEFT,
            ClipDrawable.HORIZONTAL) : shapeDrawable;
      }

      return drawable;
   }

   /**
    * 此方法可以创建带有圆角的 Shape
    * @return Shape
    */
   public final Shape createRoundRectShape() {
      // The eight values give the x and y radius for each of the four corners, all 5 pixels; with
      // null inset and inner radii, the shape is a filled rounded rectangle.
      final float roundPx = 5.0F;
      float[] outerRadii = new float[]{roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx};
      return new RoundRectShape(outerRadii, null, null);
   }

   public final Drawable convertAnimationDrawable(Drawable drawable) {
      if (drawable instanceof AnimationDrawable) {
         AnimationDrawable ad = (AnimationDrawable) drawable;
         int n = ad.getNumberOfFrames();

         AnimationDrawable newDrawable = new AnimationDrawable();
         newDrawable.setOneShot(ad.isOneShot());

         for (int i = 0; i < n; i++) {
            Drawable frame = tileDrawable(ad.getFrame(i), true);
            // Level 10000 is the maximum, so each clipped frame draws at full width instead of
            // being hidden at level 0.
            frame.setLevel(10000);

            newDrawable.addFrame(frame, ad.getDuration(i));
         }

         newDrawable.setLevel(10000);
         drawable = newDrawable;
      }
      return drawable;
   }

   /**
    * Copies one layer's gravity, explicit size and insets from the old drawable to the same index
    * in the new one.
    */
   public abstract static class LayerStateCopier {
      public static void copyLayerProperties(LayerDrawable oldBg, LayerDrawable newBg, int index) {
         newBg.setLayerGravity(index, oldBg.getLayerGravity(index));
         newBg.setLayerWidth(index, oldBg.getLayerWidth(index));
         newBg.setLayerHeight(index, oldBg.getLayerHeight(index));
         newBg.setLayerInsetLeft(index, oldBg.getLayerInsetLeft(index));
         newBg.setLayerInsetRight(index, oldBg.getLayerInsetRight(index));
         newBg.setLayerInsetTop(index, oldBg.getLayerInsetTop(index));
         newBg.setLayerInsetBottom(index, oldBg.getLayerInsetBottom(index));
         newBg.setLayerInsetStart(index, oldBg.getLayerInsetStart(index));
         newBg.setLayerInsetEnd(index, oldBg.getLayerInsetEnd(index));
      }
   }
}
