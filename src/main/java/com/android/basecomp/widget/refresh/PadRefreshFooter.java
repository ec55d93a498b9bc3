/*
 * Renders the load-more footer of a SmartRefreshLayout list as a single text view whose message
 * follows the states the layout reports. When the state becomes Loading, a CountDownTimer cycles a
 * dot animation on that text every 300 ms, and the pull, finish and release states cancel it
 * through stopTimer. The shared dotIndex counter is never reset, so each new load resumes the dot
 * cycle where the previous one stopped. Auto load-more is switched off when the footer is
 * initialized, and a no-more-data call replaces the text with an end-of-list message.
 */
package com.android.basecomp.widget.refresh;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.basecomp.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.TimerTask;

import app.core.AnimationController;

/**
 * 下拉刷新的底部项
 */

public class PadRefreshFooter extends FrameLayout implements RefreshFooter {

    public ViewGroup rootView;
    public TextView loadMoreText;

    /**
     * Holds the running animation timer, or null when none runs; stopTimer relies on that null to
     * stay a no-op when it is called several times in a row.
     */
    public CountDownTimer countDownTimer;//倒计时 循环

    public TimerTask dotTimerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            loadingHandler.sendMessage(message);
        }
    };
    /**
     * Position in the four-step dot cycle used by the timer; 0 means no step has been shown yet.
     */
    public int dotIndex = 0;

    public Handler loadingHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (dotIndex > 3) {
                dotIndex = 0;
            }
            dotIndex ++;
            if (dotIndex == 1) {
                loadMoreText.setText("加载中.");
            } else if (dotIndex == 2) {
                loadMoreText.setText("加载中..");
            } else if (dotIndex == 3) {
                loadMoreText.setText("加载中....");
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loadingHandler.sendEmptyMessage(1);

        }
    };

    public PadRefreshFooter(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadRefreshFooter(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a non-null root and no attach flag, inflate attaches the layout to this view and
        // returns this, so rootView is the footer itself.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.basecomp_pad_refresh_footer,this);
    }

    public void stopTimer(){
        if (countDownTimer !=null) {
            // Cancelling and then clearing the reference means a second call, for example
            // LoadFinish followed by LoadReleased, does nothing.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    public void startTimer(){
        // Runs for 5 * 60 * 1000 = 300000 ms with a tick every 300 ms, about 1000 ticks; onFinish
        // is empty, so after five minutes the text stays on the last dot step shown.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 300) {
            public void onTick(long millisUntilFinished) {
                // Each tick advances dotIndex: from 0 the ticks give 1, 2, 3 and 4, showing one,
                // two and four dots and then leaving the text unchanged on 4; the next tick sees 4
                // > 3, resets to 0 and steps to 1 again, so one cycle spans four ticks.
                if (dotIndex > 3) {
                    dotIndex = 0;
                }
                dotIndex ++;
                if (dotIndex == 1) {
                    loadMoreText.setText("加载中.");
                } else if (dotIndex == 2) {
                    loadMoreText.setText("加载中..");
                } else if (dotIndex == 3) {
                    loadMoreText.setText("加载中....");
                }
            }
            public void onFinish() {
            }
        }.start();

    }
    //是否支持水平滑动
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    public AnimationController animator = new AnimationController();

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {

        animator.stop();
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // loadMoreText is assigned only here, after XML inflation, and every text update in
        // onStateChanged and setNoMoreData depends on it being set.
        loadMoreText = rootView.findViewById(R.id.tv_load_more);

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        // With auto load-more off, the layout does not start loading by itself when the list
        // scrolls to its end; the user has to pull the footer up.
        kernel.getRefreshLayout().setEnableAutoLoadMore(false);
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        //监听刷新状态的改变
        switch (newState) {
            // Only the four states listed here are handled; any other state leaves the text and
            // timer as they are. Pulling up again cancels any leftover dot timer before the prompt
            // is shown.
            case PullUpToLoad:
                loadMoreText.setText("cwdwecxwcw");
                stopTimer();
                break;
            // The fixed four-dot text is shown first, and the timer then overwrites it on each
            // tick.
            case Loading:
                //正在刷新
                loadMoreText.setText("加载中....");
                //开始运行刷新的动画
                startTimer();
                break;
            case LoadFinish:
                stopTimer();
                break;
            case LoadReleased:
                //松开刷新
                stopTimer();
                break;
        }
    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        //没有更多数据改变时候回调,返回true成功,false失败,如果不支持NoMoreData功能请返回false
        loadMoreText.setText("已经到底啦");
        // The incoming flag is returned unchanged as the result, while the text is replaced either
        // way.
        return noMoreData;
    }

}
