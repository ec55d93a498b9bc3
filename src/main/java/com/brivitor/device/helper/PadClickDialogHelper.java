/*
 * Shows the first-time "tap a device" guide. This is a full-screen, non-cancelable CommonDialog
 * using the pad-click layout. The FragmentActivity variant also puts a Curtain highlight around
 * the target view, with 8dp rounded corners. Both variants write a shared-preferences flag and
 * send a clickPad log report. handClickDimiss tears down whichever of the highlight and the dialog
 * are still present, so it can be called after either variant.
 */
package com.brivitor.device.helper;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import brivitor.netlibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.UIUtils;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.shape.RoundShape;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.device.R;
import com.brivitor.device.manager.PadGuidJsonAnimationManager;

public class PadClickDialogHelper {

    private Curtain curtain;
    private CommonDialog handDialog;

    /**
     * Handed over by the Curtain's onShow callback; handClickDimiss needs it to remove the
     * highlight.
     */
    private IGuide iGuide;


    public void padGuidShow(FragmentActivity activity, View view, PadGuidJsonAnimationManager.OnPadClickGuidJsonAnimationListener onPadClickGuidJsonAnimationListener) {
        clickHandAnimationAction(activity, view, onPadClickGuidJsonAnimationListener);
    }

    // 上报手指点击埋点
    private void report(String action) {
        // The report is sent with no follow-up: every callback is empty, so a failed report is not
        // retried and nothing is shown for it.
        DataManager.INSTANCE.reportLog(action, "2").subscribeWith(new HttpMsgRequestResult(null, false) {
            @Override
            public void requestFail(int requestCode, String msg) {

            }

            @Override
            public void onSuccess(HttpMsgBean hiResult) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    @BuriedTrace(category = "phone_list", action = "view", label = "ClickPhone", scrren = "PhoneList")
    public void clickHandAnimationAction(Activity context) {

        int height;
        int width;
        width = UIUtils.getScreenWidth(context);
        height = UIUtils.getScreenHeight(context);

        // Unlike the other variant, this one uses setBottom and the default dialog style, and it
        // adds no Curtain highlight.
        handDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.devicer_pad_click)
                .setWidth(width)
                .setHeight(height)
                .setBottom()
                .setCancelable(false)
                .show();


        // Written after the dialog is shown here, but before it is shown in the FragmentActivity
        // variant.
        SPCacheManager.getInstance().putBoolean("first_enter_pad_on_connect_with_pad_guid", true);

        // 上报下手指点击埋点
        report("clickPad");
    }

    @BuriedTrace(category = "phone_list", action = "view", label = "ClickPhone", scrren = "PhoneList")
    public void clickHandAnimationAction(FragmentActivity context, View view, PadGuidJsonAnimationManager.OnPadClickGuidJsonAnimationListener onPadClickGuidJsonAnimationListener) {
        SPCacheManager.getInstance().putBoolean("first_enter_pad_on_connect_with_pad_guid", true);

        int width = UIUtils.getScreenWidth(context);
        int height = UIUtils.getScreenHeight(context);

        CommonDialog.Builder builder = new CommonDialog.Builder(context, R.style.PadClickStyle)
                .setContentView(R.layout.devicer_pad_click)
                .setWidth(width)
                .setHeight(height)
                .setCancelable(false);

        // Keeps the dialog so that handClickDimiss can close it later.
        handDialog = builder.show();

        // The highlight keeps back-press from cancelling it and does not intercept touches, so
        // taps still reach the views beneath.
        curtain = new Curtain(context).with(view)
                .withShape(view, new RoundShape(UIUtils.dip2px(context, 8)))
                .setCancelBackPressed(false)
                .setInterceptTouchEvent(false)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide iGuide) {
                        // The handle is stored only once the guide is actually shown; until then
                        // handClickDimiss cannot remove the highlight.
                        PadClickDialogHelper.this.iGuide = iGuide;
                    }

                    @Override
                    public void onDismiss(IGuide iGuide) {
                    }
                });
        curtain.show();


        // 上报下手指点击埋点
        report("clickPad");
    }

    public void handClickDimiss() {
        // The curtain reference is cleared only together with iGuide, that is, after onShow has
        // fired.
        if (iGuide != null) {
            iGuide.dismissGuide();
            iGuide = null;
            curtain = null;
        }
        // Checking isShowing avoids dismissing a dialog that is already closed; the reference
        // stays set when the dialog is not showing.
        if (handDialog != null && handDialog.isShowing()) {
            handDialog.dismiss();
            handDialog = null;
        }
    }

}
