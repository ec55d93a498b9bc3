/*
 * Data holder for one ad configuration record, with plain getters and setters and no logic of its
 * own. AdConfig keeps one instance in its static mAdPlatformInfo and reads the title, ban list and
 * platform name from it. AdConfig.setWatchTime writes userViewCnt back into that instance.
 * AdsConfigBean.ResultInfoBean carries a list of these records, and AdsRequestBean can hold one.
 * The count, interval and id fields are boxed Integers that stay null when unset, while
 * userLastViewTime is a primitive that defaults to 0.
 */
package com.brivitor.ads.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class AdPlatformInfo extends BaseBean {


    private String posKey;
    /**
     * AdConfig's isGoogle, isUnity and isPangle compare this value as an exact, case-sensitive
     * string.
     */
    private String advertisePlatform;
    private String title;
    private String thirdAppId;
    private String thirdPosId;
    private String extraData;
    private Integer adConfigId;
    /**
     * AdConfig.setWatchTime unboxes this value to add one, so it must be set before that call.
     */
    private Integer userViewCnt;
    /**
     * Nothing in this class checks these limits, so null or negative values pass through exactly
     * as they were set.
     */
    private Integer viewInterval;
    private Integer viewMaxCntPerDay;
    /**
     * Primitive, so it reads 0 rather than null when never set.
     */
    private long userLastViewTime;
    /**
     * AdConfig.isDisableAd(String) matches entries against an ad type exactly, and a null or empty
     * list bans nothing.
     */
    private List<String> banPadClassify;
    private String cloudGameTimeLimit;
    private String receiveFreeTime;
    private String rewardType;
    private String rewardCloudGameTime;

    public Integer getAdConfigId() {
        return adConfigId;
    }

    public String getAdvertisePlatform() {
        return advertisePlatform;
    }

    public List<String> getBanPadClassify() {
        return banPadClassify;
    }

    public String getCloudGameTimeLimit() {
        return cloudGameTimeLimit;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getPosKey() {
        return posKey;
    }

    public String getReceiveFreeTime() {
        return receiveFreeTime;
    }

    public String getRewardCloudGameTime() {
        return rewardCloudGameTime;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public String getThirdPosId() {
        return thirdPosId;
    }

    public String getTitle() {
        return title;
    }

    public long getUserLastViewTime() {
        return userLastViewTime;
    }

    public Integer getUserViewCnt() {
        return userViewCnt;
    }

    public Integer getViewInterval() {
        return viewInterval;
    }

    public Integer getViewMaxCntPerDay() {
        return viewMaxCntPerDay;
    }

    public void setAdConfigId(Integer adConfigId) {
        this.adConfigId = adConfigId;
    }

    public void setAdvertisePlatform(String adA) {
        this.advertisePlatform = adA;
    }

    public void setBanPadClassify(List<String> banPadClassify) {
        this.banPadClassify = banPadClassify;
    }

    public void setCloudGameTimeLimit(String cloudGameTimeLimit) {
        this.cloudGameTimeLimit = cloudGameTimeLimit;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setPosKey(String posKey) {
        this.posKey = posKey;
    }

    public void setReceiveFreeTime(String receiveFreeTime) {
        this.receiveFreeTime = receiveFreeTime;
    }

    public void setRewardCloudGameTime(String rewardCloudGameTime) {
        this.rewardCloudGameTime = rewardCloudGameTime;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public void setThirdPosId(String thirdPosId) {
        this.thirdPosId = thirdPosId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserLastViewTime(long userLastViewTime) {
        this.userLastViewTime = userLastViewTime;
    }

    public void setUserViewCnt(Integer userViewCnt) {
        this.userViewCnt = userViewCnt;
    }

    public void setViewInterval(Integer viewInterval) {
        this.viewInterval = viewInterval;
    }

    public void setViewMaxCntPerDay(Integer viewMaxCntPerDay) {
        this.viewMaxCntPerDay = viewMaxCntPerDay;
    }

    @Override
    public String toString() {
        // Every field except posKey and rewardCloudGameTime appears here, so those two never show
        // up in logged output of this object.
        return "AdPlatformInfo{" +
                "advertisePlatform='" + advertisePlatform + '\'' +
                ", title='" + title + '\'' +
                ", thirdAppId='" + thirdAppId + '\'' +
                ", thirdPosId='" + thirdPosId + '\'' +
                ", extraData='" + extraData + '\'' +
                ", adConfigId=" + adConfigId +
                ", userViewCnt=" + userViewCnt +
                ", viewInterval=" + viewInterval +
                ", viewMaxCntPerDay=" + viewMaxCntPerDay +
                ", userLastViewTime=" + userLastViewTime +
                ", banPadClassify=" + banPadClassify +
                ", cloudGameTimeLimit=" + cloudGameTimeLimit +
                ", receiveFreeTime=" + receiveFreeTime +
                ", rewardType=" + rewardType +
                '}';
    }
}
