/*
 * RecyclerView that sizes itself to its full content height and sends itself a tick every 5
 * seconds. A Timer thread posts message 17 to a handler owned by the view. That handler runs on
 * the view's thread and forwards each tick to an optional OnScrollerListener. Touch events set and
 * clear isStop, which makes the handler drop ticks while a finger is down. The timer starts once
 * inflation finishes. It is cancelled on detach, and restarted on the next attach only if detach
 * actually stopped one.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义的recyclerView
 */

public class InnerListRecyclerView extends RecyclerView {

    private String tag = "InnerListRecyclerView";

    public InnerListRecyclerView(Context context) {
        super(context);
    }

    public InnerListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int currenrPosition=0;
    /**
     * Only XML inflation starts the timer, because the constructors do not; a list built in code
     * stays silent until startTimer is called.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startTimer(handler);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, normally the
     * UI thread. Messages sent from the Timer thread therefore run here, where reading the adapter
     * and layout manager is allowed.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int commandType=msg.what;
            switch (commandType){
                case 17:
                    // A tick that arrives during a touch is dropped, not deferred; the next one
                    // comes a full period later.
                    if(isStop){
                        return;
                    }
                    if (getAdapter()==null) {
                        return;
                    }

                    if (getLayoutManager()==null) {
                        return;
                    }

                    LoggerDebug.i(tag,"定时跑-----");

                    int itemCount=getAdapter().getItemCount();

                    if(itemCount>2){
                        LoggerDebug.i(tag,"22-----");
                    }
                   // The listener always receives 0, whatever the item count; any scrolling is
                   // left to the listener, and itemCount only feeds the log above.
                   onScroller(0);
                    break;
            }
        }
    };
    private boolean isStop=false;
     /**
      * The incoming height spec is replaced with AT_MOST and a huge size so every item is measured
      * and laid out rather than clipped to the parent. Shifting by 2 keeps the size inside the 30
      * bits MeasureSpec allows, since its top two bits hold the mode.
      */
     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //特别注意, 要自定义他at_most和精确模式
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN pauses the auto ticks and UP or CANCEL resumes them.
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

    /**
     * The same flag updates are repeated here because, once this list handles a gesture itself,
     * the later UP or CANCEL is delivered here and not through onInterceptTouchEvent.
     */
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
     * The task is static and holds only the handler. It runs on the Timer's background thread, so
     * it does nothing but post message 17.
     */
    public static class RTimerTask extends TimerTask {

        private Handler handler;

        private RTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler != null) {
                LoggerDebug.i("InnerListRecyclerView","倒计时");
                handler.sendEmptyMessage(17);
            }
        }
    }


    /**
     * Cancelling any existing timer first keeps at most one running. A delay of 0 fires the first
     * tick at once, then every 5000 ms. The handler is kept for restarts after reattach.
     */
    public void startTimer(Handler handler) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        timerHandler = handler;
        countDownTimer = new Timer();
        countDownTimer.schedule(new RTimerTask(handler), 0, 5000L);
    }

    /**
     * Together with restartTimer, this remembers what onDetachedFromWindow stopped, so
     * onAttachedToWindow can resume with the same handler.
     */
    private Handler timerHandler;
    private boolean restartTimer = false;

    /**
     * On the first attach after inflation restartTimer is still false, so the timer that
     * onFinishInflate started is not started a second time.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartTimer) {
            restartTimer = false;
            startTimer(timerHandler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            restartTimer = true;
        }
        // Also clears ticks that were queued before the cancel, so none of them runs after the
        // view has left the window.
        handler.removeMessages(17);
    }

    /**
     * Stays null until set; until then, ticks that pass every check do nothing.
     */
    private OnScrollerListener onScrollerListener;

    private void onScroller(int curr){
        if(onScrollerListener!=null){
            onScrollerListener.onScroller(curr);
        }
    }
    public interface OnScrollerListener{
        void onScroller(int curr);
    }

    public void setOnScrollerListener(OnScrollerListener onScrollerListener) {
        this.onScrollerListener = onScrollerListener;
    }
}
