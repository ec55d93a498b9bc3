/*
 * Supplies the built-in channel table that ChannelManager.loadChannels returns, through the single
 * INSTANCE; the class keeps no state.
 */
package com.android.basecomp.channel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChannelConfigs {

    public static final ChannelConfigs INSTANCE = new ChannelConfigs();

    /**
     * Each call builds a new fixed-size list of twelve fresh ChannelBean objects, so editing one
     * entry does not affect later calls. Entries come in two shapes: optionIdc true with limit
     * false, where room choice is allowed, and optionIdc false with limit true on "TW". googleplay
     * is the only entry whose idc is "LA". Codes are unique, so a lookup by code matches at most
     * one entry.
     */
    public final List<ChannelBean> getChannels() {
        // 本地内置的渠道列表
        return CollectionsKt.listOf(new ChannelBean[]{new ChannelBean("googleplay", true, "Google", new ChannelBean.LimitIdcBean(false, "LA")), new ChannelBean("officialsite", true, "Officialsite", new ChannelBean.LimitIdcBean(false, "TW")), new ChannelBean("agent1", false, "LineageM", new ChannelBean.LimitIdcBean(true, "TW")), new ChannelBean("blackdesert", false, "Blackdesert", new ChannelBean.LimitIdcBean(true, "TW")), new ChannelBean("maplem", false, "Maplem", new ChannelBean.LimitIdcBean(true, "TW")), new ChannelBean("ztrip", false, "Ztrip", new ChannelBean.LimitIdcBean(true, "TW")), new ChannelBean("thailand", false, "Thailand", new ChannelBean.LimitIdcBean(true, "TW")), new ChannelBean("genesisbot", false, "Genesisbot", new ChannelBean.LimitIdcBean(true, "TW")), new ChannelBean("channel01", true, "Channel01", new ChannelBean.LimitIdcBean(false, "TW")), new ChannelBean("ttclick", false, "ttclick", new ChannelBean.LimitIdcBean(true, "TW")), new ChannelBean("officialadsapk", true, "officialadsapk", new ChannelBean.LimitIdcBean(false, "TW")), new ChannelBean("twagent", true, "twagent", new ChannelBean.LimitIdcBean(false, "TW"))});
    }
}
