package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class UserInfoBean extends BaseBean {

    /**
     * Boxed Integer, null until set; comparing it to an int unboxes it and throws
     * NullPointerException in that state.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        // A null resultInfo appears as "null" in the text, because concatenation does not call
        // toString on null.
        return "UserInfoBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Static nested payload class, so it can be created and filled without an outer UserInfoBean.
     */
    public static class ResultInfoBean extends BaseBean {
        public String getIfTasteFlag() {
            return ifTasteFlag;
        }

        public void setIfTasteFlag(String ifTasteFlag) {
            this.ifTasteFlag = ifTasteFlag;
        }

        @Override
        public String toString() {
            // The text is labelled ResultInfoDTO rather than with the class name. It lists sixteen
            // fields, and four, including campaign, channelCode and userType, are left out. A
            // freshly built payload prints vipRate=0 and the other ints as 0, and userId='null'
            // and the other strings as 'null'.
            return "ResultInfoDTO{" +
                    "vipRate=" + vipRate +
                    ", freeRate=" + freeRate +
                    ", scoreAmount=" + scoreAmount +
                    ", nickName='" + nickName + '\'' +
                    ", sapphireNum=" + sapphireNum +
                    ", newUserFlag='" + newUserFlag + '\'' +
                    ", ifTasteFlag='" + ifTasteFlag + '\'' +
                    ", firstProbationalStatus='" + firstProbationalStatus + '\'' +
                    ", remainingTime=" + remainingTime +
                    ", userId='" + userId + '\'' +
                    ", scoreGrade=" + scoreGrade +
                    ", uploadCrashAgreement='" + uploadCrashAgreement + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", userEmail='" + userEmail + '\'' +
                    ", certifiedEmail='" + certifiedEmail + '\'' +
                    ", rbcAmount=" + rbcAmount +
                    '}';
        }

        /**
         * A long, so it can hold values beyond int range; it reads 0 when never set.
         */
        private long remainingTime;
        private String userId;
        private int vipRate;
        private String imageUrl;
        private String userEmail;
        /**
         * A string flag, not a boolean, so any check on it compares the text the caller set.
         */
        private String uploadCrashAgreement;
        private String campaign;
        private String channelCode;
        private String nickName;
        private String certifiedEmail;
        private String agreeTiktok;
        private String ifTasteFlag;
        /**
         * Like the other int scores and counts here, it reads 0 when never set, so a real 0 cannot
         * be told apart from a missing value.
         */
        private int scoreGrade;
        private int freeRate;
        private int sapphireNum;
        private String firstProbationalStatus;
        private int scoreAmount;
        /**
         * Its setter does no range check, so negative values are stored as given, as with the
         * other int amounts.
         */
        private int rbcAmount;
        private String newUserFlag;
        /**
         * getUserType and setUserType hand out and store the array reference as is, so outside
         * edits to its elements show up here.
         */
        private String[] userType;

        public long getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getVipRate() {
            return vipRate;
        }

        public void setVipRate(int vipRate) {
            this.vipRate = vipRate;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUploadCrashAgreement() {
            return uploadCrashAgreement;
        }

        public void setUploadCrashAgreement(String uploadCrashAgreement) {
            this.uploadCrashAgreement = uploadCrashAgreement;
        }

        public String getCampaign() {
            return campaign;
        }

        public void setCampaign(String campaign) {
            this.campaign = campaign;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCertifiedEmail() {
            return certifiedEmail;
        }

        public void setCertifiedEmail(String certifiedEmail) {
            this.certifiedEmail = certifiedEmail;
        }

        public String getAgreeTiktok() {
            return agreeTiktok;
        }

        public void setAgreeTiktok(String agreeTiktok) {
            this.agreeTiktok = agreeTiktok;
        }


        public int getScoreGrade() {
            return scoreGrade;
        }

        public void setScoreGrade(int scoreGrade) {
            this.scoreGrade = scoreGrade;
        }

        public int getFreeRate() {
            return freeRate;
        }

        public void setFreeRate(int freeRate) {
            this.freeRate = freeRate;
        }

        public int getSapphireNum() {
            return sapphireNum;
        }

        public void setSapphireNum(int sapphireNum) {
            this.sapphireNum = sapphireNum;
        }

        public String getFirstProbationalStatus() {
            return firstProbationalStatus;
        }

        public void setFirstProbationalStatus(String firstProbationalStatus) {
            this.firstProbationalStatus = firstProbationalStatus;
        }

        public int getScoreAmount() {
            return scoreAmount;
        }

        public void setScoreAmount(int scoreAmount) {
            this.scoreAmount = scoreAmount;
        }

        public int getRbcAmount() {
            return rbcAmount;
        }

        public void setRbcAmount(int rbcAmount) {
            this.rbcAmount = rbcAmount;
        }

        public String getNewUserFlag() {
            return newUserFlag;
        }

        public void setNewUserFlag(String newUserFlag) {
            this.newUserFlag = newUserFlag;
        }

        /**
         * Returns null when no user type array was ever set.
         */
        public String[] getUserType() {
            return userType;
        }

        public void setUserType(String[] userType) {
            this.userType = userType;
        }
    }
}
