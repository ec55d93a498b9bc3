/*
 * Holds a list result in three levels. The top level has a code and message, a ResultInfoBean
 * wraps a list, and each ObjectsBean entry describes one record with names, codes, an expiry time
 * and remaining time. Unlike the other result beans here, resultCode is a String, so callers
 * compare it with equals rather than numerically. All references start null. Only
 * leftTimeInMilliSecond, a primitive long, has a default, which is 0.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class SubHistoryBean extends BaseBean {

    /**
     * Null when absent, so call equals on a known constant rather than on this value to avoid a
     * NullPointerException.
     */
    private String resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public String getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "SubHistoryBean{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    public static class ResultInfoBean extends BaseBean {
        /**
         * Stored and returned as the same list object, with no copy. It is null until setObjects
         * runs, so check it before iterating.
         */
        private List<ObjectsBean> objects;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public void setObjects(List<ObjectsBean> objects) {
            this.objects = objects;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "objects=" + objects +
                    '}';
        }

        public static class ObjectsBean extends BaseBean {

            private String orderAutoRenewId;
            private String userPadName;
            private String idcCode;
            private String goodsName;
            /**
             * leftRecoveryDays and expireTime are strings. Nothing here parses them into numbers
             * or dates, so callers must convert them and handle text that does not parse.
             */
            private String leftRecoveryDays;
            private String expireTime;
            /**
             * Primitive long, so it reads 0 when never set, which cannot be told apart from a real
             * value of 0 milliseconds. For scale, 90000 here is 90 seconds.
             */
            private long leftTimeInMilliSecond;
            private String padClassify;
            private String padGrade;

            public String getExpireTime() {
                return expireTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getIdcCode() {
                return idcCode;
            }

            public String getLeftRecoveryDays() {
                return leftRecoveryDays;
            }

            public long getLeftTimeInMilliSecond() {
                return leftTimeInMilliSecond;
            }

            public String getOrderAutoRenewId() {
                return orderAutoRenewId;
            }

            public String getPadClassify() {
                return padClassify;
            }

            public String getPadGrade() {
                return padGrade;
            }

            public String getUserPadName() {
                return userPadName;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setIdcCode(String idcCode) {
                this.idcCode = idcCode;
            }

            public void setLeftRecoveryDays(String leftRecoveryDays) {
                this.leftRecoveryDays = leftRecoveryDays;
            }

            public void setLeftTimeInMilliSecond(long leftTimeInMilliSecond) {
                this.leftTimeInMilliSecond = leftTimeInMilliSecond;
            }

            public void setOrderAutoRenewId(String orderAutoRenewId) {
                this.orderAutoRenewId = orderAutoRenewId;
            }

            public void setPadClassify(String padClassify) {
                this.padClassify = padClassify;
            }

            public void setPadGrade(String padGrade) {
                this.padGrade = padGrade;
            }

            public void setUserPadName(String userPadName) {
                this.userPadName = userPadName;
            }

            @Override
            public String toString() {
                // Strings are quoted and null references print as null. The long is quoted too, so
                // a value of 5000 appears as leftTimeInMilliSecond='5000'.
                return "ResultInfoBean{" +
                        "orderAutoRenewId='" + orderAutoRenewId + '\'' +
                        ", userPadName='" + userPadName + '\'' +
                        ", idcCode='" + idcCode + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", leftRecoveryDays='" + leftRecoveryDays + '\'' +
                        ", expireTime='" + expireTime + '\'' +
                        ", leftTimeInMilliSecond='" + leftTimeInMilliSecond + '\'' +
                        '}';
            }
        }
    }
}
