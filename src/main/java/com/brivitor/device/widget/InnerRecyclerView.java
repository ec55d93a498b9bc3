/*
 * RecyclerView banner that steps forward one item every 6 seconds and wraps back to the first item
 * after the last one. A background Timer posts message 17 to a handler created with the view. The
 * handler skips the tick while a touch is in progress or while no adapter or layout manager is
 * set. Otherwise it smooth-scrolls to the item after the first visible one. The timer starts when
 * inflation finishes, stops on detach, and resumes on reattach only if detach had stopped a
 * running timer.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.adapter.AdsABannerAadapter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义的recyclerView
 */

public class InnerRecyclerView extends RecyclerView {

    public InnerRecyclerView(Context context) {
        super(context);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Auto-scrolling begins right after XML inflation; a list created in code needs an explicit
     * startTimer call.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startTimer(handler);
    }

    /**
     * Set only when detach cancelled a live timer, so attaching alone never starts a second timer
     * beside the one from onFinishInflate.
     */
    private boolean timerPausedOnDetach = false;
    private Handler timerHandler;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerPausedOnDetach) {
            timerPausedOnDetach = false;
            startTimer(timerHandler);
        }
    }

    /**
     * The timer is cancelled and queued message 17 ticks are removed before super runs, so no tick
     * is handled once detaching has begun.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            timerPausedOnDetach = true;
        }
        handler.removeMessages(17);
        super.onDetachedFromWindow();
    }

    /**
     * This handler belongs to the thread that constructs the view, normally the UI thread. That
     * thread is where the scroll calls below must run, even though the ticks come from a Timer
     * thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int commandType=msg.what;
            switch (commandType){
                case 17:
                    if(isStop){
                        return;
                    }
                    if (getAdapter()==null) {
                        return;
                    }

                    if (getLayoutManager()==null) {
                        return;
                    }

                    // Requires an AdsABannerAadapter and a LinearLayoutManager; any other adapter
                    // or layout manager makes these casts throw on the first tick.
                    AdsABannerAadapter adsABannerAadapter= (AdsABannerAadapter) getAdapter();
                    LinearLayoutManager linearLayoutManager= (LinearLayoutManager) getLayoutManager();
                    // Returns -1 when nothing is visible, which the +1 below turns into position
                    // 0.
                    int first=linearLayoutManager.findFirstVisibleItemPosition();
                    int size=adsABannerAadapter.getDatas().size();
                    // The target position wraps around. With 3 items and first visible 2, first
                    // becomes 3, which exceeds size-1 = 2, so it resets to 0. An empty list skips
                    // the scroll.
                    if(size>0){
                        first+=1;
                        if(first>size-1){
                            first=0;
                        }
                        smoothScrollToPosition(first);
                    }
                    break;
            }
        }
    };
    private boolean isStop=false;
     /**
      * AT_MOST with a very large height lets the list measure its whole content instead of the
      * parent's height. The >>2 keeps the size within MeasureSpec's 30 size bits.
      */
     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //特别注意, 要自定义他at_most和精确模式
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
    /**
     * onTouchEvent below keeps the same flag in step for gestures that this list handles itself
     * instead of a child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN pauses auto-scroll and UP or CANCEL resumes it.
        int action=ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                isStop=true;
                break;
            case MotionEvent.ACTION_UP:
                isStop=false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isStop=false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action=event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                isStop=true;
                break;
            case MotionEvent.ACTION_UP:
                isStop=false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isStop=false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }

        return super.onTouchEvent(event);
    }

    private Timer countDownTimer;
    /**
     * Static task holding only the handler; it runs on the Timer thread, so it just posts message
     * 17 for the handler to act on.
     */
    public static class RTimerTask extends TimerTask {

        private Handler handler;

        private RTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(17);
            }
        }
    }


    /**
     * Replaces any running timer so ticks never double up. The first tick fires immediately, then
     * every 6000 ms. The handler is saved for restarting after reattach.
     */
    public void startTimer(Handler handler) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        timerHandler = handler;
        countDownTimer = new Timer();
        countDownTimer.schedule(new RTimerTask(handler), 0, 6000L);
    }
}
