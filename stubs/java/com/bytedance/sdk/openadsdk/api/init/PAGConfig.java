/*
 * Stand-in for the Pangle (PAG) ads SDK (not served): the SDK initializes, but no ad is ever
 * filled; loadAd reports a no-fill error through the load listener.
 */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    public final String appId;
    public final boolean debugLog;

    PAGConfig(String appId, boolean debugLog) {
        this.appId = appId;
        this.debugLog = debugLog;
    }

    public static class Builder {
        private String appId;
        private boolean debugLog;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId, debugLog);
        }
    }
}
