/*
 * Draws the pull-to-refresh header of a SmartRefreshLayout as a title, an arrow image and a
 * progress bar inside one inflated child layout. The refresh layout drives it through callbacks:
 * onStateChanged swaps the title string and toggles the progress bar for the pull, release and
 * refreshing states, while onStartAnimator and onFinish start and stop a shared
 * AnimationController. The view references are looked up in onFinishInflate, so the state
 * callbacks need the header to have been inflated from XML first.
 */
package com.android.basecomp.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.basecomp.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.core.AnimationController;

/**
 * 下拉刷新的头部 监听了三种状态
 */

public class RefreshClassHeader extends FrameLayout implements RefreshHeader {

    public ViewGroup rootView;
    public TextView titleText;
    public ImageView arrowImage;
    public ProgressBar progressBar;
    public boolean isRefreshing=false;

    public RefreshClassHeader(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshClassHeader(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //指定容器 但不添加子控件
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.basecomp_default_refresh_header, this, false);
        addView(rootView);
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

    /**
     * Started in onStartAnimator when the pull begins and stopped in onFinish; the header does
     * nothing else with it.
     */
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
        //下拉的开始回调,this是Header的视图句柄,当前对象是可以自定义的
        animator.start();

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        //结束刷新的回调 完成的时候动画结束
        animator.stop();
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // These lookups search rootView, the inflated child, and are the only place the three
        // fields are set; onStateChanged uses them without a null check.
        titleText = rootView.findViewById(R.id.default_header_title);
        arrowImage = rootView.findViewById(R.id.default_header_arrow);
        progressBar = rootView.findViewById(R.id.default_header_progressbar);
        // The arrow gets its drawable here, but every state handled in onStateChanged hides it
        // again.
        arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_gray));
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    public void setRefreshing(boolean isRefreshing){
        this.isRefreshing=isRefreshing;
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
            // Only these three states change the views; any other state leaves the last title and
            // visibilities in place.
            case PullDownToRefresh:
                //下拉刷新
                titleText.setText(getContext().getResources().getString(R.string.pull_to_refresh));
                arrowImage.setVisibility(View.GONE);
                // Pull and release both keep the progress bar hidden; only Refreshing shows it,
                // and the arrow stays gone in all three states.
                progressBar.setVisibility(View.GONE);
                break;
            case ReleaseToRefresh:
                //松开刷新
                arrowImage.setVisibility(View.GONE);
                titleText.setText(getContext().getResources().getString(R.string.loosen_the_refresh));
                progressBar.setVisibility(View.GONE);

                break;
            case Refreshing:
                //刷新中状态
                arrowImage.setVisibility(View.GONE);
                titleText.setText(getContext().getResources().getString(R.string.refreshing));
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

}
