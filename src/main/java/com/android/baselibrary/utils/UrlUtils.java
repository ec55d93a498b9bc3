/*
 * Whether a jump target is a web address (http or https).
 */
package com.android.baselibrary.utils;

import android.text.TextUtils;

public class UrlUtils {
    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
