/*
 * Joins ViewPager page-change callbacks with indicator refresh and option setting.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

public interface IndicatorPageListener extends ViewPager.OnPageChangeListener {
    void refresh();

    void setIndicatorOptions(IndicatorOptions indicatorOptions);
}
