/*
 * Starts a pad replacement and reports how it ends. operation rejects a pad whose simulation type
 * fails PadStatusUtil's channel check and shows a toast instead. Otherwise it opens
 * ReplacePadActivity with the pad converted by ChoosePadFactory. The replace-result methods then
 * show the message as a toast and pass it to the callback saved by the last operation call, tagged
 * with operation 18.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.activity.ReplacePadActivity;
import com.brivitor.device.view.ReplaceDeviceView;

public class PadOperationType18 implements DeviceOperation, ReplaceDeviceView{

    public OperationCallback callback;

    @Override
    public void operation(Context context, Activity currentActivity, PadEntity padEntity, OperationCallback callback) {
        // The callback is saved before the channel check, so even a rejected call replaces the
        // callback that later results go to.
        this.callback = callback;
        String simulationType = padEntity.getSimulationType();
        if (PadStatusUtil.isTiktokChannel(simulationType)) {
            ToastUtil.showShortToast(context.getString(R.string.basecomp_not_replace_for_customied));
            return;
        }
        ReplacePadActivity.Companion.start(currentActivity, ChoosePadFactory.padToChoose(padEntity, 0));
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void replaceDeviceFail(int code, String msg) {
        ToastUtil.showShortToast(msg);
        // A result that arrives before any operation call finds no callback and only shows the
        // toast.
        if (null != this.callback) {
            // Status 9 marks failure; the success path reports 0.
            this.callback.onResult(18,9, msg);
        }
        BuiredLogUploadHelper.logEventFail("cloud_phone","error","replace_failed","PhoneList",code,msg);
    }

    @BuriedTrace(category = "cloud_phone", label = "replace_success", scrren = "PhoneList", action = "error")
    @Override
    public void replaceDeviceSuccess(int code, String msg, PadEntity padEntity) {
        ToastUtil.showShortToast(msg);
        if (null != this.callback) {
            this.callback.onResult(18, 0, msg);
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

}
