package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseRequestBean;

public class UserBean extends BaseRequestBean<UserBean> {
    private String session;
    private String isFirstLogin;
    private String imageUrl;
    private String userEmail;
    private String userId;
    private String uuid;
    private String nickName;
    private String certifiedEmail;
    /**
     * Declared public, so it can be read or written directly as well as through getIfTasteFlag and
     * setIfTasteFlag, which both reach this same field.
     */
    public String ifTasteFlag;
    private String channelCode;
    /**
     * getUserType and setUserType pass the array reference straight through, so changing elements
     * of the returned array changes this object's value too.
     */
    private String[] userType;
    private String campaign;
    private String agreeTiktok;
    private String guideCompleted; //是否完成了引导
    /**
     * Held as a string next to guideCompleted; nothing here ties the two together.
     */
    private String beginGuideStatus;
    private String newUserFlag;
    /**
     * The only primitive field, so it reads 0 when never set, while every other field reads null.
     */
    private int painPointType;
    private String errorMsg;
    /**
     * Kept as a string, so any amount is stored as text and the caller must parse it.
     */
    private String commissionWaitReward;

    public String getNewUserFlag() {
        return newUserFlag;
    }

    public void setNewUserFlag(String newUserFlag) {
        this.newUserFlag = newUserFlag;
    }

    public String getSession() {
        return session;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCertifiedEmail() {
        return certifiedEmail;
    }

    /**
     * Returns the stored array itself, which is null if setUserType was never called.
     */
    public String[] getUserType() {
        return userType;
    }

    public void setUserType(String[] userType) {
        this.userType = userType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getAgreeTiktok() {
        return agreeTiktok;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setAgreeTiktok(String agreeTiktok) {
        this.agreeTiktok = agreeTiktok;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCertifiedEmail(String certifiedEmail) {
        this.certifiedEmail = certifiedEmail;
    }

    public void setIfTasteFlag(String ifTasteFlag) {
        this.ifTasteFlag = ifTasteFlag;
    }

    public String getIfTasteFlag() {
        return ifTasteFlag;
    }

    public String getGuideCompleted() {
        return guideCompleted;
    }

    public void setGuideCompleted(String guideCompleted) {
        this.guideCompleted = guideCompleted;
    }

    public int getPainPointType() {
        return painPointType;
    }

    public void setPainPointType(int painPointType) {
        this.painPointType = painPointType;
    }

    public String getBeginGuideStatus() {
        return beginGuideStatus;
    }

    public void setBeginGuideStatus(String beginGuideStatus) {
        this.beginGuideStatus = beginGuideStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }


    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCommissionWaitReward() {
        return commissionWaitReward;
    }

    public void setCommissionWaitReward(String commissionWaitReward) {
        this.commissionWaitReward = commissionWaitReward;
    }

    @Override
    public String toString() {
        // Prints only the eight fields from isFirstLogin through certifiedEmail; the other eleven
        // fields, including userType, painPointType and errorMsg, are not in the text.
        return "UserBean{" +
                "isFirstLogin='" + isFirstLogin + '\'' +
                ", session='" + session + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", userId='" + userId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", certifiedEmail='" + certifiedEmail + '\'' +
                '}';
    }
}
