/*
 * Holds the reply to creating an ad task for the new-user guide: a result code, message and total
 * count at the top, with resultInfo wrapping one adGroupTask. The task entry carries its status
 * text, watch counts, award figures, a position key and an ad config id. All values are stored and
 * returned as given, and toString prints the whole nested tree for logging.
 */
package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * 功能 新手引导创建广告任务的回执
 */
public class NewGuideCreateAdTaskBean extends BaseBean {

    /**
     * resultCode and totalCount are boxed Integers, so either may be null and must be checked
     * before unboxing.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * May be null, in which case adGroupTask cannot be reached.
     */
    private ResultInfoBean resultInfo;
    private Integer totalCount;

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

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "NewGuideCreateAdTaskBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                ", totalCount=" + totalCount +
                '}';
    }


    /**
     * Single-field wrapper; a null adGroupTask prints as adGroupTask=null.
     */
    public static class ResultInfoBean extends BaseBean {

        private AdGroupTaskBean adGroupTask;

        public AdGroupTaskBean getAdGroupTask() {
            return adGroupTask;
        }

        public void setAdGroupTask(AdGroupTaskBean adGroupTask) {
            this.adGroupTask = adGroupTask;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "adGroupTask=" + adGroupTask +
                    '}';
        }

        public static class AdGroupTaskBean extends BaseBean {

            /**
             * Status kept as a free-form string; no allowed values are defined in this class.
             */
            private String taskStu;
            /**
             * watchNum and watchedNum are independent ints that the class never compares; e.g. 3
             * and 5 are stored exactly as given.
             */
            private int watchNum;
            private int watchedNum;
            /**
             * awardType is text, while awardMins and awardSapphire are ints that read 0 when never
             * set.
             */
            private String awardType;
            private int awardMins;
            private int awardSapphire;
            private String posKey;
            /**
             * A long id, unlike the int counts above; it reads 0 when absent.
             */
            private long adConfigId;

            public long getAdConfigId() {
                return adConfigId;
            }

            public int getAwardMins() {
                return awardMins;
            }

            public int getAwardSapphire() {
                return awardSapphire;
            }

            public String getAwardType() {
                return awardType;
            }

            public String getPosKey() {
                return posKey;
            }

            public String getTaskStu() {
                return taskStu;
            }

            public int getWatchNum() {
                return watchNum;
            }

            public int getWatchedNum() {
                return watchedNum;
            }

            public void setAdConfigId(long adConfigId) {
                this.adConfigId = adConfigId;
            }

            public void setAwardMins(int awardMins) {
                this.awardMins = awardMins;
            }

            public void setAwardSapphire(int awardSapphire) {
                this.awardSapphire = awardSapphire;
            }

            public void setAwardType(String awardType) {
                this.awardType = awardType;
            }

            public void setPosKey(String posKey) {
                this.posKey = posKey;
            }

            public void setTaskStu(String taskStu) {
                this.taskStu = taskStu;
            }

            public void setWatchNum(int watchNum) {
                this.watchNum = watchNum;
            }

            public void setWatchedNum(int watchedNum) {
                this.watchedNum = watchedNum;
            }

            @Override
            public String toString() {
                // Example: watchNum 3, watchedNum 1 and null strings print as
                // AdGroupTaskBean{taskStu='null', watchNum=3, watchedNum=1, ...}.
                return "AdGroupTaskBean{" +
                        "taskStu='" + taskStu + '\'' +
                        ", watchNum=" + watchNum +
                        ", watchedNum=" + watchedNum +
                        ", awardType='" + awardType + '\'' +
                        ", awardMins=" + awardMins +
                        ", awardSapphire=" + awardSapphire +
                        ", posKey='" + posKey + '\'' +
                        ", adConfigId=" + adConfigId +
                        '}';
            }
        }
    }
}
