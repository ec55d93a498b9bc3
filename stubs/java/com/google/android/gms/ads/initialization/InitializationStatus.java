/*
 * Stand-in for the Google Mobile Ads SDK (not served in a usable form): no ad is ever filled;
 * every load reports a no-fill LoadAdError through the load callback.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
