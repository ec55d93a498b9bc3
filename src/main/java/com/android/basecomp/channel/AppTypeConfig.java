/*
 * The app builds that the pay screens tell apart by the channel code ChannelManager holds.
 * Written from its callers: GOOGLE_APP's code is the built-in table's Google Play entry;
 * the Baidu promote build has no entry in that table.
 */
package com.android.basecomp.channel;

public enum AppTypeConfig {

    GOOGLE_APP("googleplay"),
    AGENT_BAIDU_PROMOTE_APP("baidupromote");

    private final String channedId;

    AppTypeConfig(String channedId) {
        this.channedId = channedId;
    }

    public String getChannedId() {
        return channedId;
    }

    public String getChanned_id() {
        return channedId;
    }
}
