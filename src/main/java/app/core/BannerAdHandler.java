/*
 * Opens a top-banner ad when it is tapped, either by jumping straight to a web page or by first
 * showing a pop-up image dialog. handle calls openBanner and then records the click. openBanner
 * jumps directly when the jump status is "1" and otherwise hands off to showDialog. showDialog
 * either jumps at once, when there is no pop-up image, or builds an RDialog whose close and image
 * taps log events and may jump. The dialog field is shared state: each new dialog dismisses the
 * one shown before it.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.baselibrary.widget.mdialog.RDialog;
import com.brivitor.aop.annotation.LoginStatusCheck;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.webviewapi.bean.WebRequestBean;

import java.util.HashMap;
import java.util.Map;

public class BannerAdHandler implements BannerAdsHandler {

    /**
     * Last dialog built by showDialog. It is kept so that the next call can dismiss it first,
     * which means at most one of this handler's dialogs is on screen at a time.
     */
    public RDialog dialog;

    @LoginStatusCheck(
            label = "",
            action = "",
            scrren = "",
            category = "",
            tip = "",
            isTip = false,
            nextJumPath = "",
            isToastStyle = false
    )
    @Override
    public void handle(final Activity activity, final Fragment fragment, BannerAdsBean.ResultInfoBean resultInfoBean, final BannerAdTracker tracker) {

        // openBanner may return early, for example when the activity is finishing, yet the click
        // below is still logged, because it runs unconditionally afterwards.
        openBanner(activity, fragment, resultInfoBean);
        logClickEvent("click", resultInfoBean.getActivityCode(), "topbanner");
    }

    public void openBanner(Activity activity,
                            Fragment fragment, BannerAdsBean.ResultInfoBean resultInfoBean) {
        String url = resultInfoBean.getRedirectUrl();
        String code = resultInfoBean.getActivityCode();
        // A null or empty activity code becomes "", so the campaign passed to PageUtmArgBean is
        // never null.
        if (TextUtils.isEmpty(code)) {
            code = "";
        }
        // Nothing is opened for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        // The literal is compared first, so a null jump status is handled safely. Any value other
        // than exactly "1" goes to the dialog path.
        if ("1".equals(resultInfoBean.getJumpStatus())) {
            String title = resultInfoBean.getTitle();
            if (TextUtils.isEmpty(title)) title = "";

            // The match is exact and case-sensitive. "webview" would set the flag to false.
            boolean isWebView = "WEBVIEW".equals(resultInfoBean.getLinkType());
            // Direct jumps are tagged with source "banner" and medium "topbanner". Jumps from the
            // dialog use medium "dialog".
            WebJumpManager.jumpWithUtm(activity, new WebRequestBean(title, url, true, isWebView), new PageUtmArgBean("banner", "topbanner", code, false, false));
            return;
        } else {
            showDialog(activity, fragment, resultInfoBean);

        }
    }

    public void showDialog(final Activity activity,
                           Fragment fragment, final BannerAdsBean.ResultInfoBean resultInfoBean) {
        final String url = resultInfoBean.getRedirectUrl();

        final String adPopicon = resultInfoBean.getAdvertisePopIcon();
        String codeTmp = resultInfoBean.getActivityCode();
        final String code = TextUtils.isEmpty(codeTmp) ? "" : codeTmp;
        // With no pop-up image, no dialog is built. A non-empty URL is opened at once with medium
        // "dialog", and an empty URL does nothing. The title is passed without the ""
        // normalisation that the image-tap path applies.
        if (StringUtils.isEmpty(adPopicon)) {
            // 没有弹窗图片时直接跳转
            if (!StringUtils.isEmpty(url)) {
                WebJumpManager.jumpWithUtm(activity, new WebRequestBean(resultInfoBean.getTitle(), url, true, "WEBVIEW".equals(resultInfoBean.getLinkType())), new PageUtmArgBean("banner", "dialog", code, false, false));
                return;
            }
            return;
        } else {
            // Closes any earlier dialog before the field is overwritten, so it is not left on
            // screen without a reference.
            if (null != dialog) {
                dialog.dismiss();
            }
            // The "show_dialog" event is logged before the dialog is built. If building or showing
            // fails, the event has still been sent.
            logDialogEvent("show_dialog", resultInfoBean.getActivityCode() + "");
            // The dialog takes 72% of the screen width and height. getParentFragmentManager throws
            // if the fragment is not attached, so the fragment must be attached here.
            dialog = new RDialog.Builder(fragment.getParentFragmentManager())
                    .setLayoutRes(R.layout.dialog_advertis)//设置dialog布局
                    .setScreenWidthAspect(fragment.getContext(), 0.72f)
                    .setScreenHeightAspect(fragment.getContext(), 0.72f)
                    .setOnBindViewListener(new ViewBinder() {
                        @Override
                        public void bindView(DialogHolder holder) {
                            ImageView backView = (ImageView) holder.rootView.findViewById(R.id.iv_icon);
                            if (!TextUtils.isEmpty(adPopicon)) {
                                ImageLoadManager.getInstance().load(activity, adPopicon, backView, 0);
                            }
                        }
                    }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                            // Returning false leaves every key, including back, to the dialog's
                            // default handling.
                            return false;

                        }
                    })

                    .addOnClickIds(R.id.iv_close, R.id.iv_icon)//设置监听事件
                    .setOnViewClickListener(new DialogViewListener() {//dialog事件监听回调
                        @Override
                        public void onDialogView(DialogHolder holder, View view, RDialog dialog) {
                            // A failing dismiss is only logged, so the "close" event below is
                            // still recorded.
                            if (view.getId() == R.id.iv_close) {
                                try {
                                    dialog.dismiss();
                                } catch (Throwable throwable) {
                                    LoggerDebug.e(throwable.toString());
                                }
                                logDialogEvent("close", resultInfoBean.getActivityCode() + "");
                            } else if (view.getId() == R.id.iv_icon) {
                                logDialogEvent("click", resultInfoBean.getActivityCode() + "");
                                // With no URL, a tap on the image just closes the dialog.
                                if (TextUtils.isEmpty(url)) {
                                    dialog.dismiss();
                                    return;
                                }
                                String title = resultInfoBean.getTitle();
                                if (TextUtils.isEmpty(title)) title = "";
                                // A jump that throws is only logged, and the dismiss after it
                                // still runs, so the dialog never stays open.
                                try {

                                    boolean isWebView = "WEBVIEW".equals(resultInfoBean.getLinkType());
                                    WebJumpManager.jumpWithUtm(activity, new WebRequestBean(title, url, true, isWebView), new PageUtmArgBean("banner", "dialog", code, false, false));
                                } catch (Throwable throwable) {
                                    LoggerDebug.e(throwable.toString());
                                }


                                dialog.dismiss();

                            }
                        }
                    })
                    .setCancelableOutside(false).create().show();

        }
    }

    /**
     * Always sends position "dialog" in the extra map, with "ad" and "PhoneList" as the fixed
     * first and fourth arguments.
     */
    public void logDialogEvent(String opt, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("pos", "dialog");
        BuiredLogUploadHelper.logEvent("ad", opt, label, "PhoneList", map);
    }
    /**
     * Same as logDialogEvent, except that the position comes from the caller. handle passes
     * "topbanner".
     */
    public void logClickEvent(String opt, String label, String pos) {
        Map<String, String> map = new HashMap<>();
        map.put("pos", pos);
        BuiredLogUploadHelper.logEvent("ad", opt, label, "PhoneList", map);
    }
}
