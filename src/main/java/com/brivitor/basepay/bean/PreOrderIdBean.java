/*
 * Carries a result in three nested levels. The top level holds a result code and message. Below
 * it, a ResultInfoBean holds trade, order, user, currency and link values, and inside that a
 * ParamsBean holds three string codes. No constructor or initializer sets any field, so every
 * reference starts as null and stays null until its setter runs. A caller walking
 * getResultInfo().getParams().getOfferId() therefore has to check each level for null. The classes
 * keep state only through plain getters and setters with no checks, and each level's toString
 * builds a readable line for its own fields.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

public class PreOrderIdBean extends BaseBean {

    /**
     * Boxed Integer rather than int, so an unset code reads as null. Unboxing it into an int
     * throws NullPointerException when it is null, and comparing two Integer values with == tests
     * identity, not value.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Null until setResultInfo is called. The setter stores the reference it is given, so later
     * changes made through that same instance show through this getter.
     */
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

    @Override
    public String toString() {
        // Built by string concatenation, which prints a null reference as the text null. Strings
        // are wrapped in single quotes and numbers are not. For example, code 0, message ok and no
        // info give PreOrderIdBean{resultCode=0, resultMsg='ok', resultInfo=null}. resultInfo is
        // printed through its own toString.
        return "PreOrderIdBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Middle level of the structure. All of its fields are reference types, so each one is null
     * when absent rather than zero or false.
     */
    public static class ResultInfoBean extends BaseBean {

        private Integer tradeLogId;
        private String payId;
        private String orderId;
        private Integer userId;
        private String payModeCode;
        private String tradeSerialNum;
        /**
         * tradeAccount, tradeTime, gatherAccount, reorder and goodsToken are typed Object. Their
         * getters return whatever value was stored, with no type fixed here, so callers must test
         * with instanceof before casting.
         */
        private Object tradeAccount;
        private Object tradeTime;
        private Object gatherAccount;
        /**
         * tradeMoney and currencyTradeMoney are Integer. Unboxing either one while it is null
         * throws NullPointerException, so test for null before doing arithmetic.
         */
        private Integer tradeMoney;
        private String tradeStatus;
        private String enableStatus;
        private String status;
        private String creater;
        /**
         * createTime and modifyTime are Long and are also null when unset. Nothing here converts
         * them to any date form.
         */
        private Long createTime;
        private String modifier;
        private Long modifyTime;
        private Object reorder;
        private String remark;
        private String userSource;
        private Object goodsToken;
        private String userEmail;
        private String currencyCode;
        private Integer currencyTradeMoney;
        private String url;
        /**
         * Held as a String rather than a boolean, so the stored text comes back unchanged and
         * callers decide how to compare it.
         */
        private String openBrowser;
        /**
         * Innermost block, null until setParams is called. Read it only after checking both
         * getResultInfo() and this getter for null.
         */
        private ParamsBean params;

        public Integer getTradeLogId() {
            return tradeLogId;
        }

        public String getPayId() {
            return payId;
        }

        public String getOrderId() {
            return orderId;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getPayModeCode() {
            return payModeCode;
        }

        public String getTradeSerialNum() {
            return tradeSerialNum;
        }

        public Object getTradeAccount() {
            return tradeAccount;
        }

        public Object getTradeTime() {
            return tradeTime;
        }

        public Object getGatherAccount() {
            return gatherAccount;
        }

        public Integer getTradeMoney() {
            return tradeMoney;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public String getEnableStatus() {
            return enableStatus;
        }

        public String getStatus() {
            return status;
        }

        public String getCreater() {
            return creater;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getModifier() {
            return modifier;
        }

        public Long getModifyTime() {
            return modifyTime;
        }

        public Object getReorder() {
            return reorder;
        }

        public String getRemark() {
            return remark;
        }

        public String getUserSource() {
            return userSource;
        }

        public Object getGoodsToken() {
            return goodsToken;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public Integer getCurrencyTradeMoney() {
            return currencyTradeMoney;
        }

        public String getUrl() {
            return url;
        }

        public String getOpenBrowser() {
            return openBrowser;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setTradeLogId(Integer tradeLogId) {
            this.tradeLogId = tradeLogId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setPayModeCode(String payModeCode) {
            this.payModeCode = payModeCode;
        }

        public void setTradeSerialNum(String tradeSerialNum) {
            this.tradeSerialNum = tradeSerialNum;
        }

        public void setTradeAccount(Object tradeAccount) {
            this.tradeAccount = tradeAccount;
        }

        public void setTradeTime(Object tradeTime) {
            this.tradeTime = tradeTime;
        }

        public void setGatherAccount(Object gatherAccount) {
            this.gatherAccount = gatherAccount;
        }

        public void setTradeMoney(Integer tradeMoney) {
            this.tradeMoney = tradeMoney;
        }

        public void setTradeStatus(String tradeStatus) {
            this.tradeStatus = tradeStatus;
        }

        public void setEnableStatus(String enableStatus) {
            this.enableStatus = enableStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public void setModifyTime(Long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setReorder(Object reorder) {
            this.reorder = reorder;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUserSource(String userSource) {
            this.userSource = userSource;
        }

        public void setGoodsToken(Object goodsToken) {
            this.goodsToken = goodsToken;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setCurrencyTradeMoney(Integer currencyTradeMoney) {
            this.currencyTradeMoney = currencyTradeMoney;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setOpenBrowser(String openBrowser) {
            this.openBrowser = openBrowser;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        @Override
        public String toString() {
            // Object-typed fields are printed with String.valueOf, so their text depends on the
            // runtime type stored in them. For example, a Long tradeTime of 5 prints tradeTime=5,
            // while a String payId of 5 prints payId='5'.
            return "ResultInfoBean{" +
                    "tradeLogId=" + tradeLogId +
                    ", payId='" + payId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", userId=" + userId +
                    ", payModeCode='" + payModeCode + '\'' +
                    ", tradeSerialNum='" + tradeSerialNum + '\'' +
                    ", tradeAccount=" + tradeAccount +
                    ", tradeTime=" + tradeTime +
                    ", gatherAccount=" + gatherAccount +
                    ", tradeMoney=" + tradeMoney +
                    ", tradeStatus='" + tradeStatus + '\'' +
                    ", enableStatus='" + enableStatus + '\'' +
                    ", status='" + status + '\'' +
                    ", creater='" + creater + '\'' +
                    ", createTime=" + createTime +
                    ", modifier='" + modifier + '\'' +
                    ", modifyTime=" + modifyTime +
                    ", reorder=" + reorder +
                    ", remark='" + remark + '\'' +
                    ", userSource='" + userSource + '\'' +
                    ", goodsToken=" + goodsToken +
                    ", userEmail='" + userEmail + '\'' +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", currencyTradeMoney=" + currencyTradeMoney +
                    ", url='" + url + '\'' +
                    ", openBrowser='" + openBrowser + '\'' +
                    '}';
        }

        /**
         * Innermost level with three string codes. Like the outer levels it has no defaults, so
         * each getter returns null until its setter runs.
         */
        public static class ParamsBean extends BaseBean {
            private String goodsCode;
            private String basePlanCode;
            private String offerId;

            public String getBasePlanCode() {
                return basePlanCode;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public String getOfferId() {
                return offerId;
            }

            public void setBasePlanCode(String basePlanCode) {
                this.basePlanCode = basePlanCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public void setOfferId(String offerId) {
                this.offerId = offerId;
            }

            @Override
            public String toString() {
                // With goodsCode set to g1 and the other two unset, this yields
                // ParamsBean{goodsCode='g1', basePlanCode='null', offerId='null'}. A null string
                // still appears inside quotes, so in this text it cannot be told apart from a real
                // string whose content is null.
                return "ParamsBean{" +
                        "goodsCode='" + goodsCode + '\'' +
                        ", basePlanCode='" + basePlanCode + '\'' +
                        ", offerId='" + offerId + '\'' +
                        '}';
            }
        }
    }
}
