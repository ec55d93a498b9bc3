/*
 * Mutable holder for a numeric result code and one nested ResultInfoBean. The nested object
 * carries a user's profile text (name, email, image address, id) and several int counters and
 * rates. Accessors only read or write fields and nothing is computed from the counters, so whoever
 * fills the object keeps any relation between the score amounts and the grade.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

public class UserBean implements Serializable{

    private int resultCode;
    /**
     * Null until setResultInfo runs, so callers of getResultInfo() must check for null before
     * reading profile fields.
     */
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * Static nested class, so it can be created without an outer UserBean and attached later with
     * setResultInfo.
     */
    public static class ResultInfoBean implements Serializable {

        /**
         * currentScoreAmount, nextScoreAmount, scoreAmount and scoreGrade are separate ints that
         * this class never computes from one another; for example, setting scoreAmount to 500
         * leaves scoreGrade unchanged.
         */
        private int currentScoreAmount;
        /**
         * freeRate and vipRate are plain ints with no range check and no unit defined here.
         */
        private int freeRate;
        private String imageUrl;
        private int nextScoreAmount;
        private String nickName;
        private int rbcAmount;
        private int scoreAmount;
        private int scoreGrade;
        /**
         * An int, not a boolean; this class accepts any value and gives no meaning to particular
         * numbers.
         */
        private int uploadCrashAgreement;
        private String userEmail;
        private String userId;
        private int vipRate;

        public int getCurrentScoreAmount() {
            return currentScoreAmount;
        }

        public int getFreeRate() {
            return freeRate;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getNextScoreAmount() {
            return nextScoreAmount;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRbcAmount() {
            return rbcAmount;
        }

        public int getScoreAmount() {
            return scoreAmount;
        }

        public int getScoreGrade() {
            return scoreGrade;
        }

        public int getUploadCrashAgreement() {
            return uploadCrashAgreement;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserId() {
            return userId;
        }

        public int getVipRate() {
            return vipRate;
        }

        public void setCurrentScoreAmount(int currentScoreAmount) {
            this.currentScoreAmount = currentScoreAmount;
        }

        public void setFreeRate(int freeRate) {
            this.freeRate = freeRate;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setNextScoreAmount(int nextScoreAmount) {
            this.nextScoreAmount = nextScoreAmount;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRbcAmount(int rbcAmount) {
            this.rbcAmount = rbcAmount;
        }

        public void setScoreAmount(int scoreAmount) {
            this.scoreAmount = scoreAmount;
        }

        public void setScoreGrade(int scoreGrade) {
            this.scoreGrade = scoreGrade;
        }

        public void setUploadCrashAgreement(int uploadCrashAgreement) {
            this.uploadCrashAgreement = uploadCrashAgreement;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVipRate(int vipRate) {
            this.vipRate = vipRate;
        }
    }
}
