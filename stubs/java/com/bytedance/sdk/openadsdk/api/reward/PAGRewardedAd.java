/*
 * Stand-in for the Pangle (PAG) ads SDK (not served): the SDK initializes, but no ad is ever
 * filled; loadAd reports a no-fill error through the load listener.
 */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGRewardedAd {
    /** Pangle's no-fill error code. */
    public static final int NO_FILL = 20001;

    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill"));
        }
    }

    public abstract void setAdInteractionListener(PAGRewardedAdInteractionListener listener);

    public abstract void show(Activity activity);
}
