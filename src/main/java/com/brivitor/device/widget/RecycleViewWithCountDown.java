/*
 * A RecyclerView that advances one item each time its handler receives message 0x1111, wrapping to
 * the first item after the last. It skips a step while the user is touching it. onTouchEvent
 * maintains the touching flag that the handler checks, so a manual drag is not interrupted by an
 * automatic scroll. The adapter must be a CommonRecyclerAdapter and the layout manager a
 * LinearLayoutManager, or the casts fail.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppLogger;
import app.core.CommonRecyclerAdapter;
import app.core.WeakHandler;

public class RecycleViewWithCountDown extends RecyclerView {


    public RecycleViewWithCountDown(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewWithCountDown(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Set on down and move, cleared on up or cancel. It is read through isTouching.
     */
    public boolean touching = false;

    public WeakHandler countDownHandler = new WeakHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x1111) {
                if (isTouching(RecycleViewWithCountDown.this)) {
                    return;
                }

                if (RecycleViewWithCountDown.this.getAdapter() == null) {
                    return;
                }

                if (RecycleViewWithCountDown.this.getLayoutManager() == null) {
                    return;
                }

                // The item count comes from the adapter's data list, not from the child views on
                // screen.
                CommonRecyclerAdapter commonRecyclerAdapter = (CommonRecyclerAdapter) RecycleViewWithCountDown.this.getAdapter();
                int currentPosition = ((LinearLayoutManager) RecycleViewWithCountDown.this.getLayoutManager()).findFirstVisibleItemPosition();
                int chidCount = commonRecyclerAdapter.getData().size();
                AppLogger.log("ads_banner_log", "currentPosition：" + currentPosition + "  childCount:" + chidCount);
                if (chidCount <= 0) {
                    return;
                }
                int nextPosition = currentPosition + 1;

                // Example: with 5 items and item 4 first visible, next is 5, which is past the
                // last index 4, so it wraps to 0. If no item is visible, the position is -1 and
                // next is 0.
                if (nextPosition > (chidCount - 1)) {
                    nextPosition = 0;
                }
                RecycleViewWithCountDown.this.smoothScrollToPosition(nextPosition);
            }
        }
    };

    public static boolean isTouching(RecycleViewWithCountDown recycleViewWithCountDown) {
        return recycleViewWithCountDown.touching;
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                AppLogger.log("RecycleViewWithCountDown", "ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                touching = true;
                AppLogger.log("RecycleViewWithCountDown", "ACTION_MOVE");
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                AppLogger.log("RecycleViewWithCountDown", "ACTION_UP");
                touching = false;
                break;
            }
        }
        return super.onTouchEvent(e);
    }
}
