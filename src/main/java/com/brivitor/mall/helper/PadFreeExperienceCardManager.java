/*
 * Decides, after a probation check, whether the logged-in user sees the free experience-card offer
 * dialog, and then drives binding a trial pad and showing a result dialog. freeExprienceCheck asks
 * FreePadPresenterImpV3. With probation it either opens the offer dialog or reports straight to
 * the listener through closeBindDialog; without probation it calls notNullBind. The offer dialog's
 * receive button calls bind, whose success opens the result dialog and whose failures report
 * bindResult(false, "", null). Both dialogs use the one static dialog field, so each show is
 * preceded by dismiss() to close any dialog still on screen.
 */
package com.brivitor.mall.helper;

import android.content.Context;
import android.view.View;

import com.android.basecomp.floatwindow.FloatWindownKind;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.LoggUtils;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.deviceapi.bean.TastePadProbationBean;
import com.brivitor.deviceapi.presenter.FreePadPresenterImpV3;
import com.brivitor.deviceapi.view.FreePadV3View;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.TastePadResultBean;
import com.brivitor.mall.listener.BindTastePadResultListener;
import com.brivitor.mall.presenter.imp.BindTastePresenterImp;
import com.brivitor.mall.view.BindTasteView;

/**
 * 检查当前登录用户是否能够使用体验卡，并检查是够能够展示登录成功后的体验卡对话框、或者展示预先领取体验卡的dialog
 */

public class PadFreeExperienceCardManager {
    private static FloatWindownKind experienceFloatWindowManager;
    /**
     * The single dialog slot shared by the offer and result dialogs; it is replaced on each show
     * and set to null by dismiss after a showing dialog is closed.
     */
    private static CommonDialog dialog;


    /**
     * 检查是够能够展示自由体验卡
     */
    public static void freeExprienceCheck(final Context context, final boolean isShowDialog, final BindTastePadResultListener listener) {
        // Only onCheckPadProbation reacts; the error, loading, end and request-fail callbacks are
        // empty, so a failed check sends nothing to the listener.
        new FreePadPresenterImpV3(new FreePadV3View() {
            @Override
            public void onError(int code, String msg) {
            }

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
            public void onCheckPadProbation(boolean isProbation, TastePadProbationBean.ResultInfoBean resultInfoBean) {
                // There are three outcomes. Probation with isShowDialog opens the offer dialog.
                // Probation without it passes resultInfoBean straight to closeBindDialog, the same
                // call the dialog's close buttons make. No probation calls notNullBind.
                if (isProbation && isShowDialog) {
                    freeExperienceCardDialog(context, resultInfoBean, listener);
                } else if (isProbation) {
                    if (listener != null) {
                        listener.closeBindDialog(resultInfoBean);
                    }
                } else {
                    if (listener != null) {
                        listener.notNullBind();
                    }
                }
            }
        }).check(context);
    }

    /**
     * 免费体验卡提示框
     *
     * @param context 上下文
     * @param bean    体验卡结果
     */
    private static void freeExperienceCardDialog(Context context, TastePadProbationBean.ResultInfoBean bean, BindTastePadResultListener listener) {
        // With a null context no dialog is built and the listener is not called.
        if (context != null) {
            // A dialog still showing is closed before the shared field is overwritten, so it is
            // not left on screen with no reference to it.
            dismiss();
            // The dialog is not cancelable, so only the close, refuse and receive buttons act on
            // it; the minutes text falls back to an empty string when bean is null.
            dialog = new CommonDialog.Builder(context).setContentView(R.layout.mall_free_experience_card_dialog).setText(R.id.tv_free_time, bean != null ? bean.getTasteMinute() : "").setCancelable(false)
                    .setOnClick(R.id.imv_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (listener != null) {
                                listener.closeBindDialog(bean);
                            }
                        }
                    }).setOnClick(R.id.steill_refuse, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refusing behaves like closing for the listener (closeBindDialog with
                            // the same bean) and also logs a click event.
                            dismiss();
                            if (listener != null) {
                                listener.closeBindDialog(bean);
                            }
                            BuiredLogUploadHelper.logEvent("new-user-experience-card", "btn_click", "close", "AppMainScreen");
                        }
                    }).setOnClick(R.id.btn_free_pad_receive, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Receive does not dismiss here: on success showFreeCardDialog
                            // dismisses this dialog before showing its own, while on failure this
                            // dialog stays open and the listener gets the failure.
                            bind(context, listener);
                            BuiredLogUploadHelper.logEvent("new-user-experience-card", "btn_click", "close", "recieve");
                        }
                    }).show();
            // Logged each time the offer dialog is built and shown.
            BuiredLogUploadHelper.logEvent("dialog", "view", "new-user-experience-card", "AppMainScreen");
        }
    }

    /**
     * Binds a trial pad through BindTastePresenterImp. Success leads to the result dialog, while
     * bindFail, onError and onRequestFail all report bindResult(false, "", null), so callers see
     * one failure shape whatever the cause.
     */
    public static void bind(Context context, BindTastePadResultListener listener) {
        new BindTastePresenterImp(new BindTasteView() {
            @Override
            public void bindResult(TastePadResultBean.ResultInfoBean padInfo, String msg) {
                // The listener is not told of success here; it hears of it only when the user
                // closes or confirms the result dialog.
                showFreeCardDialog(context, padInfo, listener);
            }

            @Override
            public void bindFail(int code, String msg) {
                if (listener != null) {
                    listener.bindResult(false, "", null);
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onError(int errorCode, String msg) {
                if (listener != null) {
                    listener.bindResult(false, "", null);
                }
            }

            @Override
            public void onRequestFail(int code, String msg) {
                if (listener != null) {
                    listener.bindResult(false, "", null);
                }
            }
        }, true).bind(context);
    }

    /**
     * The dialog is closed only when it exists and is showing; a Throwable thrown while closing is
     * logged and swallowed, and the field then stays set.
     */
    private static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                LoggUtils.i("PadFreeExperienceCardManager", "dismiss: " + e);
            }
        }
    }

    /**
     * 绑定结果
     */
    public static void showFreeCardDialog(Context context, TastePadResultBean.ResultInfoBean padInfo, final BindTastePadResultListener listener) {
        // With a null context neither the result dialog nor any listener call happens.
        if (context != null) {
            // Closes the offer dialog, or any other dialog held in the shared field, before the
            // result dialog replaces it.
            dismiss();
            //领取成功
            dialog = new CommonDialog.Builder(context).setContentView(R.layout.mall_free_experience_bind_result_card_dialog).setText(R.id.tv_free_time, padInfo != null ? padInfo.getTasteMinute() : "").setCancelable(false)
                    .setOnClick(R.id.imv_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (listener != null) {
                                // The close and confirm buttons report the same successful result,
                                // so either way the caller receives the pad code and the pad info.
                                listener.bindResult(true, padInfo.getPadCode(), padInfo);
                            }
                        }
                    }).setOnClick(R.id.btn_free_pad_receive, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (listener != null) {
                                listener.bindResult(true, padInfo.getPadCode(), padInfo);
                            }
                        }
                    }).show();
        }
    }

}
