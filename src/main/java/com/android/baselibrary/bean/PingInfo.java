/*
 * Mutable bean extending BaseBean that records a URL together with a long average for it.
 */
package com.android.baselibrary.bean;

/**
 * Ping
 */
public class PingInfo extends BaseBean{
    private String url;
    private long avg;

    public long getAvg() {
        return avg;
    }

    public String getUrl() {
        return url;
    }

    public void setAvg(long avg) {
        this.avg = avg;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
