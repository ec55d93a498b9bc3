/*
 * A RecyclerView that asks a listener to advance every three seconds while the user is not
 * touching it. startAutoScroll waits 3000 ms via postDelayed, then schedules a Timer task that
 * fires at once and every 3000 ms after. Each tick sends message 17 to the handler, which calls
 * onAutoScroll unless the user is touching or the adapter or layout manager is missing. A touch
 * down stops the cycle, and a release or cancel starts it again.
 */
package com.brivitor.user.widge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;
import java.util.TimerTask;

public class BriviTorGuidRecycleview extends RecyclerView{
    public Timer timer;
    public Runnable scrollRunnable;
    public interface AutoScrollListener{
        void onAutoScroll(int index);
    }
    public AutoScrollListener listener;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the view. The TimerTask runs on the timer's own thread and reaches the view
     * only through this handler.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 17 is the message posted by AutoScrollTask
            if(msg.what== 17){
                if(userTouching||getAdapter()==null){
                    return;
                }
                if(getLayoutManager()==null){
                    return;
                }
                if(listener!=null){
                    // The index passed is always 0, so the listener cannot learn a position from
                    // it.
                    listener.onAutoScroll(0);
                }
            }
        }
    };
    public static class AutoScrollTask extends TimerTask{
        public Handler handler;
        public AutoScrollTask(Handler handler){
            this.handler=handler;
        }
        @Override
        public void run() {
            if(handler!=null) {
                handler.sendEmptyMessage(17);
            }
        }
    }


    public BriviTorGuidRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BriviTorGuidRecycleview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any earlier timer and pending runnable are cleared first, so repeated calls never stack up
     * parallel tick streams.
     */
    public void startAutoScroll(final Handler handler){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if(scrollRunnable!=null){
            removeCallbacks(scrollRunnable);
        }
        timer=new Timer();
        scrollRunnable=new Runnable() {
            @Override
            public void run() {
                // The timer may already have been cancelled and nulled by stopAutoScroll by the
                // time this delayed runnable runs.
                if(timer!=null){
                    timer.schedule(new BriviTorGuidRecycleview.AutoScrollTask(handler), 0, 3000);
                }
            }
        };
        postDelayed(scrollRunnable,3000);
    }

    public void stopAutoScroll(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if(scrollRunnable!=null){
            removeCallbacks(scrollRunnable);
        }
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        startAutoScroll(handler);
    }

    private boolean restartOnAttach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) {
            restartOnAttach = false;
            startAutoScroll(handler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        restartOnAttach = timer != null;
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercept also sees a down aimed at child items, so a touch on an item stops auto-scroll
        // as well.
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            userTouching=true;
            stopAutoScroll();
        }
        return super.onInterceptTouchEvent(e);
    }

    public boolean userTouching=false;
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                userTouching=true;
                stopAutoScroll();
                break;
            // Restarting goes through startAutoScroll, so the first tick after a release comes
            // 3000 ms later, not at once.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                userTouching=false;
                startAutoScroll(handler);
                break;
        }
        return super.onTouchEvent(e);

    }

    public void setListener(AutoScrollListener listener){
        this.listener=listener;
    }
}
