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
}
