/*
 * Shows one of two confirmation dialogs built from the same layout with different texts, and
 * reports the user's choice through OnAdsListener. Each show first dismisses any dialog still held
 * in the dialog field, and every button dismisses it before calling the listener, so at most one
 * dialog is tracked. closeAdsDialog does not build its dialog itself: it packs its arguments and a
 * join point into CloseAdsDialogClosure for MainThreadRunAspectj.mainUIThread, and
 * buildCloseAdsDialog holds the dialog code.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.aspectj.MainThreadRunAspectj;
import com.brivitor.mall.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApplyFreeTrialAdsDialogHelper {
    /**
     * The dialog currently shown, or null after a dismiss; both dialogs share it, so showing one
     * replaces the other.
     */
    public CommonDialog dialog;

    public void showFreeTrialDialog(Context context, final OnAdsListener listener){
        // Dismissing first means a repeated call never leaves an earlier dialog on screen
        // untracked.
        dismissDialog();
        // The dialog can't be cancelled, so it closes only through the close icon, cancel or
        // confirm; its width is 82% of the screen, e.g. 885 px on a 1080 px screen.
        dialog = new CommonDialog.CommonDialogBuilder(context)
                .setContentView(R.layout.basecomp_dialog_both_notify)
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_watch_get_free_trial_pad))
                .setText(R.id.tv_confirm, context.getResources()
                        .getString(R.string.comfire_reaward))
                .setCancelable(false)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.82))
                .setOnClickListener(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        if(listener != null){
                            // The close icon and cancel both report false; only confirm reports
                            // true.
                            listener.onResult(false);
                        }
                    }
                }) .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        if(listener != null){
                            listener.onResult(false);
                        }
                    }
                }).setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        if(listener != null){
                            listener.onResult(true);
                        }
                    }
                })
        .show();

    }

    /**
     * Descriptor for closeAdsDialog, built once in the static block and reused for every join
     * point created by a call.
     */
    public static JoinPoint.StaticPart ajc$staticPart;

    static {
        Factory factory = new Factory("ApplyFreeTrialAdsDialogHelper.java", ApplyFreeTrialAdsDialogHelper.class);
        ajc$staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "closeAdsDialog", "com.brivitor.mall.helper.ApplyFreeTrialAdsDialogHelper", "android.content.Context:com.brivitor.mall.helper.ApplyFreeTrialAdsDialogHelper$OnAdsListener", "context:listener", "", "void"), 65);
    }

    @MainThreadRun
    public void closeAdsDialog(final Context context, final OnAdsListener listener){
        // The closure gets the helper, both arguments and this join point in one array and is
        // handed to mainUIThread, which runs buildCloseAdsDialog.
        JoinPoint makeJP = Factory.makeJP(ajc$staticPart, this, this, context, listener);
        MainThreadRunAspectj aspectOf = MainThreadRunAspectj.aspectOf();
        aspectOf.mainUIThread(new CloseAdsDialogClosure(new Object[]{this, context, listener, makeJP}).linkClosureAndJoinPoint(69648));
    }

    /** Body of closeAdsDialog, run on the main thread through the closure. */
    public static final void buildCloseAdsDialog(final ApplyFreeTrialAdsDialogHelper helper, final Context context, final OnAdsListener listener, JoinPoint joinPoint){
        // Static, so it takes the helper explicitly and replaces the helper's tracked dialog the
        // same way showFreeTrialDialog does.
        helper.dismissDialog();
        helper.dialog = new CommonDialog.CommonDialogBuilder(context)
                .setContentView(R.layout.basecomp_dialog_both_notify)
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_close_ads_for_free_trial_pad))
                .setText(R.id.tv_confirm, context.getResources()
                        .getString(R.string.basecomp_receive_pfree_trial_pad))
                .setCancelable(false)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.82))
                .setOnClickListener(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.dismissDialog();
                        if(listener != null){
                            listener.onResult(false);
                        }
                    }
                }) .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.dismissDialog();
                        if(listener != null){
                            listener.onResult(false);
                        }
                    }
                }).setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.dismissDialog();
                        if(listener != null){
                            listener.onResult(true);
                        }
                    }
                })
                .show();
        // onDismissed fires right after show(), not when the dialog closes, and comes in addition
        // to the onResult that a later button click sends.
        if(listener != null){
            listener.onDismissed();
        }
    }

    /**
     * The null check makes repeat dismissals harmless, for example a button click after another
     * dismiss.
     */
    public void dismissDialog(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
    public interface OnAdsListener{

        /**
         * true for confirm, false for the close icon or cancel.
         */
        void onResult(boolean result);

        /**
         * Called by buildCloseAdsDialog right after its dialog is shown.
         */
        void onDismissed();
    }
}
