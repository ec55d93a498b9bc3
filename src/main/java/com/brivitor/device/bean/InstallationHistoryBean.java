/*
 * Holds an installation history three levels deep. The top level has a boxed result code, a
 * message and a ResultInfoBean, which lists PadItemsBean entries. Each entry names a pad by name,
 * code, classify and grade, with a creation time and its own list of InstallAppsBean entries.
 * Every app entry carries a name, an image and an install status, all as strings. No level
 * overrides toString or checks any value; every field is set and read only through plain
 * accessors.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class InstallationHistoryBean extends BaseBean {

    private Integer resultCode;
    /**
     * Typed as Object, unlike the String message in the other result beans here, so a reader must
     * check its type before casting.
     */
    private Object resultMsg;
    private com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public Object getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(Object resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class ResultInfoBean extends BaseBean{
        /**
         * May be null, and each nested installApps list may be null too, so walking the history
         * needs a null check at both levels.
         */
        private List<com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean.PadItemsBean> padItems;

        public List<com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean.PadItemsBean> getPadItems() {
            return padItems;
        }

        public void setPadItems(List<com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean.PadItemsBean> padItems) {
            this.padItems = padItems;
        }

        /**
         * A pad's own fields and its installApps list are independent; nothing ties the list's
         * size or content to any pad field.
         */
        public static class PadItemsBean extends BaseBean {

            private String padName;
            private String padCode;
            private String padClassify;
            private String padGrade;
            /**
             * A boxed Long, so it can be null; assigning getCreateTime() to a long unboxes it and
             * throws NullPointerException when no time was set.
             */
            private Long createTime;
            private List<com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean.PadItemsBean.InstallAppsBean> installApps;

            public Long getCreateTime() {
                return createTime;
            }

            public List<com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean.PadItemsBean.InstallAppsBean> getInstallApps() {
                return installApps;
            }

            public String getPadClassify() {
                return padClassify;
            }

            public String getPadCode() {
                return padCode;
            }

            public String getPadGrade() {
                return padGrade;
            }

            public String getPadName() {
                return padName;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public void setInstallApps(List<com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean.PadItemsBean.InstallAppsBean> installApps) {
                this.installApps = installApps;
            }

            public void setPadClassify(String padClassify) {
                this.padClassify = padClassify;
            }

            public void setPadCode(String padCode) {
                this.padCode = padCode;
            }

            public void setPadGrade(String padGrade) {
                this.padGrade = padGrade;
            }

            public void setPadName(String padName) {
                this.padName = padName;
            }

            public static class InstallAppsBean extends BaseBean{

                private String appName;
                private String gameImage;
                /**
                 * Kept as a free-form string with no set of allowed values defined here, so
                 * comparisons must use equals and allow for null.
                 */
                private String installStatus;

                public String getAppName() {
                    return appName;
                }

                public String getGameImage() {
                    return gameImage;
                }

                public String getInstallStatus() {
                    return installStatus;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                }

                public void setGameImage(String gameImage) {
                    this.gameImage = gameImage;
                }

                public void setInstallStatus(String installStatus) {
                    this.installStatus = installStatus;
                }
            }
        }
    }
}
