/*
 * Carries a reward response: a string result code, a message and a list of RewardItemBean rows.
 * Each row keeps an id, title, content, date and pad name as plain strings. The getters and
 * setters hold references as given, so getResultInfo returns the same list that was set.
 */
package com.brivitor.device.bean;

import java.io.Serializable;
import java.util.List;

public class RewardBean implements Serializable {

    /**
     * Kept as a String here, while ReplacePadResultBean keeps its code as an Integer, so compare
     * this one as text.
     */
    private String resultCode;
    private List<RewardItemBean> resultInfo;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public List<RewardItemBean> getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(List<RewardItemBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class RewardItemBean implements Serializable {

        private String detailId;
        private String rewardContent;
        /**
         * The date is stored as text with no parsing, so its format is whatever the sender
         * supplied.
         */
        private String rewardDate;
        private String padName;
        private String rewardTitle;

        public String getDetailId() {
            return detailId;
        }

        public String getRewardContent() {
            return rewardContent;
        }

        public String getRewardDate() {
            return rewardDate;
        }

        public String getPadName() {
            return padName;
        }

        public String getRewardTitle() {
            return rewardTitle;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setRewardContent(String rewardContent) {
            this.rewardContent = rewardContent;
        }

        public void setRewardDate(String rewardDate) {
            this.rewardDate = rewardDate;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public void setRewardTitle(String rewardTitle) {
            this.rewardTitle = rewardTitle;
        }
    }
}
