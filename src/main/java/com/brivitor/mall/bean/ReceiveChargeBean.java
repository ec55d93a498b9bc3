/*
 * Models a response whose resultInfo holds one raffleRewardDto with a couponId and an onlineTime,
 * both kept as strings. Reaching the coupon takes three getters in a row: getResultInfo, then
 * getRaffleRewardDto, then getCouponId. Either of the two intermediate objects can be null, so
 * each step needs a check before the next call.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

public class ReceiveChargeBean extends BaseBean {

    /**
     * Boxed Integer, so it is null when absent, and unboxing it then throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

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

    public static class ResultInfoBean extends BaseBean{

        private RaffleRewardDtoBean raffleRewardDto;

        public RaffleRewardDtoBean getRaffleRewardDto() {
            return raffleRewardDto;
        }

        public void setRaffleRewardDto(RaffleRewardDtoBean raffleRewardDto) {
            this.raffleRewardDto = raffleRewardDto;
        }

        public static class RaffleRewardDtoBean extends BaseBean {

            private String couponId;
            /**
             * Stored as a String with no parsing here, so any format check or conversion happens
             * in the caller.
             */
            private String onlineTime;

            public String getCouponId() {
                return couponId;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }
        }
    }
}
