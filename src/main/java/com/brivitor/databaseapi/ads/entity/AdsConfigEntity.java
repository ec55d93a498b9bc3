/*
 * Holds one ad placement's configuration together with per-user viewing counters, a display flag
 * and reward details, as a plain mutable record that only stores values. An instance is filled
 * either by the no-argument constructor followed by setters, or in one step by the
 * eighteen-argument constructor. Every getter returns exactly the stored field, with nothing
 * computed or checked. Instances share no state and no method is synchronized, so an object
 * written on one thread and read on another needs outside coordination.
 */
package com.brivitor.databaseapi.ads.entity;

import androidx.annotation.NonNull;

/**
 * All counters, intervals and times are raw ints, longs or Strings, and no unit, range or format
 * is enforced here, so the code that writes them and the code that reads them must agree on those.
 */
public class AdsConfigEntity {
    /**
     * 广告平台字段
     */
    @NonNull
    private String platform;
    /**
     * 广告位字段
     */
    @NonNull
    private String posKey;
    /**
     * 第三方appId字段
     */
    private String thirdAppId;
    /**
     * 第三方posId字段
     */
    @NonNull
    private String thirdPosId;

    /**
     * 广告位名称
     */
    private String title;

    /**
     * 广告位相关附带信息
     */
    private String extraData;

    /**
     * 不需要展示的设备类型
     */
    private String banPadClassify;

    /**
     * 广告配置ID
     */
    @NonNull
    private int adConfigId = 0;

    /**
     * 指定广告帐号的观看次数
     */
    private int userViewCnt;

    /**
     * 指定广告帐号的观看间隔
     */
    private int viewInterval;

    /**
     * 指定广告帐号的最大观看次数
     */
    private int viewMaxCntPerDay;
    /**
     * 用户上次看广告时间
     */
    private long userLastViewTime;

    /**
     * 用户看广告是否成功
     */
    private boolean isPlay;

    /**
     * 是否需要显示广告
     */
    private boolean isCompare = false;

    /**
     * 属性值
     */
    private int propertyValue;

    /**
     * 云游戏时长限制
     */
    private String cloudGameTimeLimit;

    /**
     * 领取免费时长的时间
     */
    private String receiveFreeTime;

    /**
     * 优惠类型
     */
    private String rewardType;

    /**
     * 优惠云游戏时长
     */
    private String rewardCloudGameTime;

    /**
     * 广告是否播放失败
     */
    private boolean isPlayFail;

    /**
     * Sets platform, posKey, thirdAppId and thirdPosId to empty strings so their getters return a
     * non-null value before any setter runs; title, extraData and the remaining Strings stay null,
     * the numbers stay 0 and the flags stay false.
     */
    public AdsConfigEntity() {
        platform = "";
        posKey = "";
        thirdAppId = "";
        thirdPosId = "";
    }

    /**
     * Returns 0 for an object made by the no-argument constructor until setAdConfigId runs,
     * because of the field initializer.
     */
    public int getAdConfigId() {
        return adConfigId;
    }

    public String getBanPadClassify() {
        return banPadClassify;
    }

    public String getCloudGameTimeLimit() {
        return cloudGameTimeLimit;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * The NonNull annotation is only a compile-time hint, so a null given to setPlatform or to the
     * full constructor is stored and returned unchanged; the same holds for posKey and thirdPosId.
     */
    @NonNull
    public String getPlatform() {
        return platform;
    }

    @NonNull
    public String getPosKey() {
        return posKey;
    }

    public int getPropertyValue() {
        return propertyValue;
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

    /**
     * Empty string after the no-argument constructor, though unlike the neighbouring ids it
     * carries no NonNull mark, and the full constructor may store null here.
     */
    public String getThirdAppId() {
        return thirdAppId;
    }

    @NonNull
    public String getThirdPosId() {
        return thirdPosId;
    }

    public String getTitle() {
        return title;
    }

    public long getUserLastViewTime() {
        return userLastViewTime;
    }

    public int getUserViewCnt() {
        return userViewCnt;
    }

    public int getViewInterval() {
        return viewInterval;
    }

    public int getViewMaxCntPerDay() {
        return viewMaxCntPerDay;
    }

    /**
     * Defaults to false and changes only through setCompare, because the full constructor has no
     * parameter for it.
     */
    public boolean isCompare() {
        return isCompare;
    }

    /**
     * Set by the constructor's isPlay argument or by setPlay; nothing here links it to isPlayFail,
     * so the two flags can hold any combination.
     */
    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Like isCompare, this flag can be set only through its setter and is false until then.
     */
    public boolean isPlayFail() {
        return isPlayFail;
    }

    public void setAdConfigId(int adConfigId) {
        this.adConfigId = adConfigId;
    }

    public void setBanPadClassify(String banPadClassify) {
        this.banPadClassify = banPadClassify;
    }

    public void setCloudGameTimeLimit(String cloudGameTimeLimit) {
        this.cloudGameTimeLimit = cloudGameTimeLimit;
    }

    public void setCompare(boolean compare) {
        isCompare = compare;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setPlatform(@NonNull String platform) {
        this.platform = platform;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setPlayFail(boolean playFail) {
        isPlayFail = playFail;
    }

    public void setPosKey(@NonNull String posKey) {
        this.posKey = posKey;
    }

    public void setPropertyValue(int propertyValue) {
        this.propertyValue = propertyValue;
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

    public void setThirdPosId(@NonNull String thirdPosId) {
        this.thirdPosId = thirdPosId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserLastViewTime(long userLastViewTime) {
        this.userLastViewTime = userLastViewTime;
    }

    public void setUserViewCnt(int userViewCnt) {
        this.userViewCnt = userViewCnt;
    }

    public void setViewInterval(int viewInterval) {
        this.viewInterval = viewInterval;
    }

    public void setViewMaxCntPerDay(int viewMaxCntPerDay) {
        this.viewMaxCntPerDay = viewMaxCntPerDay;
    }

    /**
     * Lists most fields for debugging but leaves out isCompare, propertyValue and isPlayFail; null
     * Strings print as the text null.
     */
    @Override
    public String toString() {
        return "AdsConfigEntity{" +
                "platform='" + platform + '\'' +
                ", posKey='" + posKey + '\'' +
                ", thirdAppId='" + thirdAppId + '\'' +
                ", thirdPosId='" + thirdPosId + '\'' +
                ", title='" + title + '\'' +
                ", extraData='" + extraData + '\'' +
                ", banPadClassify='" + banPadClassify + '\'' +
                ", adConfigId=" + adConfigId +
                ", userViewCnt=" + userViewCnt +
                ", viewInterval=" + viewInterval +
                ", viewMaxCntPerDay=" + viewMaxCntPerDay +
                ", userLastViewTime=" + userLastViewTime +
                ", isPlay=" + isPlay +
                ", cloudGameTimeLimit=" + cloudGameTimeLimit +
                ", receiveFreeTime=" + receiveFreeTime +
                ", rewardType=" + rewardType +
                ", rewardCloudGameTime=" + rewardCloudGameTime +
                '}';
    }

    /**
     * Copies each argument straight into its field without checks. Its parameter order differs
     * from the field order: adConfigId comes first and propertyValue follows isPlay, so positional
     * callers must match this signature, not the declarations. isCompare and isPlayFail are not
     * parameters and keep their false defaults.
     */
    public AdsConfigEntity(int adConfigId,
                           @NonNull String platform,
                           @NonNull String posKey,
                           String thirdAppId,
                           @NonNull String thirdPosId,
                           String title,
                           String extraData,
                           String banPadClassify,
                           int userViewCnt,
                           int viewInterval,
                           int viewMaxCntPerDay,
                           long userLastViewTime,
                           boolean isPlay,
                           int propertyValue,
                           String cloudGameTimeLimit,
                           String receiveFreeTime,
                           String rewardType,
                           String rewardCloudGameTime) {
        this.adConfigId = adConfigId;
        this.platform = platform;
        this.posKey = posKey;
        this.thirdAppId = thirdAppId;
        this.thirdPosId = thirdPosId;
        this.title = title;
        this.extraData = extraData;
        this.banPadClassify = banPadClassify;
        this.userViewCnt = userViewCnt;
        this.viewInterval = viewInterval;
        this.viewMaxCntPerDay = viewMaxCntPerDay;
        this.userLastViewTime = userLastViewTime;
        this.isPlay = isPlay;
        this.propertyValue = propertyValue;
        this.cloudGameTimeLimit = cloudGameTimeLimit;
        this.receiveFreeTime = receiveFreeTime;
        this.rewardType = rewardType;
        this.rewardCloudGameTime = rewardCloudGameTime;
    }
}
