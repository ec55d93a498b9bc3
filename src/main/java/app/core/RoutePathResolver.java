/*
 * Turns the module and page of a parsed link into the router path "/module/page"; an empty string
 * when either is missing, so that nothing is opened.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.webviewapi.bean.WebUrlParamsBean;

public final class RoutePathResolver {

    private RoutePathResolver() {
    }

    public static String resolvePath(WebUrlParamsBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getModule()) || TextUtils.isEmpty(bean.getPage())) {
            return "";
        }
        return "/" + bean.getModule() + "/" + bean.getPage();
    }

    public static String resolve(WebUrlParamsBean bean) {
        return resolvePath(bean);
    }
}
