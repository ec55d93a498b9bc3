/*
 * URL helpers for the library.
 */
package com.jalvinia.libnetwork.util;

import okhttp3.HttpUrl;

public class URLUtil {
    /**
     * Gives scheme, host and port of the URL with a trailing slash ("https://a.b:8080/"), or null
     * when the URL can't be parsed.
     */
    public static String getBaseUrl(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        return httpUrl.newBuilder().encodedPath("/").query(null).fragment(null).build().toString();
    }
}
