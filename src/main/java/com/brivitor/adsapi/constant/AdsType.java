/*
 * Enum pairing each ad platform with a numeric config type and a platform string; because enum
 * constants are single shared instances, the setters change that constant for every user of it.
 */
package com.brivitor.adsapi.constant;

/**
 * 广告配置类型
 *
 */
public enum AdsType {
    GOOGLE_ADS(1, "admob"),
    PANGLE_ADS(2, "pangle"),
    UNITY_ADS(3, "unity");


    private int ads;
    private String platform;

    AdsType(int ads, String platform) {
        this.ads = ads;
        this.platform = platform;
    }

    public int getAds() {
        return ads;
    }

    public void setAds(int ads) {
        this.ads = ads;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

}
