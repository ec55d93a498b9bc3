/*
 * Groups a type, key and url with an H5UploadConfig and a numeric randomKey. The config is held by
 * reference, so it shares state with whoever passed it in.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class H5UploadResBean extends BaseBean {

    private String type;
    private String key;
    private String url;
    private H5UploadConfig config;
    /**
     * Stays 0 until setRandomKey is called.
     */
    private long randomKey;

    public H5UploadConfig getConfig() {
        return config;
    }

    public String getKey() {
        return key;
    }

    public long getRandomKey() {
        return randomKey;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setConfig(H5UploadConfig config) {
        this.config = config;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRandomKey(long randomKey) {
        this.randomKey = randomKey;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Nested config is printed through H5UploadConfig.toString, or as null when unset.
        return "H5UploadResBean{" +
                "type='" + type + '\'' +
                ", key='" + key + '\'' +
                ", url='" + url + '\'' +
                ", config=" + config +
                ", randomKey=" + randomKey +
                '}';
    }
}
