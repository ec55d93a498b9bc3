/*
 * Auto-advances a banner RecyclerView. attachRec stores the list and adapter and starts a Timer
 * that fires immediately and then every 6 seconds. Each tick sends message 17 to a Handler, which
 * runs on the looper of the thread that built the helper. The handler scrolls smoothly to the item
 * after the first visible one and wraps to 0 after the last. An attach-state listener restarts the
 * timer when the view is attached and, on detach, cancels it and drops any tick still queued.
 */
package com.brivitor.device.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.adapter.AdsABannerAadapter;
import app.core.BannerAdsHandler;

import java.util.Timer;
import java.util.TimerTask;

public class BannerAutoSlideHelper {
    /**
     * RecycleView
     */
    public RecyclerView recyclerView;

    /**
     * Not assigned anywhere in this class.
     */
    private BannerAdsHandler adsHelper;
    private LinearLayoutManager linearLayoutManager;
    private AdsABannerAadapter adsABannerAadapter;
    private Timer countDownTimer;

    public void attachRec(RecyclerView recyclerView, AdsABannerAadapter adsBannerAadapter) {
        this.recyclerView = recyclerView;
        this.adsABannerAadapter = adsBannerAadapter;
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v == BannerAutoSlideHelper.this.recyclerView) {
                    // startTimer cancels any running timer first, so reattaching never leaves two
                    // timers posting ticks.
                    startTimer(handler);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The null check makes a second detach harmless, because the first one already
                // cancelled the timer and set it to null.
                if (v == BannerAutoSlideHelper.this.recyclerView && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    // Removes a tick that was already queued, so no scroll runs after the view has
                    // left the window.
                    handler.removeMessages(17);
                }
            }
        });
        // Starts right away, even before the view is attached; a later attach replaces this timer
        // with a fresh one.
        startTimer(handler);
    }

    public void startTimer(Handler handler) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new Timer();
        // A delay of 0 and a period of 6000 ms: the first tick is posted at once, then one tick
        // every six seconds.
        countDownTimer.schedule(new BannerAutoSlideHelper.RTimerTask(handler), 0, 6 * 1000);
    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 17：定时滑动到下一张
            if (msg.what == 17) {
                // The recyclerView field is set in attachRec; a tick handled before that returns
                // without scrolling.
                if (recyclerView == null) {
                    return;
                }
                // The cast assumes a LinearLayoutManager. Example with size 3: first visible 1
                // moves to 2, and first visible 2 becomes 3, which is above 2, so it wraps to 0.
                int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int size = adsABannerAadapter.getDatas().size();
                // An empty adapter skips scrolling, which keeps a wrapped index of 0 from pointing
                // at a missing item.
                if (size > 0) {
                    index++;
                    if (index > (size - 1)) {
                        index = 0;
                    }
                    recyclerView.smoothScrollToPosition(index);
                }

            }
        }
    };

    /**
     * Runs on the Timer's background thread and only posts message 17, so the scrolling itself
     * happens on the handler's thread.
     */
    public static class RTimerTask extends TimerTask {
        private Handler handler;

        private RTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            handler.sendEmptyMessage(17);
        }


    }
}
