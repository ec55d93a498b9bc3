/*
 * A ViewPager that records each gesture's raw start point and time, then reports the horizontal
 * speed to an OnSlideFlidListener when the gesture ends or is cancelled. setSlide(false) blocks
 * mainly horizontal moves before the pager sees them. Both the intercept and touch handlers return
 * false when item 0 is current and there are no children. They also catch IllegalArgumentException
 * from ViewPager, log it and report the event as unhandled.
 */
package brivitor.netlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.core.AppLogger;

public class PadListViewPage extends ViewPager {

    /**
     * Read and written only by its accessors; the touch handling here never changes it.
     */
    private boolean isScrolling = false;
    private long downTime;
    private float lastRawX;
    private float lastRawY;
    /**
     * Set at the end of every gesture in pixels per second, signed by direction, so a value given
     * to setSpeed lasts only until the next release or cancel.
     */
    private float mSpeed;
    /**
     * When false, moves that are more horizontal than vertical are consumed in dispatchTouchEvent
     * and never reach ViewPager.
     */
    private boolean isSlide = true;
    private OnSlideFlidListener listener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // 如果当前容器没有item，直接不拦截
            if ((getCurrentItem() == 0) && (getChildCount() == 0)) {
                return false;
            }
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            AppLogger.exception(e.toString());
            return false;
        }
    }

    public PadListViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadListViewPage(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // 如果当前容器没有item，直接不拦截
            if ((getCurrentItem() == 0) && (getChildCount() == 0)) {
                return false;
            }
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Returning false after catching the exception leaves the event unhandled, just as in
            // the empty case above.
            AppLogger.error("OriginPager-error", "IllegalArgumentException 错误被活捉了！");
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float c_x = event.getRawX();
        float c_y = event.getRawY();
        // getAction is not masked, so multi-touch pointer actions fall through to the default
        // branch and leave the recorded state unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppLogger.debug("PadListViewPage", "PadListViewPage dispatchTouchEvent ACTION_DOWN");
                downTime = System.currentTimeMillis();
                lastRawX = c_x;
                lastRawY = c_y;
                break;
            case MotionEvent.ACTION_MOVE:
                AppLogger.debug("PadListViewPage", "PadListViewPage dispatchTouchEvent ACTION_MOVE");
                float move_x = event.getRawX();
                float move_y = event.getRawY();
                float dis_x = Math.abs(move_x - lastRawX);
                float dis_y = Math.abs(move_y - lastRawY);
                // Distances are measured from the down point, because lastRawX and lastRawY are
                // only set on ACTION_DOWN; for example, dx 40 and dy 10 with sliding off returns
                // true and skips super, so the pager never sees the move.
                if (!isSlide && dis_x > dis_y) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture is handled like a release, so the listener is called in both
            // cases.
            case MotionEvent.ACTION_UP:
                AppLogger.debug("PadListViewPage", "PadListViewPage dispatchTouchEvent ACTION_UP");
                long upTime = System.currentTimeMillis();
                float upX = c_x - lastRawX;

                // The speed is 1000 times the horizontal distance divided by the elapsed
                // milliseconds; for example, 300 px to the left in 150 ms gives 1000 × -300 / 150
                // = -2000.
                mSpeed = 1000 * upX / (upTime - downTime);
                if (null != listener) {
                    listener.onFlidFinish((int) mSpeed);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    public void setListener(OnSlideFlidListener listener) {
        this.listener = listener;
    }

    public interface OnSlideFlidListener {
        void onFlidFinish(int speedX);
    }
}
