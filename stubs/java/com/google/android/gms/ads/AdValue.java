/*
 * Stand-in for the Google Mobile Ads SDK (not served in a usable form): every load fills a plain
 * rewarded ad with no content; showing it reports it shown, the reward and its dismissal.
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
