/*
 * Holds the data for a reward listing: a result code, a result message and a list of reward
 * entries, each entry carrying coupon, pad and timing fields. The outer RewardBean holds the whole
 * result, and each element of its list is a ResultInfoBean describing one reward. Both types only
 * store and return values through plain getters and setters, with no validation, parsing or
 * conversion, so any checks on codes, statuses or numbers fall to the caller. The only state that
 * is not a received value is the per-entry extand flag, which starts false and changes only
 * through setExtand.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Top-level container; both it and its nested entry type extend BaseBean, so they can be passed
 * wherever a BaseBean is expected.
 */
public class RewardBean extends BaseBean{

    /**
     * A primitive int, so it reads 0 when never set; a caller cannot tell "unset" from a real code
     * of 0.
     */
    private int resultCode;
    private String resultMsg;
    /**
     * Has no initializer, so it stays null until setResultInfo is called; callers iterating it
     * should check for null, as an empty list is never supplied by this class.
     */
    private List<ResultInfoBean> resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it also
     * change this bean's contents.
     */
    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Keeps the caller's list reference as is; later changes to that list show through
     * getResultInfo and toString.
     */
    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }


    @Override
    public String toString() {
        // Prints the list through List.toString, which calls each ResultInfoBean.toString; a null
        // list prints as "null" and a null message as 'null' in quotes.
        return "RewardBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Static nested class, so entries can be built without any RewardBean instance and reused in
     * other lists.
     */
    public static class ResultInfoBean extends BaseBean{

        private String userRewardDetailId;
        private String userRewardId;
        private String title;
        private String content;
        private String rewardType;
        /**
         * Stored as a String even though the name suggests a count; code doing arithmetic must
         * parse it and handle null or non-numeric text itself.
         */
        private String sapphireNum;
        /**
         * rewardDay, rewardHours and rewardMins are three separate strings; nothing here combines
         * them into one duration or checks their ranges.
         */
        private String rewardDay;
        private String rewardHours;
        private String rewardMins;
        private String couponTypeId;
        /**
         * startTime, expireTime and receiveTime are kept as raw strings with no enforced format,
         * so comparing or ordering them needs parsing by the caller.
         */
        private String startTime;
        private String expireTime;
        private String receiveTime;
        /**
         * receiveStatus and useStatus are free-form strings; the class defines no allowed values,
         * so comparisons depend on values set elsewhere.
         */
        private String receiveStatus;
        private String useStatus;
        private String padCode;
        private String couponCode;
        private String padName;
        private String couponUseMsg;
        private String couponPreview;
        private String buyType;
        private String couponId;
        private String rewardStatus;
        private String couponType;
        private String couponOnlineTime;
        /**
         * The only field with an explicit initial value and the only boolean, so a fresh entry
         * always starts collapsed (false) until setExtand is called.
         */
        private boolean extand = false;

        public String getBuyType() {
            return buyType;
        }

        public String getContent() {
            return content;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponOnlineTime() {
            return couponOnlineTime;
        }

        public String getCouponPreview() {
            return couponPreview;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponTypeId() {
            return couponTypeId;
        }

        public String getCouponUseMsg() {
            return couponUseMsg;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getPadCode() {
            return padCode;
        }

        public String getPadName() {
            return padName;
        }

        public String getReceiveStatus() {
            return receiveStatus;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getRewardDay() {
            return rewardDay;
        }

        public String getRewardHours() {
            return rewardHours;
        }

        public String getRewardMins() {
            return rewardMins;
        }

        public String getRewardStatus() {
            return rewardStatus;
        }

        public String getRewardType() {
            return rewardType;
        }

        public String getSapphireNum() {
            return sapphireNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public String getUserRewardDetailId() {
            return userRewardDetailId;
        }

        public String getUserRewardId() {
            return userRewardId;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        /**
         * Boolean getter uses the "is" prefix, unlike the String getters in this class.
         */
        public boolean isExtand() {
            return extand;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponOnlineTime(String couponOnlineTime) {
            this.couponOnlineTime = couponOnlineTime;
        }

        public void setCouponPreview(String couponPreview) {
            this.couponPreview = couponPreview;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeId(String couponTypeId) {
            this.couponTypeId = couponTypeId;
        }

        public void setCouponUseMsg(String couponUseMsg) {
            this.couponUseMsg = couponUseMsg;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        /**
         * The only way the extand flag changes after construction; nothing else in this class
         * resets it.
         */
        public void setExtand(boolean extand) {
            this.extand = extand;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public void setReceiveStatus(String receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setRewardDay(String rewardDay) {
            this.rewardDay = rewardDay;
        }

        public void setRewardHours(String rewardHours) {
            this.rewardHours = rewardHours;
        }

        public void setRewardMins(String rewardMins) {
            this.rewardMins = rewardMins;
        }

        public void setRewardStatus(String rewardStatus) {
            this.rewardStatus = rewardStatus;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public void setSapphireNum(String sapphireNum) {
            this.sapphireNum = sapphireNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public void setUserRewardDetailId(String userRewardDetailId) {
            this.userRewardDetailId = userRewardDetailId;
        }

        public void setUserRewardId(String userRewardId) {
            this.userRewardId = userRewardId;
        }

        @Override
        public String toString() {
            // Lists every String field in quotes, but leaves out extand, so two entries differing
            // only in that flag print identically.
            return "ResultInfoBean{" +
                    "userRewardDetailId='" + userRewardDetailId + '\'' +
                    ", userRewardId='" + userRewardId + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", rewardType='" + rewardType + '\'' +
                    ", sapphireNum='" + sapphireNum + '\'' +
                    ", rewardDay='" + rewardDay + '\'' +
                    ", rewardHours='" + rewardHours + '\'' +
                    ", rewardMins='" + rewardMins + '\'' +
                    ", couponTypeId='" + couponTypeId + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", receiveTime='" + receiveTime + '\'' +
                    ", receiveStatus='" + receiveStatus + '\'' +
                    ", useStatus='" + useStatus + '\'' +
                    ", padCode='" + padCode + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", padName='" + padName + '\'' +
                    ", couponUseMsg='" + couponUseMsg + '\'' +
                    ", couponPreview='" + couponPreview + '\'' +
                    ", buyType='" + buyType + '\'' +
                    ", couponId='" + couponId + '\'' +
                    ", rewardStatus='" + rewardStatus + '\'' +
                    ", couponType='" + couponType + '\'' +
                    ", couponOnlineTime='" + couponOnlineTime + '\'' +
                    '}';
        }
    }

}
