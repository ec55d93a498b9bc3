/*
 * Models a community-list response as three nested beans: an outer result with a code and message
 * wraps a result info, which holds a title and the list of entries. The beans only store values
 * and do no validation, so any field may be null after population. CommunityPresenterImp reads
 * getResultInfo() and passes it to the view only when it is non-null.
 */
package com.brivitor.info.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class CommuntiyInfoBean extends BaseBean {


    /**
     * Boxed Integer, so it is null when never set; unboxing it straight into an int would throw
     * NullPointerException.
     */
    private Integer resultCode;
    private ResultInfoBean resultInfo;
    private String resultMsg;
    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Static, so it can be created without an outer CommuntiyInfoBean instance.
     */
    public static class ResultInfoBean extends BaseBean {
        private List<CommunityListBean> communityList;
        private String title;

        public List<CommunityListBean> getCommunityList() {
            return communityList;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list show through
         * getCommunityList().
         */
        public void setCommunityList(List<CommunityListBean> communityList) {
            this.communityList = communityList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Static for the same reason as ResultInfoBean.
         */
        public static class CommunityListBean extends BaseBean {

            private String icon;
            /**
             * A primitive int, so it reads 0 when never set, while the String fields read null.
             */
            private int localIcon;
            private String openType;
            private String subTitle;
            private String title;
            private String url;

            public String getIcon() {
                return icon;
            }

            public int getLocalIcon() {
                return localIcon;
            }

            public String getOpenType() {
                return openType;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLocalIcon(int localIcon) {
                this.localIcon = localIcon;
            }

            public void setOpenType(String openType) {
                this.openType = openType;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
