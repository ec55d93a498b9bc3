/*
 * Tells web links (http or https) from the app's own scheme links.
 */
package app.core;

import android.text.TextUtils;

public final class UrlChecker {

    private UrlChecker() {
    }

    public static boolean isWebUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * A web link that names one of the app's own pages (the router finds a path in it) opens
     * that page instead of loading in the web view.
     */
    public static boolean isNativeRoute(String url) {
        return isWebUrl(url) && !TextUtils.isEmpty(RoutePathResolver.resolvePath(WebParamRouter.getInstance().parseUrlParams(url)));
    }
}
