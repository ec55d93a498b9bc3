/*
 * Stand-in for the Unity Ads SDK (not served): initialization completes, but no ad is ever
 * filled; loads report NO_FILL and shows report NOT_READY through the SDK's own listeners.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlayerMetaData {
    public final Map<String, Object> values = new HashMap<>();

    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
        values.put("server_id", serverId);
    }

    public void commit() {
    }
}
