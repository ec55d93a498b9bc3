/*
 * Switches a pad card among three layouts, chosen by whether a free pad is offered and how many
 * pads exist: the free-pad area with other content, the apply-for-free-pad area alone, or the
 * buy-pad area with other content. Construction starts a FreePadPresenter check whose result
 * callbacks call setFreePadStatus. bindPadEntity also calls it, using a config flag, so whichever
 * call runs last decides the visibility. setFreePadStatus does nothing until onFinishInflate has
 * found the layouts.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.deviceapi.presenter.FreePadPresenter;
import com.brivitor.deviceapi.presenter.FreePadPresenterImp;
import com.brivitor.deviceapi.view.FreePadView;

import app.core.AppConfig2;

public class NewPadFrameLayout extends FrameLayout implements FreePadView {
    public ViewGroup freePadLayout;
    public ViewGroup applyFreePadLayout;
    public ViewGroup applyBuyPadLayout;
    public ViewGroup otherContentLayout;
    public PadEntity padEntity;
    public FreePadPresenter presenter;
    /**
     * Pad count from bindPadEntity; a count above 1 selects the free-pad layout, otherwise the
     * apply layout is shown.
     */
    public int padCount;

    public NewPadFrameLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPadFrameLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The check starts before the children are inflated, so a result that arrives that early
        // is ignored by the null check in setFreePadStatus.
        startFreePadCheck();
    }

    public void startFreePadCheck() {
        if (presenter == null) {
            presenter = new FreePadPresenterImp(this);
        }
        LoggerDebug.i("申请体验设备", "开始请求1");
        presenter.check(getContext());
        LoggerDebug.i("申请体验设备", "开始请求2");
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void onCheckPadProbation(boolean isProbation, String msg) {
        LoggerDebug.i("申请体验设备：" + isProbation);
        setFreePadStatus(isProbation);
    }

    @Override
    public void onCheckPadProbationFail(int errorCode, String errorMsg) {
        // A failed check is treated as no free pad, which shows the buy-pad layout.
        setFreePadStatus(false);
    }

    @Override
    public void onCheckPadProbation(int currentProbationPadCount) {
        LoggerDebug.i("申请体验设备", "目前设备总数：" + padCount);
    }

    /**
     * 显示体验设备
     */
    public void bindPadEntity(PadEntity padEntity, int padCount) {
        // The count and entity are stored before the visibility update because setFreePadStatus
        // reads padCount; here the config flag decides, not the presenter result.
        this.padCount = padCount;
        setPadEntity(padEntity);
        LoggerDebug.i("设备数量：" + padCount);
        if (AppConfig2.freePadEnabled) {
            setFreePadStatus(true);
        } else
            setFreePadStatus(false);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        applyFreePadLayout = findViewById(R.id.add_pad_with_apply_free_pad_layout);
        freePadLayout = findViewById(R.id.parent_free_with_add_layout);
        applyBuyPadLayout = findViewById(R.id.parent_apply_buy_pad_layout);
        otherContentLayout = findViewById(R.id.other_content_layout);
    }

    /**
     * With a free pad and a padCount of 2 or more, the free-pad and other content areas show; with
     * a free pad and a padCount of 0 or 1, only the apply layout shows; with no free pad, the
     * buy-pad and other content areas show. Only freePadLayout is checked for null, so the other
     * three layouts must exist once it is found.
     */
    public void setFreePadStatus(boolean isFreePad) {
        LoggerDebug.i("申请体验设备：" + isFreePad + " " + padCount);
        if (null != freePadLayout) {
            if (isFreePad) {
                if (padCount > 1) {
                    freePadLayout.setVisibility(View.VISIBLE);
                    applyFreePadLayout.setVisibility(View.GONE);
                    otherContentLayout.setVisibility(View.VISIBLE);
                } else {
                    freePadLayout.setVisibility(View.GONE);
                    applyFreePadLayout.setVisibility(View.VISIBLE);
                    otherContentLayout.setVisibility(View.GONE);
                }
                applyBuyPadLayout.setVisibility(View.GONE);
            } else {
                applyFreePadLayout.setVisibility(View.GONE);
                freePadLayout.setVisibility(View.GONE);
                otherContentLayout.setVisibility(View.VISIBLE);
                applyBuyPadLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setPadEntity(PadEntity padEntity) {
        this.padEntity = padEntity;
    }
}
