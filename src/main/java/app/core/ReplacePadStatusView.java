/*
 * Status view binder for a pad whose replacement failed, which also acts as the ReplaceDeviceView
 * that receives replace results. bindStatus stores the context, callback and pad, then shows the
 * fail state with an optional retry control. The replace result methods show a toast and report a
 * result code to the stored callback. On failure they also log an event.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.widget.status.PadStatus;
import com.brivitor.device.R;
import com.brivitor.device.activity.ReplacePadActivity;
import com.brivitor.device.view.ReplaceDeviceView;
import com.brivitor.device.widget.status.DeviceStatusLayout;

public class ReplacePadStatusView implements StatusViewBinder, ReplaceDeviceView {

    /**
     * Set by bindStatus and read by the replace result methods, so bindStatus must run before
     * those results arrive.
     */
    public Context context;
    public PadResultCallback callback;
    public String padCode;
    public PadEntity padEntity;

    @Override
    public void setDeviceStatus(Context context, PadEntity padEntity, ViewGroup parent, PadResultCallback callback,
                            boolean isClickContinue) {
        this.context = context;
        this.callback = callback;
        padCode = padEntity.getPadCode();
        this.padEntity = padEntity;
        showReplaceFailure(context, padEntity, parent, callback);
    }

    @Override
    public void applyStatus(Context context, PadEntity padEntity, ViewGroup parent, PadResultCallback callback) {
        // Nothing is shown unless the parent is a DeviceStatusLayout.
        if (parent instanceof DeviceStatusLayout) {
            ((DeviceStatusLayout) parent).showPadStatus(PadStatus.FAIL);
            View vFail = parent.findViewById(R.id.tv_replace_fail_pad);
            if (vFail != null) {
                // The retry control appears only for pads that support renewal; otherwise it is
                // hidden.
                if(!padEntity.isSupportRenewal()){
                    vFail.setVisibility(View.GONE);
                }else{
                    vFail.setVisibility(View.VISIBLE);
                    vFail.setOnClickListener(v ->
                            onReplaceRetryClick(callback, padEntity, v));
                }
            }
        }
    }

    public static void  onReplaceRetryClick(PadResultCallback callback, PadEntity padEntity, View v){
        if (callback != null) {
            // Reports result code 2 before opening ReplacePadActivity over the current top
            // activity, with the pad converted by ChoosePadFactory.
            callback.onPadResult(padEntity, padEntity.getPadCode(), 2);
        }
        ReplacePadActivity.Companion.start(ActivityStackManager.getInstance().getTopActivity(),
                ChoosePadFactory.INSTANCE.padToChoose(padEntity, 0));
    }

    public void showReplaceFailure(Context context, PadEntity padEntity, ViewGroup parent, PadResultCallback callback) {
        applyStatus(context, padEntity, parent, callback);
    }

    /**
     * These view callbacks do nothing in this class.
     */
    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int padErrCode, String message) {
    }

    @Override
    public void onRequestFail(int errCode, String errMsg) {

    }

    @Override
    public void replaceDeviceFail(int retCode, String retMsg) {
        Toast.makeText(context,retMsg, Toast.LENGTH_LONG).show();

        if (callback != null) {
            // Uses the entity and padCode stored at bind time, with result code 18.
            callback.onPadResult(padEntity, padCode, 18);
        }
        BuiredLogUploadHelper.logEventFail("cloud_phone", "error", "replace_failed", "PhoneList", retCode, retMsg);

    }

    @Override
    @BuriedTrace(category = "cloud_phone", action = "error", label = "replace_success", scrren = "PhoneList")
    public void replaceDeviceSuccess(int retCode, String retMsg, PadEntity padEntity) {
        Toast.makeText(context,retMsg, Toast.LENGTH_LONG).show();
        if (callback != null) {
            // Pairs the entity passed to this call with the padCode stored at bind time, under
            // result code 5.
            callback.onPadResult(padEntity, padCode, 5);
        }
    }

}
