/*
 * Mutable holder that extends BaseBean with the same four attribution strings as AppPropertyBean
 * plus three device identifiers: adId, gpsAdId and androidId. Each field is written and read only
 * through its plain setter and getter, and toString prints all seven for logging.
 */
package com.android.basecomp.channel.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * comment:用户属性
 * 渠道名称
 * 用户来源
 * 用户媒体通路
 * 用户广告系列
 * adid googleAdId
 * androidId
 */

public class UserPropertyBean extends BaseBean {

    /**
     * 渠道名称
     */
    private String channel;


    /**
     * 用户来源
     */
    private String source;

    /**
     * 用户媒体通路
     */
    private String medium;

    /**
     * 用户广告系列
     */
    private String campaign;


    /**
     * 广告ID
     */
    private String adId;


    /**
     * google 广告Id
     */
    private String gpsAdId;


    /**
     * AndoridId
     */
    private String androidId;

    /**
     * All seven fields start as null and stay so until their setters run; nothing here checks or
     * trims the values.
     */
    public UserPropertyBean() {

    }

    public String getAdId() {
        return adId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * gpsAdId is kept apart from adId; neither getter falls back to the other field when its own
     * is null.
     */
    public String getGpsAdId() {
        return gpsAdId;
    }

    public String getMedium() {
        return medium;
    }

    public String getSource() {
        return source;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }


    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGpsAdId(String gpsAdId) {
        this.gpsAdId = gpsAdId;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Prints fields in declaration order, attribution first and then the three identifiers; a null
     * field shows as 'null', e.g. adId='null'.
     */
    @Override
    public String toString() {
        return "UserPropertyBean{" +
                "channel='" + channel + '\'' +
                ", source='" + source + '\'' +
                ", medium='" + medium + '\'' +
                ", campaign='" + campaign + '\'' +
                ", adId='" + adId + '\'' +
                ", gpsAdId='" + gpsAdId + '\'' +
                ", androidId='" + androidId + '\'' +
                '}';
    }
}
