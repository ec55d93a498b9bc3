/*
 * Stores the app-wide link redirection mode taken from global settings, and opens URLs through a
 * system chooser of browsable activities.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.basecomp.R;
import com.android.basecomp.bean.GlobalSettingBean;

/**
 * 跳转工具
 */
public abstract class LinkOpener {


    public static void applyRedirectionMode(GlobalSettingBean globalSettingBean) {
        String redirectionMode = "";
        try {
            // A failing getter, for example on a null bean, is logged and leaves the mode empty,
            // which maps to WEBVIEW.
            redirectionMode = globalSettingBean.getRedirectionMode();
        } catch (Exception e) {
            AppLogger.warn(e.toString());
        }
        if (StringUtils.isEmpty(redirectionMode)) {
            AppConfig2.redirectMode = "WEBVIEW";
        } else if ("WEBVIEW".equalsIgnoreCase(redirectionMode)) {
            AppConfig2.redirectMode = "WEBVIEW";
        } else {
            // Any non-empty value other than WEBVIEW, in any letter case, selects BROWSER.
            AppConfig2.redirectMode = "BROWSER";
        }
    }

    public static void openUrl(Activity context, String urlString) {
        // An empty URL shows an error toast and returns before any intent is built.
        if (StringUtils.isEmpty(urlString)) {
            ToastUtil.showLongToast(context.getResources().getString(R.string.error));
            return;

        }

        Intent intent = new Intent();
        Uri uri = Uri.parse(urlString);
        intent.setData(uri);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Start failures, such as no activity being able to handle the URI, are logged and shown
        // as an error toast.
        try {
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.please_select)));
        } catch (Exception e) {
            AppLogger.error(e.toString());
            ToastUtil.showLongToast(context.getResources().getString(R.string.error));
        }
    }
}
