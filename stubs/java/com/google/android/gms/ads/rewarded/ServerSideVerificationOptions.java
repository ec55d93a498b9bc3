/*
 * Stand-in for the Google Mobile Ads SDK (not served in a usable form): every load fills a plain
 * rewarded ad with no content; showing it reports it shown, the reward and its dismissal.
 */
package com.google.android.gms.ads.rewarded;

public class ServerSideVerificationOptions {
    public final String userId;
    public final String customData;

    ServerSideVerificationOptions(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }

    public static class Builder {
        private String userId = "";
        private String customData = "";

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(userId, customData);
        }
    }
}
