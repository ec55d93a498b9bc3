/*
 * Cookies that ApiCookie keeps per host for the RxHttpUtils client; expired ones are dropped when
 * read.
 */
package com.android.basecomp.httpRx.mode;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookiesStore {
    private final Map<String, Map<String, Cookie>> cookies = new ConcurrentHashMap<>();

    public CookiesStore(Context context) {
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) return result;
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Cookie> entry : hostCookies.entrySet()) {
            if (entry.getValue().expiresAt() < now) {
                hostCookies.remove(entry.getKey());
            } else if (entry.getValue().matches(url)) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    public void add(HttpUrl url, Cookie cookie) {
        Map<String, Cookie> hostCookies;
        synchronized (cookies) {
            hostCookies = cookies.get(url.host());
            if (hostCookies == null) {
                hostCookies = new ConcurrentHashMap<>();
                cookies.put(url.host(), hostCookies);
            }
        }
        hostCookies.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
    }
}
