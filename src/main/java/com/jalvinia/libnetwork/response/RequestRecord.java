/*
 * Describes what a request sent: its URL, query parameters, headers and body parameters. The maps
 * start empty, but each setter stores the map it is given rather than a copy, so later changes to
 * that map show through here, and passing null makes the matching getter return null.
 */
package com.jalvinia.libnetwork.response;

import java.util.HashMap;
import java.util.Map;

public class RequestRecord {
    private String url;
    private Map<String,String> qeuryParams = new HashMap<>(0);
    private Map<String,String> headers = new HashMap<>(0);
    private Map<String,String> bodyParams = new HashMap<>(0);

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getQeuryParams() {
        return qeuryParams;
    }

    public String getUrl() {
        return url;
    }

    public void setBodyParams(Map<String, String> bodyParams) {
        this.bodyParams = bodyParams;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setQeuryParams(Map<String, String> qeuryParams) {
        this.qeuryParams = qeuryParams;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
