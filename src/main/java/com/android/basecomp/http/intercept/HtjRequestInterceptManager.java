/*
 * Adds or strips the htjApp, htjZid and historyAccounts request parameters depending on whether
 * the URL was registered through add. HtjH5HandoffManager gets the first chance to inject
 * parameters, and when it reports success nothing else is done. Registered URLs get the platform
 * and, when present, the token and account history. Unregistered URLs have those keys removed
 * while no token exists. The caller's params map is changed in place, so it must be mutable.
 */
package com.android.basecomp.http.intercept;

import android.text.TextUtils;

import com.android.basecomp.config.UrlConstant;

import java.util.HashMap;
import java.util.Map;

import app.core.HtjH5HandoffManager;
import app.core.HtjManager;

public class HtjRequestInterceptManager {
    /**
     * Keys and values are the same URL. Matching is done by isInject through containsValue, which
     * scans every entry.
     */
    private Map<String, String> urlMap = new HashMap<>();
    private static volatile HtjRequestInterceptManager instance;


    private HtjRequestInterceptManager() {
    }

    public static HtjRequestInterceptManager getInstance() {
        if (instance == null) {
            synchronized (HtjRequestInterceptManager.class) {
                if (instance == null) {
                    instance = new HtjRequestInterceptManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns the singleton so that registrations can be chained.
     */
    public HtjRequestInterceptManager add(String url) {
        urlMap.put(url, url);
        return getInstance();
    }


    public void inject(String url, Map<String, String> params) {
        if(HtjH5HandoffManager.getInstance().injectHtjParams(url,params)){
            return;
        }

        if (isInject(url, urlMap)) {
            // The platform value is always added for a registered URL. The token is added only
            // when it is non-empty.
            params.put("htjApp", HtjManager.getInstance().getPlatform());
            if(!TextUtils.isEmpty(HtjManager.getInstance().getZToken())){
                params.put("htjZid", HtjManager.getInstance().getZToken());
            }

            if(!TextUtils.isEmpty(HtjManager.getInstance().getAccounts())){
                // Account history goes only to URLs containing USER_URL or USER_THIRD_LOGIN_URL.
                // For other registered URLs any historyAccounts value already in params is left as
                // it is.
                if (url.contains(UrlConstant.USER_URL)|| url.contains(UrlConstant.USER_THIRD_LOGIN_URL)) {
                    params.put("historyAccounts", HtjManager.getInstance().getAccounts());
                }
            }else{
                // With no stored accounts, a historyAccounts value supplied by the caller is
                // removed.
                if(params.containsKey("historyAccounts")){
                    params.remove("historyAccounts");
                }
            }
        } else {
            // The collector URL is never stripped. Other unregistered URLs lose the three keys
            // only while the token is empty, and are left untouched once a token exists.
            if (!url.contains("/bd-collector/over/collect.html")){
                if (TextUtils.isEmpty(HtjManager.getInstance().getZToken())) {
                    if (params.containsKey("historyAccounts")) {
                        params.remove("historyAccounts");
                    }
                    if (params.containsKey("htjApp")) {
                        params.remove("htjApp");
                    }
                    if (params.containsKey("htjZid")) {
                        params.remove("htjZid");
                    }
                }
            }

        }
    }


    /**
     * True only when url equals a registered URL exactly.
     */
    public boolean isInject(String url, Map<String, String> injectUrlMap) {
        return injectUrlMap.containsValue(url);
    }

}
