/*
 * Shows an error dialog when an ad video fails to load and dismisses it when the user confirms.
 * The dialog is held in one volatile field, and adsVideoloadFailDialog calls adsDismiss before
 * building a new dialog, so this helper tracks at most one dialog at a time.
 */
package com.brivitor.baseads.helper;

import android.content.Context;
import android.view.View;

import brivitor.netlibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.R;

public class AdsTipHelper {
    private volatile CommonDialog mAdsVideoDialog;


    @MainThreadRun
    public void adsVideoloadFailDialog(Context mContext, boolean isNeedReset) {
        LoggerDebug.i("UnityAdsPlayManager", "adsVideoloadFailDialog:" + mContext+Thread.currentThread().getName());
        adsDismiss();
        LoggerDebug.i("UnityAdsPlayManager", "adsVideoloadFailDialog  1111   :" + mContext);
        // The width is 80 percent of the screen width, truncated to int; for example, 1080 px
        // gives 864. The dialog is non-cancelable, which leaves the confirm button as this
        // helper's way to close it.
        mAdsVideoDialog = new CommonDialog.Builder(mContext)
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (UIUtils.getScreenWidth(mContext) * 0.8))
                .setText(R.id.tv_title, mContext.getResources().getString(R.string.error))
                .setText(R.id.tv_content, mContext.getResources().getString(R.string.basecomp_ads_play_fail))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adsDismiss();
                    }
                }).setCancelable(false).show();
        LoggerDebug.i("UnityAdsPlayManager", "adsVideoloadFailDialog:  2222 " + mContext);
    }

    public void adsDismiss() {
        if (mAdsVideoDialog != null) {
            try {
                mAdsVideoDialog.dismiss();
                // The field is cleared only after dismiss returns normally; if dismiss throws, the
                // error is logged and the reference stays set.
                mAdsVideoDialog = null;
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }
}
