/*
 * RetroRequest carries request settings through getters and setters, while its nested RetroBuilder
 * gathers what the request builders read in execute: base URL, path, headers, query parameters and
 * the throwable caught on failure. Each builder method returns B through an unchecked cast, so
 * chained calls keep the subclass type. Call order matters: url fills a null baseUrl with
 * ServiceProvider's default, and a later baseUrl call still overrides it.
 */
package com.jalvinia.libnetwork.request;

import android.text.TextUtils;

import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

public class RetroRequest {
    protected Map<String, String> queryMap = new HashMap<>();
    protected Map<String, String> headers = new HashMap<>();
    protected boolean observeOnMain = true;
    protected String baseUrl;
    protected String url;
    protected Class<?> responseType;

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, String> getQueryMap() {
        return queryMap;
    }

    public Class<?> getResponseType() {
        return responseType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isObserveOnMain() {
        return observeOnMain;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setObserveOnMain(boolean observeOnMain) {
        this.observeOnMain = observeOnMain;
    }

    public void setQueryMap(Map<String, String> queryMap) {
        this.queryMap = queryMap;
    }

    public void setResponseType(Class<?> responseType) {
        this.responseType = responseType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The casts to B hold only when a subclass names itself as B, as Builder extends
     * RetroBuilder<Builder> does.
     */
    public  static abstract class RetroBuilder<B extends RetroBuilder> {
         protected Map<String, String> queryMap = new HashMap<>();
         protected Map<String, String> headers = new HashMap<>();
         protected boolean observeOnMain = true;
        protected String baseUrl;
        protected String url;
        /**
         * Written by the subclass error handler during execute and read when the response is
         * wrapped.
         */
        protected Throwable reqThrowable;

        public B baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (B) this;
        }

         /**
          * Unlike query, headers are not filtered, so null or empty keys and values are stored; a
          * repeated key replaces its value.
          */
         public B header(String key,String header){
             headers.put(key,header);
             return (B) this;
         }

        public void initQueryMap(){
            if(queryMap == null){
                queryMap = new HashMap<>();
            }
        }

        public B observeOnMain(boolean observeOnMain) {
            this.observeOnMain = observeOnMain;
            return (B) this;
        }

        /**
         * Pairs with an empty or null key or value are skipped, so the empty-string fallback is
         * never reached.
         */
        public B query(String key, String value) {
            if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)) {
                initQueryMap();
                queryMap.put(key, value != null ? value : "");
            }
            return (B) this;
        }

        /**
         * Plain queryMap here is the argument, not the field; the same skip rule as query applies,
         * and a null argument throws.
         */
        public B queryMap(Map<String, String> queryMap) {
            initQueryMap();
            for (Map.Entry<String, String> item : queryMap.entrySet()) {
                String key = item.getKey();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(queryMap.get(key))) continue;
                this.queryMap.put(item.getKey(), item.getValue() != null ? item.getValue() : "");
            }
            return (B) this;
        }

        public B url(String url) {
            this.url = url;
            // Only a baseUrl still null when url is called takes the default; an empty string is
            // kept as it is.
            if (baseUrl == null) {
                baseUrl = ServiceProvider.instance().getDefaultBaseUrl();
            }
            return (B) this;
        }
    }
}
