/*
 * Fixed set of ad platforms, each pairing a number with a lowercase identifier string; only the
 * string has a getter.
 */
package app.core;

/**
 * 广告平台及其标识。
 */
public enum AdsPlatform {
    GOOGLE_ADS(1, "admob"),
    PANGLE_ADS(2, "pangle"),
    UNITY_ADS(3, "unity");

    private int ads;
    private String platform;

    AdsPlatform(int ads, String platform) {
        this.ads = ads;
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Builds a new array on every call.
     */
    public static AdsPlatform[] all() {
        return new AdsPlatform[]{ GOOGLE_ADS, PANGLE_ADS, UNITY_ADS };
    }
}
