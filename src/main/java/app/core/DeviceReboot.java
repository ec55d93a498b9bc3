/*
 * Reboots a cloud phone pad after the user confirms it in a dialog. operation stores the context,
 * pad and callback and creates a presenter that uses this object as its view. It then shows the
 * dialog. A confirm click checks the pad code and asks the presenter to reboot. The presenter
 * answers through rebootSuccess or rebootFail, which show a toast and pass the outcome to the
 * callback with operation type 1. operation must run before any click, because onClick reads pad
 * and presenter.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.PadRebootPresenter;
import com.brivitor.device.presenter.imp.PadRebootPresenterImpl;
import com.brivitor.device.view.PadRebootView;

public class DeviceReboot implements DeviceOperation, View.OnClickListener, PadRebootView {

    public PadRebootPresenter presenter;
    public PadEntity pad;
    public OperationCallback callback;
    public CommonDialog dialog;
    public Context context;


    @Override
    public void operation(Context context, Activity activity, PadEntity pad, OperationCallback callback) {
        // A new presenter is created on each operation call and bound to this object as its view.
        this.presenter = new PadRebootPresenterImpl(this);
        this.context = context;
        this.callback = callback;
        this.pad = pad;
        // The dialog uses the Activity, because a dialog needs a window token. Toasts use the
        // stored context.
        showRebootDialog(activity);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void rebootFail(int result, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        if (callback != null) {
            // The presenter's result code and message are passed through unchanged.
            callback.onResult(1, result, msg);
        }
    }

    @Override
    public void rebootSuccess(int result, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        if (callback != null) {
            // Success always reports code 0 with a fixed message, whatever result the presenter
            // gave.
            callback.onResult(1, 0, "root successed");
        }
    }

    public void showRebootDialog(Context context) {
        // An earlier dialog is dismissed first, so repeated operation calls don't stack dialogs.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog.CommonDialogBuilder(context)
                .setContentView(R.layout.dialog_reboot)
                .setOnClickListener(R.id.tv_cancel, this)
                .setOnClickListener(R.id.tv_confirm, this)
                .setWidth((int) (0.8 * ScreenUtils.getScreenWidth(context)))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (id == R.id.tv_confirm) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // With no pad code, the callback gets code 9 and an empty message, and no reboot
            // request is sent.
            if (StringUtils.isEmpty(pad.getPadCode())) {
                if (callback != null) {
                    callback.onResult(1, 9, "");
                }
                return;
            }
            rebootPad();
        }
    }

    @BuriedTrace(action = "click", category = "cloud_phone", label = "reboot", scrren = "PhoneList")
    public void rebootPad() {
        presenter.reboot(context, pad);
    }
}
