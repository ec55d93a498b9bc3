/*
 * Holds an order-detail result as plain mutable fields: an outer object with a result code, a
 * message and a nested ResultInfoBean carrying the order's price, payment, device, currency and
 * status values. ResultInfoBean in turn holds a list of OrderItemsBean entries and a
 * UnionPlatformSn object, so callers walk a small tree top-down through getters. Nothing is
 * computed or checked: each getter returns what its setter last stored, and unset fields keep Java
 * defaults. The toString overrides chain, so printing ResultInfoBean also prints its
 * UnionPlatformSn and every order item.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class OrderDetailBean extends BaseBean {

    /**
     * Boxed Integer, so it is null until set; unboxing it into an int on read throws
     * NullPointerException when no code was stored.
     */
    private Integer resultCode;
    /**
     * Null until setResultInfo is called, so readers of any order value must check it before
     * calling its getters.
     */
    private ResultInfoBean resultInfo;
    /**
     * Kept separately from resultCode; nothing here keeps the two in step.
     */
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

    /**
     * Accepts null, which is how an absent code is represented.
     */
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
     * Order payload. Integer fields such as favourableFee and onlineTime read back null when never
     * set. The int, double and boolean fields such as num, orderPrice and firstBuy read back 0,
     * 0.0 or false instead, so for those an absent value and a real zero look the same.
     */
    public static class ResultInfoBean extends BaseBean {
        private String activationCode;
        private String basePlanCode;
        private String bizType;
        private String commodityType;
        private String couponCode;
        private String currencyCode;
        private String currencyDisplayCode;
        /**
         * Kept as a String, while orderPrice is a double and orderOriginPrice is an Integer; no
         * method here converts between these price fields, so each must be set on its own.
         */
        private String currencyOrderPrice;
        private String goodsCode;
        private String goodsName;
        private String idcCode;
        private String idcName;
        private String merchantOrderId;
        /**
         * A String rather than a numeric time, unlike finishTime in OrderItemsBean, which is a
         * long.
         */
        private String orderCreateTime;
        /**
         * These Integer amounts and times have no unit or conversion defined in this class; they
         * are stored and returned unchanged.
         */
        private Integer currencyFavourableFee;
        private Integer currencyRealFee;
        private Integer extraOnlineTime;
        private Integer favourableFee;
        private Integer onlineTime;
        private Integer orderOriginPrice;
        /**
         * orderId and merchantOrderId are separate strings; nothing here links or checks them.
         */
        private String orderId;
        /**
         * Primitive double, so it reads 0.0 when never set, unlike the nullable Integer price
         * fields.
         */
        private double orderPrice;
        private String orderStatus;
        /**
         * The label is stored separately from orderStatus; setting one never updates the other.
         */
        private String orderStatusLable;
        private String padCode;
        private String padName;
        private String payModeCode;
        private String payModeName;
        private String payChannelCode;
        private String romVersion;
        /**
         * Nested object with its own toString, which the ResultInfoBean toString embeds.
         */
        private UnionPlatformSn unionPlatformSn;
        /**
         * Not included in this class's toString output.
         */
        private PresaleTask presaleTask;
        private String orderType;
        /**
         * existsOrderCancelReasonLog and firstBuy are primitive booleans, false until set, and
         * their getters use the is prefix.
         */
        private boolean existsOrderCancelReasonLog;
        private boolean firstBuy;
        private String batchOrder;
        /**
         * Count of successful assignments per the inline note; toString prints it under the label
         * assignSuccessNum, not assignNum, so searches in logged output must use that label.
         */
        private int assignNum;//分配成功数
        /**
         * Sub-orders. The list may be null, and it is stored and returned by reference, so changes
         * a caller makes to the list show through this bean.
         */
        private List<OrderItemsBean> orderItems;//子订单
        /**
         * Order quantity per the inline note; nothing here checks it against assignNum or the size
         * of orderItems.
         */
        private int num;//下单数量

        public String getActivationCode() {
            return activationCode;
        }

        public int getAssignNum() {
            return assignNum;
        }

        public String getBasePlanCode() {
            return basePlanCode;
        }

        public String getBatchOrder() {
            return batchOrder;
        }

        public String getBizType() {
            return bizType;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getCurrencyDisplayCode() {
            return currencyDisplayCode;
        }

        public Integer getCurrencyFavourableFee() {
            return currencyFavourableFee;
        }

        public String getCurrencyOrderPrice() {
            return currencyOrderPrice;
        }

        public Integer getCurrencyRealFee() {
            return currencyRealFee;
        }

        public Integer getExtraOnlineTime() {
            return extraOnlineTime;
        }

        public Integer getFavourableFee() {
            return favourableFee;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getIdcCode() {
            return idcCode;
        }

        public String getIdcName() {
            return idcName;
        }

        public String getMerchantOrderId() {
            return merchantOrderId;
        }

        /**
         * Returns 0 when no quantity was set, since num is a primitive int.
         */
        public int getNum() {
            return num;
        }

        public Integer getOnlineTime() {
            return onlineTime;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * Returns the same list object held in the field, not a copy, and null if none was set.
         */
        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        /**
         * May return null, and unboxing it in int arithmetic would then throw
         * NullPointerException.
         */
        public Integer getOrderOriginPrice() {
            return orderOriginPrice;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusLable() {
            return orderStatusLable;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPadCode() {
            return padCode;
        }

        public String getPadName() {
            return padName;
        }

        public String getPayChannelCode() {
            return payChannelCode;
        }

        public String getPayModeCode() {
            return payModeCode;
        }

        public String getPayModeName() {
            return payModeName;
        }

        public PresaleTask getPresaleTask() {
            return presaleTask;
        }

        public String getRomVersion() {
            return romVersion;
        }

        public UnionPlatformSn getUnionPlatformSn() {
            return unionPlatformSn;
        }

        public boolean isExistsOrderCancelReasonLog() {
            return existsOrderCancelReasonLog;
        }

        public boolean isFirstBuy() {
            return firstBuy;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public void setAssignNum(int assignNum) {
            this.assignNum = assignNum;
        }

        public void setBasePlanCode(String basePlanCode) {
            this.basePlanCode = basePlanCode;
        }

        public void setBatchOrder(String batchOrder) {
            this.batchOrder = batchOrder;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setCommodityType(String commodityType) {
            this.commodityType = commodityType;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setCurrencyDisplayCode(String currencyDisplayCode) {
            this.currencyDisplayCode = currencyDisplayCode;
        }

        public void setCurrencyFavourableFee(Integer currencyFavourableFee) {
            this.currencyFavourableFee = currencyFavourableFee;
        }

        public void setCurrencyOrderPrice(String currencyOrderPrice) {
            this.currencyOrderPrice = currencyOrderPrice;
        }

        public void setCurrencyRealFee(Integer currencyRealFee) {
            this.currencyRealFee = currencyRealFee;
        }

        public void setExistsOrderCancelReasonLog(boolean existsOrderCancelReasonLog) {
            this.existsOrderCancelReasonLog = existsOrderCancelReasonLog;
        }

        public void setExtraOnlineTime(Integer extraOnlineTime) {
            this.extraOnlineTime = extraOnlineTime;
        }

        public void setFavourableFee(Integer favourableFee) {
            this.favourableFee = favourableFee;
        }

        public void setFirstBuy(boolean firstBuy) {
            this.firstBuy = firstBuy;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIdcCode(String idcCode) {
            this.idcCode = idcCode;
        }

        public void setIdcName(String idcName) {
            this.idcName = idcName;
        }

        public void setMerchantOrderId(String merchantOrderId) {
            this.merchantOrderId = merchantOrderId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOnlineTime(Integer onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Keeps the caller's list reference; later edits to that list change what getOrderItems
         * returns.
         */
        public void setOrderItems(List<OrderItemsBean> orderItems) {
            this.orderItems = orderItems;
        }

        public void setOrderOriginPrice(Integer orderOriginPrice) {
            this.orderOriginPrice = orderOriginPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusLable(String orderStatusLable) {
            this.orderStatusLable = orderStatusLable;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public void setPayChannelCode(String payChannelCode) {
            this.payChannelCode = payChannelCode;
        }

        public void setPayModeCode(String payModeCode) {
            this.payModeCode = payModeCode;
        }

        public void setPayModeName(String payModeName) {
            this.payModeName = payModeName;
        }

        public void setPresaleTask(PresaleTask presaleTask) {
            this.presaleTask = presaleTask;
        }

        public void setRomVersion(String romVersion) {
            this.romVersion = romVersion;
        }

        public void setUnionPlatformSn(UnionPlatformSn unionPlatformSn) {
            this.unionPlatformSn = unionPlatformSn;
        }

        /**
         * Concatenates fields into one debug string, leaving out presaleTask, orderType and
         * existsOrderCancelReasonLog. Null fields print as the text null. String fields are
         * wrapped in single quotes, but batchOrder is printed bare even though it is a String.
         */
        @Override
        public String toString() {
            // unionPlatformSn and orderItems are rendered through their own toString methods, and
            // the list's toString calls OrderItemsBean.toString for each element; a null list
            // prints as orderItems=null.
            return "ResultInfoBean{" +
                    "orderPrice=" + orderPrice +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", orderStatusLable='" + orderStatusLable + '\'' +
                    ", payModeCode='" + payModeCode + '\'' +
                    ", payModeName='" + payModeName + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", padCode='" + padCode + '\'' +
                    ", orderCreateTime='" + orderCreateTime + '\'' +
                    ", merchantOrderId='" + merchantOrderId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", bizType='" + bizType + '\'' +
                    ", activationCode='" + activationCode + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", orderOriginPrice=" + orderOriginPrice +
                    ", favourableFee=" + favourableFee +
                    ", extraOnlineTime=" + extraOnlineTime +
                    ", onlineTime=" + onlineTime +
                    ", padName='" + padName + '\'' +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                    ", currencyOrderPrice='" + currencyOrderPrice + '\'' +
                    ", currencyRealFee=" + currencyRealFee +
                    ", currencyFavourableFee=" + currencyFavourableFee +
                    ", idcCode='" + idcCode + '\'' +
                    ", idcName='" + idcName + '\'' +
                    ", romVersion='" + romVersion + '\'' +
                    ", payChannelCode='" + payChannelCode + '\'' +
                    ", goodsCode='" + goodsCode + '\'' +
                    ", basePlanCode='" + basePlanCode + '\'' +
                    ", commodityType='" + commodityType + '\'' +
                    ", unionPlatformSn=" + unionPlatformSn +
                    ", firstBuy=" + firstBuy +
                    ", batchOrder=" + batchOrder +
                    ", assignSuccessNum=" + assignNum +
                    ", orderItems=" + orderItems +
                    ", num=" + num +
                    '}';
        }
    }

    /**
     * Nested object of five independent strings with no logic. It is a separate type from the
     * plain String unionPlatformSn in OrderReportItemBean, so values cannot be assigned directly
     * between the two.
     */
    public static class UnionPlatformSn extends BaseBean{
        private String name;
        private String redirectText;
        private String redirectType;
        private String snKey;
        private String title;

        public String getName() {
            return name;
        }

        public String getRedirectText() {
            return redirectText;
        }

        public String getRedirectType() {
            return redirectType;
        }

        public String getSnKey() {
            return snKey;
        }

        public String getTitle() {
            return title;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRedirectText(String redirectText) {
            this.redirectText = redirectText;
        }

        public void setRedirectType(String redirectType) {
            this.redirectType = redirectType;
        }

        public void setSnKey(String snKey) {
            this.snKey = snKey;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Prints the fields in a different order from their declaration, with each value
         * single-quoted, so a null field prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "UnionPlatformSn{" +
                    "name='" + name + '\'' +
                    ", snKey='" + snKey + '\'' +
                    ", redirectType='" + redirectType + '\'' +
                    ", redirectText='" + redirectText + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
