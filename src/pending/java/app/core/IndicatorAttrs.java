/*
 * Copies the indicator settings declared in XML layout attributes onto an IndicatorOptions object.
 * It reads the slide mode, style, orientation, checked and normal colours, and slider radius,
 * falling back to fixed defaults for any attribute that is missing.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zhpan.indicator.R;

public abstract class IndicatorAttrs {

   /**
    * With a null attributeSet, nothing is read and options stays unchanged. Otherwise every setter
    * is called, including for attributes absent from the XML.
    */
   public static void applyAttributes(Context context, AttributeSet attributeSet, IndicatorOptions options) {

      TypedArray typedArray = null;
      if (attributeSet != null) {
         typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.IndicatorView);

         int slideMode = typedArray.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
         int indicatorStyle = typedArray.getInt(R.styleable.IndicatorView_vpi_style, 0);
         int sliderColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
         int sliderNormalColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C18171C"));
         int indicatorOrientation = typedArray.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
         // The default radius is 8dp converted to pixels. For example, if dpToPx returns 16, the
         // slider size becomes 32 by 32.
         float radius = typedArray.getDimension(R.styleable.IndicatorView_vpi_slider_radius, IndicatorMath.dpToPx(8.0f));

         options.setCheckedColor(sliderColor);
         options.setNormalColor(sliderNormalColor);
         options.setOrientation(indicatorOrientation);
         options.setStyle(indicatorStyle);
         options.setSlideMode(slideMode);
         // The radius is doubled into a diameter and used for both width and height, so the slider
         // stays round.
         options.setSliderSize(2 * radius, 2 * radius);
         // The TypedArray is recycled only after all values have been read, because its values
         // cannot be used after recycling.
         typedArray.recycle();
      }
   }
}
