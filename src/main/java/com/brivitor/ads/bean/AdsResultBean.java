/*
 * Plain result holder for one ad action, with a platform, a success flag, a numeric code and a
 * message. Its id, customData, uuid, adType and type fields share names with AdsRequestBean
 * fields. Unlike the request and config beans, it does not extend BaseBean.
 */
package com.brivitor.ads.bean;

import app.core.AdsPlatform;

public class AdsResultBean {
    private AdsPlatform adsType;
    /**
     * The primitive flag and code default to false and 0, so an unset result reads as failed with
     * code 0.
     */
    private boolean isSuccess;
    private String id;
    private String customData;
    private String uuid;
    private int code;
    private String message;
    private String adType;
    private String type;


    public String getAdType() {
        return adType;
    }

    public AdsPlatform getAdsType() {
        return adsType;
    }

    public int getCode() {
        return code;
    }

    public String getCustomData() {
        return customData;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdsType(AdsPlatform adsType) {
        this.adsType = adsType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // adType and type are not included, so two results that differ only in those fields print
        // the same.
        return "AdsResultBean{" +
                "adsType=" + adsType +
                ", isSuccess=" + isSuccess +
                ", id='" + id + '\'' +
                ", customData='" + customData + '\'' +
                ", uuid='" + uuid + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
