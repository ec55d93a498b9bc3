/*
 * Describes a page to open: a page string plus an optional ParamsBean of extra values. ParamsBean
 * uses Gson @SerializedName so its campaign fields accept either camelCase or underscore keys when
 * read from JSON. The outer bean stores both values without checks, so params may be null and
 * callers must handle that.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class OnPageBean extends BaseBean {

    private String page;
    /**
     * Null when no parameters were given; getParams returns it without substitution.
     */
    private ParamsBean params;

    public String getPage() {
        return page;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "OnPageBean{" +
                "page='" + page + '\'' +
                ", params=" + params +
                '}';
    }

    /**
     * Holds the per-page values; the boolean fields default to false when absent.
     */
    public static class ParamsBean extends BaseBean {
        /**
         * Gson writes this as "utmSource" and reads either "utmSource" or "utm_source"; if both
         * keys appear in one JSON object, the one processed last wins. The next two fields follow
         * the same rule.
         */
        @SerializedName(value = "utmSource", alternate = {"utm_source"})
        private String utmSource;
        @SerializedName(value = "utmMedium", alternate = {"utm_medium"})
        private String utmMedium;
        @SerializedName(value = "utmCampaign", alternate = {"utm_campaign"})
        private String utmCampaign;
        /**
         * Fields without an annotation use the key that the Gson instance's naming policy derives
         * from the field name.
         */
        private String orderBizType;
        private String couponId;
        private String url;
        private boolean isFull;
        private boolean isWebView;
        private String title;

        public String getCouponId() {
            return couponId;
        }

        public String getOrderBizType() {
            return orderBizType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getUtmCampaign() {
            return utmCampaign;
        }

        public String getUtmMedium() {
            return utmMedium;
        }

        public String getUtmSource() {
            return utmSource;
        }

        /**
         * Getter and setter for isFull are named isFull and setFull, as is usual for booleans; the
         * same holds for isWebView.
         */
        public boolean isFull() {
            return isFull;
        }

        public boolean isWebView() {
            return isWebView;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setFull(boolean full) {
            isFull = full;
        }

        public void setOrderBizType(String orderBizType) {
            this.orderBizType = orderBizType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUtmCampaign(String utmCampaign) {
            this.utmCampaign = utmCampaign;
        }

        public void setUtmMedium(String utmMedium) {
            this.utmMedium = utmMedium;
        }

        public void setUtmSource(String utmSource) {
            this.utmSource = utmSource;
        }

        public void setWebView(boolean webView) {
            isWebView = webView;
        }

        @Override
        public String toString() {
            // Booleans are wrapped in quotes here, so the text shows isFull='true' even though the
            // field is not a string.
            return "ParamsBean{" +
                    "utmSource='" + utmSource + '\'' +
                    ", utmMedium='" + utmMedium + '\'' +
                    ", utmCampaign='" + utmCampaign + '\'' +
                    ", orderBizType='" + orderBizType + '\'' +
                    ", couponId='" + couponId + '\'' +
                    ", url='" + url + '\'' +
                    ", isFull='" + isFull + '\'' +
                    ", isWebView='" + isWebView + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
