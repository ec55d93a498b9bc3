/*
 * Grid-cell version of the free-pad switch. Construction starts a FreePadPresenter check, and its
 * probation result or failure calls setFreePadStatus, which shows or hides the free-pad layout and
 * resizes the status image. The views are looked up in onFinishInflate. Results that arrive
 * earlier skip the visibility change but still reach setAddImvSize, which checks its own view for
 * null.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.deviceapi.presenter.FreePadPresenter;
import com.brivitor.deviceapi.presenter.FreePadPresenterImp;
import com.brivitor.deviceapi.view.FreePadView;

import app.core.DensityUtils;

public class NewPadGridFrameLayout extends FrameLayout implements FreePadView {
    public ViewGroup freePadLayout;
    public ImageView padStatusImage;
    public PadEntity padEntity;
    public FreePadPresenter presenter;

    public NewPadGridFrameLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPadGridFrameLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startFreePadCheck();
    }

    public void startFreePadCheck() {
        if (presenter == null) {
            presenter = new FreePadPresenterImp(this);
        }
        presenter.check(getContext());
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void onCheckPadProbation(boolean isProbation, String msg) {
        setFreePadStatus(isProbation);
    }

    @Override
    public void onCheckPadProbationFail(int errorCode, String errorMsg) {
        // A failed check counts as no free pad.
        setFreePadStatus(false);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onCheckPadProbation(int currentProbationPadCount) {

    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        freePadLayout = findViewById(R.id.free_pad_layout);
        padStatusImage = findViewById(R.id.pad_status_imv);
    }

    /**
     * The status image is 10dp square on probation and 36dp square otherwise, converted to pixels
     * for the current density; setting the params again applies the new size.
     */
    public void setAddImvSize(boolean isProbation) {
        if (null != padStatusImage) {
            int size = isProbation ? DensityUtils.dp2px(getContext(), 10.0F) : DensityUtils.dp2px(getContext(), 36.0F);
            ViewGroup.LayoutParams layoutParams = padStatusImage.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            padStatusImage.setLayoutParams(layoutParams);
        }
    }

    public void setFreePadStatus(boolean isFreePad) {
        LoggerDebug.i("申请体验设备：" + isFreePad);
        if (null != freePadLayout) {
            if (isFreePad) {
                freePadLayout.setVisibility(View.VISIBLE);
            } else {
                freePadLayout.setVisibility(View.GONE);
            }
        }
        // The image size is updated even when freePadLayout has not been found yet.
        setAddImvSize(isFreePad);
    }

    public void setPadEntity(PadEntity padEntity) {
        this.padEntity = padEntity;
    }
}
