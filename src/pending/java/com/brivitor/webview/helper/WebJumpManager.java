/*
 * Opens a URL either in the app's web view page through the ARouter path "/webview_layer/home" or
 * in an external app picked from a chooser. The jumpUrl overloads first may append app parameters
 * through WebArgHelper and write the result back into the WebRequestBean. A request whose final
 * URL fails UrlUtils.isUrl is dropped without any message. Browser launches log the URL with its
 * query removed and show an error toast for an empty URL or a failed start.
 */
package com.brivitor.webview.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.android.baselibrary.utils.UrlUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.webview.R;
import com.brivitor.webviewapi.bean.WebRequestBean;

public class WebJumpManager {


    /**
     * Wraps the arguments in a new WebRequestBean; isSetUtm keeps the bean's default.
     */
    public static void jumpUrl(Activity activity,String title,String url, boolean resultCallBack, boolean isWebView) {
        WebRequestBean webRequestBean = new WebRequestBean();
        webRequestBean.setTitle(title);
        webRequestBean.setUrl(url);
        webRequestBean.setResultCallBack(resultCallBack);
        webRequestBean.setWebView(isWebView);
        jumpUrl(activity,webRequestBean);
    }

    public static void jumpUrl(Activity activity,WebRequestBean webRequestBean){
        String rawUrl = webRequestBean.getUrl();
        String url = "";
        // Parameters are appended only when isSetUtm is true. The bean is updated with the final
        // URL, so the web view page receives the extended address.
        if (webRequestBean.isSetUtm()) {
            url = WebArgHelper.appArgs(rawUrl);
        }else{
            url = rawUrl;
        }
        webRequestBean.setUrl(url);
        // Only the URL before the appended parameters, which include the session, is logged here.
        LoggUtils.i("跳转url："+rawUrl);
        if (UrlUtils.isUrl(url)){
            if (webRequestBean.isWebView()){
                jumpWebActivity(activity,webRequestBean);
            }else {
                jumBrower(activity, url);
            }
        }
    }


    /**
     * Always goes through the bean-based appArgs and ignores isSetUtm. A null utmArgBean leaves
     * the URL unchanged.
     */
    public static void jumpUrl(Activity activity,WebRequestBean webRequestBean,PageUtmArgBean utmArgBean){
        String rawUrl = webRequestBean.getUrl();
        String url = WebArgHelper.appArgs(rawUrl,utmArgBean);
        webRequestBean.setUrl(url);
        LoggUtils.i("跳转url："+rawUrl);
        if (UrlUtils.isUrl(url)){
            if (webRequestBean.isWebView()){
                jumpWebActivity(activity,webRequestBean);
            }else {
                jumBrower(activity, url);
            }
        }
    }
    /**
     * Shows a chooser for an ACTION_VIEW intent; if no activity can start it, the exception is
     * caught and an error toast is shown.
     */
    public static void jumBrower(Activity activity,String url) {
        if (StringUtil.isEmpty(url)){
            ToastHelper.toastLong(activity.getResources().getString(R.string.error));
            return;
        }
        Intent webintent = new Intent();
        webintent.setData(Uri.parse(url));//Url 就是你要打开的网址
        webintent.setAction(Intent.ACTION_VIEW);

        try {

            // 不记录查询参数，其中含有会话信息
            LoggerDebug.i("Pay_log","跳转的支付url："+Uri.parse(url).buildUpon().clearQuery().build());
            activity.startActivity(Intent.createChooser(webintent, activity.getResources().getString(R.string.please_select)));
        } catch (Exception e) {
            LoggUtils.e(e.toString());
            ToastHelper.toastLong(activity.getResources().getString(R.string.error));
        }
    }


    /**
     * Same as jumBrower, except that it starts the chooser for a result, so the outcome returns to
     * the caller's onActivityResult with this requestCode.
     */
    public static void jumBrowerResult(Activity activity,String url,int requestCode) {
        if (StringUtil.isEmpty(url)){
            ToastHelper.toastLong(activity.getResources().getString(R.string.error));
            return;
        }
        Intent webintent = new Intent();
        webintent.setData(Uri.parse(url));//Url 就是你要打开的网址
        webintent.setAction(Intent.ACTION_VIEW);

        try {

            // 不记录查询参数，其中含有会话信息
            LoggerDebug.i("Pay_log","跳转的支付url："+Uri.parse(url).buildUpon().clearQuery().build());
            activity.startActivityForResult(Intent.createChooser(webintent, activity.getResources().getString(R.string.please_select)),requestCode);
        } catch (Exception e) {
            LoggUtils.e(e.toString());
            ToastHelper.toastLong(activity.getResources().getString(R.string.error));
        }
    }


    public static void jumpWebActivity(Activity activity, String title, String url){
        WebRequestBean webRequestBean = new WebRequestBean();
        webRequestBean.setTitle(title);
        webRequestBean.setUrl(url);
        jumpWebActivity(activity,webRequestBean);
    }

    /**
     * When a result callback is requested, the page is opened through navigation(activity, 406),
     * so its result comes back with request code 406. Otherwise it is a plain navigation. A null
     * bean opens the page with a null extra.
     */
    private static void jumpWebActivity(Activity activity, WebRequestBean webRequestBean){
        if (webRequestBean != null){
            if (webRequestBean.isResultCallBack()) {
                ARouter.getInstance().build("/webview_layer/home").withSerializable("webview_request", webRequestBean).navigation(activity, 406);
            }else{
                ARouter.getInstance().build("/webview_layer/home").withSerializable("webview_request", webRequestBean).navigation();
            }
        }else{
            ARouter.getInstance().build("/webview_layer/home").withSerializable("webview_request", webRequestBean).navigation();
        }
    }

}
