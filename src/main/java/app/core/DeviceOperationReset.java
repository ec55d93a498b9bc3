/*
 * Runs the reset flow for one cloud pad. operation() refuses pads whose simulation type
 * PadStatusUtil.isTiktokChannel accepts. Otherwise it stores the activity, callback and pad,
 * builds a presenter bound to this view, and opens a confirmation dialog. Confirming reads the
 * IP-reset checkbox and hands the pad and a "1"/"0" flag to the presenter. The presenter answers
 * through resetSuccess or resetFail, which show a toast and report to the callback with 2 as the
 * first argument. operation() must run before any click, because onClick and resetPad read the
 * fields it sets.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.android.basecomp.config.BriviTorConfigManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.PadResetPresenter;
import com.brivitor.device.presenter.imp.PadResetPresenterImpl;
import com.brivitor.device.view.PadResetView;

/**
 * 重置实例
 */
public class DeviceOperationReset implements DeviceOperation, PadResetView, View.OnClickListener {
    /**
     * These fields are only set by operation(), after the customised-pad check passes.
     */
    public Activity activity;
    public CommonDialog dialog;
    public PadResetPresenter presenter;
    public PadEntity pad;
    public OperationCallback callback;

    @Override
    public void operation(Context mContext, Activity activity, PadEntity pad, OperationCallback callback) {
        /**
         * 定制类型的云机不能重置
         */
        if (PadStatusUtil.isTiktokChannel(pad.getSimulationType())) {
            // Returns before any field is assigned, so no dialog or presenter exists for this
            // call.
            ToastUtil.showShortToast(mContext.getString(R.string.basecomp_not_reset_for_customied));
            return;
        }

        // A fresh presenter is created on each call, with this object as its view.
        presenter = new PadResetPresenterImpl(this);
        this.activity = activity;
        this.callback = callback;
        this.pad = pad;
        showResetDialog(activity);
    }

    public void showResetDialog(Context context) {
        // Closes an earlier dialog, so repeated calls never leave two dialogs open.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog.CommonDialogBuilder(context)
                .setLayout(R.layout.dialog_reset)
                .setOnClickListener(R.id.tv_cancel, this)
                .setOnClickListener(R.id.tv_confirm, this)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                .setCancelable(false)
                .create();

        CheckBox checkBox = (CheckBox) dialog.getView(R.id.ip_reset_switch);
        if (checkBox != null) {
            // The box is hidden when the "not_reset_ip_switch" config reports closed (default
            // "0"). onClick still reads it when present, so a hidden box contributes its current
            // checked state.
            checkBox.setVisibility(BriviTorConfigManager.getInstance().isClose("not_reset_ip_switch", "0") ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The presenter's progress and error hooks do nothing here; only resetSuccess and resetFail
     * reach the user and the callback.
     */
    @Override
    public void onLoading() {

    }


    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onRequestFail(int errorCode, String errorMsg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void resetSuccess(int code, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        if (callback != null) {
            // Success always reports code 0, whatever code the presenter passed.
            callback.onResult(2, 0, msg);
        }
    }

    @Override
    public void resetFail(int code, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        if (callback != null) {
            callback.onResult(2, code, msg);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_cancel) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (viewId == R.id.tv_confirm) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // With no pad code the presenter is never called; the callback gets code 9 and an
            // empty message.
            if (StringUtils.isEmpty(pad.getPadCode())) {
                if (callback != null) {
                    callback.onResult(2, 9, "");
                }
                return;
            }

            if (dialog != null) {
                // resetIP stays false when the layout has no checkbox.
                boolean resetIP = false;
                CheckBox checkBox = (CheckBox) dialog.getView(R.id.ip_reset_switch);
                if (checkBox != null) {
                    resetIP = checkBox.isChecked();
                }
                resetPad(resetIP);
            }
        }
    }

    /**
     * 云机重置埋点
     *
     * @param isOpen true：同时重置IP、false：不重置IP
     */
    @BuriedTrace(category = "cloud_phone",
            action = "click",
            scrren = "PhoneList",
            label = "reset")
    public void resetPad(boolean isOpen) {
        // The boolean becomes the string "1" (also reset IP) or "0" for the presenter.
        presenter.reset(activity, pad, isOpen ? "1" : "0");
    }
}
