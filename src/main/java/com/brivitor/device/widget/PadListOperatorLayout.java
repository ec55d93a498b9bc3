/*
 * An action bar for one pad that turns taps on its icons into pad operations: reboot, reset,
 * rename, upload, authorization, redeem, code copy and root status. The host must call
 * setActivity, setListener and setPad; until all three are set, taps do nothing. setPad also shows
 * the pad code and picks the root icon. setOperatorStatus hands per-button state to a
 * PadButtonStateUpdater.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

import app.core.DeviceOperationAuthorization;
import app.core.DeviceOperationReset;
import app.core.DeviceReboot;
import app.core.DiamondRedeemOperation;
import app.core.OperationCallback;
import app.core.PadButtonStateUpdater;
import app.core.PadCodeCopier;
import app.core.PadOperationType3;
import app.core.PadOperationType17;
import app.core.StringUtils;
import app.core.UploadPadOperation;

public class PadListOperatorLayout extends LinearLayout implements View.OnClickListener {
    public PadEntity pad;
    public Activity activity;
    public OperationCallback operateListener;
    public TextView padCodeView;//设备编码
    /**
     * Created on the first setOperatorStatus call and reused after that.
     */
    public PadButtonStateUpdater operatorPresenter;

    public PadListOperatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadListOperatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Writes the code only once padCodeView exists, i.e. after inflation; a null pad leaves the
     * previous text.
     */
    private void setPadVM(PadEntity pad) {
        LoggerDebug.i("设置设备编码2："+pad+"  \n"+padCodeView );
        if (pad != null && padCodeView != null){
            padCodeView.setText(pad.getPadCode());
        }
    }

    /**
     * Skips a null pad or one with an empty code, keeping the current icon. A root status equal to
     * the string "1" shows the on icon; any other value, null included, shows off. contentView
     * must contain iv_root.
     */
    public void updateRootIcon(PadEntity pad, View contentView) {
        if (pad == null || StringUtils.isEmpty(pad.getPadCode()))
            return;

        ImageView root = contentView.findViewById(R.id.iv_root);
        if (String.valueOf(1).equals(pad.getRootStatus())) {
            root.setImageResource(R.drawable.icon_pad_fun_root_on);
        } else {
            root.setImageResource(R.drawable.icon_pad_fun_root_off);
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Pad, activity and callback must all be set, or the tap is silently ignored.
        if (pad != null && activity != null && operateListener != null) {
            if (viewId == R.id.iv_reboot) {//重启
                // Each tap builds a fresh operation and passes it the same context, activity, pad
                // and callback, so this view keeps no operation state between taps.
                DeviceReboot operator = new DeviceReboot();
                operator.operation(getContext(), activity, pad, operateListener);
            } else if (viewId == R.id.iv_reset) {//还原
                DeviceOperationReset operator = new DeviceOperationReset();
                operator.operation(getContext(), activity, pad, operateListener);
            } else if (viewId == R.id.iv_rename) {//改名
                PadOperationType3 operator = new PadOperationType3();
                operator.operation(getContext(), activity, pad, operateListener);
            } else if (viewId == R.id.iv_upload) {//上传
                UploadPadOperation operator = new UploadPadOperation();
                operator.operation(getContext(), activity, pad, operateListener);
            } else if (viewId == R.id.iv_authorization) {//授权
                DeviceOperationAuthorization operator = new DeviceOperationAuthorization();
                operator.operation(getContext(), activity, pad, operateListener);
            } else if (viewId == R.id.iv_exchange_sapphire) {//兑蓝
                DiamondRedeemOperation operator = new DiamondRedeemOperation();
                operator.operation(getContext(), activity, pad, operateListener);
            } else if (viewId == R.id.device_code_copy) {//复制编码
                PadCodeCopier operator = new PadCodeCopier();
                operator.operation(getContext(), activity, pad, operateListener);
            } else if (viewId == R.id.iv_root) {//root
                PadOperationType17 operator = new PadOperationType17();
                operator.operation(getContext(), activity, pad, operateListener);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // Every id listed here must exist in the inflated layout, or registering the listener
        // fails on a null view.
        super.onFinishInflate();
        findViewById(R.id.iv_reboot).setOnClickListener(this);
        findViewById(R.id.iv_reset).setOnClickListener(this);
        findViewById(R.id.iv_rename).setOnClickListener(this);
        findViewById(R.id.iv_upload).setOnClickListener(this);
        findViewById(R.id.iv_authorization).setOnClickListener(this);
        findViewById(R.id.iv_exchange_sapphire).setOnClickListener(this);
        findViewById(R.id.device_code_copy).setOnClickListener(this);
        padCodeView = findViewById(R.id.tv_pad_code);
        findViewById(R.id.iv_root).setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OperationCallback listener) {
        this.operateListener = listener;
    }

    /**
     * Button state is delegated entirely to the updater, which receives this layout to find its
     * buttons.
     */
    public void setOperatorStatus(PadEntity pad) {
        if (operatorPresenter == null) {
            operatorPresenter = new PadButtonStateUpdater();
        }
        operatorPresenter.updateButtons(pad, this);
    }

    /**
     * Stores the pad for later taps, then refreshes the code text and root icon. Before inflation,
     * the text step is skipped because padCodeView is still null.
     */
    public void setPad(PadEntity pad) {
        LoggerDebug.i("设置设备编码1"+pad+"  \n"+padCodeView );
        this.pad = pad;
        setPadVM(pad);
        updateRootIcon(pad, this);
    }
}
