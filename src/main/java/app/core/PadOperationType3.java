/*
 * Shows a rename dialog for one pad and sends the entered name through a PadRenamePresenter.
 * operation must run first, because it stores the activity, pad and callback and builds the
 * presenter that onClick and renamePad use later. A confirm click checks the input and the pad
 * code before renamePad runs. The presenter answers through renameSuccess or renameFail, which
 * show a toast and report to mCallback with 3 as the first argument.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.PadRenamePresenter;
import com.brivitor.device.presenter.imp.PadRenamePresenterImpl;
import com.brivitor.device.view.PadRenameView;

public class PadOperationType3 implements DeviceOperation, View.OnClickListener, PadRenameView {

    public Activity activity;

    public PadEntity pad;

    public PopupDialog dialog;

    public PopupDialog.AppDialogBuilder dialogBuilder;

    public OperationCallback mCallback;
    public PadRenamePresenter mPresenter;

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void operation(Context context, Activity activity, PadEntity pad, OperationCallback callback) {
        this.activity = activity;
        this.pad = pad;
        mCallback = callback;
        // A new presenter is built on every operation call, with this object as its view, so its
        // results come back to renameSuccess and renameFail here.
        mPresenter = new PadRenamePresenterImpl(this);
        showRenameDialog(context);
    }

    /**
     * 自定义dialog
     */
    public void showRenameDialog(Context context) {
        // The old dialog is dismissed first because the dialog field is replaced below; otherwise
        // a repeated operation call would leave the earlier dialog on screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialogBuilder = new PopupDialog.AppDialogBuilder(context);
        // The width is 80% of the screen, truncated to int, so a 1080-pixel-wide screen gives 864.
        // Because the dialog is not cancelable, it closes only through the click handlers.
        dialog = dialogBuilder.setContentView(R.layout.dialog_rename)
                .setOnClickListener(R.id.tv_cancel, this)
                .setOnClickListener(R.id.tv_confirm, this)
                .setOnClickListener(R.id.rl_delete, this)
                .setWidth((int) (DensityUtils.getScreenWidth(context) * 0.8))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        EditText editText = (EditText) dialog.getView(R.id.et_rename);
        if (id == R.id.rl_delete) {
            editText.setText("");
        } else if (id == R.id.tv_cancel) {
            editText.setText("");
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (id == R.id.tv_confirm) {
            String inputText = editText.getText().toString();
            // Empty input only shows a toast and keeps the dialog open, so the user can type
            // again.
            if (StringUtils.isEmpty(inputText)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.rename_not_input_tip), Toast.LENGTH_LONG).show();
                return;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            // With no pad code, the dialog is already closed and the callback gets 9 as its second
            // argument, and no rename request is sent.
            if (StringUtils.isEmpty(pad.getPadCode())) {
                if (mCallback != null) {
                    mCallback.onResult(3, 9, "");
                }
                return;
            }
            renamePad(inputText);
        }
    }

    @BuriedTrace(category = "cloud_phone", action = "click", label = "rename", scrren = "PhoneList")
    public void renamePad(String content) {
        mPresenter.rename(activity, pad, content);
    }

    @Override
    public void renameSuccess(int code, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        if (mCallback != null) {
            // Success always reports 0, whatever code the presenter passed, while renameFail
            // passes the presenter's code on unchanged.
            mCallback.onResult(3, 0, message);
        }
    }

    @Override
    public void renameFail(int code, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        if (mCallback != null) {
            mCallback.onResult(3, code, message);
        }
    }
}
