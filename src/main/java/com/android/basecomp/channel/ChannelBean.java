/*
 * Describes one distribution channel: its code, whether a server room may be chosen, the display
 * name of that room, and a nested LimitIdcBean that says whether the channel is restricted and to
 * which room or region code. ChannelConfigs builds instances through the full constructors.
 * ChannelManager reads isOptionIdc to decide whether room selection is needed, and reads the limit
 * to decide TW limiting.
 */
package com.android.basecomp.channel;

import com.android.baselibrary.bean.BaseBean;

public class ChannelBean extends BaseBean {

    /**
     * 标识编码
     */
    private String channelCode;

    /**
     * 是否选择机房
     */
    private boolean optionIdc;

    /**
     * avd 显示的机房名称
     */
    private String idcName;

    /**
     * 机房限制
     */
    private LimitIdcBean limitIdc;

    /**
     * Neither class has a no-argument constructor, so every instance starts with all its values
     * supplied. limitIdc may still be null, and ChannelManager.isLimitedToTw then treats the
     * channel as unrestricted.
     */
    public ChannelBean(String channelCode, boolean optionIdc, String idcName, LimitIdcBean limitIdc) {
        this.channelCode = channelCode;
        this.optionIdc = optionIdc;
        this.idcName = idcName;
        this.limitIdc = limitIdc;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getIdcName() {
        return idcName;
    }

    public LimitIdcBean getLimitIdc() {
        return limitIdc;
    }

    public boolean isOptionIdc() {
        return optionIdc;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setIdcName(String idcName) {
        this.idcName = idcName;
    }

    public void setLimitIdc(LimitIdcBean limitIdc) {
        this.limitIdc = limitIdc;
    }

    public void setOptionIdc(boolean optionIdc) {
        this.optionIdc = optionIdc;
    }

    /**
     * Nests limitIdc's own toString, so the restriction shows on the same line.
     */
    @Override
    public String toString() {
        return "ChannelBean{" +
                "channelCode='" + channelCode + '\'' +
                ", optionIdc=" + optionIdc +
                ", idcName='" + idcName + '\'' +
                ", limitIdc=" + limitIdc +
                '}';
    }

    public static class LimitIdcBean extends BaseBean {
        /**
         * 是否限制
         */
        private boolean limit;
        /**
         * 限制的机房 或 行政区域编码
         */
        private String idc;

        /**
         * The two values are independent. ChannelConfigs pairs limit false with "LA" or "TW", and
         * ChannelManager compares idc with "TW" only when limit is true.
         */
        public LimitIdcBean(boolean limit, String idc) {
            this.limit = limit;
            this.idc = idc;
        }

        public String getIdc() {
            return idc;
        }

        public boolean isLimit() {
            return limit;
        }

        public void setIdc(String idc) {
            this.idc = idc;
        }

        public void setLimit(boolean limit) {
            this.limit = limit;
        }

        @Override
        public String toString() {
            return "LimitIdcBean{" +
                    "limit=" + limit +
                    ", idc='" + idc + '\'' +
                    '}';
        }
    }
}
