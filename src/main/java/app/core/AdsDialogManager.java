/*
 * Shows at most one ad-load-failure dialog at a time, keeping it in a volatile field so
 * dismissDialog can close it from elsewhere. Each new show first dismisses the previous dialog,
 * then builds a non-cancelable dialog at 80% of screen width whose confirm button closes it.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.ads.R;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;

public class AdsDialogManager {
    public volatile CommonDialog dialog;

    public void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                // If dismiss throws, this line is skipped, so the field keeps the old dialog and a
                // later call will try to dismiss it again.
                dialog = null;
            } catch (Throwable th) {
                LoggerDebug.e(th.toString());
            }
        }
    }

    @MainThreadRun
    public void adsVideoloadFailDialog(final Context context, boolean isFinish) {
        LoggerDebug.i("UnityAdsPlayManager", "adsVideoloadFailDialog:" + context + Thread.currentThread().getName());
        dismissDialog();
        LoggerDebug.i("UnityAdsPlayManager", "adsVideoloadFailDialog  1111   :" + context);
        dialog = new CommonDialog.CommonDialogBuilder(context)
                .setLayout(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (((double) ScreenUtils.getScreenWidth(context)) * 0.8d))
                .setText(R.id.tv_title, context.getResources().getString(R.string.error))
                .setText(R.id.tv_content, context.getResources().getString(R.string.basecomp_ads_play_fail))
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdsDialogManager.this.dismissDialog();

                    }
                })
                .setCancelable(false)
                .show();
        LoggerDebug.i("UnityAdsPlayManager", "adsVideoloadFailDialog:  2222 " + context);
    }


}
