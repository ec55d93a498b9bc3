/*
 * Holds one sub-order entry: a pad code, a business status, an order type and a finish time, each
 * returned unchanged by its getter.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

public class OrderItemsBean extends BaseBean {

        private String bizStatus;
        private String orderType;
        private String padCode;
        /**
         * Primitive long, so it reads 0 when never set; no unit is defined here.
         */
        private long finishTime;

        public String getBizStatus() {
                return bizStatus;
        }

        public long getFinishTime() {
                return finishTime;
        }

        public String getOrderType() {
                return orderType;
        }

        public String getPadCode() {
                return padCode;
        }

        public void setBizStatus(String bizStatus) {
                this.bizStatus = bizStatus;
        }

        public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
        }

        public void setOrderType(String orderType) {
                this.orderType = orderType;
        }

        public void setPadCode(String padCode) {
                this.padCode = padCode;
        }

        /**
         * finishTime is wrapped in single quotes in the output although it is a number, for
         * example finishTime='0' when unset.
         */
        @Override
        public String toString() {
                return "OrderItemsBean{" +
                        "padCode='" + padCode + '\'' +
                        ", bizStatus='" + bizStatus + '\'' +
                        ", orderType='" + orderType + '\'' +
                        ", finishTime='" + finishTime + '\'' +
                        '}';
        }
}
