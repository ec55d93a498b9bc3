/*
 * Opens URLs either in the in-app web view page, through Router, or in a system chooser for
 * ACTION_VIEW. jumpToUrl chooses by the global AppConfig2.redirectMode. jumpWithBean and jumpWithUtm
 * choose by the bean's isWebView flag, after rewriting the URL and storing it back into the bean.
 * startWebView passes the bean and its jump start time to the route that getWebViewPath selects.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.basecomp.bean.BeginnerTaskCode;
import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.webviewapi.R;
import com.brivitor.webviewapi.bean.WebRequestBean;

public abstract class WebJumpManager {

    /**
     * 跳转web页面
     * @param url 跳转的地址
     * @param topTitle 头部标题
     */
    public static void jumpToUrl(Activity mContext, String url, String topTitle) {
        AppLogger.debug("跳转url：" + url);
        if (UrlUtils.isNotBlank(url)) {
            // Only the exact string "BROWSER" selects the chooser. Any other value, including
            // null, opens the web view.
            if ("BROWSER".equals(AppConfig2.redirectMode)) {
                openInBrowserChooser(mContext, url);
            } else {
                startWebViewWithTitle(mContext, topTitle, url);
            }
        }
    }

    /**
     * Builds a bare bean with title and URL and routes it without adding common or UTM parameters.
     */
    public static void startWebViewWithTitle(Activity mContext, String title, String url) {
        WebRequestBean webRequestBean = new WebRequestBean();
        webRequestBean.setTitle(title);
        webRequestBean.setUrl(url);
        startWebView(mContext, webRequestBean);
    }

    public static void jumpWithTitle(Activity mActivity, String title, String url, boolean resultCallBack,boolean isWebView) {
        WebRequestBean webRequestBean = new WebRequestBean();
        webRequestBean.setTitle(title);
        webRequestBean.setUrl(url);
        webRequestBean.setResultCallBack(resultCallBack);
        webRequestBean.setWebView(isWebView);
        jumpWithBean(mActivity, webRequestBean);
    }

    public static void openInBrowserChooser(final Activity context, String url) {
        // An empty URL shows an error toast and launches nothing.
        if (StringUtils.isEmpty(url)) {
            ToastUtil.showLongToast(context.getResources().getString(R.string.error));
            return;
        }
        Intent openIntent = new Intent();
        openIntent.setData(Uri.parse(url));
        openIntent.setAction(Intent.ACTION_VIEW);
        try {
            LoggerDebug.i("Pay_log", "跳转的支付url：" + url);
            // The chooser always makes the user pick an app. A failed start, such as when no
            // activity handles the URL, is caught and reported with the same error toast.
            context.startActivity(Intent.createChooser(openIntent, context.getResources().getString(R.string.please_select)));
        } catch (Exception e) {
            AppLogger.error(e.toString());
            ToastUtil.showLongToast(context.getResources().getString(R.string.error));
        }
    }

    /**
     * Same flow as openInBrowserChooser, but the chooser is started for a result with the given
     * requestCode.
     */
    public static void openChooserForResult(final Activity activity, String url, int requestCode){
        if (StringUtils.isEmpty(url)) {
            ToastUtil.showLongToast(activity.getResources().getString(R.string.error));
            return;
        }
        Intent openIntent = new Intent();
        openIntent.setData(Uri.parse(url));
        openIntent.setAction(Intent.ACTION_VIEW);
        try {
            LoggerDebug.i("Pay_log", "跳转的支付url：" + url);
            activity.startActivityForResult(Intent.createChooser(openIntent, activity.getResources().getString(R.string.please_select)),requestCode);
        } catch (Exception e) {
            AppLogger.error(e.toString());
            ToastUtil.showLongToast(activity.getResources().getString(R.string.error));
        }
    }

    /**
     * web界面跳转
     * @param mContext 上下文对象
     * @param webRequestBean 跳转参数
     */
    public static void jumpWithBean(Activity mContext, WebRequestBean webRequestBean) {
        String url = webRequestBean.getUrl();
        // url.contains dereferences the URL, so the bean's URL must be non-null here, even though
        // a blank check comes later. Visiting the promotion page completes the beginner task
        // before the jump, even if no page is opened afterwards.
        if (url.contains("web-all-promotion/home")) {
            WelfareTaskManager.INSTANCE.completeTask(mContext, BeginnerTaskCode.VIEW_PROMOTION_PAGE.getCode());
        }
        if (webRequestBean.isSetUtm()) {
            url = UrlParamBuilder.appendCommonParams(url);
        }
        // The rewritten URL is written back into the bean, so the web view page receives the URL
        // with parameters added, not the original.
        webRequestBean.setUrl(url);
        AppLogger.debug("跳转url：" + url);
        if (UrlUtils.isNotBlank(url)) {
            if (webRequestBean.isWebView()) {
                startWebView(mContext, webRequestBean);
            }else {
                openInBrowserChooser(mContext, url);
            }
        }
    }
    /**
     * 跳转到web界面
     * @param mContext 上下文对象
     * @param webRequestBean 跳转bean
     */
    public static void startWebView(Activity mContext, WebRequestBean webRequestBean) {
        // A null bean leaves the time at 0. The trace log is written only for a positive start
        // time.
        long time = 0L;
        if (webRequestBean != null) {
            time = webRequestBean.getJumpStartTime();
        }
        if (time > 0) {
            Log.d("WebTimeTrace", "1. WebJumpManager 发起跳转, URL: " + (webRequestBean != null ? webRequestBean.getUrl() : "null") + ", time: " + time);
        }
        if (webRequestBean != null) {
            // Only when a result callback is requested does navigation get the activity and
            // request code 406. The other branches navigate without a context or request code.
            if (webRequestBean.isResultCallBack()) {
                Router.getInstance()
                        .build(getWebViewPath())
                        .withSerializable("webview_request", webRequestBean)
                        .withLong("jump_start_time", time)
                        .navigation(mContext, 406);
            } else {
                Router.getInstance()
                        .build(getWebViewPath())
                        .withSerializable("webview_request", webRequestBean)
                        .withLong("jump_start_time", time)
                        .navigation();
            }

        }else {
            // A null bean still navigates, carrying a null request extra and a start time of 0.
            Router.getInstance()
                    .build(getWebViewPath())
                    .withSerializable("webview_request", webRequestBean)
                    .withLong("jump_start_time", time)
                    .navigation();
        }
    }
    public static String getWebViewPath() {
        // WebLayerSwitch picks between the two web view routes at every call.
        return WebLayerSwitch.isNewLayer() ? "/webview_layer/home" : "/webview_layer/home_main";
    }

    /**
     * 使用utm参数
     * @param mContext 上下文对象
     * @param webRequestBean web跳转所需的参数
     * @param pageUtmArgBean utm参数
     */
    public static void jumpWithUtm(Activity mContext, WebRequestBean webRequestBean, PageUtmArgBean pageUtmArgBean) {
        String url = webRequestBean.getUrl();
        // Unlike jumpWithBean, UTM parameters are always applied here, with no isSetUtm check and
        // no promotion-task step.
        String utmUrl = UrlParamBuilder.appendUtmParams(url, pageUtmArgBean);
        webRequestBean.setUrl(utmUrl);
        AppLogger.debug("跳转url：" + url);
        if (UrlUtils.isNotBlank(utmUrl)) {
            if (webRequestBean.isWebView()) {
                startWebView(mContext, webRequestBean);
            }else {
                openInBrowserChooser(mContext, utmUrl);
            }
        }
    }
}
