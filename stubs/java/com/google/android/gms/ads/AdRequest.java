/*
 * Stand-in for the Google Mobile Ads SDK (not served in a usable form): no ad is ever filled;
 * every load reports a no-fill LoadAdError through the load callback.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
