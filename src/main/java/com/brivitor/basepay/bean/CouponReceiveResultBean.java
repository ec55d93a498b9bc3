package com.brivitor.basepay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the coupon claim request: the coupons the user received.
 */
public class CouponReceiveResultBean implements Serializable {
    private String resultMsg;
    private ResultInfoBean resultInfo;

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

    public static class ResultInfoBean implements Serializable {
        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public static class CouponsBean implements Serializable {
            private String couponId;

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }
        }
    }
}
