/*
 * Stand-in for the AppsFlyer LVL module (com.appsflyer.lvl, not served by the registry): the
 * AppsFlyer SDK hands it a Google Play licence check. A licence check here always refuses.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence check refused"));
    }
}
