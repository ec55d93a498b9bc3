/*
 * Toggles a cloud pad's root permission through two dialogs. The flow starts with a warning
 * dialog. Confirming it flips the current status through a lazily built RootPresenterImp, which
 * reports back to this object as its RootView. On success, a status dialog reports operation 17 to
 * the stored callback. operation must run before any presenter callback, since those read the
 * context it stores.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.RootPresenterImp;
import com.brivitor.device.view.RootView;

/**
 * 设置Pad的Root权限
 * <p>
 */
public class PadOperationType17 implements DeviceOperation, RootView {
    public Context context;
    /**
     * presenter
     */
    public RootPresenterImp presenter;
    /**
     * 操作结果回调
     */
    public OperationCallback listener;
    /**
     * 正在切换Root权限弹窗
     */
    public CommonDialog statusDialog;
    /**
     * 云机Root开启/关闭 提示弹窗
     */
    public CommonDialog noticeDialog;
    @Override
    public void operation(Context context, Activity activity, PadEntity padEntity,
                          OperationCallback operationCallback) {
        this.context = context;
        // A null pad or empty pad code returns before the callback is stored, so any listener from
        // an earlier call stays in place.
        if (null == padEntity || StringUtils.isEmpty(padEntity.getPadCode())) {
            return;
        }
        listener = operationCallback;
        showRootWarning(context,padEntity.getPadCode(),padEntity.getRootStatus());

    }

    /**
     * 切换root权限
     *
     * @param context
     * @param padCode
     * @param rootStatus
     */
    public void changeRootStatus(Context context, String padCode, int rootStatus) {
        // The presenter is built once and reused; passing this routes its results to
        // onRootOnSuccess, onRootOffSuccess and onRootFail.
        if (null == presenter) {
            presenter = new RootPresenterImp(this);
        }
        // Only 0 and 1 send a request; any other value returns without calling the presenter.
        if (rootStatus == 0) {//关闭
            presenter.onRootOff(context, padCode);
        } else if (rootStatus == 1) {//开启
            presenter.onRootOn(context, padCode);
        }
    }

    /**
     * Loading, end and general error callbacks do nothing; only the root-specific callbacks below
     * change the UI.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    /**
     * 显示Root权限切换框
     *
     * @param context
     */
    public void showRootChangeDialog(Context context) {
        // Any earlier status dialog is dismissed first, so repeated success callbacks leave at
        // most one open.
        if (null != statusDialog) {
            statusDialog.dismiss();
            statusDialog = null;
        }
        // Width is 80% of screen width, truncated by the int cast; for example, 1080 px gives 864.
        statusDialog = new CommonDialog.CommonDialogBuilder(context)
                .setLayout(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_root_status_change_tip))
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onResult(17, 0, "");
                        }
                        if (statusDialog != null) {
                            statusDialog.dismiss();
                            statusDialog = null;
                        }
                    }
                })
                .create();
    }

    public void showRootWarning(final Context context,
                                final String padCode,
                                final String rootStatus) {
        // Literal backslash-n sequences in the content string become real line breaks; width is
        // 86% of the screen, so 1080 px gives 928.
        noticeDialog = new CommonDialog.CommonDialogBuilder(context)
                .setLayout(R.layout.device_dialog_notification_defacult)
                .setText(R.id.tv_title, context.getResources().getString(R.string.pay_default_tip))
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.86))
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_root_warn_des).replace("\\n","\n"))
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != noticeDialog) {
                            // Dismiss failures are logged rather than thrown, and the field is not
                            // cleared afterwards.
                            try {
                                noticeDialog.dismiss();
                            } catch (Throwable t) {
                                LoggerDebug.e(t.toString());
                            }
                        }
                    }

                })
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != noticeDialog) {
                            try {
                                noticeDialog.dismiss();
                            } catch (Throwable t) {
                                LoggerDebug.e(t.toString());
                            }
                        }
                        // rootStatus arrives as a string: "1" means root is on, so confirming
                        // requests 0 to turn it off; anything else, null included, requests 1.
                        if (String.valueOf(1).equals(rootStatus)) {
                            changeRootStatus(context, padCode, 0);
                        } else {
                            changeRootStatus(context, padCode, 1);
                        }
                    }
                })
                .create();

    }

    @Override
    public void onRootOnSuccess() {
        // Both success paths show the same status dialog, using the context saved by operation.
        showRootChangeDialog(context);
    }

    @Override
    public void onRootOffSuccess() {
        showRootChangeDialog(context);
    }

    @Override
    public void onRootFail(int code, String msg) {
        // Failure shows only the presenter's message as a short toast; the operation callback is
        // not notified.
        ToastUtil.showShortToast(msg);
    }
}
