/*
 * Plain holder for the values of one ad request, with no logic of its own. It carries user and
 * request ids, custom data, type strings, language, a timestamp, a uuid and the platform record.
 * thirdAppId, thirdPosId, extraData and posKey share names with fields of AdPlatformInfo, and the
 * whole record can also sit in adPlatform. Nothing in this class keeps the two copies of those
 * values in step. adConfigId is a String here but an Integer in AdPlatformInfo, so a caller
 * copying it across must convert it.
 */
package com.brivitor.ads.bean;

import com.android.baselibrary.bean.BaseBean;

import app.core.AdsPlatform;

public class AdsRequestBean extends BaseBean {
    /**
     * Typed as AdsPlatform, unlike the String type fields below.
     */
    private AdsPlatform adsType;
    private String id;
    private String userId;
    private String adConfigId;
    private String customData;
    /**
     * Stored next to customData but left out of toString, so logs show only customData.
     */
    private String customDataLast;
    private String adType;
    private String type;
    private String language;
    /**
     * Primitive long, so it is 0 until set.
     */
    private long timestamp;
    private String uuid;
    private String platformOtherId;
    private String posKey;
    /**
     * The setter stores the given object itself, so later changes to that record are visible
     * through this field.
     */
    private AdPlatformInfo adPlatform;
    private String thirdAppId;
    private String thirdPosId;
    private String extraData;


    public String getAdConfigId() {
        return adConfigId;
    }

    public AdPlatformInfo getAdPlatform() {
        return adPlatform;
    }

    public String getAdType() {
        return adType;
    }

    public AdsPlatform getAdsType() {
        return adsType;
    }

    public String getCustomData() {
        return customData;
    }

    public String getCustomDataLast() {
        return customDataLast;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getPlatformOtherId() {
        return platformOtherId;
    }

    public String getPosKey() {
        return posKey;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public String getThirdPosId() {
        return thirdPosId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAdConfigId(String adConfigId) {
        this.adConfigId = adConfigId;
    }

    public void setAdPlatform(AdPlatformInfo adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdsType(AdsPlatform adsType) {
        this.adsType = adsType;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setCustomDataLast(String customDataLast) {
        this.customDataLast = customDataLast;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPlatformOtherId(String platformOtherId) {
        this.platformOtherId = platformOtherId;
    }

    public void setPosKey(String posKey) {
        this.posKey = posKey;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public void setThirdPosId(String thirdPosId) {
        this.thirdPosId = thirdPosId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // adType and customDataLast are the only fields this output omits. adPlatform is printed
        // through AdPlatformInfo's own toString, which nests its fields.
        return "AdsRequestBean{" +
                "id='" + id + '\'' +
                ", adsType=" + adsType +
                ", userId='" + userId + '\'' +
                ", customData='" + customData + '\'' +
                ", type='" + type + '\'' +
                ", language='" + language + '\'' +
                ", timestamp=" + timestamp +
                ", uuid='" + uuid + '\'' +
                ", platformOtherId='" + platformOtherId + '\'' +
                ", posKey='" + posKey + '\'' +
                ", adPlatform=" + adPlatform +
                ", thirdAppId='" + thirdAppId + '\'' +
                ", thirdPosId='" + thirdPosId + '\'' +
                ", extraData='" + extraData + '\'' +
                ", adConfigId='" + adConfigId + '\'' +
                '}';
    }
}
