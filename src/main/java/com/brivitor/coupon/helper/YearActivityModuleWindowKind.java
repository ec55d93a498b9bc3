/*
 * Shows a floating activity badge inside a float-window container. It checks the bound data and
 * inflates a badge layout. When shown, it attaches the badge, loads the icon, wires the close and
 * open-detail clicks and runs a countdown label. The calls are expected in the order onStart, then
 * onShow (which calls bindAction), then onDimiss, because bindAction reads the activity data and
 * the view that onStart prepared. The countdown timer is the state shared across these calls and
 * the click handlers, and both the close click and onDimiss cancel and clear it.
 */
package com.brivitor.coupon.helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.floatwindow.FloatWindowData;
import com.android.basecomp.floatwindow.FloatWindownKind;
import com.android.baselibrary.timer.CountDownTimer;
import app.core.ActivityStackManager;
import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.brivitor.coupon.R;
import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.webviewapi.bean.WebRequestBean;
import app.core.WebJumpManager;

public class YearActivityModuleWindowKind extends FloatWindownKind {

    /**
     * Set in onStart once the data passes the type check; bindAction and the detail click read it,
     * so onStart must run first.
     */
    private SysSenRewardBean.ResultInfoBean.FloatIconListBean activityData;
    /**
     * The only live countdown; startCountTime replaces it, and the close click and onDimiss cancel
     * it and set it to null.
     */
    private CountDownTimer countDownTimer;

    public YearActivityModuleWindowKind(FloatWindowData data, ViewGroup v, int kind) {
        super(data, v, kind);
    }

    @Override
    public void onDimiss() {
        // Stops further ticks so the timer no longer writes into the label of a dismissed window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onStart() {
        if (getFloatContentLayout() != null) {
            // Clears earlier content; the new view is only inflated here and is attached later, in
            // onShow.
            getFloatContentLayout().removeAllViews();
            //   数据条件判断
            if (getData() != null && getData() instanceof SysSenRewardBean.ResultInfoBean.FloatIconListBean) {
                activityData = (SysSenRewardBean.ResultInfoBean.FloatIconListBean) getData();
                // Data with no icon URL counts as empty, so the listener is told through
                // onDataEmpty and no view is inflated.
                if (TextUtils.isEmpty(activityData.getFloatIconImgUrl())) {
                    if (getListener() != null) {
                        getListener().onDataEmpty();
                    }
                } else {
                    // Inflated with a null parent, so the XML root's layout params are not applied
                    // here; the view is added to the container in onShow.
                    View retView = LayoutInflater.from(getFloatContentLayout().getContext()).inflate(R.layout.coupon_float_activity_win_content, null);
                    setFlaotView(retView);
                }

            } else {
                if (getListener() != null) {
                    getListener().onDataEmpty();
                }
            }
        }
    }

    @Override
    public void onShow() {
        // Does nothing unless onStart produced a view; on each successful show the listener is
        // told first, then bindAction wires the view.
        if (getFlaotView() != null && getFloatContentLayout() != null) {
            getFloatContentLayout().removeAllViews();
            getFloatContentLayout().addView(getFlaotView());
            if (getListener() != null) {
                getListener().onShow(this);
            }
            bindAction();
        }
    }


    @Override
    public void bindAction() {
        ImageView closeImv = getFlaotView().findViewById(R.id.float_activity_close);
        ImageView headImv = getFlaotView().findViewById(R.id.float_activity_imv);
        TextView titleTv = getFlaotView().findViewById(R.id.float_activity_title);
        closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 简单达到关闭效果
                getFlaotView().setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                if (getListener() != null) {
                    getListener().onClose(YearActivityModuleWindowKind.this);
                }
            }
        });
        if (!TextUtils.isEmpty(activityData.getFloatIconImgUrl())) {
            GlideLoadUtils.getInstance().glideLoad(getFlaotView().getContext(), activityData.getFloatIconImgUrl(), headImv, R.drawable.icon_float_activity);
        }
        getFlaotView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail URL over the current top activity, passing the activity code in
                // the UTM argument.
                WebJumpManager.jumpWithUtm(ActivityStackManager.getInstance().topActivity(), new WebRequestBean("", activityData.getDetailUrl(), true, true, true), new PageUtmArgBean("", "", activityData.getActivityCode(), false, false));
            }
        });
        // The countdown starts from the remaining milliseconds carried by the activity data.
        startCountTime(titleTv, activityData.getActivityLeftTimeMillis());
    }


    /**
     * 开始设置自动倒计时
     *
     * @param tv
     * @param totalTime 总时长
     */
    public void startCountTime(final TextView tv, long totalTime) {
        // At one second or less the label is hidden from the start; the timer is still created,
        // and since neither onTick nor setTimer makes the label visible, it stays hidden.
        if (totalTime <= 1000) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(DateUtil.getHms(totalTime));
        }
        // Cancelling the old timer first keeps repeated shows from running two timers against the
        // same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setTimer(tv, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                tv.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    /**
     * 设置倒计时时间
     *
     * @param tv                 textview
     * @param estimatedTimeRemain 剩余时间
     */
    private void setTimer(TextView tv, long estimatedTimeRemain) {
        if (tv != null) {
            // The first text comes from getHms; each tick replaces it with the four leading parts
            // of this array joined by colons, so parts 1, 2, 3 and 4 display as 1:2:3:4.
            long[] array = DateUtil.formatDateTime(estimatedTimeRemain);
            tv.setText(array[0] + ":" + array[1] + ":" + array[2] + ":" + array[3]);
        }
    }
}
