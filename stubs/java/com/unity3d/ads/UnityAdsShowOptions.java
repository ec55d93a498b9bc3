/*
 * Stand-in for the Unity Ads SDK (not served): initialization completes, but no ad is ever
 * filled; loads report NO_FILL and shows report NOT_READY through the SDK's own listeners.
 */
package com.unity3d.ads;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsShowOptions {
    public final Map<String, Object> data = new HashMap<>();

    public void setObjectId(String objectId) {
        data.put("objectId", objectId);
    }

    public void set(String key, Object value) {
        data.put(key, value);
    }
}
