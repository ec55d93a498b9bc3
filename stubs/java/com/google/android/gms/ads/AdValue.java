/*
 * Stand-in for the Google Mobile Ads SDK (not served in a usable form): no ad is ever filled;
 * every load reports a no-fill LoadAdError through the load callback.
 */
package com.google.android.gms.ads;

public interface AdValue {
    interface PrecisionType {
        int UNKNOWN = 0;
        int ESTIMATED = 1;
        int PUBLISHER_PROVIDED = 2;
        int PRECISE = 3;
    }

    long getValueMicros();

    String getCurrencyCode();

    int getPrecisionType();
}
