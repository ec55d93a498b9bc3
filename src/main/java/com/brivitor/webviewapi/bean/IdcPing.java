/*
 * Pairs a ping URL and key with a measured ping value that is set later.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class IdcPing extends BaseBean {

    private String pingUrl;
    private String key;
    /**
     * Stays 0 after construction until setPing stores a measurement, so 0 cannot tell a missing
     * reading from a zero one.
     */
    private long ping;

    /**
     * Sets only the URL and key; no check is made for null or empty values.
     */
    public IdcPing(String pingUrl, String key) {
        this.pingUrl = pingUrl;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public long getPing() {
        return ping;
    }

    public String getPingUrl() {
        return pingUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPing(long ping) {
        this.ping = ping;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    @Override
    public String toString() {
        return "IdcPing{" +
                "pingUrl='" + pingUrl + '\'' +
                ", key='" + key + '\'' +
                ", ping=" + ping +
                '}';
    }
}
