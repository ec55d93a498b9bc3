/*
 * Holds an advertisement list response: a result code and message, a total count, an elapsed time
 * and a list of ResultInfoBean entries. Each entry carries display text, icons, a redirect
 * address, an activity code and the jump fields its comment describes, plus a local isShow flag.
 * isShow is not among the sample response keys; it starts false and changes only through setShow,
 * so code that shows an ad can record that on the entry itself. The outer toString prints each
 * entry through List.toString.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class BannerAdsBean extends BaseBean {

    /**
     * resultInfo : [{"type":"3","title":"云手机海淘活动","content":"假离谱的活动，没有之一","redirectUrl":"http://www.baidu.com","activityCode":"ADID181001"},{"type":"3","title":"新品发布会","content":"速来抢购","redirectUrl":"http://www.baidu.com","activityCode":"ADID181001"}]
     * resultCode : 0
     * resultMsg : 操作成功
     * totalCount : 2
     * elapsedTime : 0
     */

    private int resultCode;
    private String resultMsg;
    /**
     * totalCount and elapsedTime are primitive ints that read 0 when absent; totalCount is
     * separate from resultInfo.size() and nothing here keeps the two equal.
     */
    private int totalCount;
    private int elapsedTime;
    /**
     * Null until set; iterate only after a null check.
     */
    private List<ResultInfoBean> resultInfo;

    public int getElapsedTime() {
        return elapsedTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "BannerAdsBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", totalCount=" + totalCount +
                ", elapsedTime=" + elapsedTime +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * One advertisement; it extends BaseBean like the outer class and mixes response fields with
     * the local isShow flag.
     */
    public static class ResultInfoBean extends BaseBean {
        /**
         * type : 3
         * title : 云手机海淘活动
         * content : 假离谱的活动，没有之一
         * redirectUrl : http://www.baidu.com
         * activityCode : ADID181001
         *
         *
         * 当type=3时，跳转类型不为空
         * 0为h5跳转
         * 1为跳转至token登录界面或者h5地址
         * 2现阶段app不支持默认app跳转至主界面
         * 3跳转至对应游戏市场App
         *
         * "{\"jumpStatus\":\"1\",\"linkType\":\"1\",\"pictureId\":\"80\"}"
         */

        private String type;
        private String title;
        private String content;
        /**
         * The three icon fields are not in the sample response and stay null when a response omits
         * them.
         */
        private String advertiseIcon;
        private String advertisePopIcon;
        private String advertiseStartIcon;
        private String redirectUrl;
        private String activityCode;
        /**
         * jumpStatus, linkType and pictureId match the keys of the escaped JSON string shown in
         * the comment above, all held as strings.
         */
        private String jumpStatus;
        private String linkType;
        private String pictureId;

        public String getActivityCode() {
            return activityCode;
        }

        public String getAdvertiseIcon() {
            return advertiseIcon;
        }

        public String getAdvertisePopIcon() {
            return advertisePopIcon;
        }

        public String getAdvertiseStartIcon() {
            return advertiseStartIcon;
        }

        public String getContent() {
            return content;
        }

        public String getJumpStatus() {
            return jumpStatus;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getPictureId() {
            return pictureId;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setAdvertiseIcon(String advertiseIcon) {
            this.advertiseIcon = advertiseIcon;
        }

        public void setAdvertisePopIcon(String advertisePopIcon) {
            this.advertisePopIcon = advertisePopIcon;
        }

        public void setAdvertiseStartIcon(String advertiseStartIcon) {
            this.advertiseStartIcon = advertiseStartIcon;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setJumpStatus(String jumpStatus) {
            this.jumpStatus = jumpStatus;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Declared after the accessors but still initialized with the other fields when an entry
         * is created; it stays false until setShow(true) is called.
         */
        private boolean isShow = false;

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        /**
         * Includes isShow alongside the response fields, so a logged entry shows both the server
         * data and the local display state.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", advertiseIcon='" + advertiseIcon + '\'' +
                    ", advertisePopIcon='" + advertisePopIcon + '\'' +
                    ", advertiseStartIcon='" + advertiseStartIcon + '\'' +
                    ", redirectUrl='" + redirectUrl + '\'' +
                    ", activityCode='" + activityCode + '\'' +
                    ", jumpStatus='" + jumpStatus + '\'' +
                    ", linkType='" + linkType + '\'' +
                    ", pictureId='" + pictureId + '\'' +
                    ", isShow=" + isShow +
                    '}';
        }
    }
}
