/*
 * Supplies OkHttp with cookies kept in a CookiesStore built from the given Context: each response
 * writes every received cookie into the store under the response URL, and each request reads back
 * whatever the store returns for the request URL.
 */
package com.android.basecomp.httpRx.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.basecomp.httpRx.mode.CookiesStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class ApiCookie implements CookieJar {
    /**
     * 简单的Cookie 缓存
     */

    private CookiesStore cookieStore;

    public ApiCookie(Context context) {
        if (cookieStore == null) {
            cookieStore = new CookiesStore(context);
        }
    }

    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl httpUrl) {
        List<Cookie> cookies = cookieStore.get(httpUrl);
        // A null store result becomes an empty list, so OkHttp always receives a list.
        if (cookies == null) {
            return new ArrayList<>();
        }
        return cookies;
    }

    @Override
    public void saveFromResponse(@NonNull HttpUrl httpUrl, @NonNull List<Cookie> list) {
        if (list.size() > 0) {
            for (Cookie cookie : list) {
                cookieStore.add(httpUrl, cookie);
            }
        }
    }
}
