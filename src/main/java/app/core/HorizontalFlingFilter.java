/*
 * Drops flings that are mainly vertical and passes the rest to the superclass.
 */
package app.core;

import androidx.recyclerview.widget.PagerSnapHelper;

public final class HorizontalFlingFilter extends PagerSnapHelper {

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // For example, (100, -300) is rejected because 300 > 100.
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            return false;
        }
        return super.onFling(velocityX, velocityY);
    }
}
