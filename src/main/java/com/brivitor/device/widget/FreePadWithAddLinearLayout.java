/*
 * Shows or hides the free trial device entry inside this LinearLayout. After inflation the entry
 * follows the AppConfig2.freePadEnabled flag. checkFreePad then asks a FreePadPresenter, and its
 * callbacks replace that first state: a completed check shows or hides the entry by hasCondition,
 * and a failed check hides it. The other FreePadView callbacks leave the entry as it is.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.deviceapi.presenter.FreePadPresenter;
import com.brivitor.deviceapi.presenter.FreePadPresenterImp;
import com.brivitor.deviceapi.view.FreePadView;

import app.core.AppConfig2;

/**
 * 包含领取体验设备入口的linearlayout
 */

public class FreePadWithAddLinearLayout extends LinearLayout implements FreePadView {

    public ViewGroup freePadLayout;


    public FreePadPresenter presenter;

    public FreePadWithAddLinearLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreePadWithAddLinearLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        freePadLayout = (ViewGroup) this.findViewById(R.id.apply_free_pad_layout);
        if (AppConfig2.freePadEnabled) {
            setFreePadStatus(true);
        } else {
            setFreePadStatus(false);
        }
    }

    /**
     * Does nothing while freePadLayout is null, that is, before onFinishInflate has looked it up
     * or when the layout has no apply_free_pad_layout view.
     */
    public void setFreePadStatus(boolean isVisible) {
        if (freePadLayout != null) {
            if (isVisible) {
                freePadLayout.setVisibility(View.VISIBLE);
            } else {
                freePadLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The presenter is created on the first call and reused, so every later check goes through the
     * same instance.
     */
    public void checkFreePad() {
        if (presenter == null) {
            presenter = new FreePadPresenterImp(this);
        }
        LoggerDebug.i("FreePadWithAddLinearLayout", "开始请求体验设备资格");
        presenter.check(getContext());
    }

    /**
     * hasCondition alone decides visibility; info is not used.
     */
    @Override
    public void onCheckPadProbation(boolean hasCondition, String info) {
        setFreePadStatus(hasCondition);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onCheckPadProbation(int identity) {

    }

    /**
     * Only this failure hides the entry; onRequestFail and onError leave its visibility unchanged.
     */
    @Override
    public void onCheckPadProbationFail(int code, String msg) {
        setFreePadStatus(false);
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onEnd() {

    }
}
