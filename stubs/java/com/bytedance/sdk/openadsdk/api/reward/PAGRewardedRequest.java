/*
 * Stand-in for the Pangle (PAG) ads SDK (not served): the SDK initializes, but no ad is ever
 * filled; loadAd reports a no-fill error through the load listener.
 */
package com.bytedance.sdk.openadsdk.api.reward;

import java.util.HashMap;
import java.util.Map;

public class PAGRewardedRequest {
    public Map<String, Object> extraInfo = new HashMap<>();

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }
}
